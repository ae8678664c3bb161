/*
 * Fences a physics world with four static walls, each 2 units thick, along the bottom, top, left
 * and right edges of the screen, so bodies stay within it. The constructor builds each wall body
 * from a rectangle used only for its shape and position; the rectangles are never added to a
 * scene. The world is kept so destroy can remove the same four bodies from it.
 */
package fr.fenvitix.library.livewallpaper.objects.simple;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * 
 * EnclosureScreen - Enclosure class to delimiter the physic body
 * in the screen.
 */
public class EnclosureScreen {
	private final PhysicsWorld mPhysicsWorld;
	private final Body mGround;
	private final Body mRoof;
	private final Body mLeft;
	private final Body mRight;

	/**
	 * Constructs a Enclosure Screen
	 * 
	 * @param physicsWorld
	 *            - The physic world
	 * @param width
	 *            - screen width
	 * @param height
	 *            - screen height
	 */
	public EnclosureScreen(final PhysicsWorld physicsWorld, float width, float height) {
		// Density 0 suits static bodies; restitution and friction are both 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		mPhysicsWorld = physicsWorld;

		// The walls lie just inside the screen: for a 480x800 screen the ground spans y 798 to 800
		// and the right wall spans x 478 to 480.
		final Rectangle ground = new Rectangle(0, height - 2, width, 2, BaseSceneManager.getVertexBufferObjectManager());
		final Rectangle roof = new Rectangle(0, 0, width, 2, BaseSceneManager.getVertexBufferObjectManager());
		final Rectangle left = new Rectangle(0, 0, 2, height, BaseSceneManager.getVertexBufferObjectManager());
		final Rectangle right = new Rectangle(width - 2, 0, 2, height, BaseSceneManager.getVertexBufferObjectManager());

		mGround = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mRoof = PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mLeft = PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mRight = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * DESTROY de physic Body use in the enclosure class
	 */
	public void destroy() {
		// All four walls are removed from the shared world, but the fields still reference the
		// destroyed bodies.
		mPhysicsWorld.destroyBody(mGround);
		mPhysicsWorld.destroyBody(mRoof);
		mPhysicsWorld.destroyBody(mLeft);
		mPhysicsWorld.destroyBody(mRight);
	}
}
