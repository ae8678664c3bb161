package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseElement;
import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * 
 * Background moved effect - The element background move herself during a translation.
 * This element is a timer too so that is add an effect on it 
 */
public class BackgroundMovedEffect extends BackgroundMoved{

	/**
	 * Same blinking logic as BackgroundEffect, added to a sliding background.
	 */
	private float mDuration;
	private boolean mSens = true;

	
    /**
     * Constructs a background moved effect
     * 
     * @param idRessource - Id of the ressource used
     * @param offsetDirection - OffsetDirection Direction of the translation
     */
	public BackgroundMovedEffect(int idRessource, OffsetDirection offsetDirection){
		super(idRessource, offsetDirection);
	}	
	
    /**
     * Update the alpha of the background moved 
     * 
	 * @param pas_alpha - pas_alpha Alpha step
     */
	public void update(float pas_alpha){
		float alpha;
		// A step outside 0..1 is replaced by 0.1.
		if(pas_alpha < 0 || pas_alpha > 1)
			pas_alpha = ConstantsBaseElement.PAS_ALPHA;
		if(mSens)
			alpha = this.getAlpha() + pas_alpha;
		else
			alpha = this.getAlpha() - pas_alpha;
		// Alpha bounces between 0 and 1: the direction flips at each bound, and the value is
		// clamped.
		if(alpha <= 0){
			mSens = true;
			alpha = 0;
		}else if(alpha >= 1){
			mSens = false;
			alpha = 1;
		}
		this.setAlpha(alpha);
	}
	
    /**
     * Update the alpha of the background moved with a timer
     * 
	 * @param pas_alpha - pas_alpha Alpha step
	 * @param duration - duration of the timer
     */
	public void update(final float pas_alpha, float duration){
		// A timer is registered only when the duration differs from the last one. The step is
		// captured then, so a new step with the same duration is ignored. A first call with
		// duration 0 registers nothing.
		if( mDuration != duration){
			mDuration = duration;
			// Clears every update handler on this sprite, including ones added elsewhere.
			this.getSprite().clearUpdateHandlers();
			this.getSprite().registerUpdateHandler(new TimerHandler(mDuration, true, new ITimerCallback(){
				@Override
	            public void onTimePassed(final TimerHandler pTimerHandler)
	            {
					update(pas_alpha);
	            }
			}));	
		}
	}	
}
