package fr.fenvitix.library.livewallpaper.objects.moving;

/**
 * Selects whether a moving element runs its path forward or reversed.
 */
public enum MovingDirection {
	/**
	 * Direction - Permit to make a normal or inverse moving
	 */
    NORMAL,

    INVERSE
}
