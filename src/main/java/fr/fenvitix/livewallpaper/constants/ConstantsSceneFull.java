/*
 * Settings for the full scene, which builds every layer: background, background effect, animated
 * sprite sheet, front and front effect, all enabled.
 */
package fr.fenvitix.livewallpaper.constants;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

public class ConstantsSceneFull {

    // Main elements
    public static final int BACKGROUND = R.drawable.bg;
    public static final int FRONT = R.drawable.front;
    public static final int BACKGROUND_EFFECT = R.drawable.bgeffect;
    public static final int FRONT_EFFECT = R.drawable.fronteffect;

    // Effects elements
    public static final boolean FRONT_ENABLED = true;
    public static final boolean EFFECT_ENABLED = true;
    public static final float BACKGROUND_EFFECT_PAS_ALPHA = 0.1f;

    // Properties for Image animated
    public static final boolean IMAGE_ANIMATED_ENABLED = true;
    public static final float IMAGE_ANIMATED_POSITION_X = 0.5f;
    public static final float IMAGE_ANIMATED_POSITION_Y = 0.25f;
    public static final float IMAGE_ANIMATED_SIZE = 0.5f;
    public static final int IMAGE_ANIMATED = R.drawable.sprites;
    public static final int IMAGE_ANIMATED_NB_COLUMNS = 5;
    public static final int IMAGE_ANIMATED_NB_ROWS = 2;
    /**
     * One delay per frame: 5 columns × 2 rows gives 10 frames, matching these 10 entries; the last
     * frame lasts ten times longer than the others.
     */
    public static final long[] IMAGE_ANIMATED_TIME = { 100, 100, 100, 100, 100, 100, 100, 100, 100, 1000 };

    // Keys for the settings
    public static final String KEY_IMAGE_ANIMATED_PREF = "image_animated";
    public static final String KEY_FRONT_PREF = "front";
    public static final String KEY_BACKGROUND_EFFECT_PREF = "background_effect";
    public static final String KEY_IMAGE_ANIMATED_EFFECT_PREF = "image_animated_effect";

}
