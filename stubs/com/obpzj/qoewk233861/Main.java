// Stand-in for the ad SDK's entry point: ad services are not rebuilt here, so no ad is shown.
package com.obpzj.qoewk233861;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {
	}

	public void start360BannerAd(Activity activity) {
	}

	public void startPushAd() {
	}

	public void startIconAd() {
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
	}

	/** No ad is ever cached, so there is nothing to show. */
	public void showCachedAd(AdConfig.AdType adType) throws Exception {
	}
}
