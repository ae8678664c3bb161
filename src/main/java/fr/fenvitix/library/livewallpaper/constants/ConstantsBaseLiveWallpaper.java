package fr.fenvitix.library.livewallpaper.constants;

/**
 * Classe de constants pour les LiveWallpaper de base
 */
public class ConstantsBaseLiveWallpaper {
	
	/** Nombre max de jours de la progression */
	public static final int NB_DAYS = 5;
	
	/** Temp pour le TimerHandler */
	public static final float TIME_HANDLER = 0.2f;
	
	/** Nom du fichier des préférences*/
	public static final String SHARED_PREFS_NAME = "lwsettings";
	
	/** Clé des préférences du live wallpaper */
	public static final String KEY_PREF_SCREEN = "wallpaper_settings";
}
