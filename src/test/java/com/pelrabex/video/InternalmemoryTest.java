/*
 * Checks the Internal memory tab: the internal MediaStore table holds intro.mp4 under Ringtones.
 * Each test starts the app, moves the pager to page 1 and drives that fragment's album, file and
 * search lists. The tests cover the scan merging the table with files in storage's root, album
 * navigation and the back key, playing and the details dialog, and search by typing or by the
 * button.
 */
package com.pelrabex.video;

import static com.pelrabex.video.Fixtures.click;
import static com.pelrabex.video.Fixtures.assertShowing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InternalmemoryTest {

	static final String INTRO = "/system/media/video/Ringtones/intro.mp4";

	MainActivity activity;
	Internalmemory internal;

	@Before
	public void setUp() {
		Fixtures.mediaStore();
		// 5 * 1024 * 1024 bytes, which the app shows as 5MB.
		Fixtures.internal.add(Fixtures.row(INTRO, 5 * 1024 * 1024));
	}

	private void start() throws Exception {
		activity = Fixtures.start();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		internal = (Internalmemory) Fixtures.page(activity, 1);
	}

	@Test
	public void scanListsTheInternalTableAndTheRootFiles() throws Exception {
		Fixtures.storageFile("root.mkv", 1024);
		// The root file forms an album named after the storage folder itself, listed after the
		// table's Ringtones album.
		start();
		String root = new File(Fixtures.storage()).getName();
		assertEquals(Arrays.asList("Ringtones", root), Fixtures.names(Internalmemory.list));
		assertEquals("5MB", internal.videos.get(0).getvideosize());

		// Album row 1 is the root album. Its 1024-byte file shows as 1KB and sits at index 1 of
		// videos, after intro.mp4.
		click(Internalmemory.list, 1);
		assertEquals("root.mkv 1KB", Fixtures.row(Internalmemory.listfiles, 1));
		assertEquals("mkv", internal.videos.get(1).getvideoextension());
	}

	@Test
	public void missingStorageLeavesTheInternalTable() throws Exception {
		// With the storage folder gone, the root scan adds nothing and only the table's album
		// remains.
		new File(Fixtures.storage()).delete();
		start();
		assertEquals(Arrays.asList("Ringtones"), Fixtures.names(Internalmemory.list));
	}

	@Test
	public void leavingStopsTheAlbumListPoll() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// Writes post after the activity is destroyed, then lets a second of looper time pass. The
		// value must come back unchanged, which is how the test sees that nothing polling the
		// album list ran after destroy.
		Internalmemory.sharedpref.edit().putString("post", "yes").commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("yes", Internalmemory.sharedpref.getString("post", null));
	}

	@Test
	public void albumOpensAndBackRowAndBackKeyReturn() throws Exception {
		start();
		click(Internalmemory.list, 0);
		assertShowing(Internalmemory.listfiles);
		// Row 0 is the back row with empty size text, so it reads as the back text followed by a
		// space.
		assertEquals(activity.getString(R.string.back) + " ", Fixtures.row(Internalmemory.listfiles, 0));
		assertEquals("intro.mp4 5MB", Fixtures.row(Internalmemory.listfiles, 1));

		click(Internalmemory.listfiles, 0);
		assertShowing(Internalmemory.list);
		// Reopens the album so the back key has an album to leave. It must return to the albums
		// and leave check2 at folder.
		click(Internalmemory.list, 0);
		activity.onBackPressed();
		Fixtures.idle();
		assertShowing(Internalmemory.list);
		assertEquals("folder", Internalmemory.sharedpref.getString("check2", null));
	}

	@Test
	public void playAndLongPressShowTheVideo() throws Exception {
		start();
		click(Internalmemory.list, 0);
		// The same file is clicked twice. assertPlays takes the first started intent, and the
		// store still holds a single video.
		click(Internalmemory.listfiles, 1);
		click(Internalmemory.listfiles, 1);
		Fixtures.assertPlays(INTRO);
		assertEquals(1, new connect(activity).open().getvideos().size());

		Fixtures.longClick(Internalmemory.listfiles, 1);
		// Type comes from the table's MIME column, and the size shows as 5MB.
		Fixtures.assertDetails(internal.mDialog, INTRO, "video/mp4", "5MB");
	}

	@Test
	public void typingAndSearchButtonFindTheVideo() throws Exception {
		start();
		// A partial name finds nothing, so the album list stays shown.
		internal.auto.setText("intro");
		assertShowing(Internalmemory.list);

		internal.auto.setText("intro.mp4");
		assertFound();
		// Clicking the back row of the results returns to the albums, and the button then runs the
		// same search again.
		click(Internalmemory.listsearched, 0);
		assertShowing(Internalmemory.list);
		internal.btnsearch.performClick();
		assertFound();
		assertEquals("files", Internalmemory.sharedpref.getString("check2", null));
		click(Internalmemory.listsearched, 1);
		Fixtures.assertPlays(INTRO);
	}

	private void assertFound() {
		assertShowing(Internalmemory.listsearched);
		// Two rows: the back row and the single match.
		assertEquals(2, Internalmemory.listsearched.getCount());
		assertEquals("intro.mp4 5MB", Fixtures.row(Internalmemory.listsearched, 1));
	}

	@Test
	public void typingAndSearchButtonListOneBackRowThenEveryMatch() throws Exception {
		// A second intro.mp4 in Alarms, of 1KB. Both ways of searching must list the back row and
		// both matches, with the Alarms copy at row 2.
		String other = "/system/media/video/Alarms/intro.mp4";
		Fixtures.internal.add(Fixtures.row(other, 1024));
		start();
		for (Runnable search : new Runnable[] { () -> internal.auto.setText("intro.mp4"), internal.btnsearch::performClick }) {
			search.run();
			assertEquals(3, Internalmemory.listsearched.getCount());
			click(Internalmemory.listsearched, 2);
			Fixtures.assertPlays(other);
		}
	}
}
