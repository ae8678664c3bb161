package fr.fenvitix.library.livewallpaper.objects.moving;

/**
 * 
 * OffsetDirection - Permit to make a normal or inverse translation
 */
public enum OffsetDirection {
	/**
	 * The direction of the translation is normal
	 */
    NORMAL,

    /**
     * The direction of the translation is inverse
     */
    INVERSE
}
