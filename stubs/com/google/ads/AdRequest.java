/*
 * Stand-in for the old AdMob SDK (an ad service, not served by any registry): just the members
 * that MainActivity calls. It serves no ad.
 */
package com.google.ads;

public class AdRequest {

	/**
	 * Only NO_FILL is defined here, while the SDK also has INVALID_REQUEST, NETWORK_ERROR and
	 * INTERNAL_ERROR.
	 */
	public enum ErrorCode {
		NO_FILL
	}
}
