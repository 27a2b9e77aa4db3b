/*
 * Checks MainActivity's shell: three action-bar tabs kept in step with the pager, a rating dialog
 * on first launch, and the dialog the back key opens on an album list. The test also checks the
 * share and rate buttons on every page. The preferences file named by MainActivity.PREFERENCE_NAME
 * is preset and read through rate, firsttime and check2, so each case controls which dialog
 * appears.
 */
package com.pelrabex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The store address the app opens and shares for its own package.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.pelrabex.video";

	SharedPreferences prefs;

	@Before
	public void setUp() {
		Fixtures.mediaStore();
		// The same file the activity uses, so values written here are seen by the next start.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsThreeTabsThatSelectTheirPages() throws Exception {
		MainActivity activity = Fixtures.start();
		ActionBar bar = activity.getActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(3, bar.getTabCount());
		assertEquals("SD Card", bar.getTabAt(0).getText());
		assertEquals("Internal memory", bar.getTabAt(1).getText());
		assertEquals("Recently Played", bar.getTabAt(2).getText());
		assertEquals(3, pager.getAdapter().getCount());

		// Selecting tab 2 moves the pager, and moving the pager selects tab 1, so the link works
		// both ways.
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void firstLaunchAsksForARatingOnce() throws Exception {
		MainActivity activity = Fixtures.start();
		assertTrue(activity.mDialog.isShowing());
		// The dialog cannot be cancelled; only its rate button closes it.
		assertFalse(shadowOf(activity.mDialog).isCancelable());

		activity.mDialog.findViewById(R.id.ratebtn).performClick();
		assertFalse(activity.mDialog.isShowing());
		assertStoreOpened();
		// After rating, firsttime is no and rate is yes, so a second start creates no dialog and
		// mDialog stays null.
		assertEquals("no", prefs.getString("firsttime", null));
		assertEquals("yes", prefs.getString("rate", null));
		assertNull(Fixtures.start().mDialog);
	}

	@Test
	public void backBeforeRatingOffersExitCancelAndRateOnEveryTab() throws Exception {
		for (int tab = 0; tab < 3; tab++) {
			// Reset every round because the neutral button below sets rate to yes.
			prefs.edit().putString("rate", "no").commit();
			MainActivity activity = back(tab, R.string.enjoy);
			// The negative button keeps the app running. A fresh start shows the dialog again, and
			// the positive button finishes the activity.
			click(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(activity.isFinishing());
			activity = back(tab, R.string.enjoy);
			click(AlertDialog.BUTTON_POSITIVE);
			assertTrue(activity.isFinishing());

			activity = back(tab, R.string.enjoy);
			// The neutral button records the rating, opens the store page and also finishes the
			// activity.
			click(AlertDialog.BUTTON_NEUTRAL);
			assertEquals("yes", prefs.getString("rate", null));
			assertStoreOpened();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void backAfterRatingConfirmsTheExitOnEveryTab() throws Exception {
		// An earlier session left Internal memory inside an album; a new start lists its albums.
		prefs.edit().putString("rate", "yes").putString("check2", "files").commit();
		for (int tab = 0; tab < 3; tab++) {
			// With rate at yes, the back key asks to confirm leaving instead of prompting for a
			// rating.
			MainActivity activity = back(tab, R.string.exitconfirm);
			click(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(activity.isFinishing());
			activity = back(tab, R.string.exitconfirm);
			click(AlertDialog.BUTTON_POSITIVE);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void shareAndRateOnEveryTab() throws Exception {
		MainActivity activity = Fixtures.start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int tab = 0; tab < 3; tab++) {
			pager.setCurrentItem(tab);
			// Each page has its own share and rate buttons. Share wraps a send intent carrying the
			// store address in a chooser.
			View page = ((Fragment) Fixtures.page(activity, tab)).getView();
			page.findViewById(R.id.btnshare).performClick();
			Intent chooser = Fixtures.nextStarted();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

			// rate is cleared first so the button's effect of setting it to yes can be seen.
			prefs.edit().putString("rate", "no").commit();
			page.findViewById(R.id.btnrate).performClick();
			assertEquals("yes", prefs.getString("rate", null));
			assertStoreOpened();
		}
	}

	/** Starts the app on the given tab's album list, presses back and checks the dialog's message. */
	private MainActivity back(int tab, int message) throws Exception {
		// Each call starts a new activity. Back on the tab's album list must open an AlertDialog
		// whose message is the given string.
		MainActivity activity = Fixtures.start();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
		activity.onBackPressed();
		assertEquals(activity.getString(message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		return activity;
	}

	private static void click(int button) {
		// Clicks a button of the latest dialog, then idles so the effects of its handler take
		// place.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Fixtures.idle();
	}

	private static void assertStoreOpened() {
		// The next started intent must be a VIEW of the store address.
		Intent store = Fixtures.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
	}
}
