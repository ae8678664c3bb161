/* Stand-in for the SmartAdServer SDK (an ad service, not rebuilt): a banner that finds no ad. */
package com.smartadserver.android.library.model;

public class SASAdElement {
}
