// Stand-in for the MobileCore ad SDK's callback: ad services are not rebuilt here.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		/** The stand-in shows no ad and reports so at once. */
		NO_AD
	}

	void onConfirmation(TYPE response);
}
