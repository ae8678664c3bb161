/*
 * Stand-in for Google Play's in-app billing service (a billing service, not rebuilt): billing is
 * supported, nothing is owned and every purchase comes back cancelled. Only a test's own call may
 * hand it an owned purchase (signed data and signature) or a store without billing.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

	private static boolean sBillingSupported = true;
	private static final ArrayList<String> sPurchaseData = new ArrayList<String>();
	private static final ArrayList<String> sSignatures = new ArrayList<String>();

	/** For a test's own call only: the store has billing or not. */
	public static void setBillingSupported(final boolean pBillingSupported) {
		sBillingSupported = pBillingSupported;
	}

	/** For a test's own call only: the store owns this purchase, as JSON data signed by the given signature. */
	public static void addOwnedPurchase(final String pPurchaseData, final String pSignature) {
		sPurchaseData.add(pPurchaseData);
		sSignatures.add(pSignature);
	}

	/** For a test's own call only: back to a store with billing that owns nothing. */
	public static void reset() {
		sBillingSupported = true;
		sPurchaseData.clear();
		sSignatures.clear();
	}

	public int isBillingSupported(final String pPackageName) {
		return sBillingSupported ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	public Bundle getPurchases(final String pPackageName) {
		final Bundle bundle = new Bundle();
		bundle.putInt(RESPONSE_CODE, sBillingSupported ? RESULT_OK : RESULT_BILLING_UNAVAILABLE);
		bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<String>(sPurchaseData));
		bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, new ArrayList<String>(sSignatures));
		return bundle;
	}

	/** An owned product comes back with its data and signature; anything else is cancelled. */
	public Bundle purchase(final String pPackageName, final String pProductId) {
		final Bundle bundle = new Bundle();
		bundle.putInt(RESPONSE_CODE, RESULT_USER_CANCELED);
		for (int i = 0; i < sPurchaseData.size(); i++) {
			try {
				if (pProductId.equals(new JSONObject(sPurchaseData.get(i)).optString("productId"))) {
					bundle.putInt(RESPONSE_CODE, RESULT_OK);
					bundle.putString(INAPP_PURCHASE_DATA, sPurchaseData.get(i));
					bundle.putString(INAPP_DATA_SIGNATURE, sSignatures.get(i));
				}
			} catch (final JSONException e) {
				// Not a purchase of this product.
			}
		}
		return bundle;
	}
}
