/*
 * A full-screen Vitamio video activity. onCreate starts the ad SDKs and reads the music-stream
 * volume range. Once the Vitamio library check passes, it loads the video either from a VIEW
 * intent's data URI or from a "streamlink" extra. A vertical drag in the right fifth of the screen
 * changes the music volume, and one in the left fifth changes window brightness; each is measured
 * from the value captured when the drag starts. A double tap changes the video layout. mVolume and
 * mBrightness hold -1 while no drag is in progress, and endGesture restores that value on finger
 * lift and hides the overlay after 500 ms.
 */
package com.pelrabex.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.appnext.appnextsdk.Appnext;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.verticalseekbar.VerticalSeekBar;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoPlayer extends Activity {

	Activity act;
	Context c;

	VideoView mVideoView;
	int currentvolume;

	SharedPreferences sharedpref;

	Intent k;

	ProgressDialog pd1;
	String firsttime = null;

	String s = null;

	private StartAppAd startAppAd;

	Appnext appnext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
		startAppAd = new StartAppAd(this);

		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");

		MobileCore.init(this,
				"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG,
				MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.NATIVE_ADS, MobileCore.AD_UNITS.STICKEEZ);

		setContentView(R.layout.video);

		// Both the "search" and "first" keys live in the preference file named by PREFERENCE_NAME.
		// "search" is reset to "no" on every creation.
		sharedpref = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedpref.edit();

		editor.putString("search", "no");
		editor.commit();

		mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
		verticalSeekBar_Volume = (VerticalSeekBar) findViewById(R.id.seekbar_volume);
		mOperationBg = (ImageView) findViewById(R.id.operation_bg);
		mOperationPercent = (ImageView) findViewById(R.id.operation_percent);

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// The seek bar range follows the volume steps that getStreamMaxVolume gives.
		verticalSeekBar_Volume.setMax(mMaxVolume);
		// With the thumb removed, the bar only shows the level, and onVolumeSlide sets its
		// progress.
		verticalSeekBar_Volume.setThumb(null);

		Log.e("enteer", "oncreateeeeeeee");

		c = this;

		act = (Activity) c;

		// When checkVitamioLibs returns false, none of the ad, player or gesture setup below runs.
		if (!LibsChecker.checkVitamioLibs(act)) {

			Log.e("enteer", "enteeeeeer");

		} else {


			appnext.showMoreGames();
			appnext.showContextMenu();
			startAppAd.showAd();
			startAppAd.loadAd();
			StartAppAd.showSlider(this);
			MobileCore.showStickee(this);
			MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_RIGHT);


			// "first" defaults to "yes", so SplashGuide opens only on the first launch. "no" is
			// stored before the guide starts.
			if (sharedpref.getString("first", "yes").equals("yes")) {
				editor.putString("first", "no");
				editor.commit();
				Intent i = new Intent(this, SplashGuide.class);
				startActivity(i);
			}

			Log.e("enteer", "oncreateeeeeeee1");
			mVideoView = (VideoView) findViewById(R.id.VideoView1);

			

			// A VIEW intent supplies the video as its data URI. Any other launch must carry a
			// "streamlink" string extra, which is then used as the video path.
			if (Intent.ACTION_VIEW
					.equals(getIntent().getAction())) {
				Uri s = getIntent().getData();
				Log.i("image uri", s.toString() + "");

				mVideoView.setVideoURI(s);

				mVideoView.setMediaController(new MediaController(this));
				mVideoView.requestFocus();

			} else {
				Log.e("xxxxx", "elseee");

				String s = getIntent().getExtras().getString("streamlink");
				Uri.parse(s);
				Log.e("xxxxx", s);
				mVideoView.setVideoPath(s);

				mVideoView.setMediaController(new MediaController(this));
				mVideoView.requestFocus();

			}
			String s = sharedpref.getString("streamlink", "");

			Log.e("ssssssssXXXsssss", s);


			// The detector built here is what onTouchEvent hands every touch to.
			mGestureDetector = new GestureDetector(this,
					new MyGestureListener());

			// The task's only work is registering the prepared listener on mVideoView.
			PreparedListenerTask r = new PreparedListenerTask();
			r.execute();

			verticalSeekBar_Volume
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						public void onStopTrackingTouch(SeekBar seekBar) {}

						public void onStartTrackingTouch(SeekBar seekBar) {}

						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
						}

					});

		}

	}

	private Object mDismissHandler;

	/**
	 * The override size defaults to 480x360 and is replaced by resizeVideo.
	 */
	protected int _overrideWidth = 480;

	protected int _overrideHeight = 360;

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.e("doubletap", "doubletap");

			// A double tap goes from ZOOM back to ORIGIN; from any other layout it increments
			// mLayout to the next layout value and applies it.
			if (mLayout == VideoView.VIDEO_LAYOUT_ZOOM) {
				mLayout = VideoView.VIDEO_LAYOUT_ORIGIN;
				Log.e("doubletap1", "doubletap1");
			} else {
				Log.e("doubletap2", "doubletap2");
				mLayout++;
			}
			if (mVideoView != null) {

				Log.e("doubletap3", "doubletap3");
				mVideoView.setVideoLayout(mLayout, 0);
			}
			return true;

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			// The start point comes from e1, the drag's first down event. So each call measures
			// the total displacement since the drag began, not the step since the last scroll.
			float oldX = e1.getX(), oldY = e1.getY();

			int y = (int) e2.getY();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// The right fifth controls volume, the left fifth brightness, and the middle does
			// nothing. The fraction (oldY - y) / windowHeight is positive for an upward drag; for
			// example, height 1000 with a start y of 800 and a current y of 300 gives 0.5.
			if (oldX > windowWidth * 4.0 / 5.0) {
				verticalSeekBar_Volume.setVisibility(View.VISIBLE);
				onVolumeSlide((oldY - y) / windowHeight);
				Log.e("XXXXXX", "" + (oldY - y) / windowHeight);

			}

			else if (oldX < windowWidth / 5.0) {

				try {
					onBrightnessSlide((oldY - y) / windowHeight);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}

			}

			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		public void onVolumeSlide(float percent) {

			// -1 marks the first scroll of a drag. The current stream volume is captured as the
			// base, and the overlay is shown with the volume image.
			if (mVolume == -1) {
				mVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);

				Log.e("volume3", "volume3");

				if (mVolume < 0) {
					mVolume = 0;
				}

				mOperationBg.setImageResource(R.drawable.other);
				mVolumeBrightnessLayout.setVisibility(View.VISIBLE);

			}

			// Example: max 15, base 5, percent 0.5 gives (int) 7.5 = 7, plus 5 = 12. The result is
			// then clamped to 0..mMaxVolume.
			int index = (int) (mMaxVolume * percent) + mVolume;

			if (index > mMaxVolume) {
				index = mMaxVolume;
			} else if (index < 0) {
				index = 0;
			}

			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

			verticalSeekBar_Volume.setProgress(index);

			ViewGroup.LayoutParams LP = mOperationPercent.getLayoutParams();
			// The fill width is the full bar width scaled by index / mMaxVolume, multiplied before
			// dividing in integers. Example: full width 200, index 12, max 15 gives 160.
			LP.width = findViewById(R.id.operation_full).getLayoutParams().width
					* index / mMaxVolume;
			mOperationPercent.setLayoutParams(LP);

		}

		public void onBrightnessSlide(float percent)
				throws Settings.SettingNotFoundException {

			Log.e("bright", "bright");

			// A negative mBrightness marks the start of a drag. A window brightness of 0 or below,
			// including -1 (follow the system setting), is replaced by a base of 0.5.
			if (mBrightness < 0) {
				mBrightness = getWindow().getAttributes().screenBrightness;
				if (mBrightness <= 0.0f) {
					mBrightness = 0.5f;
				}
				if (mBrightness < 0.01f)
					mBrightness = 0.01f;
				mOperationBg.setImageResource(R.drawable.rate_ar);
				mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
			}

			WindowManager.LayoutParams LPA = getWindow().getAttributes();
			// Example: base 0.5 with percent 0.3 gives 0.8, while percent 0.7 gives 1.2, clamped
			// to 1.0. The value is kept within 0.01..1.0.
			LPA.screenBrightness = mBrightness + percent;

			if (LPA.screenBrightness > 1.0f) {
				LPA.screenBrightness = 1.0f;
			}

			else if (LPA.screenBrightness < 0.01f) {

				Log.e("brightnesss1111", "brightness<0.01f");
				LPA.screenBrightness = 0.01f;
			}

			getWindow().setAttributes(LPA);

			Log.e("Percent", "" + percent);

			
			Log.e("brighttttvalxxxxx", "" + (int) (percent * 10));
			ViewGroup.LayoutParams LP = mOperationPercent.getLayoutParams();
			// The fill width is the full bar width times the brightness that was applied, so 0.8
			// on a 200-wide bar gives 160.
			LP.width = (int) ((findViewById(R.id.operation_full)
					.getLayoutParams().width) * LPA.screenBrightness);
			mOperationPercent.setLayoutParams(LP);
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("touchhhh", "touchhhsh");
		// When the detector reports the event as handled, the ACTION_UP handling below is skipped
		// for that event.
		if (mGestureDetector.onTouchEvent(event))
			return true;

		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_UP:

			Log.e("motionup", "uppp");

			endGesture();

			break;
		}

		return true;
	}

	/**
	 * Resetting both bases to -1 makes the next drag re-read the current volume and brightness.
	 * removeMessages cancels any pending hide, so the overlay disappears 500 ms after the latest
	 * lift.
	 */
	private void endGesture() {
		verticalSeekBar_Volume.setVisibility(View.INVISIBLE);
		mVolume = -1;
		mBrightness = -1.0f;
		mDismissHandler1.removeMessages(0);
		mDismissHandler1.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * This handler is created while the activity is constructed, so it runs on that thread's
	 * looper, where the overlay view can be changed.
	 */
	private Handler mDismissHandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mVolumeBrightnessLayout.setVisibility(View.GONE);
		}

	};

	/**
	 * Only attaches a prepared listener that sets normal speed.
	 */
	private class PreparedListenerTask extends AsyncTask<Void, Double, Void> {

		/**
		 * onPrepared reads "streamlink" from the preferences only for the log and sets playback
		 * speed to 1.0 on the prepared player.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			mVideoView
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							Log.e("beforestartttttttt",
									sharedpref.getString("streamlink", ""));

							mp.setPlaybackSpeed(1.0f);

						}
					});

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Only stores the requested size in the override fields; it does not resize mVideoView itself.
	 */
	public void resizeVideo(int width, int height) {
		_overrideHeight = height;
		_overrideWidth = width;
	}

	public static final String PREFERENCE_NAME = "MyPreferenceFileName";

	/**
	 * -1 means no drag is in progress. The slide methods capture a base on the first scroll, and
	 * endGesture resets both values.
	 */
	private int mVolume = -1;
	private float mBrightness = -1f;

	private ImageView mOperationBg;
	private ImageView mOperationPercent;
	private AudioManager mAudioManager;
	/**
	 * Starting at ZOOM means the first double tap switches to ORIGIN.
	 */
	private int mLayout = VideoView.VIDEO_LAYOUT_ZOOM;

	private GestureDetector mGestureDetector;
	private View mVolumeBrightnessLayout;

	private int mMaxVolume;

	VerticalSeekBar verticalSeekBar_Volume, verticalSeekBar_bright;

	

}
