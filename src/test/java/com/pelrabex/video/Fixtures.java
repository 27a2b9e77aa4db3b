/*
 * Serves as the device for the tests. A content provider registered under the media authority
 * answers every query from two static row lists. Helpers write files into emulated external
 * storage, start MainActivity, drive list rows and check what the app shows or starts. Tests call
 * mediaStore first, then add rows, then start the app, so the scan that runs at start sees those
 * rows. Intents are taken from the application's queue in the order they were started.
 */
package com.pelrabex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device for the tests: MediaStore rows for the "media" authority, files in the emulated
 * external storage, and the app started as Android starts it.
 */
public class Fixtures extends ContentProvider {

	/** Rows of the external and internal video tables: name, duration, MIME type, path, album, resolution, size. */
	static final List<Object[]> external = new ArrayList<Object[]>(), internal = new ArrayList<Object[]>();

	/**
	 * Both tables are static, so they are cleared here to keep one test's rows out of the next.
	 */
	static void mediaStore() {
		external.clear();
		internal.clear();
		Robolectric.setupContentProvider(Fixtures.class, "media");
	}

	/**
	 * For example, row(storage + "/Clips/m.mp4", 3145728) gives name m.mp4, the path as given and
	 * size "3145728". Duration, type, album and resolution are always the same values.
	 */
	static Object[] row(String path, long size) {
		return new Object[] { new File(path).getName(), "1000", "video/mp4", path, "album", "640x480", Long.toString(size) };
	}

	/**
	 * mkdirs creates subfolders such as Movies first. The file then holds the given count of zero
	 * bytes, so its length on disk equals that count.
	 */
	static File storageFile(String name, int bytes) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		}
		return file;
	}

	static String storage() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** Starts MainActivity and waits for the SD card scan to list its albums. */
	static MainActivity start() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls until SDCard's static album list has an adapter. Sleeping lets background work go
		// on, and idling the main looper runs whatever that work posted.
		while (SDCard.list.getAdapter() == null) {
			Thread.sleep(10);
			idle();
		}
		return activity;
	}

	/** The fragment that the pager shows as page i. */
	static Object page(MainActivity activity, int i) {
		// FragmentPagerAdapter tags the pages it adds as android:switcher:<pager id>:<position>,
		// so this finds page i only once the pager has created it.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(ListView list, int position) {
		// A null view is enough to reach the item click listener. Idling afterwards runs anything
		// the listener posted before the test checks.
		list.performItemClick(null, position, position);
		idle();
	}

	static void longClick(ListView list, int position) {
		// Calls the listener directly and does not idle, so a dialog it shows can be checked
		// straight away.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	static Intent nextStarted() {
		// Each call removes the next started intent, so calls consume intents in order. It gives
		// null once none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertPlays(String path) {
		Intent played = nextStarted();
		assertEquals(VideoPlayer.class.getName(), played.getComponent().getClassName());
		assertEquals(path, played.getStringExtra("streamlink"));
	}

	/** The texts of a list's row as its adapter shows them. */
	static String row(ListView list, int position) {
		// The row is built fresh from the adapter. A one-line row has no text2 and yields just its
		// text. A two-line row yields name, a space and size, such as "a.mp4 2KB", or the back
		// text and a space for Filesadapter's row 0, whose size is empty.
		View row = list.getAdapter().getView(position, null, list);
		TextView size = (TextView) row.findViewById(android.R.id.text2);
		return ((TextView) row.findViewById(android.R.id.text1)).getText() + (size == null ? "" : " " + size.getText());
	}

	/** The details dialog shows the given path, type and size. */
	static void assertDetails(android.app.Dialog dialog, String path, String type, String size) {
		assertTrue(dialog.isShowing());
		assertEquals(path, ((TextView) dialog.findViewById(R.id.textdate)).getText().toString());
		assertEquals(type, ((TextView) dialog.findViewById(R.id.texttype)).getText().toString());
		assertEquals(size, ((TextView) dialog.findViewById(R.id.textsize)).getText().toString());
	}

	/** Of a tab's three lists, only the given one is visible. */
	static void assertShowing(ListView shown) {
		// Chooses the SD card's three lists or the internal memory's, by the group the shown list
		// belongs to. It then expects that list VISIBLE and the other two GONE.
		ListView[] lists = shown == SDCard.list || shown == SDCard.listfiles || shown == SDCard.listsearched
				? new ListView[] { SDCard.list, SDCard.listfiles, SDCard.listsearched }
				: new ListView[] { Internalmemory.list, Internalmemory.listfiles, Internalmemory.listsearched };
		for (ListView list : lists)
			assertEquals(list == shown ? View.VISIBLE : View.GONE, list.getVisibility());
	}
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Album adapters hold strings and file adapters hold Video, so each item is named
			// according to its type.
			Object item = list.getAdapter().getItem(i);
			names.add(item instanceof Video ? ((Video) item).getvideoname() : (String) item);
		}
		return names;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Rows are added as they stand and match the projection's columns by position only, so the
		// projection must ask for these seven columns in this order. The first path segment,
		// internal or external, picks the table. Selection, arguments and sort order are ignored.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] row : uri.getPathSegments().get(0).equals("internal") ? internal : external)
			cursor.addRow(row);
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
