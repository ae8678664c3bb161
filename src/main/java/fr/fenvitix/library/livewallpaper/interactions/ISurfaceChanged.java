package fr.fenvitix.library.livewallpaper.interactions;

/**
 * Interface qui permet de déclencher un évênement lors du changement de la surface
 */
public interface ISurfaceChanged {

	/**
	 * Changement de taille de la surface
	 */
	public void surfaceChanged(final int pWidth, final int pHeight);
}
