/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through the tiles of its region, each shown for its duration in milliseconds. */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mFrameMilliseconds;

	/**
	 * Only the tile count is taken from the region and no tile is ever shown here, while AndEngine
	 * draws the current tile of the region.
	 */
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		if (pFrameDurations.length != mTileCount) {
			throw new IllegalArgumentException("pFrameDurations must have a length of " + mTileCount);
		}
		mFrameDurations = pFrameDurations;
		mLoop = pLoop;
		mCurrentTileIndex = 0;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameMilliseconds += pSecondsElapsed * 1000;
		while (mAnimationRunning && mFrameMilliseconds >= mFrameDurations[mCurrentTileIndex]) {
			mFrameMilliseconds -= mFrameDurations[mCurrentTileIndex];
			if (mCurrentTileIndex + 1 < mTileCount) {
				mCurrentTileIndex++;
			} else if (mLoop) {
				mCurrentTileIndex = 0;
			} else {
				mAnimationRunning = false;
			}
		}
	}
}
