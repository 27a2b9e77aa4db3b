/*
 * Lists played videos one row each, showing only the video's name.
 */
package com.pelrabex.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per played video, showing its name.
 */
public class Recentlyadapter extends ArrayAdapter<Video> {

	public Recentlyadapter(Context context, ArrayList<Video> videos) {
		super(context, android.R.layout.simple_list_item_1, videos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The one-line layout's root is a TextView, so the cast holds. The text is then replaced
		// by the video's name instead of the item's default text.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getvideoname());
		return row;
	}
}
