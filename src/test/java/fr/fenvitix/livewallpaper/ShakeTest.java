/*
 * Feeds accelerometer readings to the wallpaper's sensor listener and checks the shake sound.
 * Alternating readings start one MediaPlayer with one of the son1 to son3 sounds, further shaking
 * during playback keeps it, and a later burst after a pause stops and releases it. It also checks
 * that the listener is registered only while the wallpaper is visible and sound is on. Every
 * created MediaPlayer is collected in mPlayers, so the tests count players as well as read their
 * states.
 */
package fr.fenvitix.livewallpaper;

import static fr.fenvitix.livewallpaper.WallpaperHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ShakeTest {

	private final List<MediaPlayer> mPlayers = new ArrayList<MediaPlayer>();
	private ShadowSensorManager mSensors;
	private Sensor mAccelerometer;
	private float mX;

	@Before
	public void setUp() {
		// Any data source reports a 10 s duration with no preparation delay, so a started sound
		// does not end on its own during a test.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
	}

	private WallpaperHost bindWithAccelerometer() {
		WallpaperHost host = new WallpaperHost(480, 800);
		// The wallpaper is hidden before the accelerometer is added, so the following show is when
		// the listener registers against the new sensor.
		host.engine.onVisibilityChanged(false);
		mSensors = shadowOf((SensorManager) host.service.getBaseContext().getSystemService(Context.SENSOR_SERVICE));
		mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		mSensors.addSensor(mAccelerometer);
		host.engine.onVisibilityChanged(true);
		return host;
	}

	/** Readings 110 ms apart, each 20 m/s2 away from the one before. */
	private void shake(int readings) throws InterruptedException {
		for (int i = 0; i < readings; i++) {
			Thread.sleep(110);
			// mX keeps its value between calls, so the 20, 0, 20 alternation continues across
			// bursts; timestamps restart at 0 each call, and the sleep above is real time, not
			// looper time.
			mX = mX == 0 ? 20 : 0;
			mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(mAccelerometer).setValues(new float[] { mX, 0, 0 }).setTimestamp(i).build());
		}
	}

	private ShadowMediaPlayer.State state(int player) {
		return shadowOf(mPlayers.get(player)).getState();
	}

	@Test
	public void threeStrongShakesPlayASoundAndTheNextShakeStopsIt() throws InterruptedException {
		prefs().edit().putBoolean("billing", true).commit();
		bindWithAccelerometer();
		// One reading plays nothing; three more, four in all, start a single player.
		shake(1);
		assertTrue(mPlayers.isEmpty());
		shake(3);
		assertEquals(1, mPlayers.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, state(0));
		int sound = shadowOf(mPlayers.get(0)).getSourceResId();
		assertTrue(sound >= R.raw.son1 && sound <= R.raw.son3);

		// Shaking during playback neither adds a player nor restarts it.
		shake(3);
		assertEquals(1, mPlayers.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, state(0));

		// After an 800 ms pause, four readings take the same player to END, the state after
		// release, so it was stopped, not replaced.
		Thread.sleep(800);
		shake(4);
		assertEquals(1, mPlayers.size());
		assertEquals(ShadowMediaPlayer.State.END, state(0));
	}

	@Test
	public void soundOffOrPauseStopsListening() throws InterruptedException {
		prefs().edit().putBoolean("billing", true).commit();
		WallpaperHost host = bindWithAccelerometer();
		assertFalse(mSensors.getListeners().isEmpty());

		host.engine.onVisibilityChanged(false);
		assertTrue(mSensors.getListeners().isEmpty());
		host.engine.onVisibilityChanged(true);
		assertFalse(mSensors.getListeners().isEmpty());

		// Turning sound off unregisters the listener even while visible, so later readings create
		// no player.
		prefs().edit().putBoolean("sound", false).commit();
		assertTrue(mSensors.getListeners().isEmpty());
		shake(4);
		assertTrue(mPlayers.isEmpty());
	}
}
