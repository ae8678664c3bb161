/*
 * Opens the settings and Launcher activities under Robolectric and checks how the billing
 * preference drives the settings screen. The five feature checkboxes are enabled only when paid,
 * the buy button exists only when unpaid, and a billing change made while the screen is open
 * updates it at once. The Launcher test checks that it asks for the live wallpaper chooser and
 * closes only on the result of that request.
 */
package fr.fenvitix.livewallpaper;

import static fr.fenvitix.livewallpaper.WallpaperHost.nextStartedActivity;
import static fr.fenvitix.livewallpaper.WallpaperHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLauncherTest {

	/**
	 * Keys of the checkboxes that billing locks or unlocks, also passed as assertion messages so a
	 * failure names the key.
	 */
	private static final String[] FEATURES = { "sound", "front", "background_effect", "image_animated", "image_animated_effect" };

	private static LiveWallpaperSettings openSettings() {
		// setup runs create, start and resume, so the preferences are built before the test reads
		// them.
		return Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
	}

	private static CheckBoxPreference box(LiveWallpaperSettings settings, String key) {
		return (CheckBoxPreference) settings.findPreference(key);
	}

	private static void assertFeatures(LiveWallpaperSettings settings, boolean enabled) {
		for (String key : FEATURES) {
			assertEquals(key, enabled, box(settings, key).isEnabled());
		}
	}

	@Test
	public void unpaidSettingsDisableFeaturesAndDropTheBannerWithoutAd() throws InterruptedException {
		LiveWallpaperSettings settings = openSettings();
		assertFeatures(settings, false);
		for (String key : FEATURES) {
			assertFalse(key, box(settings, key).isChecked());
		}
		Preference button = settings.findPreference("button_billing");
		assertNotNull(button);
		// A real 200 ms wait followed by draining the main looper lets work posted during creation
		// run before the banner is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(settings.findViewById(R.id.banner));

		// Clicking the buy button starts Billing.
		button.getOnPreferenceClickListener().onPreferenceClick(button);
		assertEquals(Billing.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void paidSettingsEnableFeaturesWithoutButtonOrBanner() {
		prefs().edit().putBoolean("billing", true).commit();
		LiveWallpaperSettings settings = openSettings();
		assertFeatures(settings, true);
		assertNull(settings.findPreference("button_billing"));
		assertNull(settings.findViewById(R.id.banner));

		// image_animated_effect is enabled only while image_animated is checked.
		box(settings, "image_animated").setChecked(false);
		assertFalse(box(settings, "image_animated_effect").isEnabled());
		box(settings, "image_animated").setChecked(true);
		assertTrue(box(settings, "image_animated_effect").isEnabled());
	}

	@Test
	public void billingChangeWhileOpenActivatesAndCancels() {
		LiveWallpaperSettings settings = openSettings();
		// Committing billing while the screen is open enables the features and checks front
		// without reopening the screen.
		prefs().edit().putBoolean("billing", true).commit();
		assertFeatures(settings, true);
		assertTrue(box(settings, "front").isChecked());
		assertNull(settings.findPreference("button_billing"));

		// Clearing it locks them again, unchecks front and brings the buy button back.
		prefs().edit().putBoolean("billing", false).commit();
		assertFeatures(settings, false);
		assertFalse(box(settings, "front").isChecked());
		assertNotNull(settings.findPreference("button_billing"));
	}

	@Test
	public void launcherOpensTheChooserAndClosesOnItsResult() {
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		ShadowActivity launcher = shadowOf(controller.get());
		ShadowActivity.IntentForResult chooser = launcher.getNextStartedActivityForResult();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.intent.getAction());
		// The toast joins the install text and the app name with one space.
		assertEquals(controller.get().getString(R.string.text_install) + " " + controller.get().getString(R.string.app_name),
				ShadowToast.getTextOfLatestToast());

		// A result for another request code is ignored; the chooser's own code finishes the
		// Launcher even when cancelled.
		launcher.callOnActivityResult(chooser.requestCode + 1, Activity.RESULT_OK, null);
		assertFalse(controller.get().isFinishing());
		launcher.callOnActivityResult(chooser.requestCode, Activity.RESULT_CANCELED, null);
		assertTrue(controller.get().isFinishing());
	}
}
