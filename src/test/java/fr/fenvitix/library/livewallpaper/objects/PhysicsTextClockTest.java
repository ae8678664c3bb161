package fr.fenvitix.library.livewallpaper.objects;

import static fr.fenvitix.livewallpaper.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import fr.fenvitix.library.livewallpaper.objects.complex.Clock;
import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.objects.simple.BaseElement;
import fr.fenvitix.library.livewallpaper.objects.simple.EnclosureScreen;
import fr.fenvitix.library.livewallpaper.objects.simple.ImageAnimatedPhysic;
import fr.fenvitix.library.livewallpaper.objects.simple.ImagePhysic;
import fr.fenvitix.library.livewallpaper.objects.simple.Text;
import fr.fenvitix.library.livewallpaper.objects.simple.TitleScroll;
import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;
import fr.fenvitix.livewallpaper.WallpaperHost;

import java.util.Date;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.color.Color;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class PhysicsTextClockTest {

	private WallpaperHost mHost;

	@Before
	public void setUp() {
		mHost = new WallpaperHost(480, 800);
	}

	@Test
	public void bodiesFallOntoTheEnclosureAndRest() {
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 10), false);
		mHost.scene().registerUpdateHandler(world);
		EnclosureScreen enclosure = new EnclosureScreen(world, 480, 800);

		ImagePhysic box = mHost.show(new ImagePhysic(world, R.drawable.icon, 0.5f, 0.2f, 0.25f));
		box.createBody();
		box.getSprite().registerUpdateHandler(box.getPhysicsConnector(true, true));

		ImageAnimatedPhysic triangle = mHost.show(new ImageAnimatedPhysic(world, R.drawable.sprites, 0.15f, 0.2f, 0.25f, 5, 2));
		triangle.createBody(new Vector2[] { new Vector2(-60, 60), new Vector2(60, 60), new Vector2(0, -60) });
		triangle.getSprite().registerUpdateHandler(triangle.getPhysicsConnector(true, false));
		run(8000);

		assertEquals(798 - 60 - 36, box.getY(), 1);
		assertEquals(204, box.getX(), 1);
		assertEquals(798 - 60 - 50, triangle.getY(), 1);

		ImagePhysic clone = box.clone(100, 100);
		assertSame(box.getFixtureDef(), clone.getFixtureDef());
		assertNull(clone.getBody());
		clone.setBodyType(BodyDef.BodyType.StaticBody);
		clone.createBody();
		assertEquals(BodyDef.BodyType.StaticBody, clone.getBody().getType());

		int bodies = world.getBodyCount();
		enclosure.destroy();
		assertEquals(bodies - 4, world.getBodyCount());
	}

	@Test
	public void textIsCentredOnItsScreenFractionsAndWraps() {
		Text text = new Text(0.5f, 0.25f, "Lyon by night, live on the home screen", Typeface.DEFAULT, 0.05f);
		text.load();
		text.updateOrientation(480, 800);
		org.andengine.entity.text.Text entity = (org.andengine.entity.text.Text) text.getEntity();
		assertEquals(24, entity.getFont().getPaint().getTextSize(), 0.01);
		assertEquals(1, entity.getLines().size());
		assertEquals(240 - entity.getWidth() / 2, entity.getX(), 0.01);
		assertEquals(200 - entity.getHeight() / 2, entity.getY(), 0.01);

		Color red = new Color(1, 0, 0);
		text.setColor(red);
		text.setAutoWrapWidth(entity.getFont().measureText("Lyon by night,"));
		assertEquals(3, entity.getLines().size());

		text.setFont("font.ttf");
		org.andengine.entity.text.Text rebuilt = (org.andengine.entity.text.Text) text.getEntity();
		assertSame(red, rebuilt.getColor());
		assertEquals("Lyon by night, live on the home screen", rebuilt.getText().toString());
		assertEquals(240 - rebuilt.getWidth() / 2, rebuilt.getX(), 0.01);
	}

	@Test
	public void titleScrollsOnePixelATickAndWraps() {
		TitleScroll title = mHost.show(new TitleScroll(R.drawable.icon, OffsetDirection.NORMAL));
		title.update(0.8f);
		run(100);
		assertEquals(480 - 96, title.getX(), 16);
		run(100);
		assertEquals(480 - 192, title.getX(), 16);
		run(1200);
		assertTrue(title.getX() > 480);
		title.stopAnimation();
		assertEquals(0, title.getX(), 0.01);
	}

	@Test
	public void clockHandsTurnFromTheTime() {
		Clock clock = new Clock(R.drawable.icon, R.drawable.main, R.drawable.icon);
		for (BaseElement hand : clock.getListBaseElements()) {
			mHost.show(hand);
		}
		Date before = new Date();
		clock.update();
		BaseElement hour = clock.getListBaseElements().get(0);
		BaseElement minute = clock.getListBaseElements().get(1);
		float expectedHour = before.getHours() * 30 + before.getMinutes() * 0.5f;
		assertTrue(Math.abs(hour.getRotation() - expectedHour) <= 0.5f);
		assertEquals(before.getMinutes() * 6 + before.getSeconds() * 0.1f, minute.getRotation(), 6.1);
		assertEquals(minute.getWidth() / 2, minute.getSprite().getRotationCenterX(), 0.01);
	}
}
