/*
 * Checks VideoPlayer, built on the io.vov.vitamio VideoView and MediaController. It plays the path
 * from the streamlink extra or the data URI of a VIEW intent and attaches a controller. It opens
 * SplashGuide on the first start only and steps through picture layouts on double tap. Vertical
 * drags at the right edge set music volume and at the left edge set window brightness, each with
 * an overlay. Gestures are synthetic MotionEvents sent straight to onTouchEvent, and looper time
 * is advanced so delayed work runs.
 */
package com.pelrabex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	static final String PATH = "/sdcard/Movies/a.mp4";

	private static VideoPlayer play(Intent intent) {
		return Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
	}

	private static VideoPlayer play() {
		// An explicit intent with action video and the streamlink extra holding the path.
		return play(new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
				.setAction("video").putExtra("streamlink", PATH));
	}

	@Test
	public void playsTheStreamlinkWithAMediaController() {
		VideoView view = play().mVideoView;
		assertEquals(PATH, shadowOf(view).getVideoPath());
		// The controller is read by reflection from the VideoView field mMediaController.
		assertTrue(ReflectionHelpers.getField(view, "mMediaController") instanceof MediaController);
	}

	@Test
	public void playsTheUriOfAViewIntent() {
		Uri uri = Uri.parse("content://media/external/video/media/7");
		VideoView view = play(new Intent(Intent.ACTION_VIEW, uri)).mVideoView;
		assertEquals(uri.toString(), shadowOf(view).getVideoURIString());
		assertTrue(ReflectionHelpers.getField(view, "mMediaController") instanceof MediaController);
	}

	@Test
	public void guideOpensTheFirstTimeOnlyAndItsButtonClosesIt() {
		// The first start launches SplashGuide. A second start launches nothing, so having shown
		// the guide is remembered across starts.
		play();
		Intent guide = Fixtures.nextStarted();
		assertEquals(SplashGuide.class.getName(), guide.getComponent().getClassName());
		play();
		assertNull(Fixtures.nextStarted());

		SplashGuide screen = Robolectric.buildActivity(SplashGuide.class, guide).setup().get();
		// The second child of the guide's content root is its close button, and clicking it
		// finishes the screen.
		ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(1).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void doubleTapCyclesThePictureLayout() {
		VideoPlayer player = play();
		// Each double tap (down and up, then again 150 ms later) moves videoLayout one step:
		// origin, 1, 2, zoom, then origin again. Idling a second lets any delayed tap handling run
		// before the check.
		int[] expected = { VideoView.VIDEO_LAYOUT_ORIGIN, 1, 2, VideoView.VIDEO_LAYOUT_ZOOM, VideoView.VIDEO_LAYOUT_ORIGIN };
		for (int layout : expected) {
			long t = SystemClock.uptimeMillis();
			touch(player, t, MotionEvent.ACTION_DOWN, 100, 100);
			touch(player, t + 50, MotionEvent.ACTION_UP, 100, 100);
			touch(player, t + 150, MotionEvent.ACTION_DOWN, 100, 100);
			touch(player, t + 200, MotionEvent.ACTION_UP, 100, 100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(layout, (int) ReflectionHelpers.getField(player.mVideoView, "videoLayout"));
		}
	}

	@Test
	public void dragAtTheRightEdgeSetsTheVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Volume starts at 5 so that both a rise and a fall can be seen.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		VideoPlayer player = play();
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A point at 90% of the width, inside the right-hand region.
		float x = width(player) * 0.9f;

		// An upward drag of 0.3 of the height, finger still down, adds (int)(max * 0.3). For
		// example, with a max of 15, volume becomes 5 + 4 = 9. The seekbar shows 9, and the
		// overlay bar is 9/15 of full width.
		drag(player, x, 0.3f, false);
		assertEquals(5 + (int) (max * 0.3f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekbar_volume);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(5 + (int) (max * 0.3f), bar.getProgress());
		assertOverlay(player, R.drawable.other, (5 + (int) (max * 0.3f)) / (float) max);

		// A further 0.9 of the height would pass max, so volume stops at max.
		drag(player, x, 0.9f, true);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Lifting the finger hides the seekbar at once. The overlay stays until 500 ms of looper
		// time have passed.
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.operation_volume_brightness).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, player.findViewById(R.id.operation_volume_brightness).getVisibility());

		// A downward drag lowers volume from its level at touch down. With a max of 15, 15 +
		// (int)(-4.5) = 11, and a drag longer than the screen stops at 0.
		drag(player, x, -0.3f, true);
		assertEquals(max + (int) (max * -0.3f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		drag(player, x, -1.5f, true);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void dragAtTheLeftEdgeSetsTheBrightness() {
		VideoPlayer player = play();
		float x = width(player) * 0.1f;
		// On the left, a 0.3 upward drag gives brightness 0.8, and the overlay bar is 0.8 of full
		// width.
		drag(player, x, 0.3f, false);
		assertEquals(0.8f, player.getWindow().getAttributes().screenBrightness, 0.01f);
		assertOverlay(player, R.drawable.rate_ar, 0.8f);

		// Brightness stops at 1. Dragging down 0.5 from 1 gives 0.5, so each drag counts from the
		// level at touch down. A full-height drag down stops at 0.01, not 0.
		drag(player, x, 0.9f, true);
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0f);
		drag(player, x, -0.5f, true);
		assertEquals(0.5f, player.getWindow().getAttributes().screenBrightness, 0.01f);
		drag(player, x, -1f, true);
		assertEquals(0.01f, player.getWindow().getAttributes().screenBrightness, 0f);
	}

	private static int width(VideoPlayer player) {
		return player.getWindowManager().getDefaultDisplay().getWidth();
	}

	/** Drags up by the given share of the screen's height from its middle, lifting the finger if asked. */
	private static void drag(VideoPlayer player, float x, float share, boolean lift) {
		// Screen y grows downward, so subtracting share * height moves up and a negative share
		// moves down. Without a lift the gesture stays open, keeping the overlay and seekbar up.
		int height = player.getWindowManager().getDefaultDisplay().getHeight();
		float y = height / 2f;
		long t = SystemClock.uptimeMillis();
		touch(player, t, MotionEvent.ACTION_DOWN, x, y);
		touch(player, t + 20, MotionEvent.ACTION_MOVE, x, y - share * height);
		if (lift)
			touch(player, t + 40, MotionEvent.ACTION_UP, x, y - share * height);
	}

	private static void touch(VideoPlayer player, long time, int action, float x, float y) {
		// Down time and event time are the same value, with no meta state.
		player.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private static void assertOverlay(VideoPlayer player, int icon, float share) {
		assertEquals(View.VISIBLE, player.findViewById(R.id.operation_volume_brightness).getVisibility());
		ImageView bg = (ImageView) player.findViewById(R.id.operation_bg);
		assertEquals(icon, shadowOf(bg.getDrawable()).getCreatedFromResId());
		// The percent bar's width must equal the full bar's width times share, within one pixel.
		int full = player.findViewById(R.id.operation_full).getLayoutParams().width;
		assertEquals(full * share, player.findViewById(R.id.operation_percent).getLayoutParams().width, 1f);
	}
}
