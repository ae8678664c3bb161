package fr.fenvitix.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import fr.fenvitix.library.livewallpaper.objects.simple.BaseElement;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Android's part for the tests: binds the wallpaper as the wallpaper host does, and moves time on. */
public class WallpaperHost {
	public final LiveWallpaper service;
	public final WallpaperService.Engine engine;

	public WallpaperHost(int width, int height) {
		service = Robolectric.setupService(LiveWallpaper.class);
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	public Scene scene() {
		return service.getEngine().getScene();
	}

	/** Loads a library element and attaches it to the running scene, as a wallpaper built on the library does. */
	public <T extends BaseElement> T show(T element) {
		element.load();
		scene().attachChild(element.getEntity());
		return element;
	}

	public Entity layer(int index) {
		return (Entity) scene().getChildren().get(index);
	}

	public static void run(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("lwsettings", 0);
	}

	public static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
