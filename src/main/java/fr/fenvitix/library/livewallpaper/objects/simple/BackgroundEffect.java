package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseElement;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * 
 * Background effect - This class use the Fixed Background class
 * and add an effect (blinking)
 */
public class BackgroundEffect extends BackgroundFixed{

	private float mDuration;
	private boolean mSens = true;
	
	/**
	 * Constructs a Background that will be load with simple drawable
	 * 
	 * @param idRessource - Id of the ressource used
	 */
	public BackgroundEffect(int idRessource){
		super(idRessource);
	}
	
    /**
     * Update the alpha of the Fixed Background 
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
		// Alpha bounces between 0 and 1, and mSens flips at each bound. The result is always
		// clamped to 0..1.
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
     * Update the alpha of the Fixed Background with a timer
     * 
	 * @param pas_alpha - pas_alpha Alpha step
	 * @param duration - duration of the timer
     */
	public void update(final float pas_alpha, float duration){
		// Re-registers only when the duration changes, and the step is captured at that time. A
		// later call with the same duration keeps the old step. Since mDuration starts at 0, a
		// first call with duration 0 registers nothing.
		if( mDuration != duration){
			mDuration = duration;
			// This removes every update handler on the sprite, not only this timer.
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
