/*
 * Runs the wallpaper engine and prompts for purchase at intervals. onCreateEngine reads the
 * "lwsettings" file, picks start scene 0 or 1 from the "billing" flag, builds the shake handler
 * and may start push before the base engine is made. onResume registers a 0.2 second timer that
 * updates the scene manager and opens the Billing activity when checkDate reports the interval has
 * passed; onPause clears that timer and stops shake. Preference changes reach the scene manager
 * and shake handler through onSharedPreferenceChanged, which also switches scenes when "billing"
 * changes.
 */
package fr.fenvitix.livewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;

import fr.fenvitix.library.livewallpaper.BaseLiveWallpaper;
import fr.fenvitix.library.livewallpaper.interactions.Shake;
import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;
import fr.fenvitix.library.sdkDigiPush.DigiPush;
import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.billing.Billing;
import fr.fenvitix.livewallpaper.constants.ConstantsSound;
import fr.fenvitix.livewallpaper.scenes.SceneManager;

import java.util.Date;
import java.util.GregorianCalendar;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;

public class LiveWallpaper extends BaseLiveWallpaper {

	private Shake mShake;
	private Date mLastDate;

	@Override
	public void onGameCreated() {
		super.onGameCreated();
		if (checkDate()) {
			startBilling();
		}
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		// This must run before the registration and the billing read below, because both use this
		// instance; mode 0 is private.
		mSharedPreferences = getSharedPreferences("lwsettings", 0);
		mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(mSharedPreferences, null);

		boolean appBuy = mSharedPreferences.getBoolean(
				"billing", false);
		if (appBuy) {
			// The same index is later handed to both the portrait and the landscape scene manager
			// builders.
			mIndexSceneInit = 1;
		} else {
			mIndexSceneInit = 0;
		}
		mShake = new Shake(this.getBaseContext(), "lwsettings", appBuy, R.raw.son1, ConstantsSound.NB_SOUND);

		
		// Push starts only when this string resource equals "true", ignoring case.
		Boolean activated_push = getString(R.string.activated_push).equalsIgnoreCase("true");
		if (activated_push) {
			new DigiPush(this, getString(R.string.app_id), false);
		}
		
		return super.onCreateEngine(pEngineOptions);
	}

	@Override
	protected BaseSceneManager iniSceneManagerPortrait() {
		return new SceneManager(this, mIndexSceneInit, Orientation.PORTRAIT);
	}

	@Override
	protected BaseSceneManager iniSceneManagerLandscape() {
		return new SceneManager(this, mIndexSceneInit, Orientation.LANDSCAPE);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.getEngine() != null) {
			// Removing the timer stops the purchase check while the wallpaper is hidden.
			this.getEngine().clearUpdateHandlers();
		}
		if (mShake != null) {
			mShake.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateScene();
		if (mShake != null) {
			mShake.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mShake != null) {
			mShake.stop();
		}
	}

	private void updateScene() {
		if (this.getEngine() != null) {
			// Clearing first keeps a single timer even when onResume runs repeatedly.
			this.getEngine().clearUpdateHandlers();
			this.getEngine().registerUpdateHandler(
					new TimerHandler(0.2f, true, new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							if (mSceneManager != null) {

								mSceneManager.update();

								if (checkDate()) {
									startBilling();
								}

							}
						}
					}));
		}
	}

	private void startBilling() {
		Intent myIntent = new Intent(this.getBaseContext(), Billing.class);
		// This flag is required because the start comes from the service's base context rather
		// than from an activity.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.getBaseContext().startActivity(myIntent);
	}

	private void saveDate() {
		mLastDate = new Date();

		SharedPreferences.Editor prefEditor = mSharedPreferences.edit();
		prefEditor.putLong("date", mLastDate.getTime());
		prefEditor.commit();
	}

	/**
	 * Returns true and stores now as the new "date" when nothing was stored or more than five days
	 * have passed since the stored time. For example, a stored time of noon on day 1 gives a limit
	 * of noon on day 6, so a check at 12:00:01 on day 6 returns true. The calendar is rebuilt from
	 * whole fields, so milliseconds are dropped.
	 */
	private boolean checkDate() {
		boolean active = false;
		Date date = new Date();
		long lastDateL = mSharedPreferences.getLong("date", date.getTime());
		mLastDate = new Date(lastDateL);
		GregorianCalendar g = new GregorianCalendar(
				mLastDate.getYear() + 1900, mLastDate.getMonth(),
				mLastDate.getDate(), mLastDate.getHours(),
				mLastDate.getMinutes(), mLastDate.getSeconds());
		g.add(GregorianCalendar.DATE, 5);

		if (date.after(g.getTime())) {
			active = true;
			saveDate();
		} else {
			// With nothing stored, both values come from the same Date, so this equality marks a
			// first run.
			if (date.equals(mLastDate)) {
				active = true;
				saveDate();
			}
		}

		return active;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (mSceneManager != null) {
			if ("billing".equals(key)) {
				boolean appBuy = mSharedPreferences.getBoolean(
						"billing", false);
				if (appBuy) {
					// When bought, scene 1 is shown and sound is switched on; that commit fires
					// this listener again with key "sound".
					mSceneManager.changedScene(1);
					// Active le son.
					SharedPreferences.Editor prefEditor = mSharedPreferences
							.edit();
					prefEditor.putBoolean("sound", true);
					prefEditor.commit();
				} else {
					mSceneManager.changedScene(0);
				}
			}

			mSceneManager.sharedPreferenceChanged(sharedPreferences, key);

		}

		if (mShake != null) {
			mShake.sharedPreferenceChanged(sharedPreferences, key);
		}
	};

}
