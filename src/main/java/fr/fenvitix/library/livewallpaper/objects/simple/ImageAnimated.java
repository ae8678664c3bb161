package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

/**
 * Represente un element anime
 *
 */

public class ImageAnimated extends ElementAnimated
{

	/**
	 * Fraction of the display used as the element's width: display width in portrait, display
	 * height in landscape.
	 */
	protected final float mSize;

	/**
	 * Represente un element anime
	 *
	 * @param idRessource id de la ressource de l'animation
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 * @param columns
	 * @param rows
	 */
	public ImageAnimated(int idRessource, float pos_x, float pos_y, float size, int columns, int rows) {
		super(idRessource, pos_x, pos_y, columns, rows);
		mSize = size;
	}


	/**
	 * Demarre l'animation
	 *
	 * @param pFrameDurationEach
	 */
	public void animate(final long[] pFrameDurationEach)
	{
		super.animate(pFrameDurationEach, true);
	}

	/**
	 * Met a jour la taille et les positions de l'element en fonction des nouvelles dimensions de l'affichage
	 *
	 * @param width largeur de l'affichage
	 * @param height hauteur de l'affichage
	 */
	public void updateOrientation(float width, float height) {
		float ratioSize;
		if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
			// ajustement de la taille
			ratioSize = (mSize * width) / getBaseWidth();
			setScale(ratioSize);
			reposition(width, height);
		}
		else {
			// ajustement de la taille
			ratioSize = (mSize * height) / getBaseWidth();
			setScale(ratioSize);
			reposition(width, height);
		}
	}

	/**
	 * Called after setScale, so the half-size offset is taken from the resized element.
	 */
	protected void reposition(float width, float height){
		// ajustement de la position car l'element a ete redimensionne
		int x = (int) (mBaseX * width - getWidth() / 2);
		int y = (int) (mBaseY * height - getHeight() / 2);
		setPosition(x, y);
	}
}
