// Stand-in for Vitamio's MediaController: the engine is not rebuilt here; Android's controller
// drives the VideoView stand-in.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
