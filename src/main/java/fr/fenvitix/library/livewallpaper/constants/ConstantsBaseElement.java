package fr.fenvitix.library.livewallpaper.constants;

/**
 * Classe de constants pour les objet BaseElement
 */
public class ConstantsBaseElement {
	
	/** Ecartement des boutons par rapport à l'axe des x */
	public static final int AMPLITUDE = 10;

	/** Pas du alpha */
	public static final float PAS_ALPHA = 0.1f;
}
