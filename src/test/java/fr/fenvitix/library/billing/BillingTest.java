package fr.fenvitix.library.billing;

import static fr.fenvitix.livewallpaper.WallpaperHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import fr.fenvitix.livewallpaper.LiveWallpaperSettings;
import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.WallpaperHost;
import fr.fenvitix.livewallpaper.constants.ConstantsBilling;
import fr.fenvitix.livewallpaper.scenes.SceneFull;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class BillingTest {

	private static final String PURCHASE = "{\"productId\":\"" + ConstantsBilling.ID_PRODUCT + "\",\"purchaseState\":0}";
	private static KeyPair sKeys;

	/** The library's popup given a test's public key, as an app gives it its own. */
	public static class TestKeyBilling extends Billing {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState, "lwsettings", ConstantsBilling.ID_PRODUCT,
					Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()), R.drawable.main, 0.7, 2.);
		}
	}

	private static KeyPair keys() {
		try {
			if (sKeys == null) {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				sKeys = generator.generateKeyPair();
			}
			return sKeys;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String sign(KeyPair keys, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keys.getPrivate());
		signature.update(data.getBytes());
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	private static <T extends Billing> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static String text(Billing billing) {
		return ((TextView) billing.findViewById(R.id.text)).getText().toString();
	}

	@After
	public void tearDown() {
		InAppBillingService.reset();
	}

	@Test
	public void appPopupShowsLockAndACancelledPurchaseLeavesItLocked() {
		Billing billing = open(fr.fenvitix.livewallpaper.billing.Billing.class);
		assertEquals(billing.getString(R.string.popup_text_lock), text(billing));
		assertEquals(billing.getString(R.string.popup_unblock), ((TextView) billing.findViewById(R.id.unblock_button)).getText());
		assertEquals(336, billing.findViewById(R.id.image).getLayoutParams().width);

		billing.findViewById(R.id.unblock_button).performClick();
		assertFalse(prefs().getBoolean("billing", true));
		assertEquals(billing.getString(R.string.popup_text_lock), text(billing));

		billing.findViewById(R.id.exit_button).performClick();
		assertTrue(billing.isFinishing());
	}

	@Test
	public void signedPurchaseUnlocksThePopupTheSettingsAndTheWallpaper() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800);
		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		Billing billing = open(TestKeyBilling.class);
		assertFalse(prefs().getBoolean("billing", true));

		InAppBillingService.addOwnedPurchase(PURCHASE, sign(keys(), PURCHASE));
		billing.findViewById(R.id.unblock_button).performClick();
		assertTrue(prefs().getBoolean("billing", false));
		assertEquals(billing.getString(R.string.popup_text_unlock), text(billing));
		assertTrue(host.scene() instanceof SceneFull);
		assertTrue(((CheckBoxPreference) settings.findPreference("front")).isEnabled());
		assertNull(settings.findPreference("button_billing"));
	}

	@Test
	public void ownedPurchasesCountOnlyWhenTheirSignatureVerifies() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		InAppBillingService.addOwnedPurchase(PURCHASE, sign(generator.generateKeyPair(), PURCHASE));
		prefs().edit().putBoolean("billing", true).commit();
		open(TestKeyBilling.class);
		assertFalse(prefs().getBoolean("billing", true));

		InAppBillingService.reset();
		InAppBillingService.addOwnedPurchase(PURCHASE, sign(keys(), PURCHASE));
		Billing billing = open(TestKeyBilling.class);
		assertTrue(prefs().getBoolean("billing", false));
		assertEquals(billing.getString(R.string.popup_text_unlock), text(billing));

		open(fr.fenvitix.livewallpaper.billing.Billing.class);
		assertFalse(prefs().getBoolean("billing", true));
	}

	@Test
	public void storeWithoutBillingShowsTheNotSupportedDialog() {
		InAppBillingService.setBillingSupported(false);
		open(fr.fenvitix.livewallpaper.billing.Billing.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.billing_not_supported_title),
				shadowOf(dialog).getTitle());
		assertFalse(prefs().contains("billing"));
	}
}
