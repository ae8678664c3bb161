package fr.fenvitix.library.livewallpaper.constants;

/**
 * Classe de constants pour le Sound
 */
public class ConstantsBaseSound {
	
	/** Clé de préférence du son */
	public static final String KEY_SOUND_PREF = "sound";
}
