/*
 * Shows the wallpaper settings stored in "lwsettings" and keeps the premium options locked until
 * the "billing" flag is true. onCreate loads the preference XML, registers itself as change
 * listener and looks up the checkboxes and the purchase button, which starts the Billing activity.
 * initPref then sets the first locked or unlocked state and shows or removes the ad banner. Later
 * changes to "billing" call activation or cancellation, and after every change the animated-effect
 * box is enabled only while the animated-image box is checked.
 */
package fr.fenvitix.livewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;

import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.billing.Billing;
import fr.fenvitix.livewallpaper.constants.ConstantsSmartAdServer;

public class LiveWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private CheckBoxPreference mCheckBoxSound;
	private CheckBoxPreference mCheckBoxFront;
	private CheckBoxPreference mCheckBoxBackgroundEffect;
	private CheckBoxPreference mCheckBoxImageAnimated;
	private CheckBoxPreference mCheckBoxImageAnimatedEffect;
	private Preference mButton_Billing;
	private SASBannerView mBannerView;
	private PreferenceScreen mPreferenceScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref);

		// This must come before addPreferencesFromResource, so the XML preferences read and write
		// the same file the wallpaper service listens to.
		getPreferenceManager().setSharedPreferencesName("lwsettings");
		addPreferencesFromResource(R.xml.wallpaper_settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		// Each cast needs the key to exist in the XML with this type; a null here fails later in
		// initPref.
		mPreferenceScreen = (PreferenceScreen) findPreference("wallpaper_settings");
		mCheckBoxSound = (CheckBoxPreference) findPreference("sound");
		mCheckBoxFront = (CheckBoxPreference) findPreference("front");
		mCheckBoxBackgroundEffect = (CheckBoxPreference) findPreference("background_effect");
		mCheckBoxImageAnimated = (CheckBoxPreference) findPreference("image_animated");
		mCheckBoxImageAnimatedEffect = (CheckBoxPreference) findPreference("image_animated_effect");
		mButton_Billing = findPreference("button_billing");
		mButton_Billing
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Intent myIntent = new Intent(getBaseContext(),
								Billing.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getBaseContext().startActivity(myIntent);

						// Returning false leaves the click unconsumed, so the default preference
						// handling still runs.
						return false;
					}

				});

		mBannerView = (SASBannerView) findViewById(R.id.banner);

		initPref();
	}

	private void initPref() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"lwsettings", 0);

		// If nothing is stored, the app counts as not bought.
		boolean appBuy = sharedPreferences.getBoolean("billing", false);

		if (appBuy) {
			mPreferenceScreen.removePreference(mButton_Billing);
		}

		if (!appBuy) {
			// setChecked persists each value, so locked options are also stored as off for the
			// wallpaper service.
			mCheckBoxSound.setEnabled(false);
			mCheckBoxSound.setChecked(false);
		}

		if (!appBuy) {
			mCheckBoxBackgroundEffect.setEnabled(false);
			mCheckBoxBackgroundEffect.setChecked(false);
		}

		if (!appBuy) {
			mCheckBoxFront.setEnabled(false);
			mCheckBoxFront.setChecked(false);
		}

		if (!appBuy) {
			mCheckBoxImageAnimated.setEnabled(false);
			mCheckBoxImageAnimatedEffect.setEnabled(false);
			mCheckBoxImageAnimated.setChecked(false);
			mCheckBoxImageAnimatedEffect.setChecked(false);
		}

		// Visibilité de la bannière Publicitaire
		final LinearLayout main = (LinearLayout) findViewById(R.id.pref);
		if (appBuy) {
			main.removeView(mBannerView);
		} else {
			// The ad loads only when the app is not bought. On failure the banner is removed
			// through runOnUiThread, because views may only be changed on the UI thread.
			mBannerView.loadAd(ConstantsSmartAdServer.SITE_ID, "000000", 0, true, "",
					new SASAdView.AdResponseHandler() {
						@Override
						public void adLoadingCompleted(SASAdElement adElement) {
						}

						@Override
						public void adLoadingFailed(Exception e) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									main.removeView(mBannerView);
								}

							});
						}
					});
		}
	}

	/**
	 * Runs when "billing" becomes true: it hides the purchase button and enables and checks every
	 * premium box. Each setChecked is written back, so this listener fires again for those keys.
	 */
	private void activation() {
		mPreferenceScreen.removePreference(mButton_Billing);

		mCheckBoxSound.setEnabled(true);
		mCheckBoxSound.setChecked(true);

		mCheckBoxBackgroundEffect.setEnabled(true);
		mCheckBoxBackgroundEffect.setChecked(true);

		mCheckBoxFront.setEnabled(true);
		mCheckBoxFront.setChecked(true);

		mCheckBoxImageAnimated.setEnabled(true);
		mCheckBoxImageAnimatedEffect.setEnabled(true);

		mCheckBoxImageAnimated.setChecked(true);
		mCheckBoxImageAnimatedEffect.setChecked(true);
	}

	/**
	 * Runs when "billing" becomes false: it puts the purchase button back and disables the premium
	 * boxes.
	 */
	private void cancellation() {
		mPreferenceScreen.addPreference(mButton_Billing);

		mCheckBoxSound.setEnabled(false);
		mCheckBoxSound.setChecked(false);

		mCheckBoxBackgroundEffect.setEnabled(false);
		mCheckBoxBackgroundEffect.setChecked(true);

		mCheckBoxFront.setEnabled(false);
		mCheckBoxFront.setChecked(false);

		mCheckBoxImageAnimated.setEnabled(false);
		mCheckBoxImageAnimatedEffect.setEnabled(false);

		mCheckBoxImageAnimated.setChecked(false);
		mCheckBoxImageAnimatedEffect.setChecked(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super stops the preferences from calling back into a destroyed
		// activity.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equalsIgnoreCase("billing")) {
			SharedPreferences shpRefs = getSharedPreferences("lwsettings", 0);
			boolean appBuy = shpRefs.getBoolean("billing", false);
			if (appBuy) {
				activation();
			} else {
				cancellation();
			}
		}

		// This runs for every key, so the effect box follows the animated box even after
		// activation or cancellation change it.
		if (!mCheckBoxImageAnimated.isChecked()) {
			mCheckBoxImageAnimatedEffect.setEnabled(false);
		} else {
			mCheckBoxImageAnimatedEffect.setEnabled(true);
		}

	}
}
