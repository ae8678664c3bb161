/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/** Each update puts the entity where its body is: centred on the body, turned by its angle. */
public class PhysicsConnector implements IUpdateHandler {
	private final Entity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final Entity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mEntity.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO - mEntity.getWidth() / 2,
					position.y * PhysicsWorld.PIXEL_TO_METER_RATIO - mEntity.getHeight() / 2);
		}
		if (mUpdateRotation) {
			mEntity.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
