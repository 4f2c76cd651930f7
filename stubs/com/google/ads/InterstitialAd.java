/*
 * Stand-in for the old AdMob SDK (an ad service, not served by any registry): just the members
 * that MainActivity calls. It serves no ad.
 */
package com.google.ads;

import android.app.Activity;

/**
 * Never ready, so never shown.
 */
public class InterstitialAd implements Ad {

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	/**
	 * The listener is dropped and nothing ever loads, so no callback fires, unlike the SDK.
	 */
	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	public void stopLoading() {
	}
}
