// Stand-in for the Appnext ad SDK: ad services are not rebuilt here, so no ad is shown.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
	}

	public void showContextMenu() {
	}

	public void showMoreGames() {
	}
}
