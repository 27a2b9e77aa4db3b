// Stand-in for the ad SDK's settings: ad services are not rebuilt here, so the settings are taken and not used.
package com.obpzj.qoewk233861;

public class AdConfig {

	public enum AdType {
		overlay, smartwall
	}

	public enum EulaLanguage {
		ENGLISH
	}

	public static void setAppId(int id) {
	}

	public static void setApiKey(String key) {
	}

	public static void setEulaListener(EulaListener listener) {
	}

	public static void setAdListener(AdListener listener) {
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int id) {
	}

	public static void setEulaLanguage(EulaLanguage language) {
	}
}
