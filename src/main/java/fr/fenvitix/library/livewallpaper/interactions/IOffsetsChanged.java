package fr.fenvitix.library.livewallpaper.interactions;

/**
 * Interface qui permet de déclencher un évênement lors du déplacement du fond
 *
 */
public interface IOffsetsChanged {

	/**
	 * Déplacement du fond
	 */
	public void offsetsChanged(final float pXOffset, final float pXOffsetStep);
}
