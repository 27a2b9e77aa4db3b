/*
 * Checks the Recently Played tab and the connect store behind it. Setup creates a 2048-byte a.mp4
 * in Movies, opens that album on the SD card tab and plays it twice. It then drains both started
 * intents, so each test begins with an empty queue and the video recorded once. The last test uses
 * the store directly across its three tables.
 */
package com.pelrabex.video;

import static com.pelrabex.video.Fixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecentlyplayedTest {

	MainActivity activity;
	ViewPager pager;
	String movie;

	@Before
	public void setUp() throws Exception {
		Fixtures.mediaStore();
		movie = Fixtures.storageFile("Movies/a.mp4", 2048).getAbsolutePath();
		activity = Fixtures.start();
		pager = (ViewPager) activity.findViewById(R.id.pager);
		click(SDCard.list, 0);
		click(SDCard.listfiles, 1);
		click(SDCard.listfiles, 1);
		Fixtures.nextStarted();
		Fixtures.nextStarted();
	}

	private Recentlyplayed show() {
		// Moving to page 2 makes the pager create the Recently Played page after the plays in
		// setUp.
		pager.setCurrentItem(2);
		return (Recentlyplayed) Fixtures.page(activity, 2);
	}

	@Test
	public void aPlayedVideoIsListedOnce() {
		Recentlyplayed recent = show();
		assertEquals(Arrays.asList("a.mp4"), Fixtures.names(recent.list));
		assertEquals("a.mp4", Fixtures.row(recent.list, 0));
	}

	@Test
	public void tapPlaysAndLongPressShowsDetails() {
		Recentlyplayed recent = show();
		click(recent.list, 0);
		Fixtures.assertPlays(movie);
		// A tap also saves the path as streamlink in the fragment's preferences.
		assertEquals(movie, recent.sharedpref.getString("streamlink", null));

		Fixtures.longClick(recent.list, 0);
		// Type here is the extension, mp4, and 2048 bytes show as 2KB.
		Fixtures.assertDetails(recent.mDialog, movie, "mp4", "2KB");
	}

	@Test
	public void clearEmptiesTheListAndTheStore() {
		Recentlyplayed recent = show();
		// Clear empties the list. Leaving the page and showing it again, and reopening the store,
		// both confirm the records are gone.
		recent.remove.performClick();
		assertEquals(0, recent.list.getCount());
		pager.setCurrentItem(0);
		assertEquals(0, show().list.getCount());
		assertTrue(new connect(activity).open().getvideos().isEmpty());
	}

	@Test
	public void storeKeepsItsThreeTables() {
		connect store = new connect(RuntimeEnvironment.getApplication()).open();
		// isrecentlyplayed matches by name. insertquote takes name, path, size, resolution and
		// extension, and getalbum reads back the resolution. Deleting by name removes only a.mp4.
		assertTrue(store.isrecentlyplayed("a.mp4"));
		assertFalse(store.isrecentlyplayed("b.mp4"));
		store.insertquote("b.mp4", "/b.mp4", "1KB", "640x480", "mp4");
		Video b = store.getvideos().get(1);
		assertEquals("/b.mp4 mp4 1KB 640x480", b.getvideopath() + " " + b.getvideoextension() + " "
				+ b.getvideosize() + " " + b.getalbum());
		store.deletequote("a.mp4");
		assertFalse(store.isrecentlyplayed("a.mp4"));
		assertEquals(1, store.getvideos().size());

		// insertquote2 fills a second table, read by getvideos2, where getvideoDate returns the
		// fourth argument. The first table keeps its one row.
		store.insertquote2("c.mp4", "/c.mp4", "2KB", "1280x720", "mkv");
		Video c = store.getvideos2().get(0);
		assertEquals("c.mp4 /c.mp4 mkv 2KB 1280x720", c.getvideoname() + " " + c.getvideopath() + " "
				+ c.getvideoextension() + " " + c.getvideosize() + " " + c.getvideoDate());
		assertEquals(1, store.getvideos2().size());
		assertEquals(1, store.getvideos().size());

		// The integer table keeps insertion order, and deleting 7 leaves only 9.
		store.insertImage(7);
		store.insertImage(9);
		assertEquals(Arrays.asList(7, 9), store.getimage());
		assertTrue(store.isFavoritewallpaper(7));
		store.deletewallpaper(7);
		assertFalse(store.isFavoritewallpaper(7));
		assertEquals(Arrays.asList(9), store.getimage());
	}
}
