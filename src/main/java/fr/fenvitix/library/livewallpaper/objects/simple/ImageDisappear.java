package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseElement;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Represente une image qui disparait progressive en fonctiion du temps
 *
 */

public class ImageDisappear extends Image
{
	private float mDuration;
	/**
	 * Creation time in ms. update(float, float) waits until mDurationLife ms have passed since
	 * then.
	 */
	private final long mCreate;
	private final float mDurationLife;
	
	/**
	 * Represente une image qui disparait progressive en fonctiion du temps
	 *
	 *
	 * @param idRessource id de la ressource de l'image
	 * @param size taille de l'image
	 * @param durationLife duree avant la disparition complete de l'image
	 */
	public ImageDisappear(int idRessource, float size, float durationLife) {
		super(idRessource, size);
		// Seconds converted to milliseconds, e.g. 3 s gives 3000.
		mDurationLife = durationLife*1000;
        mCreate = System.currentTimeMillis();
	}
	
	/**
	 * Represente une image qui disparait progressive en fonctiion du temps
	 *
	 *
	 * @param idRessource id de la ressource de l'image
	 * @param pos_x   holds base position x percentage of image
	 * @param pos_y   holds base position y percentage of image
	 * @param size	  taille de l'image
	 * @param durationLife duree avant la disparition complete de l'image
	 */
	public ImageDisappear(int idRessource, float pos_x, float pos_y, float size, float durationLife) {
		super(idRessource, pos_x, pos_y, size);
		mDurationLife = durationLife*1000;
        mCreate = System.currentTimeMillis();
	}

	/**
	 * Rend l'image transparente
	 *
	 * @param pasAlpha valeur de la progression entre 0 et 1 (par defaut 0.1)
	 */
	public void update(float pasAlpha) {
		float alpha;
		if (pasAlpha < 0.0f || pasAlpha > 1.0f) {
			// Out-of-range steps fall back to 0.1, so from full opacity about ten calls fade the
			// image out.
			pasAlpha = ConstantsBaseElement.PAS_ALPHA;
		}
		alpha = getAlpha();
		alpha -= pasAlpha;
		if (alpha <= 0.0f) {
			alpha = 0.0f;
			visible(false);
		}
		// Runs after visible(false), which resets alpha to 1, so the hidden image ends at 0.
		setAlpha(alpha);
	}

	/**
	 * Rend l'image visible ou non
	 *
	 * @param visible true : visible / false : invisible
	 */
	@Override
	public void visible(boolean visible) {
		super.visible(visible);
		// Any visibility change restores full opacity, so a shown image starts opaque.
		setAlpha(1.0f);
	}

	/**
	 * Rend l'image transparente
	 *
	 * @param pas_alpha valeur de la progression entre 0 et 1 (par defaut 0.1)
	 * @param duration duree de la disparition complete de l'image
	 */
	public void update(final float pas_alpha, final float duration) {
        final long now = System.currentTimeMillis();
		// Before the lifetime ends this does nothing. After it, repeated calls with the same
		// duration keep the existing timer.
		if(now - mCreate >= mDurationLife) {
			if (duration != mDuration) {
				mDuration = duration;

				getSprite().clearUpdateHandlers();
				// Duration is the time in seconds between alpha steps. Example: a step of 0.1
				// every 0.2 s fades out in about 2 s.
				getSprite().registerUpdateHandler(new TimerHandler(mDuration, true, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						update(pas_alpha);
					}
				}));
			}
		}
	}
	
	/**
	 * Clone l'image actuel a la position x et y
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 *
	 * @return ImageDisappear
	 */
	public ImageDisappear clone(float x, float y) {
		// mDurationLife est en millisecondes, le constructeur attend des secondes
		return clone(x, y, mSize, mDurationLife / 1000);
	}
	
	/**
	 * Clone l'image actuel a la position x et y avec une duree et une taille specifiques
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 * @param size
	 * @param durationLife
	 *
	 * @return ImageDisappear
	 */
	public ImageDisappear clone(float x, float y, float size, float durationLife) {
		// The clone records its own creation time, so its lifetime starts over.
		ImageDisappear imageDisappear = new ImageDisappear(mIdRessource, x, y, size, durationLife);
		imageDisappear.setBitmapTextureAtlas(getBitmapTextureAtlas());
		imageDisappear.setTextureRegion(getTextureRegion());
		imageDisappear.createSprite();
		imageDisappear.setPosition(x - imageDisappear.getWidth() / 2, y - imageDisappear.getHeight() / 2);
		return imageDisappear;
	}
	
}
