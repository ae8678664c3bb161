package fr.fenvitix.library.livewallpaper.objects.simple;

/**
 * 
 * BackgroundFixed - Background used by default for the scene that extends
 * Background. The background position will maintained according to the screen resolution.
 */
public class BackgroundFixed extends Element{
	
	/**
	 * Constructs a background that will be load with simple texture
	 * 
	 * @param idRessource - Id of the ressource used
	 */
	public BackgroundFixed(int idRessource){
		super(idRessource);
	}	
	
	@Override
	public void updateOrientation(float width, float height) {
		// Fills the screen height keeping the aspect ratio, centred horizontally. x is negative
		// when the scaled image is wider than the screen.
		final float ratioSize = height / getBaseHeight();
		setSize(getBaseWidth() * ratioSize, height);
		int x = (int) ((width / 2.0f) - (getWidth() / 2.0f));
		int y = 0;
		setPosition(x, y);
	}

}
