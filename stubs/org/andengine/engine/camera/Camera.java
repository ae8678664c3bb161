/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.engine.camera;

public class Camera {
	private float mXMin, mYMin, mXMax, mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	/** Sets the bounds: minimum and maximum x and y. */
	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}
}
