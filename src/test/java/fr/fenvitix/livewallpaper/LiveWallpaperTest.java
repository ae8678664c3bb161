/*
 * Drives the wallpaper through WallpaperHost on a 480 by 800 portrait screen and checks the scene
 * it runs. It covers which scene class the billing preference picks, layer sizes and positions,
 * parallax on offsets, the blinking effects, the timed reopening of Billing, and how preference
 * changes reach the running scene. Setting billing before building the host makes the scene start
 * as SceneFull, while setting it afterwards swaps the running scene. Time moves only through run,
 * which idles the main looper, while the stored billing dates are written from the real clock.
 */
package fr.fenvitix.livewallpaper;

import static fr.fenvitix.livewallpaper.WallpaperHost.nextStartedActivity;
import static fr.fenvitix.livewallpaper.WallpaperHost.prefs;
import static fr.fenvitix.livewallpaper.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;
import fr.fenvitix.livewallpaper.billing.Billing;
import fr.fenvitix.livewallpaper.scenes.SceneBase;
import fr.fenvitix.livewallpaper.scenes.SceneFull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LiveWallpaperTest {

	/**
	 * One day in milliseconds, 86,400,000, used to back-date the stored billing date.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Test
	public void freeStartShowsSceneBaseAndOpensBillingOnFirstRun() {
		WallpaperHost host = new WallpaperHost(480, 800);
		assertTrue(host.scene() instanceof SceneBase);
		assertEquals(1, host.scene().getChildren().size());
		// In portrait the background layer is twice the 480 screen width, 960, at the full 800
		// height.
		assertEquals(960, host.layer(0).getWidth(), 0.01);
		assertEquals(800, host.layer(0).getHeight(), 0.01);
		assertEquals(Billing.class.getName(), nextStartedActivity().getComponent().getClassName());
		// Half a second later no second Billing launch is queued, so the first-run launch happens
		// once.
		run(500);
		assertNull(nextStartedActivity());
	}

	@Test
	public void boughtStartShowsSceneFullWithItsFiveLayers() {
		prefs().edit().putBoolean("billing", true).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		assertTrue(host.scene() instanceof SceneFull);
		assertEquals(5, host.scene().getChildren().size());
		AnimatedSprite sprite = (AnimatedSprite) host.layer(2);
		assertEquals(100, sprite.getWidth(), 0.01);
		assertEquals(2.4f, sprite.getScaleX(), 0.001);
		// An x of 190 is (480 − 100) / 2, the unscaled 100-wide sprite centred on the 480-wide
		// screen.
		assertEquals(190, sprite.getX(), 0.01);
		assertEquals(150, sprite.getY(), 0.01);
		assertTrue(sprite.isAnimationRunning());
	}

	@Test
	public void offsetsSlideBackgroundAndFrontInPortraitOnly() {
		prefs().edit().putBoolean("billing", true).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		// An x offset of 0.25 over the 480 pixels by which the 960-wide background overhangs the
		// screen gives 0.25 × 480 = 120, hence −120; the front layer moves three times as far,
		// −360.
		host.engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(-120, host.layer(0).getX(), 0.01);
		assertEquals(-360, host.layer(3).getX(), 0.01);

		// After switching to landscape, the same kind of call leaves both layers at 0, so parallax
		// applies only in portrait.
		host.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 800, 480);
		host.engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, 0, 0);
		assertEquals(0, host.layer(0).getX(), 0.01);
		assertEquals(0, host.layer(3).getX(), 0.01);
	}

	@Test
	public void surfaceChangeSetsOrientationCameraAndLayout() {
		WallpaperHost host = new WallpaperHost(480, 800);
		host.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 800, 480);
		assertEquals(Orientation.LANDSCAPE, BaseSceneManager.getOrientation());
		assertEquals(800, host.service.getEngine().getCamera().getWidth(), 0.01);
		assertEquals(480, host.service.getEngine().getCamera().getHeight(), 0.01);
		// In landscape the background is exactly screen sized, not doubled as in portrait.
		assertEquals(800, host.layer(0).getWidth(), 0.01);
		assertEquals(480, host.layer(0).getHeight(), 0.01);

		host.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
		assertEquals(Orientation.PORTRAIT, BaseSceneManager.getOrientation());
		assertEquals(800, host.service.getEngine().getCamera().getHeight(), 0.01);
		assertEquals(960, host.layer(0).getWidth(), 0.01);
	}

	@Test
	public void effectsBlinkByTenthsEveryTwoTenthsOfASecond() {
		prefs().edit().putBoolean("billing", true).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		Entity backgroundEffect = host.layer(1);
		Entity frontEffect = host.layer(4);
		List<Float> alphas = new ArrayList<Float>();
		// Starting 100 ms in puts every later sample between two 200 ms steps instead of on one.
		run(100);
		for (int tick = 1; tick <= 25; tick++) {
			run(200);
			alphas.add(backgroundEffect.getAlpha());
		}
		// Alpha falls by 0.1 per 200 ms step and reaches 0 within the 25 samples, and the last
		// sample being above 0.2 shows it climbs back after reaching 0.
		assertEquals(1f, alphas.get(0), 0.001);
		assertEquals(0.9f, alphas.get(1), 0.001);
		assertEquals(0.8f, alphas.get(2), 0.001);
		assertEquals(0f, Collections.min(alphas), 0.001);
		assertTrue(alphas.get(24) > 0.2f);
		assertEquals(backgroundEffect.getAlpha(), frontEffect.getAlpha(), 0.001);
	}

	@Test
	public void billingReopensOnlyAfterFiveDaysAndNotWhilePaused() {
		WallpaperHost host = new WallpaperHost(480, 800);
		// Drains the first-run Billing launch so later checks see only timed reopenings.
		nextStartedActivity();
		// Four days since the stored date is under the five-day threshold, so a second of running
		// opens nothing.
		prefs().edit().putLong("date", System.currentTimeMillis() - 4 * DAY).commit();
		run(1000);
		assertNull(nextStartedActivity());

		prefs().edit().putLong("date", System.currentTimeMillis() - 6 * DAY).commit();
		run(300);
		assertEquals(Billing.class.getName(), nextStartedActivity().getComponent().getClassName());
		// Reopening Billing also rewrites the stored date to about now.
		assertTrue(System.currentTimeMillis() - prefs().getLong("date", 0) < DAY);

		// Once hidden, even a six-day-old date opens nothing.
		host.engine.onVisibilityChanged(false);
		prefs().edit().putLong("date", System.currentTimeMillis() - 6 * DAY).commit();
		run(1000);
		assertNull(nextStartedActivity());
	}

	@Test
	public void preferencesShowAndHideTheLayersOfSceneFull() {
		prefs().edit().putBoolean("billing", true).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		AnimatedSprite sprite = (AnimatedSprite) host.layer(2);

		// Turning off front hides the front image at 3 and the front effect at 4 but leaves the
		// background effect at 1.
		prefs().edit().putBoolean("front", false).commit();
		assertFalse(host.layer(3).isVisible());
		assertFalse(host.layer(4).isVisible());
		assertTrue(host.layer(1).isVisible());

		prefs().edit().putBoolean("front", true).putBoolean("background_effect", false).commit();
		assertTrue(host.layer(3).isVisible());
		assertFalse(host.layer(1).isVisible());
		// Layer 4 stays hidden here although front is back on, so it shows only when both front
		// and background_effect are on.
		assertFalse(host.layer(4).isVisible());

		// Disabling only the animation effect keeps the sprite shown but stops its animation;
		// disabling image_animated hides it and keeps it stopped even with the effect back on.
		prefs().edit().putBoolean("image_animated_effect", false).commit();
		assertTrue(sprite.isVisible());
		assertFalse(sprite.isAnimationRunning());

		prefs().edit().putBoolean("image_animated_effect", true).putBoolean("image_animated", false).commit();
		assertFalse(sprite.isVisible());
		assertFalse(sprite.isAnimationRunning());
	}

	@Test
	public void billingChangeSwitchesTheRunningScene() {
		WallpaperHost host = new WallpaperHost(480, 800);
		// Setting billing while the host runs replaces the SceneBase with a SceneFull in place,
		// and also turns the sound preference on.
		prefs().edit().putBoolean("billing", true).commit();
		assertTrue(host.scene() instanceof SceneFull);
		assertEquals(5, host.scene().getChildren().size());
		assertTrue(prefs().getBoolean("sound", false));
		assertEquals(960, host.layer(3).getWidth(), 0.01);

		// Clearing billing swaps back to the single-layer SceneBase.
		prefs().edit().putBoolean("billing", false).commit();
		assertTrue(host.scene() instanceof SceneBase);
		assertEquals(1, host.scene().getChildren().size());
	}
}
