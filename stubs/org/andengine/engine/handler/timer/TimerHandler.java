/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls its callback each time pTimerSeconds of update time have passed; once only unless it auto-resets. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mDone;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mDone) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		while (!mDone && mSecondsElapsed >= mTimerSeconds) {
			// A zero period fires once per update instead of looping forever.
			mSecondsElapsed = mTimerSeconds > 0 ? mSecondsElapsed - mTimerSeconds : 0;
			mDone = !mAutoReset;
			mTimerCallback.onTimePassed(this);
			if (mTimerSeconds <= 0) {
				break;
			}
		}
	}
}
