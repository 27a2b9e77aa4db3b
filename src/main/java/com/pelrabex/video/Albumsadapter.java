package com.pelrabex.video;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per album, the name of the folder holding its videos.
 */
public class Albumsadapter extends ArrayAdapter<String> {

	public Albumsadapter(Context context, ArrayList<String> albums) {
		super(context, android.R.layout.simple_list_item_1, albums);
	}
}
