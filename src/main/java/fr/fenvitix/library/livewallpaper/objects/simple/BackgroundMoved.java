/*
 * Background that pans with the wallpaper offset in portrait and fills the screen in landscape.
 * updateOrientation places it at the origin in both cases. In portrait it scales to the screen
 * height, keeping its aspect ratio; otherwise it stretches to the full screen. offsetsChanged then
 * slides it horizontally, and does so in portrait only.
 */
package fr.fenvitix.library.livewallpaper.objects.simple;

import fr.fenvitix.library.livewallpaper.interactions.IOffsetsChanged;
import fr.fenvitix.library.livewallpaper.objects.moving.OffsetDirection;
import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;
import fr.fenvitix.library.livewallpaper.scenes.Orientation;

/**
 * 
 * Background moved - The element background move herself during a translation
 */
public class BackgroundMoved extends Element implements IOffsetsChanged{
	
    protected final OffsetDirection mOffsetDirection;

    /**
     * Constructs a background moved
     * 
     * @param idRessource - Id of the ressource used
     * @param offsetDirection - OffsetDirection Direction of the translation
     */
	public BackgroundMoved(int idRessource, OffsetDirection offsetDirection){
		super(idRessource);
		mOffsetDirection = offsetDirection;
	}
	
	@Override
	public void offsetsChanged(final float xOffset, final float xOffsetStep) {
		if(BaseSceneManager.getOrientation() == Orientation.PORTRAIT){
			float offset;
			if(mOffsetDirection == OffsetDirection.INVERSE)
				offset = xOffset * (-1.0f) + 1.0f;
			else
				offset = xOffset;
			// For example, with a display 720 wide, a sprite 1440 wide and an offset of 0.25, x =
			// (720 - 1440) * 0.25 = -180. INVERSE maps 0.25 to 0.75, giving x = -540.
			setPosition((BaseSceneManager.getDisplayWidth() - getWidth()) * offset, this.getY());
		}
	}
	
	@Override
	public void updateOrientation(float width, float height) {
		if(BaseSceneManager.getOrientation() == Orientation.PORTRAIT){
			final float ratioSize = height / getBaseHeight();
			setSize(getBaseWidth() * ratioSize, height);
			setPosition(0.0f, 0.0f);
		}else{
			setSize(width, height);
			setPosition(0.0f, 0.0f);
		}
	}
}
