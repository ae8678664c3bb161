/*
 * A fixed background sprite that sets its rotation center to the middle of its own size after each
 * orientation update.
 */
package fr.fenvitix.library.livewallpaper.objects.simple;

public class Pointer extends BackgroundFixed {

	public Pointer(int idRessource) {
		super(idRessource);
	}

	@Override
	public void updateOrientation(float width, float height) {
		super.updateOrientation(width, height);
		setRotationCenter(getWidth() * 0.5f, getHeight() * 0.5f);
	}
}
