/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

/** Bodies placed on an entity's centre and angle; sizes and vertices in pixels, relative to that centre. */
public class PhysicsFactory {

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float halfWidth = pEntity.getWidthScaled() / 2;
		final float halfHeight = pEntity.getHeightScaled() / 2;
		return createPolygonBody(pPhysicsWorld, pEntity, new Vector2[] {
				new Vector2(-halfWidth, -halfHeight), new Vector2(halfWidth, -halfHeight),
				new Vector2(halfWidth, halfHeight), new Vector2(-halfWidth, halfHeight) }, pBodyType, pFixtureDef);
	}

	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final Vector2[] pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The centre comes from the entity's own x, y and unscaled size and ignores any parent,
		// while AndEngine places the body on the entity's scene centre coordinates.
		bodyDef.position.set((pEntity.getX() + pEntity.getWidth() / 2) / PhysicsWorld.PIXEL_TO_METER_RATIO,
				(pEntity.getY() + pEntity.getHeight() / 2) / PhysicsWorld.PIXEL_TO_METER_RATIO);
		bodyDef.angle = (float) Math.toRadians(pEntity.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final Vector2[] vertices = new Vector2[pVertices.length];
		for (int i = 0; i < pVertices.length; i++) {
			vertices[i] = new Vector2(pVertices[i]).scl(1 / PhysicsWorld.PIXEL_TO_METER_RATIO);
		}
		final PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		pFixtureDef.shape = shape;
		body.createFixture(pFixtureDef);
		shape.dispose();
		pFixtureDef.shape = null;
		return body;
	}
}
