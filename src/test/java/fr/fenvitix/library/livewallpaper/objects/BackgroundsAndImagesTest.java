package fr.fenvitix.library.livewallpaper.objects;

import static fr.fenvitix.livewallpaper.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import fr.fenvitix.library.livewallpaper.objects.moving.Moving;
import fr.fenvitix.library.livewallpaper.objects.moving.MovingDirection;
import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundAnimated;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundEffect;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundFixed;
import fr.fenvitix.library.livewallpaper.objects.simple.BackgroundMovedEffect;
import fr.fenvitix.library.livewallpaper.objects.simple.Image;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageAnimatedMoved;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageDisappear;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageMoved;
import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.WallpaperHost;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's elements on the running wallpaper's 480 x 800 scene: main is 400 x 300, icon 72 x 72, sprites 5 x 2 tiles of 100. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class BackgroundsAndImagesTest {

	private WallpaperHost mHost;

	@Before
	public void setUp() {
		mHost = new WallpaperHost(480, 800);
	}

	@Test
	public void fixedAndAnimatedBackgroundsFillTheHeightCentred() {
		BackgroundFixed fixed = mHost.show(new BackgroundFixed(R.drawable.main));
		assertEquals(1066.7f, fixed.getWidth(), 0.1);
		assertEquals(-293, fixed.getX(), 0.01);

		BackgroundAnimated animated = mHost.show(new BackgroundAnimated(R.drawable.sprites, 5, 2));
		assertEquals(800, animated.getWidth(), 0.01);
		assertEquals(-160, animated.getX(), 0.01);
		animated.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 });
		run(250);
		assertEquals(2, ((AnimatedSprite) animated.getSprite()).getCurrentTileIndex());
		animated.stopAnimation();
		assertFalse(animated.isAnimationRunning());
	}

	@Test
	public void effectsBlinkByStepAndByTimer() {
		BackgroundEffect effect = mHost.show(new BackgroundEffect(R.drawable.main));
		effect.update(0.25f);
		assertEquals(1f, effect.getAlpha(), 0.001);
		effect.update(0.25f);
		assertEquals(0.75f, effect.getAlpha(), 0.001);
		effect.update(5f);
		assertEquals(0.65f, effect.getAlpha(), 0.001);

		BackgroundMovedEffect moved = mHost.show(new BackgroundMovedEffect(R.drawable.main, OffsetDirection.NORMAL));
		moved.update(0.5f, 0.1f);
		run(250);
		assertEquals(0.5f, moved.getAlpha(), 0.001);
		run(100);
		assertEquals(0f, moved.getAlpha(), 0.001);
		run(100);
		assertEquals(0.5f, moved.getAlpha(), 0.001);
	}

	@Test
	public void imageIsScaledToItsShareOfTheWidthAndCentredOnItsPoint() {
		Image image = mHost.show(new Image(R.drawable.icon, 0.5f, 0.25f, 0.25f));
		assertEquals(120, image.getWidthScaled(), 0.01);
		assertEquals(204, image.getX(), 0.01);
		assertEquals(164, image.getY(), 0.01);
	}

	@Test
	public void movedImageCrossesWrapsFollowsOffsetsStopsAndKeepsItsAspect() {
		ImageMoved image = mHost.show(new ImageMoved(R.drawable.icon, OffsetDirection.NORMAL, 0.5f, 0.5f, 0.25f));
		assertEquals(120, image.getWidth(), 0.01);
		assertEquals(180, image.getX(), 0.01);
		image.update(2, 200, Moving.LINE);
		run(150);
		assertTrue(image.getX() > 190 && image.getX() <= 200);
		assertEquals(340, image.getY(), 0.01);
		run(100);
		assertTrue(image.getX() < 0);

		float x = image.getX();
		image.offsetsChanged(0.5f, 0.25f);
		assertEquals(x + 140, image.getX(), 0.01);
		image.stop();
		run(200);
		assertEquals(x + 140, image.getX(), 0.01);

		mHost.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 800, 480);
		image.updateOrientation(800, 480);
		assertEquals(72, image.getWidth(), 0.01);
		assertEquals(72, image.getHeight(), 0.01);
	}

	@Test
	public void animatedMovedImageGoesBackwardsOnASinusoidalPath() {
		ImageAnimatedMoved image = mHost.show(new ImageAnimatedMoved(R.drawable.sprites, OffsetDirection.INVERSE,
				MovingDirection.INVERSE, 0.5f, 0.5f, 0.25f, 5, 2));
		float startX = image.getX();
		image.update(1, 100, Moving.SINUSOIDAL, 20);
		Set<Float> heights = new HashSet<Float>();
		for (int i = 0; i < 10; i++) {
			run(20);
			heights.add(image.getY());
			assertTrue(Math.abs(image.getY() + image.getHeight() / 2 - 400) <= 20.01);
		}
		assertTrue(heights.size() > 5);
		assertTrue(image.getX() < startX);
		image.offsetsChanged(0, 0.25f);
		float x = image.getX();
		image.offsetsChanged(1, 0.25f);
		assertEquals(x - 380, image.getX(), 0.01);
	}

	@Test
	public void disappearingImageFadesAfterItsLifetimeAndClones() throws InterruptedException {
		ImageDisappear image = mHost.show(new ImageDisappear(R.drawable.icon, 0.5f, 0.5f, 0.25f, 0.05f));
		image.update(0.5f, 0.1f);
		run(300);
		assertEquals(1f, image.getAlpha(), 0.001);

		Thread.sleep(60);
		image.update(0.5f, 0.1f);
		run(150);
		assertEquals(0.5f, image.getAlpha(), 0.001);
		run(100);
		assertFalse(image.isVisible());
		assertEquals(0f, image.getAlpha(), 0.001);

		ImageDisappear clone = image.clone(100, 200);
		assertSame(image.getTextureRegion(), clone.getTextureRegion());
		assertNotSame(image.getSprite(), clone.getSprite());
		assertEquals(100 - 36, clone.getX(), 0.01);
		assertEquals(200 - 36, clone.getY(), 0.01);
		assertTrue(clone.isVisible());
		assertNotEquals(image.getSprite(), clone.getSprite());
	}
}
