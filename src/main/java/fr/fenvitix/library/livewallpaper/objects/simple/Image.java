package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

/**
 * 
 * Image - The image in the scene in a specific position and size
 */
public class Image extends Element {

    /**
     * Fraction of screen width in portrait, or screen height in landscape, that the base width is
     * scaled to.
     */
    protected float mSize;

    /**
     * Constructs an Image that will be load with simple texture
     * 
     * @param idRessource - Id of the ressource used
     * @param size - size of the Image
     */
    public Image(final int idRessource, final float size) {
        super(idRessource);
        mSize = size;
    }

    /**
     * Constructs an Image that will be load with simple texture
     * 
     * @param idRessource - Id of the ressource used
     * @param pos_x - The x position of the Image, relative to the screen width
     * @param pos_y - The y position of the Image, relative to the screen height
     * @param size - The size of the Image
     */
    public Image(final int idRessource, final float pos_x, final float pos_y, final float size) {
        super(idRessource, pos_x, pos_y);
        mSize = size;
    }

    @Override
    public void updateOrientation(final float width, final float height) {
        if (BaseSceneManager.getOrientation() == Orientation.PORTRAIT) {
            // Size 0.25 on a 480 wide screen with base width 120 gives scale 1.0.
            final float ratioSize = (mSize * width) / getBaseWidth();
            setScale(ratioSize);
            reposition(width, height);
        } else {
            final float ratioSize = (mSize * height) / getBaseWidth();
            setScale(ratioSize);
            reposition(width, height);
        }
    }

    protected void reposition(final float width, final float height) {
        // Centres the image on the screen fraction mBaseX, mBaseY. The unscaled size is used
        // because the sprite scales about its centre. With mBaseX 0.5, width 480 and sprite 120, x
        // = 180.
        final int x = (int) ((mBaseX * width) - (getWidth() / 2.0f));
        final int y = (int) ((mBaseY * height) - (getHeight() / 2.0f));
        setPosition(x, y);
    }

    /**
	 * Returns the size of the Image
	 * 
	 * @return size - The size of the Image
	 */
    public float getSize() {
        return mSize;
    }
}
