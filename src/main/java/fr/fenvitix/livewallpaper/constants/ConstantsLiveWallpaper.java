/*
 * Shared timing and preference names; the scenes advance their effects by TIME_HANDLER/2, that is
 * 0.2f / 2 = 0.1f per update.
 */
package fr.fenvitix.livewallpaper.constants;

public class ConstantsLiveWallpaper {
    public static final float TIME_HANDLER = 0.2f;

    public static final String KEY_PREF_SCREEN = "wallpaper_settings";
    public static final String SHARED_PREFS_NAME = "lwsettings";

    public static final int NB_DAYS = 5;
}
