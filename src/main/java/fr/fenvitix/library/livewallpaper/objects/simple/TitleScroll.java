/*
 * Scrolls a sprite leftwards one unit per timer tick, wrapping it back to the right. update()
 * restarts the timer when animation is on or when the duration or sprite width has changed. In
 * portrait, the scroll position is added to a shift taken from the home-screen offset, which
 * offsetsChanged stores for later ticks. stopAnimation removes the timer and parks the sprite at x
 * 0.
 */
package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class TitleScroll extends BackgroundMoved {

	private float mDuration;
	private float mXMax;
	private float mXOffsetOld = 0;

	/**
	 * Scroll position, starting at the display width read when the object is built.
	 */
	private float mPosX = BaseSceneManager.getDisplayWidth();
	/**
	 * While true, every update() call restarts the timer, even when its values are unchanged.
	 */
	private boolean mAnimate = true;


	public TitleScroll(int pIdRessource, OffsetDirection pOffsetDirection) {
		super(pIdRessource, pOffsetDirection);
	}

	@Override
	public void offsetsChanged(final float pXOffset,final float pXOffsetStep) {		

		if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {

			float offsetX= pXOffset;

			// INVERSE maps an offset o to 1 - o, so 0.25 becomes 0.75.
			if (mOffsetDirection == OffsetDirection.INVERSE)
				offsetX = -1 * pXOffset + 1 ;

			// The shift is (display width - sprite width) times the offset, so (720 - 1000) * 0.5
			// = -140, plus the scroll position.
			setPosition( ((BaseSceneManager.getDisplayWidth()- mXMax) *(offsetX)) + (mPosX) , getY());

			mXOffsetOld =offsetX;
		}
	}


	/**
	 *  Start Animation 
	 */
	public void animate(){
		mAnimate=true;
	}

	/**
	 *  Stop Animation 
	 */
	public void stopAnimation(){
		mAnimate=false;
		getSprite().clearUpdateHandlers();
		setPosition(0, getY());
	}


	public void update(float pDuration){
		float x_max = getWidth();

		//Restart the scroll timer when animating or when duration or x_max has changed
		if (mAnimate || mDuration != pDuration || mXMax != x_max ) {
			mDuration = pDuration;
			mXMax=x_max;

			// Seconds per one-unit step, so 10 s over a 500 px wide sprite gives 0.02 s.
			float time = mDuration/mXMax;

			// deregisterUpdateHandler
			getSprite().clearUpdateHandlers();

			//registerUpdateHandler
			getSprite().registerUpdateHandler(new TimerHandler(time, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {

					// Below minus the width, the position jumps to plus the width, so a full cycle
					// spans twice the width.
					mPosX -= 1;
					// Reset 
					if (   mPosX< -getWidth()) {

						mPosX = getWidth();
					}

					if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {

						setPosition( ((BaseSceneManager.getDisplayWidth()- mXMax) *(mXOffsetOld)) + (mPosX) , getY());

					}
					else
						setPosition(  mPosX , getY());

				}
			}));
		}
	}

}
