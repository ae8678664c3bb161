/*
 * Identifiers for the ad server's site, format and page, and a switch turning ads on.
 */
package fr.fenvitix.livewallpaper.constants;

public class ConstantsSmartAdServer {

	public static final int SITE_ID = 0;
    public static final int FORMAT_ID = 14966;

    public static final String PAGE_ID = "YOUR_PAGE_ID";

    public static final boolean PUB_ENABLED = true;

}
