package com.pelrabex.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages 0 to 2 in the order of MainActivity's tabs: SD Card, Internal memory, Recently Played.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new SDCard();
		case 1:
			return new Internalmemory();
		default:
			return new Recentlyplayed();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
