package com.pelrabex.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The file and search lists. Row 0 is the leading entry that the fragments treat as the way back
 * to the albums, so it shows as a back row; every other row shows its video's name and size.
 */
public class Filesadapter extends ArrayAdapter<Video> {

	public Filesadapter(Context context, ArrayList<Video> videos) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, videos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextView name = (TextView) row.findViewById(android.R.id.text1);
		TextView size = (TextView) row.findViewById(android.R.id.text2);
		if (position == 0) {
			name.setText(R.string.back);
			size.setText("");
		} else {
			name.setText(getItem(position).getvideoname());
			size.setText(getItem(position).getvideosize());
		}
		return row;
	}
}
