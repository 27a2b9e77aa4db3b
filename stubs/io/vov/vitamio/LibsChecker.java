// Stand-in for Vitamio's library check: the player engine is not rebuilt here, and Android's own
// media framework, which plays the files instead, needs no extra decoder libraries.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
