package fr.fenvitix.library.livewallpaper.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import fr.fenvitix.livewallpaper.WallpaperHost;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class BaseSceneManagerTest {

	/** A wallpaper's own scene, recording what reaches it. */
	static class RecordingScene extends SceneExtension {
		final List<String> mEvents = new ArrayList<String>();

		@Override
		public void loadResources() {
			mEvents.add("load");
		}

		@Override
		public void sharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		}

		@Override
		public void areaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			mEvents.add("area");
		}

		@Override
		public void sceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			mEvents.add("touch");
		}

		@Override
		public void accelerationChanged(AccelerationData pAccelerationData) {
			mEvents.add("acceleration");
		}

		@Override
		public void pause() {
			mEvents.add("pause");
		}

		@Override
		public void resume() {
			mEvents.add("resume");
		}

		@Override
		public void sendEvent(String pEvent) {
			mEvents.add(pEvent);
		}
	}

	@Test
	public void changedSceneIgnoresBadIndexesAndEventsReachTheCurrentScene() {
		WallpaperHost host = new WallpaperHost(480, 800);
		BaseSceneManager manager = new BaseSceneManager(host.service, 0, Orientation.PORTRAIT);
		RecordingScene first = new RecordingScene();
		RecordingScene second = new RecordingScene();
		manager.mListScenes.add(first);
		manager.mListScenes.add(second);
		manager.loadResources();
		manager.loadScene();

		manager.changedScene(2);
		manager.changedScene(-1);
		manager.changedScene(0);
		assertEquals(List.of("load"), first.mEvents);
		assertEquals(List.of(), second.mEvents);

		manager.changedScene(1);
		assertSame(second, host.service.getEngine().getScene());
		manager.areaTouched(new TouchEvent(), null, 0, 0);
		manager.sceneTouchEvent(second, new TouchEvent());
		manager.accelerationChanged(new AccelerationData());
		manager.pause();
		manager.resume();
		manager.sendEvent("tap");
		assertEquals(List.of("load", "area", "touch", "acceleration", "pause", "resume", "tap"), second.mEvents);
		assertEquals(List.of("load"), first.mEvents);
	}
}
