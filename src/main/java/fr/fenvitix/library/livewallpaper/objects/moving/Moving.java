package fr.fenvitix.library.livewallpaper.objects.moving;

/**
 * 
 * Moving - enumeration that lists the possible moving for an element
 */
public enum Moving {
    /**
     * Each constant names one path shape for an element.
     */
    LINE,

    SINUSOIDAL
}
