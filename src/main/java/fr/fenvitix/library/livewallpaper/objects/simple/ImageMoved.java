package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.constants.ConstantsBaseElement;
import fr.fenvitix.library.livewallpaper.interactions.IOffsetsChanged;
import fr.fenvitix.library.livewallpaper.objects.moving.Moving;
import fr.fenvitix.library.livewallpaper.objects.moving.MovingDirection;
import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Represente une image qui se deplace horizontalement selon un vecteur et une vitesse
 *
 */

public class ImageMoved extends Image implements IOffsetsChanged
{
	private final OffsetDirection mOffsetDirection;
    private final MovingDirection mMovingDirection;
	/**
	 * Last duration and x_max given to update. Equal values on a later call leave the running
	 * timer untouched, and stop resets both to -1.
	 */
	private float mDuration;
	private float mXMax;
    /**
     * Unshifted position advanced one pixel per timer tick. The wallpaper offset is added only
     * when the position is applied.
     */
    private float mPosX;
    private float mPosY;
    /**
     * Kept so timer ticks in portrait apply the same scroll shift as the last offsetsChanged call.
     */
    private float mXOffsetOld = 0;
    private int mAngle = 0;

	/**
	 * Represente une image qui se deplace horizontalement selon un vecteur et une vitesse
	 *
	 *
	 * @param idRessource id de la ressource de l'image
	 * @param offsetDirection sens de prise en compte de l'offset du Wallpaper
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 */
	public ImageMoved(int idRessource, OffsetDirection offsetDirection, float pos_x, float pos_y, float size) {
		super(idRessource, pos_x, pos_y, size);
		mOffsetDirection = offsetDirection;
		mMovingDirection = MovingDirection.NORMAL;
	}

	/**
	 * Represente une image qui se deplace horizontalement selon un vecteur et une vitesse
	 *
	 *
	 * @param idRessource id de la ressource de l'image
	 * @param offsetDirection sens de prise en compte de l'offset du Wallpaper
	 * @param movingDirection sens de deplacement de l'element
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 */
	public ImageMoved(int idRessource, OffsetDirection offsetDirection, MovingDirection movingDirection, float pos_x, float pos_y, float size) {
		super(idRessource, pos_x, pos_y, size);
		mOffsetDirection = offsetDirection;
		mMovingDirection = movingDirection;
	}

	/**
	 * Genere l'objet en utilisant la ressource
	 *
	 */
	public void createSprite() {
		super.createSprite();
        // Centers the image on its base coefficients. Example: a 720 px display, mBaseX 0.25 and
        // an 80 px wide sprite give x = 140.
        mPosX = (int) (BaseSceneManager.getDisplayWidth() * mBaseX - getWidth() / 2);
		mPosY = (int) (BaseSceneManager.getDisplayHeight() * mBaseY) - getHeight() / 2;
		setPosition(mPosX, mPosY);
	}

    /**
    * {@inheritDoc}
    */
	@Override
    public void offsetsChanged(float xOffset, float xOffsetStep) {
        // Offsets only move the image in portrait. In landscape the previous value stays in
        // mXOffsetOld.
        if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
            if (mOffsetDirection == OffsetDirection.INVERSE) {
                // Maps 0..1 to 1..0, so INVERSE scrolls the image the other way.
                xOffset = -1 * xOffset + 1;
            }
            // Before update sets mXMax it is 0, so the shift uses the whole display width.
            setPosition((BaseSceneManager.getDisplayWidth() - mXMax) * xOffset + mPosX, mPosY);
            mXOffsetOld = xOffset;
        }
	}

	/**
	 * 
	 * Deplace l'element en fonction du temps
	 *
	 * @param duration duree du deplacement complet
	 * @param x_max position max sur l'axe X lorsque l'element arrive sur le bord de l'ecran
	 * @param moving type de deplacement
	 * @param args arguments pour le calcul du moving
	 */
	public void update(final float duration, final float x_max, Moving moving, final int... args) {
        if (mDuration != duration || mXMax != x_max) {
            mDuration = duration;
            mXMax = x_max;
            // One pixel per tick, so the full crossing lasts duration seconds. Example: 30 s over
            // 600 px gives 0.05 s per tick.
            float time = mDuration / mXMax;

            // Only one timer drives the image. The old handler is removed before the new one is
            // added.
            getSprite().clearUpdateHandlers();
            getSprite().registerUpdateHandler(new TimerHandler(time, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Horizontal
					if (mMovingDirection == MovingDirection.NORMAL) {
						mPosX += 1;
						if (mPosX > mXMax) {
							// Wrapping to minus the width brings it back fully off screen on the
							// left. The reverse branch wraps past mXMax on the right.
							mPosX = -getWidth();
						}
					} else {
						mPosX -= 1;
						if (mPosX < -getWidth()) {
							mPosX = mXMax + getWidth();
						}
					}

					// Vertical
					if (moving == Moving.SINUSOIDAL) {
						// The angle cycles 0 to 359 degrees, one per tick. With amplitude 10 the
						// image moves from 10 px above to 10 px below its base line.
						mAngle += 1;
						if (mAngle >= 360) {
							mAngle = 0;
						}
						// amplitude par defaut : 10
						int amplitude = args.length == 0 ? ConstantsBaseElement.AMPLITUDE : args[0];
						mPosY = amplitude * (float) Math.sin(Math.toRadians(mAngle));
						mPosY += (BaseSceneManager.getDisplayHeight() * mBaseY - getHeight() / 2);
					} else {
						mPosY = (BaseSceneManager.getDisplayHeight() * mBaseY - getHeight() / 2);
					}

					if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
						setPosition((BaseSceneManager.getDisplayWidth() - mXMax) * mXOffsetOld + mPosX, mPosY);
					} else {
						setPosition(mPosX, mPosY);
					}
				}
            }));
        }
	}

	/**
	 * Arrete le deplacement
	 *
	 */
	public void stop() {
		mDuration = -1;
		mXMax = -1;
		// The -1 values ensure the next update call counts as a change and starts a new timer.
		getSprite().clearUpdateHandlers();
	}

	/**
	 * Met a jour la taille et les positions de l'element en fonction des nouvelles dimensions de l'affichage
	 *
	 * @param width largeur de l'affichage
	 * @param height hauteur de l'affichage
	 */
	@Override
	public void updateOrientation(float width, float height) {
		float ratioSize;
		if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
			// ajustement de la taille
			ratioSize = (mSize * width) / getBaseWidth();
			// Width is mSize times the display width, and the height follows the base aspect
			// ratio. Example: 0.5 of 480 px with a 100x50 base gives 240x120.
			setSize(mSize * width, getBaseHeight() * ratioSize);
		}
		else {
            float ratioSizeDisplay = height / width;

			// ajustement de la taille
			ratioSize = (mSize * height) / getBaseWidth();
			setSize(mSize * height * ratioSizeDisplay, getBaseHeight() * ratioSize * ratioSizeDisplay);
		}
	}
}
