/*
 * Stand-in for the old AdMob SDK (an ad service, not served by any registry): just the members
 * that MainActivity calls. It serves no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view: a load tells the listener that no ad came.
 */
public class AdView extends View implements Ad {

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub always reports NO_FILL at once, inside the call, while the SDK requests an ad and
	 * reports back later.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}

	public void stopLoading() {
	}

	public void destroy() {
	}
}
