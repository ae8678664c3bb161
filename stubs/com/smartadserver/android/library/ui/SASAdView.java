/* Stand-in for the SmartAdServer SDK (an ad service, not rebuilt): a banner that finds no ad. */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;

public class SASAdView extends View {

	public interface AdResponseHandler {
		void adLoadingCompleted(SASAdElement adElement);

		void adLoadingFailed(Exception e);
	}

	public SASAdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is ever found: the failure is reported off the UI thread, as an ad request's answer is. */
	public void loadAd(final int siteId, final String pageId, final int formatId, final boolean master, final String target, final AdResponseHandler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.adLoadingFailed(new Exception("No ad for site " + siteId + ", page " + pageId + ", format " + formatId));
			}
		}).start();
	}
}
