/*
 * Shows the recently played videos read from the connect database, with buttons to share the app,
 * rate it and clear the whole list. Tapping a row stores its path under "streamlink" in the shared
 * preference file and starts VideoPlayer with the same path; a long press fills a details dialog
 * built once in onCreateView. The list is read once per view creation, so entries added while the
 * view exists appear only after it is created again. formatSize turns a byte count into a short
 * string in bytes, KB or MB.
 */
package com.pelrabex.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Recentlyplayed extends Fragment{
	ListView list;
	Recentlyadapter fileadapter;
	TextView size;
	TextView date;
	TextView type;
	ImageButton share,remove,like,others,rate;
	Dialog mDialog;
	ArrayList<Video> videos;
	SharedPreferences sharedpref = null;
	/**
	 * Same file name as MainActivity uses, so "rate" set here also drops the rate button from its
	 * exit dialogs.
	 */
	public static final String PREFERENCE_NAME = "MyPreferenceFileName";
	
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_videos1, container, false);
		list = (ListView)rootView.findViewById(R.id.listView1);
		sharedpref = getActivity().getSharedPreferences( PREFERENCE_NAME,Context.MODE_PRIVATE);
		// The details dialog is built and its TextViews found once; long presses only change their
		// text and show it.
		mDialog = new Dialog(getActivity());
		mDialog.setTitle(getString(R.string.details));
		mDialog.setContentView(R.layout.info);
		date = (TextView)mDialog.findViewById(R.id.textdate);
		type = (TextView)mDialog.findViewById(R.id.texttype);
		size = (TextView)mDialog.findViewById(R.id.textsize);
		// The button with id btnsearch is the one wired as the clear-all button on this page.
		remove = (ImageButton) rootView.findViewById(R.id.btnsearch);
		
		share = (ImageButton)rootView.findViewById(R.id.btnshare);
		rate = (ImageButton)rootView.findViewById(R.id.btnrate);
		
		like = (ImageButton)rootView.findViewById(R.id.btnlike);
		videos = new ArrayList<Video>();		
		// The database is opened, read and closed at once; the adapter and both click handlers
		// index into the list it returns.
		connect info = new connect(getActivity());
        info.open();
        videos = info.getvideos();
        info.close();
        
        fileadapter = new Recentlyadapter(getActivity(),videos);
        fileadapter.notifyDataSetChanged();
		list.setAdapter(fileadapter);
		
		// Shares the app's store link as plain text through a system chooser.
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "our Store");
				intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.pelrabex.video");

				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendToFriend)));
			}

		});
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}

		});
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = sharedpref.edit();
				editor.putString("rate", "yes");
				editor.commit();
				String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
			}

		});
		
		remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				

					// Each stored entry is deleted by video name, then the in-memory list is
					// cleared and a new adapter is set on it so the ListView shows empty.
					connect info = new connect(getActivity());
					info.open();
					for(int i=0;i<videos.size();i++)
					info.deletequote(videos.get(i).getvideoname());
					info.close();
					videos.clear();
					fileadapter = new Recentlyadapter(getActivity(),videos);
					fileadapter.notifyDataSetChanged();
					list.setAdapter(fileadapter);
				
				
				
			}

		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				

				SharedPreferences.Editor editor = sharedpref.edit();
				// position indexes videos directly, which holds because the adapter was built on
				// this same list.
				editor.putString("streamlink", videos.get(position).getvideopath());
				editor.commit();
				editor.commit();
				Intent i=new Intent(getActivity(), VideoPlayer.class);
				i.setAction("video");
				i.putExtra("streamlink", videos.get(position).getvideopath());
				Log.e("pos=0", "position==0");
                getActivity().startActivity(i);
			}

		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> a, View v ,int position, long id) {
					// The TextView named date receives the path here, and type receives the
					// extension.
					date.setText(videos.get(position).getvideopath());
					type.setText(videos.get(position).getvideoextension());
					size.setText(videos.get(position).getvideosize());
					mDialog.show();
				return true;
			}

		});
		
		return rootView;
	}
	/**
	 * Divides by 1024 at most twice, truncating, so the unit is bytes (no suffix), KB or MB.
	 * Example: 1500 becomes 1 and gives "1KB"; 5242880 becomes 5120, then 5, and gives "5MB".
	 */
	public static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024) {
			suffix = "KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// Puts a '.' before every third digit from the right; for example 2000000000 bytes becomes
		// 1953125, then 1907, and gives "1.907MB", while 1023 stays in bytes as "1.023".
		int commaOffset = resultBuffer.length() - 3;
		// The offsets shrink from right to left, so each insertion sits to the right of every
		// later one and leaves those positions unchanged.
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, '.');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}
}
