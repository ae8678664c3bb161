/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
