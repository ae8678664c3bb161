/*
 * Activity that starts the library billing screen, passing the app's preference file name, product
 * id, public key and popup image and sizing from the constants classes.
 */
package fr.fenvitix.livewallpaper.billing;

import android.os.Bundle;

import fr.fenvitix.livewallpaper.constants.ConstantsBilling;
import fr.fenvitix.livewallpaper.constants.ConstantsLiveWallpaper;

public class Billing extends fr.fenvitix.library.billing.Billing {

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState, ConstantsLiveWallpaper.SHARED_PREFS_NAME, ConstantsBilling.ID_PRODUCT,
            ConstantsBilling.KEY_PUBLIC_BILLING, ConstantsBilling.IMAGE_POPUP, ConstantsBilling.SIZE_POPUP, ConstantsBilling.SIZE_PADDING );
    }

}
