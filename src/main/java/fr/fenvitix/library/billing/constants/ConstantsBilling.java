package fr.fenvitix.library.billing.constants;

import fr.fenvitix.library.billing.R;

/**
 * Classe des constantes pour la bibliothèque de billing
 *
 */
public class ConstantsBilling {
	
	/** Clé de la préférence billing */
	public static final String KEY_PREF_BILLING = "billing";
	
	/** Clé de la préférence date */
	public static final String KEY_PREF_DATE = "date";
	
	/** Clé du bouton de billing */
	public static final String KEY_BUTTON_BILLING_PREF = "button_billing";
	
	/** Id de message quand le billing n'est pas supporté */
	public static final int ID_DIALOG_BILLING_NOT_SUPPORTED = R.string.billing_not_supported_message; 
}
