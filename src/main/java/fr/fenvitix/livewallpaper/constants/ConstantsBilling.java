/*
 * Settings for in-app purchase and its popup, handed by Billing.onCreate to the library billing
 * activity together with the shared preferences file name.
 */
package fr.fenvitix.livewallpaper.constants;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

public class ConstantsBilling {

    // Public key and product id for the in-app billing
    public static final String KEY_PUBLIC_BILLING = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkEzZCW89WxxN+MRtmoAS65XtPpGoov+K1fqkaURaI+OkRhUIYW4S3TKUlGSQS9CBmcy/HslWJbVJzIx17YyusszYnyJulIWizzQEIqRfh8O+S8FdErkviYfPU9a3DMmwi6eYD30M55PV275PZYEeCU9YgTK0laI1ymogmoupK5YhdWA8FWjYjjJjPw4XQFtADTF99FRe63OKWq5j3v7c2/tkfDe1EoIWpECC65qnWUyzxg7E3qkmxQPWNeIo4hoh6mlWqIbfcFf7QxoJwIYAi7e47Wa7diAvWmJt5P3XpGfSqpvLt4XcD2jtYiLIUg1LeBIjwHdflX/WiNIZW/LqzQIDAQAB";
    public static final String ID_PRODUCT = "fenvitix.livewallpaper.ol";

    // Parameters for popup display
    public static final int IMAGE_POPUP = R.drawable.main;
    /**
     * Popup size factor and padding, passed as the last two arguments of the billing call; how
     * they scale the popup is decided by the library.
     */
    public static final double SIZE_POPUP = 0.7;
    public static final double SIZE_PADDING = 2.;

    // Key for settings pref
    public static final String KEY_BUTTON_BILLING_PREF = "button_billing";

    public static final int NB_DATE = 5;

}
