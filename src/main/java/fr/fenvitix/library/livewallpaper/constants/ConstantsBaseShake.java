package fr.fenvitix.library.livewallpaper.constants;

/**
 * Classe de constants pour le Shake
 */
public class ConstantsBaseShake {
	
	/** Intervalle minimal entre deux mesures de l'accéléromètre */
	public static final int TIME_THRESHOLD = 100;
	
	/** Force due au shake à reconnaître */
	public static final int FORCE_THRESHOLD = 500;
	
	/** Délai sans secousse après lequel le compteur de shake est remis à zéro */
	public static final int SHAKE_TIMEOUT = 500;
	
	/** Durée minimale entre deux shake reconnus */
	public static final int SHAKE_DURATION = 750;
	
	/** Nombre de shake */
	public static final int SHAKE_COUNT = 3;
}
