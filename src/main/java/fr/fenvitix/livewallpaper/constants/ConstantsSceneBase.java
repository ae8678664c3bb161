/*
 * Settings for the basic scene: only the background has a drawable, while front, effect and sprite
 * are 0 and their enabled flags are false.
 */
package fr.fenvitix.livewallpaper.constants;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

public class ConstantsSceneBase {

    // Main elements
    public static final int BACKGROUND = R.drawable.bgfree;
    public static final int FRONT = 0;
    public static final int BACKGROUND_EFFECT = 0;

    // Effects for the elements
    public static final boolean FRONT_ENABLED = false;
    public static final boolean EFFECT_ENABLED = false;
    public static final float BACKGROUND_EFFECT_PAS_ALPHA = 0.1f;

    // Properties for Image animated
    public static final boolean IMAGE_ANIMATED_ENABLED = false;
    public static final float IMAGE_ANIMATED_POSITION_X = 0.5f;
    public static final float IMAGE_ANIMATED_POSITION_Y = 0.25f;
    public static final float IMAGE_ANIMATED_SIZE = 0.7f;
    public static final int IMAGE_ANIMATED = 0;
    public static final int IMAGE_ANIMATED_NB_COLUMNS = 7;
    public static final int IMAGE_ANIMATED_NB_ROWS = 1;
    /**
     * One delay per animation frame: 7 columns × 1 row gives 7 frames, matching these 7 entries,
     * with the last frame held six times longer than the others.
     */
    public static final long[] IMAGE_ANIMATED_TIME = { 100, 100, 100, 100, 100, 100, 600 };

    // Keys for the settings
    public static final String KEY_IMAGE_ANIMATED_PREF = "image_animated";
    public static final String KEY_FRONT_PREF = "front";
    public static final String KEY_BACKGROUND_EFFECT_PREF = "background_effect";
    public static final String KEY_IMAGE_ANIMATED_EFFECT_PREF = "image_animated_effect";

}
