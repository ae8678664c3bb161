package fr.fenvitix.library.sdkDigiPush;

/**
 * Reglages du SDK. Les adresses du serveur sont des reglages : par defaut elles pointent sur cette
 * machine.
 */
public class Config {

	/** Id de l'application aupres du serveur */
	public static String APPID = "";

	/** Mode test et mode debug : traces dans le log */
	public static boolean TestMode = false;
	public static boolean DebugMode = false;

	/** Derniere connexion connue */
	public static boolean isOnline = false;

	/** Delai de relance du SDK, en millisecondes (une heure) */
	public static int restartTime = 3600000;

	/** Delai avant l'installation du raccourci, en millisecondes */
	public static long shortcutTime = 60000;

	/** Authentification basique : htaccess active et "login:motdepasse" */
	public static boolean htaccess = false;
	public static String loginMdp = "";

	/** Adresses du serveur */
	public static String shortcutService = "http://localhost:8080/shortcut";
	public static String updShorcutService = "http://localhost:8080/updshortcut";
	public static String pushService = "http://localhost:8080/push";
	public static String updService = "http://localhost:8080/updpush";
}
