package fr.fenvitix.library.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import fr.fenvitix.library.billing.constants.ConstantsBilling;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popup d'achat in-app. Le produit n'est debloque que par un achat dont la signature est verifiee
 * avec la cle publique ; le resultat est enregistre dans la preference "billing".
 */
public class Billing extends Activity {

	private SharedPreferences mSharedPreferences;
	private String mIdProduct;
	private String mKeyPublicBilling;
	private InAppBillingService mService;
	private TextView mText;

	/**
	 * Affiche la popup et interroge le store.
	 *
	 * @param sharedPrefsName	Nom des preferences qui recoivent "billing"
	 * @param idProduct			Id du produit
	 * @param keyPublicBilling	Cle publique RSA (X.509 en Base64)
	 * @param imagePopup		Image de la popup
	 * @param sizePopup			Largeur de l'image, en fraction de la largeur de l'ecran
	 * @param sizePadding		Marge autour de l'image, en pixels
	 */
	public void onCreate(Bundle savedInstanceState, String sharedPrefsName, String idProduct,
			String keyPublicBilling, int imagePopup, double sizePopup, double sizePadding) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup);
		mSharedPreferences = getSharedPreferences(sharedPrefsName, 0);
		mIdProduct = idProduct;
		mKeyPublicBilling = keyPublicBilling;
		mText = (TextView) findViewById(R.id.text);

		ImageView image = (ImageView) findViewById(R.id.image);
		image.setImageResource(imagePopup);
		int width = (int) (getResources().getDisplayMetrics().widthPixels * sizePopup);
		image.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		int padding = (int) sizePadding;
		image.setPadding(padding, padding, padding, padding);

		findViewById(R.id.unblock_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();
			}
		});
		findViewById(R.id.exit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mService = new InAppBillingService();
		if (mService.isBillingSupported(getPackageName()) == InAppBillingService.RESULT_OK) {
			restore();
		} else {
			showDialog(ConstantsBilling.ID_DIALOG_BILLING_NOT_SUPPORTED);
		}
		updateText();
	}

	/** Les achats possedes : billing est vrai si l'un d'eux est le produit, signe. */
	private void restore() {
		Bundle owned = mService.getPurchases(getPackageName());
		if (owned.getInt(InAppBillingService.RESPONSE_CODE) != InAppBillingService.RESULT_OK) {
			return;
		}
		ArrayList<String> data = owned.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
		ArrayList<String> signatures = owned.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
		boolean bought = false;
		for (int i = 0; i < data.size(); i++) {
			bought |= verify(data.get(i), signatures.get(i));
		}
		saveBilling(bought);
	}

	private void buy() {
		Bundle result = mService.purchase(getPackageName(), mIdProduct);
		if (result.getInt(InAppBillingService.RESPONSE_CODE) == InAppBillingService.RESULT_OK
				&& verify(result.getString(InAppBillingService.INAPP_PURCHASE_DATA),
						result.getString(InAppBillingService.INAPP_DATA_SIGNATURE))) {
			saveBilling(true);
		}
		updateText();
	}

	/** Vrai si la signature des donnees est verifiee par la cle publique et que l'achat est le produit. */
	private boolean verify(String purchaseData, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mKeyPublicBilling, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(purchaseData.getBytes());
			if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return false;
			}
			JSONObject purchase = new JSONObject(purchaseData);
			return mIdProduct.equals(purchase.optString("productId"))
					&& purchase.optInt("purchaseState", 0) == 0;
		} catch (GeneralSecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		} catch (JSONException e) {
			return false;
		}
	}

	private void saveBilling(boolean bought) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(ConstantsBilling.KEY_PREF_BILLING, bought);
		editor.commit();
	}

	private void updateText() {
		mText.setText(mSharedPreferences.getBoolean(ConstantsBilling.KEY_PREF_BILLING, false)
				? R.string.popup_text_unlock : R.string.popup_text_lock);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == ConstantsBilling.ID_DIALOG_BILLING_NOT_SUPPORTED) {
			return new AlertDialog.Builder(this)
					.setTitle(R.string.billing_not_supported_title)
					.setMessage(R.string.billing_not_supported_message)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
		return super.onCreateDialog(id);
	}
}
