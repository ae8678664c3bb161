/* Stand-in for the SmartAdServer SDK (an ad service, not rebuilt): a banner that finds no ad. */
package com.smartadserver.android.library;

import android.content.Context;
import android.util.AttributeSet;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {
	public SASBannerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
