// Stand-in for the ad SDK's ad listener: ad services are not rebuilt here.
package com.obpzj.qoewk233861;

public interface AdListener {

	void onAdError(String error);

	void onAdLoadingListener();

	void onIntegrationError(String error);

	void onCloseListener();

	void noAdListener();

	void onAdLoadedListener();

	void onAdCached(AdConfig.AdType adType);

	void onAdExpandedListner();

	void onAdClickedListener();

	void onAdShowing();

	void onAdClosed();
}
