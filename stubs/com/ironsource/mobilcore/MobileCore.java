// Stand-in for the MobileCore ad SDK: ad services are not rebuilt here, so no ad is shown.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL, NATIVE_ADS, STICKEEZ
	}

	public enum EStickeezPosition {
		BOTTOM_RIGHT
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
	}

	/** Shows no ad: a given callback is answered at once, and null is taken. */
	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		if (callback != null)
			callback.onConfirmation(CallbackResponse.TYPE.NO_AD);
	}

	public static void showStickee(Activity activity) {
	}

	public static void setStickeezPosition(EStickeezPosition position) {
	}
}
