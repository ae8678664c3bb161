/*
 * Prints a text report of the wallpaper's first two seconds on a portrait screen. It lists the
 * running scene with each layer's position, size, alpha and visibility, then every activity the
 * app started, the Launcher with its toast, and the settings screen. show builds each activity
 * from its intent and prints its visible texts, ad banners, preferences and the intents it starts
 * in turn, and print walks the view tree depth-first. It asserts nothing, so it fails only if a
 * step throws.
 */
package fr.fenvitix.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android's part as host. It binds the wallpaper on a portrait screen, lets two seconds
 * pass, opens the activities the app asked for, the Launcher and the settings, and prints what each
 * shows. Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class StartExample {

	@Test
	public void start() {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		// Binds as WallpaperHost does, plus an offset of 0.5 before time moves, so the layers
		// print mid-scroll.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		// Two seconds of looper time let timed work, such as the effect steps, run before the
		// report.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("Wallpaper: " + service.getEngine().getScene().getClass().getSimpleName());
		for (IEntity layer : service.getEngine().getScene().getChildren()) {
			Entity e = (Entity) layer;
			System.out.printf("  %s at (%.0f, %.0f) size %.0f x %.0f alpha %.1f %s%n", e.getClass().getSimpleName(),
					e.getX(), e.getY(), e.getWidth(), e.getHeight(), e.getAlpha(), e.isVisible() ? "visible" : "hidden");
		}
		Intent asked;
		// Drains every activity the application was asked to start, such as Billing on a first
		// run.
		while ((asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			show("Asked by the app: ", asked);
		}
		// The Launcher's chooser request shows up as an "it asks for" line, and the toast it
		// raised is read right after.
		show("", new Intent(RuntimeEnvironment.getApplication(), Launcher.class));
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		show("", new Intent(RuntimeEnvironment.getApplication(), LiveWallpaperSettings.class));
	}

	private void show(String why, Intent intent) {
		// An intent with no component, such as an implicit action, names nothing to build, so only
		// its action is printed.
		if (intent.getComponent() == null) {
			System.out.println(why + intent.getAction() + " (outside the app)");
			return;
		}
		try {
			// asSubclass makes a class that is not an Activity fail here with ClassCastException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// One second of looper time lets work posted during creation settle before printing.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println(why + type.getSimpleName() + ":");
			print(activity.getWindow().getDecorView(), "  ");
			if (activity instanceof PreferenceActivity) {
				PreferenceScreen screen = ((PreferenceActivity) activity).getPreferenceScreen();
				// Only the screen's top-level preferences are listed, each with [x] or [ ] when
				// two-state and a disabled mark.
				for (int i = 0; i < screen.getPreferenceCount(); i++) {
					Preference p = screen.getPreference(i);
					System.out.println("  preference " + p.getTitle() + (p instanceof TwoStatePreference
							? (((TwoStatePreference) p).isChecked() ? " [x]" : " [ ]") : "") + (p.isEnabled() ? "" : " (disabled)"));
				}
			}
			Intent next;
			while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
				System.out.println("  it asks for " + next.getAction());
			}
		} catch (ClassNotFoundException e) {
			// Wrapped unchecked so the test fails with the cause attached.
			throw new IllegalStateException(e);
		}
	}

	private void print(View view, String indent) {
		// An invisible view returns before its children, so a hidden container hides its whole
		// subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.getClass().getName().startsWith("com.smartadserver")) {
			System.out.println(indent + "ad banner " + view.getClass().getSimpleName());
		}
		if (view instanceof ViewGroup) {
			// Children share the parent's indent, so the output is flat.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
