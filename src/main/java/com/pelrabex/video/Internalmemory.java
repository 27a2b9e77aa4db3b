/*
 * Lists the device's videos grouped by folder and lets the user search them by exact name, open
 * one in VideoPlayer, or view its details in a dialog. onCreateView loads videos from the internal
 * MediaStore table, then adds files from the top of external storage, then derives the folder list
 * from both. Three ListViews share one screen and only one is visible at a time: folders, the
 * chosen folder's files, or search results. The shared-preference key "check2" records which one
 * is showing. A 400 ms poll and the static responseHandler can each switch the screen back to the
 * folder list.
 */
package com.pelrabex.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Internalmemory extends Fragment {

	private ArrayList<File> fileList;
	Filesadapter fileadapter;
	/**
	 * Static so that the static responseHandler can switch views; they hold the views from the
	 * most recent onCreateView.
	 */
	static ListView list, listfiles, listsearched;
	AutoCompleteTextView auto;
	/**
	 * Every known video: MediaStore entries first, then storage files whose names are not already
	 * present.
	 */
	ArrayList<Video> videos;
	/**
	 * Rebuilt on each search. Row 0 is always videos.get(0), and its click handler treats position
	 * 0 as "back to folders", so real matches start at 1.
	 */
	ArrayList<Video> searchedvideo;
	/**
	 * Built on each folder click in the same layout as searchedvideo, with videos.get(0) in row 0
	 * and the folder's videos after it.
	 */
	ArrayList<Video> videosof_album;
	ArrayList<String> filenames;
	/**
	 * Distinct folder names, in order of first appearance in videos; a row position in list
	 * indexes this list.
	 */
	static ArrayList<String> albums;
	static Albumsadapter albumadapter;
	private File root;
	ImageButton btnsearch, share, rate, like, others;
	static SharedPreferences sharedpref = null;
	public static final String PREFERENCE_NAME = "MyPreferenceFileName";
	Dialog mDialog;
	TextView date, type, size;
	Context c;
	static Context c1;

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it. It reads static
	 * fields that onCreateView fills in, so a message that arrives before the first onCreateView
	 * finds them null.
	 */
	public static Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Internalmemory.populateListWithVideos(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_videos1, container,
				false);
		sharedpref = this.getActivity().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		mDialog = new Dialog(this.getActivity());
		c1 = this.getActivity();
		mDialog.setTitle(getString(R.string.details));
		mDialog.setContentView(R.layout.info);
		date = (TextView) mDialog.findViewById(R.id.textdate);
		type = (TextView) mDialog.findViewById(R.id.texttype);
		size = (TextView) mDialog.findViewById(R.id.textsize);
		share = (ImageButton) rootView.findViewById(R.id.btnshare);
		rate = (ImageButton) rootView.findViewById(R.id.btnrate);
		like = (ImageButton) rootView.findViewById(R.id.btnlike);
		
		fileList = new ArrayList<File>();
		filenames = new ArrayList<String>();
		// Starts the MyDetection poll: every 400 ms it checks the "post" preference. onDestroyView
		// removes it again.
		_myHandler2 = new Handler();
		task = new MyDetection();
		_myHandler2.postDelayed(task, 400);
		
		// The screen opens on the folder list, so "check2" is reset to "folder" here.
		SharedPreferences.Editor editor2 = sharedpref.edit();
		editor2.putString("check2", "folder");
		editor2.commit();
		list = (ListView) rootView.findViewById(R.id.listView1);
		listfiles = (ListView) rootView.findViewById(R.id.listViewfiles);
		btnsearch = (ImageButton) rootView.findViewById(R.id.btnsearch);
		listfiles.setVisibility(View.GONE);
		listsearched = (ListView) rootView.findViewById(R.id.listViewsearched);
		listsearched.setVisibility(View.GONE);
		videos = new ArrayList<Video>();
		albums = new ArrayList<String>();
		videosof_album = new ArrayList<Video>();
		// Order matters: getallextensions skips names already in videos, and Fill_List builds
		// albums from both sources. filenames, which feeds the autocomplete, is filled only from
		// MediaStore.
		readMediaStoreVideos(this.getActivity());
		try {
			getallextensions();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Fill_List();
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the store link as plain text through a chooser, so the user picks the app
				// that shares it.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "our Store");
				intent.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.pelrabex.video");
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, Internalmemory.this.getResources()
						.getString(R.string.sendToFriend)));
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
				// Saves "rate" = "yes" before it opens the store page through ACTION_VIEW.
				SharedPreferences.Editor editor2 = sharedpref.edit();
				editor2.putString("rate", "yes");
				editor2.commit();
				String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		// ----------SEARCHING
		btnsearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View a) {
				SharedPreferences.Editor editor2 = sharedpref.edit();
				editor2.putString("check2", "files");
				editor2.commit();
				// A video matches only if the query equals its display name exactly, case
				// included. With no match, the views stay as they were.
				searchedvideo = new ArrayList<Video>();
				String query = auto.getText().toString();
				for (int j = 0; j < videos.size(); j++) {
					if (query.equals(videos.get(j).getvideoname())
							&& !(searchedvideo.contains(videos.get(j)
									.getvideoname()))) {
						// On the first match, videos.get(0) is put in row 0, where the results
						// list's click handler treats it as the back row.
						if (searchedvideo.isEmpty())
							searchedvideo.add(videos.get(0));
						searchedvideo.add(new Video(
								videos.get(j).getvideopath(), videos.get(j)
										.getvideoname(), videos.get(j)
										.getvideoextension(), videos.get(j)
										.getduration(), videos.get(j)
										.getalbum(), videos.get(j)
										.getvideoDate(), videos.get(j)
										.getvideosize()));
						fileadapter = new Filesadapter(getActivity(),
								searchedvideo);
						fileadapter.notifyDataSetChanged();
						listsearched.setAdapter(fileadapter);
						listsearched.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						listfiles.setVisibility(View.GONE);
					}

				}
			}
		});
		albumadapter = new Albumsadapter(getActivity(), albums);
		list.setAdapter(albumadapter);
		auto = (AutoCompleteTextView) rootView.findViewById(R.id.editText1);
		// Suggestions come from filenames, so picking one fills the field with an exact MediaStore
		// display name. The watcher below then runs the search.
		auto.setThreshold(0);
		ArrayAdapter<String> adapt = new ArrayAdapter<String>(getActivity(),
				R.layout.simple_dropdown_item_1line, filenames);
		adapt.notifyDataSetChanged();
		auto.setAdapter(adapt);
		auto.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs the same exact-name search as the button on every edit. On a match it also
				// hides the soft keyboard, so completing a name acts like pressing search.
				searchedvideo = new ArrayList<Video>();
				String query = auto.getText().toString();
				for (int j = 0; j < videos.size(); j++) {
					if (query.equals(videos.get(j).getvideoname())
							&& !(searchedvideo.contains(videos.get(j)
									.getvideoname()))) {
						SharedPreferences.Editor editor2 = sharedpref.edit();
						editor2.putString("check2", "files");
						editor2.commit();
						if (searchedvideo.isEmpty())
							searchedvideo.add(videos.get(0));
						searchedvideo.add(new Video(
								videos.get(j).getvideopath(), videos.get(j)
										.getvideoname(), videos.get(j)
										.getvideoextension(), videos.get(j)
										.getduration(), videos.get(j)
										.getalbum(), videos.get(j)
										.getvideoDate(), videos.get(j)
										.getvideosize()));
						fileadapter = new Filesadapter(getActivity(),
								searchedvideo);
						fileadapter.notifyDataSetChanged();
						listsearched.setAdapter(fileadapter);
						listsearched.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						listfiles.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(
										Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(auto.getWindowToken(), 0);
					}
				}
			}

		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				SharedPreferences.Editor editor2 = sharedpref.edit();
				editor2.putString("check2", "files");
				editor2.commit();
				list.setVisibility(View.GONE);
				listfiles.setVisibility(View.VISIBLE);
				listsearched.setVisibility(View.GONE);
				videosof_album = new ArrayList<Video>();
				// Row 0 is videos.get(0), so the files list's position-0 handler can return to the
				// folders. The loop then appends each video whose folder name equals the clicked
				// entry; for example, "Movies" collects every video stored directly in a folder
				// named Movies.
				videosof_album.add(videos.get(0));
				for (int i = 0; i < videos.size(); i++) {
					Log.e("videosalbumss", videos.get(i).getalbum()
							+ albums.get(pos));
					if (videos.get(i).getalbum()
							.equals(albums.get(pos))) {
						videosof_album.add(videos.get(i));
					}
					fileadapter = new Filesadapter(getActivity(), videosof_album);
					listfiles.setAdapter(fileadapter);
				}
			}
		});
		listfiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				// Position 0 is the back row. It puts the folder adapter back and sets "check2" to
				// "folder".
				if (pos == 0) {
					SharedPreferences.Editor editor2 = sharedpref.edit();
					editor2.putString("check2", "folder");
					editor2.commit();
					Log.e("pos=0", "position==0");
					list.setAdapter(albumadapter);
					listfiles.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
					listsearched.setVisibility(View.GONE);
				} else {
					SharedPreferences.Editor editor3 = sharedpref.edit();
					// The chosen path is written both to the "streamlink" preference and to the
					// intent extra of the same name.
					editor3.putString("streamlink", videosof_album.get(pos).getvideopath());
					editor3.commit();
					editor3.commit();
					Intent i = new Intent(getActivity(), VideoPlayer.class);
					i.setAction("video");
					i.putExtra("streamlink", videosof_album.get(pos)
							.getvideopath());
					// Adds the video to the recently-played store only when no entry with its
					// display name exists yet, so replays do not duplicate it.
					connect info = new connect(getActivity());
					info.open();
					boolean che = info.isrecentlyplayed(videosof_album.get(pos)
							.getvideoname());
					if (che == false) {
						info.insertquote(videosof_album.get(pos).getvideoname(),
								videosof_album.get(pos).getvideopath(), videosof_album.get(
										pos).getvideosize(), videosof_album.get(pos)
										.getvideoDate(), videosof_album.get(pos)
										.getvideoextension());
					}

					getActivity().startActivity(i);
				}
			}
		});
		listsearched.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				SharedPreferences.Editor editor = sharedpref.edit();
				if (pos == 0) {
					editor.putString("check2", "folder");
					editor.commit();
					Log.e("pos=0", "position==0");
					albumadapter.notifyDataSetChanged();
					list.setAdapter(albumadapter);
					listfiles.setVisibility(View.GONE);
					listsearched.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
				} else {
					editor.putString("streamlink", searchedvideo.get(pos).getvideopath());
					editor.commit();
					Intent i = new Intent(getActivity(), VideoPlayer.class);
					i.setAction("video");
					i.putExtra("streamlink", searchedvideo.get(pos)
							.getvideopath());
					Log.e("pos=0", "position==0");
					connect info = new connect(getActivity());
					info.open();
					boolean che = info.isrecentlyplayed(searchedvideo.get(pos)
							.getvideoname());
					if (che == false) {
						info.insertquote(searchedvideo.get(pos).getvideoname(),
								searchedvideo.get(pos).getvideopath(), searchedvideo.get(
										pos).getvideosize(), searchedvideo.get(pos)
										.getvideoDate(), searchedvideo.get(pos)
										.getvideoextension());
					}
					getActivity().startActivity(i);
				}
			}
		});
		// -------------video info
		listfiles
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int pos, long id) {
						// The dialog's date field receives the file path here, while the search
						// list's handler puts the name there. Returning true consumes the long
						// press, so no normal click follows.
						date.setText(videosof_album.get(pos).getvideopath());
						type.setText(videosof_album.get(pos).getvideoextension());
						size.setText(videosof_album.get(pos).getvideosize());
						mDialog.show();
						return true;
					}
				});
		listsearched
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int pos, long id) {
						date.setText(searchedvideo.get(pos).getvideoname());
						type.setText(searchedvideo.get(pos).getvideoextension());
						size.setText(searchedvideo.get(pos).getvideosize());
						mDialog.show();
						return true;
					}
				});
		return rootView;
	}

	// reads the internal videos from the media store
	public void readMediaStoreVideos(Context context) {
		// Queries the internal-storage video table. On a null cursor nothing is added, and the
		// caller still goes on to scan storage.
		Uri uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
		Cursor cursor = context
				.getContentResolver()
				.query(uri,
						new String[] { MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE,
								MediaStore.Video.Media.DATA, MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE },
						null, null, null);
		if (cursor != null) {
			cursor.getCount();
			while (cursor.moveToNext()) {
				Log.e("VIDEO", cursor.getString(3));
				// Folder name is the last directory of the file path:
				// "/storage/emulated/0/Movies/clip.mp4" is cut to "/storage/emulated/0/Movies",
				// then to "Movies".
				String album_name = cursor.getString(3);
				album_name = album_name.substring(0,
						album_name.lastIndexOf("/"));
				album_name = album_name.substring(album_name.lastIndexOf("/") + 1);
				Log.e("VIDEO11111", album_name);
				long filesize = Long.parseLong(cursor.getString(6));
				filenames.add(cursor.getString(0));
				// Projection indices: 0 name, 1 duration, 2 MIME type, 3 path, 5 resolution, 6
				// size. The MIME type fills the extension slot, and the resolution fills the date
				// slot.
				videos.add(new Video(cursor.getString(3), cursor
						.getString(0), cursor.getString(2), cursor
						.getString(1), album_name, cursor.getString(5),
						formatSize(filesize)));
			}
			cursor.close();
		}
	}

	/**
	 * Keeps the first occurrence of each folder name. A folder found in both sources appears once.
	 */
	public void Fill_List() {
		for (int i = 0; i < videos.size(); i++) {
			if (!albums.contains(videos.get(i).getalbum()))
				albums.add(videos.get(i).getalbum());
		}
	}

	public void getallextensions() throws IOException {
		boolean check = false;
		// Scans only the top level of external storage, limited to the files videofilter accepts.
		// A null listing, such as from an unreadable directory, returns without adding anything.
		File sdcard = Environment.getExternalStorageDirectory();
		String storage = Environment.getExternalStorageDirectory().toString();
		File[] videofiles = sdcard.listFiles(new videofilter());
		if (videofiles == null)
			return;

		for (int i = 0; i < videofiles.length; i++) {
			Log.e("fileeeeeeeeeeeee", videofiles[i].getName() + " ");
			check = false;
			for (int j = 0; j < videos.size(); j++) {
				if (videos.get(j).getvideoname()
						.equals(videofiles[i].getName())) {
					check = true;
				}
			}
			if (check == false) {
				// Only files whose resolved canonical path lies under the storage root are added.
				if (videofiles[i].getCanonicalPath().contains(storage)) {
					String path = videofiles[i].getCanonicalPath();
					Log.e("pathhhh", path);
					// Extension is the text after the last dot of the canonical path:
					// ".../clip.mp4" gives ".mp4", and removing the dot gives "mp4".
					int lastIndexOf = path.lastIndexOf(".");
					path = path.substring(lastIndexOf, path.length())
							.replace(".", "");
					Log.e("extensionnnnnn", path);
					String album_name = videofiles[i].getAbsolutePath();
					album_name = album_name.substring(0, album_name.lastIndexOf("/"));
					album_name = album_name.substring(album_name.lastIndexOf("/") + 1);
					Log.e("VIDEO11111", album_name);
					long filesize = videofiles[i].length();
					// These files have no duration or date, so null is passed in those slots.
					videos.add(new Video(videofiles[i].getAbsolutePath(),
							videofiles[i].getName(), path, null, album_name, null,
							formatSize(filesize)));
				}
			}
		}
	}

	
	/**
	 * Integer division at each step: 500 gives "500" with no suffix; 5,000,000 bytes gives 4882
	 * KB, which is still at least 1024, so it becomes 4 and returns "4MB".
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
		// Puts a dot before every group of three digits, counting from the right: 1907 becomes
		// "1.907", so 2,000,000,000 bytes formats as "1.907MB".
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, '.');
		
			
			commaOffset -= 3;
		}
		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	private static void populateListWithVideos(Message msg) {
		// Acts only when the bundle string "msg2" equals "back". It then shows the folder list
		// with a new adapter, built on the last stored context c1, and sets "check2" to "folder".
		String check2 = msg.getData().getString("msg2");
		Log.e("messageee", "msggg");
		if (check2.equals("back")) {
			Log.e("Responseeeeeeeee", "responseeeeeee");
			listsearched.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			listfiles.setVisibility(View.GONE);
			albumadapter = new Albumsadapter(c1, albums);
			albumadapter.notifyDataSetChanged();
			list.setAdapter(albumadapter);
			SharedPreferences.Editor editor2 = sharedpref.edit();
			editor2.putString("check2", "folder");
			editor2.commit();
		}
	}

	Handler _myHandler2;
	Runnable task;

	/**
	 * Every 400 ms, checks whether the "post" preference is "yes". If so, it returns to the folder
	 * list and writes "post" = "no", so one request triggers one reset. It always schedules itself
	 * again.
	 */
	private class MyDetection implements Runnable {
		@Override
		public void run() {
			String check2 = sharedpref.getString("check2", "");
			String post = sharedpref.getString("post", "");
			if (post.equals("yes")) {
				listsearched.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				listfiles.setVisibility(View.GONE);
				albumadapter = new Albumsadapter(getActivity(), albums);
				albumadapter.notifyDataSetChanged();
				list.setAdapter(albumadapter);
				SharedPreferences.Editor editor2 = sharedpref.edit();
				editor2.putString("post", "no");
				editor2.putString("check2", "folder");
				editor2.commit();

			}
			// poll again
			_myHandler2.postDelayed(this, 400);
		}
	}

	/**
	 * The poll stops with the view; onCreateView starts it again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_myHandler2.removeCallbacks(task);
	}

}
