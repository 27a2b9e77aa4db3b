/*
 * Checks the SD Card tab: a scan that merges the external MediaStore table with video files found
 * in storage folders, then album navigation, playing and recording, and the details dialog. It
 * also checks search by typing, by the keyboard's search action and by the button. Every test has
 * a 2048-byte a.mp4 in Movies, and device adds more files before starting. The last test swaps in
 * a provider that holds external queries until released, to check that leaving before the scan
 * ends still closes its progress dialog.
 */
package com.pelrabex.video;

import static com.pelrabex.video.Fixtures.assertShowing;
import static com.pelrabex.video.Fixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SDCardTest {

	MainActivity activity;
	SDCard sdcard;
	String movie;

	@Before
	public void setUp() throws Exception {
		Fixtures.mediaStore();
		movie = Fixtures.storageFile("Movies/a.mp4", 2048).getAbsolutePath();
	}

	/** MediaStore's m.mp4, also found on disk; a.mp4 and a text file in Movies; root.mkv in the root. */
	private void device() throws Exception {
		// MediaStore reports m.mp4 at 3MB while the file on disk holds 10 bytes. The listed 3MB
		// shows that the table's size is kept for a file found in both.
		Fixtures.external.add(Fixtures.row(Fixtures.storage() + "/Clips/m.mp4", 3 * 1024 * 1024));
		Fixtures.storageFile("Clips/m.mp4", 10);
		// A non-video file, which the Movies album must not list.
		Fixtures.storageFile("Movies/notes.txt", 10);
		Fixtures.storageFile("root.mkv", 500);
		start();
	}

	private void start() throws Exception {
		activity = Fixtures.start();
		sdcard = (SDCard) Fixtures.page(activity, 0);
	}

	@Test
	public void scanListsVideosByAlbumEachNameOnce() throws Exception {
		device();
		String root = new File(Fixtures.storage()).getName();
		// Albums are named by folder, and the root's album by the storage folder's own name.
		assertEquals(Arrays.asList("Clips", "Movies", root), Fixtures.names(SDCard.list));
		// Each name appears once, so m.mp4, found both in the table and on disk, is not repeated.
		assertEquals(Arrays.asList("m.mp4", "a.mp4", "root.mkv"), sdcard.filenames);
		assertEquals("3MB", sdcard.videos.get(0).getvideosize());
		assertEquals("2KB", sdcard.videos.get(1).getvideosize());
		// 500 bytes, below 1KB, show as a plain number with no unit.
		assertEquals("500", sdcard.videos.get(2).getvideosize());
		// A progress dialog must have appeared during the scan and be closed when it ends.
		boolean progressShown = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog) {
				progressShown = true;
				assertFalse(dialog.isShowing());
			}
		assertTrue(progressShown);
	}

	@Test
	public void albumOpensAndBackRowAndBackKeyReturn() throws Exception {
		device();
		// Album 1 is Movies. Its list has only the back row and a.mp4, with notes.txt left out.
		click(SDCard.list, 1);
		assertShowing(SDCard.listfiles);
		assertEquals(activity.getString(R.string.back) + " ", Fixtures.row(SDCard.listfiles, 0));
		assertEquals("a.mp4 2KB", Fixtures.row(SDCard.listfiles, 1));
		assertEquals(2, SDCard.listfiles.getCount());

		click(SDCard.listfiles, 0);
		assertShowing(SDCard.list);
		click(SDCard.list, 1);
		// The back key inside an album also returns to the albums and sets check to folder.
		activity.onBackPressed();
		Fixtures.idle();
		assertShowing(SDCard.list);
		assertEquals("folder", SDCard.sharedpref.getString("check", null));
	}

	@Test
	public void playStartsThePlayerAndRecordsTheVideoOnce() throws Exception {
		start();
		// Without device() the only video is a.mp4, so album 0 is Movies.
		click(SDCard.list, 0);
		click(SDCard.listfiles, 1);
		Fixtures.assertPlays(movie);
		click(SDCard.listfiles, 1);
		Fixtures.assertPlays(movie);
		// Two plays leave one record, holding the full path.
		connect store = new connect(activity).open();
		assertEquals(1, store.getvideos().size());
		assertEquals(movie, store.getvideos().get(0).getvideopath());
	}

	@Test
	public void longPressShowsDetails() throws Exception {
		start();
		click(SDCard.list, 0);
		Fixtures.longClick(SDCard.listfiles, 1);
		// Type here is the file's extension, not a MIME type.
		Fixtures.assertDetails(sdcard.mDialog, movie, "mp4", "2KB");
	}

	@Test
	public void typingSearchActionAndButtonFindTheVideo() throws Exception {
		start();
		AutoCompleteTextView auto = sdcard.auto;
		auto.setText("nothing");
		assertShowing(SDCard.list);

		// Typing a full name searches at once and sets check to files.
		auto.setText("a.mp4");
		assertFound();
		assertEquals("files", SDCard.sharedpref.getString("check", null));
		click(SDCard.listsearched, 1);
		Fixtures.assertPlays(movie);

		// The back row returns to the albums, and the keyboard's search action then repeats the
		// search.
		click(SDCard.listsearched, 0);
		assertShowing(SDCard.list);
		auto.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertFound();

		// Goes back again, then the button gives the same result.
		click(SDCard.listsearched, 0);
		sdcard.btnsearch.performClick();
		assertFound();
		click(SDCard.listsearched, 1);
		Fixtures.assertPlays(movie);
	}

	private void assertFound() {
		assertShowing(SDCard.listsearched);
		// Two rows: the back row and the single match.
		assertEquals(2, SDCard.listsearched.getCount());
		assertEquals("a.mp4 2KB", Fixtures.row(SDCard.listsearched, 1));
	}

	@Test
	public void eachSearchListsOneBackRowThenEveryMatch() throws Exception {
		// movie now has a MediaStore row as well as its disk file, and a second a.mp4 is added in
		// Clips. Each of the three ways to search must give the back row plus two matches, with
		// Clips at row 2, so movie appears only once.
		String other = Fixtures.storage() + "/Clips/a.mp4";
		Fixtures.external.add(Fixtures.row(movie, 2048));
		Fixtures.external.add(Fixtures.row(other, 2048));
		start();
		Runnable[] searches = { () -> sdcard.auto.setText("a.mp4"),
				() -> sdcard.auto.onEditorAction(EditorInfo.IME_ACTION_SEARCH), sdcard.btnsearch::performClick };
		for (Runnable search : searches) {
			search.run();
			assertEquals(3, SDCard.listsearched.getCount());
			click(SDCard.listsearched, 2);
			Fixtures.assertPlays(other);
		}
	}

	/** A media store whose external table answers only once the test lets it. */
	public static class Waiting extends Fixtures {
		/**
		 * Static and released once; after that every await returns at once.
		 */
		static final CountDownLatch answer = new CountDownLatch(1);

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only external queries block the querying thread until released, while internal ones
			// answer at once.
			if (uri.getPathSegments().get(0).equals("external"))
				try {
					answer.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			return super.query(uri, projection, selection, args, order);
		}
	}

	@Test
	public void leavingBeforeTheScanEndsClosesItsProgress() throws Exception {
		// Registers Waiting under the media authority in place of the plain provider that setUp
		// registered.
		Robolectric.setupContentProvider(Waiting.class, "media");
		// The activity is destroyed while the external query is still held.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		Waiting.answer.countDown();
		// Waits up to 500 rounds of 10 ms, about five seconds, for the released scan to post work
		// to the main looper, then runs it. Every progress dialog must be closed by then.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		Fixtures.idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog)
				assertFalse(dialog.isShowing());
	}
}
