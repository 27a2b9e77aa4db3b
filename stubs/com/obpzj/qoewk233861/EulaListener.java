// Stand-in for the ad SDK's EULA listener: ad services are not rebuilt here.
package com.obpzj.qoewk233861;

public interface EulaListener {

	void showingEula();

	void optinResult(boolean optedIn);
}
