package fr.fenvitix.library.livewallpaper.objects.simple;

/**
 * 
 * BackgroundAnimated - The background which will animate images
 * to form a movie.
 */
public class BackgroundAnimated extends ElementAnimated{
	
	/**
	 * Constructs a background animated that will be load with a TiledTextureRegion
	 * 
	 * @param idRessource - Id of the ressource used
	 * @param nbColumns - nbColumns Columns number of the texture
	 * @param nbRows - nbRows Rows number of the texture
	 */
	public BackgroundAnimated(int idRessource, int nbColumns, int nbRows){
		super(idRessource, nbColumns, nbRows);		
	}	
	
	public void animate(final long[] pFrameDurationEach){
		super.animate(pFrameDurationEach, true);
	}
	
	@Override
	public void updateOrientation(float width, float height) {
		// Scales to fill the screen height while keeping the aspect ratio, then centres
		// horizontally. A base of 800x600 on 480x800 gives width 1066.7 and x = -293.
		final float ratioSize = height / getBaseHeight();
		setSize(getBaseWidth() * ratioSize, height);
		int x = (int) ((width / 2.0f) - (getWidth() / 2.0f));
		int y = 0;
		setPosition(x, y);
	}
}
