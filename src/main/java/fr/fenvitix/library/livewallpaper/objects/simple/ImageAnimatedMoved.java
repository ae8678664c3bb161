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
 * Represente un element anime qui se deplace horizontalement selon un vecteur et une vitesse
 *
 */

public class ImageAnimatedMoved extends ImageAnimated implements IOffsetsChanged
{
	private final OffsetDirection mOffsetDirection;
	private final MovingDirection mMovingDirection;
	/**
	 * These cache the arguments of the last update call. update rebuilds the timer only when one
	 * of them changes, and stop sets both to -1.
	 */
	private float mDuration;
	private float mXMax;
    /**
     * Position before the wallpaper offset shift. The timer callback moves it one pixel per tick.
     */
    private float mPosX;
    private float mPosY;
    /**
     * Last portrait offset. Each timer tick reuses it, so the movement keeps the current scroll
     * shift.
     */
    private float mXOffsetOld = 0;
    private int mAngle = 0;

	/**
	 * Represente un element anime qui se deplace horizontalement selon un vecteur et une vitesse
	 *
	 * @param idRessource id de la ressource de l'animation
	 * @param directionOffset sens de prise en compte de l'offset du Wallpaper
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 * @param columns
	 * @param rows
	 */
	public ImageAnimatedMoved(int idRessource, OffsetDirection directionOffset, float pos_x, float pos_y, float size, int columns, int rows) {
		super(idRessource, pos_x, pos_y, size, columns, rows);
		mOffsetDirection = directionOffset;
		mMovingDirection = MovingDirection.NORMAL;
	}

	/**
	 * Represente un element anime qui se deplace horizontalement selon un vecteur et une vitesse
	 *
	 * @param idRessource id de la ressource de l'animation
	 * @param offsetDirection sens de prise en compte de l'offset du Wallpaper
	 * @param movingDirection sens de deplacement de l'element
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 * @param columns
	 * @param rows
	 */
	public ImageAnimatedMoved(int idRessource, OffsetDirection offsetDirection, MovingDirection movingDirection, float pos_x, float pos_y, float size, int columns, int rows) {
		super(idRessource, pos_x, pos_y, size, columns, rows);
		mOffsetDirection = offsetDirection;
		mMovingDirection = movingDirection;
	}

	/**
	 * Genere l'objet en utilisant la ressource
	 *
	 */
	public void createSprite() {
		super.createSprite();
        // Centers the element on its base coefficients. Example: a 480 px display, mBaseX 0.5 and
        // a 100 px wide sprite give x = 190.
        mPosX = (int) (BaseSceneManager.getDisplayWidth() * mBaseX - getWidth() / 2);
		mPosY = (int) (BaseSceneManager.getDisplayHeight() * mBaseY) - getHeight() / 2;
		setPosition(mPosX, mPosY);
	}

    /**
    * {@inheritDoc}
    */
	@Override
    public void offsetsChanged(float xOffset, float xOffsetStep) {
        // Landscape ignores the offset, and mXOffsetOld keeps the last portrait value.
        if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
            if (mOffsetDirection == OffsetDirection.INVERSE) {
                // INVERSE mirrors the offset, e.g. 0.25 becomes 0.75.
                xOffset = -1 * xOffset + 1;
            }
            // Until update has set mXMax it is 0, so the shift spans the full display width.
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
	public void update(final float duration, final float x_max, final Moving moving, final int... args) {
        if (mDuration != duration || mXMax != x_max) {
            mDuration = duration;
            mXMax = x_max;
            // Seconds per one-pixel step, so crossing mXMax pixels takes duration seconds.
            // Example: 20 s over 400 px gives 0.05 s.
            float time = mDuration / mXMax;

            // Dropping the previous handler keeps a single timer driving the element.
            getSprite().clearUpdateHandlers();
            getSprite().registerUpdateHandler(new TimerHandler(time, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Horizontal
					if (mMovingDirection == MovingDirection.NORMAL) {
						mPosX += 1;
						if (mPosX > mXMax) {
							// Restarting at minus the width makes it re-enter fully hidden from
							// the left. The other branch restarts past mXMax for the same reason
							// on the right.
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
						// One degree per tick, so one full wave takes 360 ticks. With the default
						// amplitude of 10 the element swings 10 px either side of its base line.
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
		// -1 makes the next update call differ from the cached values, so that call registers a
		// new timer.
		mDuration = -1;
		mXMax = -1;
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
			// Width becomes mSize times the display width, and the height keeps the base aspect
			// ratio. Example: mSize 0.2 on 480 px with a 64x32 base gives 96x48.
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
