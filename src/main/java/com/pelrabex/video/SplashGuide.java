/*
 * Shows the splashguide layout; Escape takes a View so it can act as a click handler, and it
 * finishes the activity.
 */
package com.pelrabex.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class SplashGuide extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.splashguide); 
    }

	public void Escape(View v)
	{
		finish();
	}
}
