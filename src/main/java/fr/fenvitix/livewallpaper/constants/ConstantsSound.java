package fr.fenvitix.livewallpaper.constants;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

/**
 * NB_SOUND counts son1 to son3, whose raw ids are consecutive.
 */
public class ConstantsSound {

    // Number of the first sound
    public static final int FIRST_SOUND_ID = R.raw.son1;

    // Number of the sounds
    public static final int NB_SOUND = 3;

    // Activate sound
    public static final boolean SOUND_ENABLED = true;

}
