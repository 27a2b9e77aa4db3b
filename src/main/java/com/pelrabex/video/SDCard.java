/*
 * Lists the device's videos grouped by the folder that holds them, using three stacked ListViews:
 * folders, one folder's videos, and name-search results. Only one of them is visible at a time.
 * onCreateView configures the ad SDKs, wires the listeners and starts ScanTask, which fills videos
 * from MediaStore and from files under external storage off the UI thread, then groups them into
 * albums and shows the folders. Row 0 of both video lists returns to the folders; other rows open
 * VideoPlayer with the file path. The preference "check" records folder or file view, and the
 * static responseHandler switches back to folders through the static view fields.
 */
package com.pelrabex.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.ironsource.mobilcore.MobileCore;
import com.obpzj.qoewk233861.AdConfig;
import com.obpzj.qoewk233861.AdConfig.AdType;
import com.obpzj.qoewk233861.AdConfig.EulaLanguage;
import com.obpzj.qoewk233861.AdListener;
import com.obpzj.qoewk233861.EulaListener;
import com.obpzj.qoewk233861.Main;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements the ad SDK's EulaListener and AdListener so it can register itself with AdConfig;
 * every one of those callback bodies is empty.
 */
public class SDCard extends Fragment implements EulaListener,AdListener {

	Appnext appnext;
	ProgressDialog pd1;
	AutoCompleteTextView auto;
	/**
	 * Static so it can be reached without an instance; it runs on the Looper current when the
	 * class was initialised and passes each message to populateListWithVideos.
	 */
	public static  Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			populateListWithVideos(msg);
		}
	};

	TextView type, size, date;
	Dialog mDialog;
	/**
	 * These static context and view references are overwritten by each onCreateView and read by
	 * the static populateListWithVideos, so that method only works once a view has been created.
	 */
	static Context c1;
	static ListView list, listfiles, listsearched;
	ImageButton share, rate, like, others, btnsearch;
	static Albumsadapter albumadapter;
	Filesadapter fileadapter;
	Runnable task;
	private Main main;

	public static final String PREFERENCE_NAME = "MyPreferenceFileName";
	static SharedPreferences sharedpref = null;

	/**
	 * videos holds every scanned video, MediaStore first, and filenames holds their names for
	 * autocomplete. albums holds distinct folder names in first-seen order, and its indices match
	 * the folder list's rows. searchedvideo and videosof_album back the two video lists, each with
	 * a back entry at index 0.
	 */
	private ArrayList<File> fileList;
	ArrayList<String> filenames;
	private File root;
	static ArrayList<String> albums;
	ArrayList<Video> videos, searchedvideo;
	ArrayList<Video> videosof_album;

	Handler _myHandler2;
	private StartAppAd startAppAd;
	private ScanTask scan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		StartAppSDK.init(getActivity(), "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
		startAppAd = new StartAppAd(getActivity());

		appnext = new Appnext(getActivity());
		appnext.setAppID("YOUR_APPNEXT_APP_ID"); // app id from appnext

		MobileCore.init(getActivity(), "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL,
				MobileCore.AD_UNITS.NATIVE_ADS

				, MobileCore.AD_UNITS.STICKEEZ);
		Log.e("oncreateview", "oncreateview");
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
		AdConfig.setEulaListener(this);
		AdConfig.setAdListener(this);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);
		AdConfig.setEulaLanguage(EulaLanguage.ENGLISH);
		View rootView = inflater.inflate(R.layout.list_videos1, container,
				false);

		main = new Main(getActivity());
		MobileCore.showInterstitial(getActivity(), null);
		fileList = new ArrayList<File>();
		filenames = new ArrayList<String>();

		c1 = getActivity();
		sharedpref = getActivity().getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		// "check" starts as "folder" because the folder list is the one shown after inflation; the
		// navigation handlers below switch it between "folder" and "files".
		Editor editor = sharedpref.edit();
		editor.putString("check", "folder");
		editor.commit();

		// One details dialog is built per view and reused by both long-click handlers, which only
		// rewrite its three TextViews before showing it.
		mDialog = new Dialog(getActivity());
		mDialog.setTitle(getString(R.string.details));
		mDialog.setContentView(R.layout.info);
		date = (TextView) mDialog.findViewById(R.id.textdate);
		type = (TextView) mDialog.findViewById(R.id.texttype);
		size = (TextView) mDialog.findViewById(R.id.textsize);

		editor.putString("search", "no");
		editor.commit();

		share = (ImageButton) rootView.findViewById(R.id.btnshare);

		rate = (ImageButton) rootView.findViewById(R.id.btnrate);
		like = (ImageButton) rootView.findViewById(R.id.btnlike);
		list = (ListView) rootView.findViewById(R.id.listView1);
		listfiles = (ListView) rootView.findViewById(R.id.listViewfiles);
		listsearched = (ListView) rootView.findViewById(R.id.listViewsearched);
		btnsearch = (ImageButton) rootView.findViewById(R.id.btnsearch);

		// Only the folder list starts visible; every navigation step below sets all three
		// visibilities so that exactly one list shows.
		listfiles.setVisibility(View.GONE);
		listsearched.setVisibility(View.GONE);
		videos = new ArrayList<Video>();
		albums = new ArrayList<String>();
		videosof_album = new ArrayList<Video>();

		// The scan runs off the UI thread; the folder list has no adapter until onPostExecute sets
		// albumadapter, and the progress dialog from onPreExecute covers that gap.
		scan = new ScanTask();
		scan.execute();

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "our Store");
				intent
						.putExtra(
								Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=com.pelrabex.video");
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, getResources()
						.getString(R.string.sendToFriend)));
			}
		});

		like.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Records "rate" as "yes" before opening the store page through ACTION_VIEW.
				Editor editor = sharedpref.edit();
				editor.putString("rate", "yes");
				editor.commit();
				String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		auto = (AutoCompleteTextView) rootView.findViewById(R.id.editText1);

		// Android applies a threshold of 1 for values of 0 or less, so suggestions appear from the
		// first typed character.
		auto.setThreshold(0);
		ArrayAdapter<String> adapt = new ArrayAdapter<String>(getActivity(),
				R.layout.simple_dropdown_item_1line, filenames);

		btnsearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Results are rebuilt from scratch on every press. Only exact, case-sensitive
				// equality with a display name matches, e.g. "clip" does not match "clip.mp4". On
				// the first match videos.get(0) is put at index 0 as the row the click handler
				// treats as back. With no match the screen is left as it was.
				searchedvideo = new ArrayList<Video>();
				String query = auto.getText().toString();
				for (int i = 0; i < videos.size(); i++) {
					if (query.equals(videos.get(i).getvideoname())
							&& !searchedvideo.contains(videos.get(i).getvideoname())) {
						if (searchedvideo.isEmpty())
							searchedvideo.add(videos.get(0));
						searchedvideo.add(new Video(videos.get(i).getvideopath(),
								videos.get(i).getvideoname(), videos.get(i)
										.getvideoextension(), videos.get(i)
										.getduration(), videos.get(i).getalbum(),
								videos.get(i).getvideoDate(), videos.get(i)
										.getvideosize()));
						fileadapter = new Filesadapter(getActivity(), searchedvideo);
						fileadapter.notifyDataSetChanged();
						listsearched.setAdapter(fileadapter);
						listsearched.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						listfiles.setVisibility(View.GONE);
					}
				}
			}

		});

		adapt.notifyDataSetChanged();
		auto.setAdapter(adapt);

		auto.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The IME search key runs Inputsearch, which also sets "check" to "files", then
				// hides the keyboard; true is returned only for that action.
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Inputsearch();

					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(auto.getWindowToken(), 0);

					handled = true;
				}
				return handled;
			}
		});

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
				// The same exact-name search runs after every edit, so choosing a dropdown
				// suggestion, which writes the full name, shows the result at once. On a match it
				// also sets "check" to "files" and hides the keyboard.
				searchedvideo = new ArrayList<Video>();
				String query = auto.getText().toString();
				for (int i = 0; i < videos.size(); i++) {
					if (query.equals(videos.get(i).getvideoname())
							&& !searchedvideo.contains(videos.get(i).getvideoname())) {
						if (searchedvideo.isEmpty())
							searchedvideo.add(videos.get(0));
						searchedvideo.add(new Video(videos.get(i).getvideopath(),
								videos.get(i).getvideoname(), videos.get(i)
										.getvideoextension(), videos.get(i)
										.getduration(), videos.get(i).getalbum(),
								videos.get(i).getvideoDate(), videos.get(i)
										.getvideosize()));
						fileadapter = new Filesadapter(getActivity(), searchedvideo);
						fileadapter.notifyDataSetChanged();
						listsearched.setAdapter(fileadapter);
						listsearched.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
						listfiles.setVisibility(View.GONE);
						Editor editor = sharedpref.edit();
						editor.putString("check", "files");
						editor.commit();
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(auto.getWindowToken(), 0);
					}
				}

			}
		});

		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// position indexes albums because albumadapter is built over that list. An album
				// exists only if some video carries it, so videos is non-empty here and
				// videos.get(0) can fill index 0 as the back row. It is followed by every video
				// whose folder name equals the clicked album, in scan order. Both ad SDKs are
				// asked to show an interstitial on each album click.
				Editor editor = sharedpref.edit();

				MobileCore.showInterstitial(getActivity(), null);

				main.startInterstitialAd(AdType.overlay);
				editor.putString("check", "files");
				editor.commit();
				list.setVisibility(View.GONE);
				listsearched.setVisibility(View.GONE);
				listfiles.setVisibility(View.VISIBLE);
				videosof_album = new ArrayList<Video>();
				videosof_album.add(videos.get(0));
				for (int i = 0; i < videos.size(); i++) {
					if (videos.get(i).getalbum()
							.equals(albums.get(position))) {
						videosof_album.add(videos.get(i));
					}
					fileadapter = new Filesadapter(getActivity(), videosof_album);
					listfiles.setAdapter(fileadapter);
				}

			}

		});

		listfiles.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Editor editor = sharedpref.edit();
				// the first row leads back to the album list
				if (pos == 0) {
					editor.putString("check", "folder");
					editor.commit();
					albumadapter.notifyDataSetChanged();
					list.setAdapter(albumadapter);
					listfiles.setVisibility(View.GONE);
					listsearched.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);

				} else {
					// pos indexes videosof_album directly because its row 0 is the back entry. The
					// path goes to VideoPlayer as "streamlink", and the video is passed to
					// insertquote only when isrecentlyplayed returns false for its name.
					Intent i = new Intent(getActivity(), VideoPlayer.class);
					i.setAction("video");
					i.putExtra("streamlink", videosof_album.get(pos)
							.getvideopath());
					connect info = new connect(getActivity());
					info.open();
					if (!info.isrecentlyplayed(videosof_album.get(pos)
							.getvideoname()))
						info.insertquote(videosof_album.get(pos).getvideoname(),
								videosof_album.get(pos).getvideopath(),
								videosof_album.get(pos).getvideosize(),
								videosof_album.get(pos).getvideoDate(),
								videosof_album.get(pos).getvideoextension());
					getActivity().startActivity(i);
				}
			}
		});

		listsearched.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Editor editor = sharedpref.edit();
				if (pos == 0) {
					editor.putString("check", "folder");
					editor.commit();
					albumadapter.notifyDataSetChanged();
					list.setAdapter(albumadapter);
					listfiles.setVisibility(View.GONE);
					listsearched.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);

				} else {
					// Besides the intent extra, the chosen path is also saved in preferences under
					// "streamlink".
					editor.putString("streamlink", searchedvideo.get(pos)
							.getvideopath());
					editor.commit();
					Intent i = new Intent(getActivity(), VideoPlayer.class);
					i.setAction("video");
					i.putExtra("streamlink", searchedvideo.get(pos).getvideopath());
					connect info = new connect(getActivity());
					info.open();
					if (!info.isrecentlyplayed(searchedvideo.get(pos)
							.getvideoname()))
						info.insertquote(searchedvideo.get(pos).getvideoname(),
								searchedvideo.get(pos).getvideopath(), searchedvideo
										.get(pos).getvideosize(), searchedvideo.get(pos)
										.getvideoDate(), searchedvideo.get(pos)
										.getvideoextension());
					getActivity().startActivity(i);
				}
			}
		});

		listfiles.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Returning true consumes the long press, so the click handler that would navigate
				// back or start playback does not also fire.
				date.setText(videosof_album.get(pos).getvideopath());
				type.setText(videosof_album.get(pos).getvideoextension());
				size.setText(videosof_album.get(pos).getvideosize());
				mDialog.show();
				return true;
			}

		});

		listsearched.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				date.setText(searchedvideo.get(pos).getvideoname());
				type.setText(searchedvideo.get(pos).getvideoextension());
				size.setText(searchedvideo.get(pos).getvideosize());
				mDialog.show();
				return true;
			}

		});
		return rootView;
	}

	/**
	 * Queries the external video MediaStore table with no selection or sort order. For each row it
	 * appends one Video to videos and the display name to filenames. Column indices follow the
	 * projection: 0 name, 1 duration, 2 MIME type, 3 file path, 5 resolution, 6 size. A null
	 * cursor leaves both lists untouched.
	 */
	public void readMediaStoreVideos(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = { MediaStore.Video.Media.DISPLAY_NAME,MediaStore.Video.Media.DURATION,MediaStore.Video.Media.MIME_TYPE,
		MediaStore.Video.Media.DATA ,MediaStore.Video.Media.ALBUM,MediaStore.Video.Media.RESOLUTION,MediaStore.Video.Media.SIZE };
		Cursor cursor = contentResolver.query(uri, projection, null, null, null);
		if (cursor != null) {
			cursor.getCount();
			while (cursor.moveToNext()) {

				String filepath = cursor.getString(3);
				// the album is the name of the folder holding the file
				String s = filepath.substring(0, filepath.lastIndexOf("/"));
				s = s.substring(s.lastIndexOf("/") + 1);
				// SIZE is read as a string; a null or non-numeric value makes Long.parseLong
				// throw, and nothing here or in ScanTask catches it.
				long filesize = Long.parseLong(cursor.getString(6));
				filenames.add(cursor.getString(0));
				// Arguments in order: path, display name, MIME type, duration, folder name,
				// resolution, formatted size.
				videos.add(new Video(cursor.getString(3), cursor.getString(0),
						cursor.getString(2), cursor.getString(1), s, cursor
								.getString(5), formatSize(filesize)));
			}
			cursor.close();
		}

	}

	/**
	 * Appends each album not yet present, keeping first-seen order, so there are no duplicates.
	 * albums is not cleared here; onCreateView gives it a fresh list before each scan.
	 */
	public void Fill_List() {

		for (int i = 0; i < videos.size(); i++) {
			if (!albums.contains(videos.get(i).getalbum()))
				albums.add(videos.get(i).getalbum());
		}

	}

	/**
	 * Divides by 1024 at most twice, truncating, and appends KB or MB; values under 1024 get no
	 * suffix. The digits are then grouped in threes from the right with '.'. For example, 500
	 * gives "500" and 5,242,880 gives "5MB". 3,221,225,472 becomes 3,145,728 and then 3072;
	 * commaOffset 1 inserts one dot and the next offset, -2, stops the loop, giving "3.072MB".
	 */
	public static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024l) {
			suffix = "KB";
			size /= 1024l;
			if (size >= 1024l) {
				suffix = "MB";
				size /= 1024l;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, '.');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * Adds video files, as selected by videofilter, that lie directly inside each first-level
	 * folder of external storage; deeper folders are not visited, and getallextensions2 handles
	 * the root's own files. A file is skipped if any entry in videos already has the same name, so
	 * MediaStore entries take precedence and same-named files in different folders keep only the
	 * first. Folders whose listFiles returns null are skipped.
	 */
	public void getallextensions() throws IOException {

		File f = Environment.getExternalStorageDirectory().getAbsoluteFile();

		File[] listFile = f.listFiles();
		if (listFile == null)
			return;

		for (int i = 0; i < listFile.length; i++) {
			if (listFile[i].isDirectory()) {
				File[] videofiles = listFile[i].listFiles(new videofilter());
				if (videofiles == null)
					continue;
				for (int k = 0; k < videofiles.length; k++) {
					boolean found = false;
					String ext = "";
					for (int j = 0; j < videos.size(); j++) {
						if (videos.get(j).getvideoname()
								.equals(videofiles[k].getName())) {
							found = true;
						}
					}
					if (!found) {
						String filepath = videofiles[k].getCanonicalPath();
						// The extension is the text after the last dot of the canonical path, e.g.
						// "/x/Movies/clip.mp4" gives "mp4".
						ext = filepath.substring(filepath.lastIndexOf("."),
								filepath.length()).replace(".", "");
						// The album is the parent folder's name, derived the same way as in
						// readMediaStoreVideos.
						String s = videofiles[k].getAbsolutePath();
						s = s.substring(0, s.lastIndexOf("/"));
						s = s.substring(s.lastIndexOf("/") + 1);

						long filesize = videofiles[k].length();
						// The filesystem gives no duration or date, so both positions get null.
						videos.add(new Video(videofiles[k].getAbsolutePath(), videofiles[k]
								.getName(), ext, null, s, null, formatSize(filesize)));
						filenames.add(videofiles[k].getName());
					}
				}
			}
		}
	}

	/**
	 * Uses the same name check and Video construction as getallextensions, but for video files
	 * directly in the external storage root; their album is the root folder's own name.
	 */
	public void getallextensions2() throws IOException {

		File f = Environment.getExternalStorageDirectory().getAbsoluteFile();

		File[] videofiles = f.listFiles(new videofilter());
		if (videofiles == null)
			return;
		for (int k = 0; k < videofiles.length; k++) {
			boolean found = false;
			String ext = "";
			for (int j = 0; j < videos.size(); j++) {
				if (videos.get(j).getvideoname().equals(videofiles[k].getName())) {
					found = true;
				}
			}
			if (!found) {
				String filepath = videofiles[k].getCanonicalPath();
				ext = filepath.substring(filepath.lastIndexOf("."),
						filepath.length()).replace(".", "");
				String s = videofiles[k].getAbsolutePath();
				s = s.substring(0, s.lastIndexOf("/"));
				s = s.substring(s.lastIndexOf("/") + 1);

				long filesize =  videofiles[k].length();
				videos.add(new Video(videofiles[k].getAbsolutePath(), videofiles[k].getName(),
						ext, null, s, null, formatSize(filesize)));
				filenames.add(videofiles[k].getName());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * A scan still running for this view is cancelled with its progress dialog; onCreateView starts
	 * a new one.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		scan.cancel(false);
		if (pd1 != null)
			pd1.dismiss();
	}

	/**
	 * Runs the same exact-name search as the search button, but first sets "check" to "files" even
	 * when nothing matches, in which case the visible list stays as it was.
	 */
	public void Inputsearch() {
		searchedvideo = new ArrayList<Video>();
		Editor editor = sharedpref.edit();
		editor.putString("check", "files");
		editor.commit();
		String query = auto.getText().toString();
		for (int i = 0; i < videos.size(); i++) {
			if (query.equals(videos.get(i).getvideoname())
					&& !searchedvideo.contains(videos.get(i).getvideoname())) {
				if (searchedvideo.isEmpty())
					searchedvideo.add(videos.get(0));
				searchedvideo.add(new Video(videos.get(i).getvideopath(), videos
						.get(i).getvideoname(), videos.get(i).getvideoextension(),
						videos.get(i).getduration(), videos.get(i).getalbum(),
						videos.get(i).getvideoDate(), videos.get(i).getvideosize()));
				fileadapter = new Filesadapter(getActivity(), searchedvideo);
				fileadapter.notifyDataSetChanged();
				listsearched.setAdapter(fileadapter);
				listsearched.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
				listfiles.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Runs the scan between a progress dialog shown in onPreExecute and dismissed in
	 * onPostExecute; a task cancelled by onDestroyView gets no onPostExecute, so its results are
	 * never grouped or shown.
	 */
	private class ScanTask extends AsyncTask<Void, Double, Void> {

		@Override
			protected Void doInBackground(Void... params) {
				readMediaStoreVideos(getActivity());
				try { 
					getallextensions();
				} catch (IOException  e) { 
					e.printStackTrace();
					Log.e("errorrrr",e.getMessage());
				}
				try { 
					getallextensions2();
				} catch (IOException  e) {
					e.printStackTrace();
				}

				return null;
			}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Grouping must come before the adapter because Albumsadapter is built over albums,
			// whose indices the folder click handler uses.
			Fill_List();
			albumadapter = new Albumsadapter(getActivity(), albums);
			albumadapter.notifyDataSetChanged();
			list.setAdapter(albumadapter);
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the dismiss
			// immediately.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {

					pd1.dismiss();
				}
			});

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					pd1 = new ProgressDialog(getActivity());
					pd1.setMessage(getString(R.string.searching));
					pd1.setCanceledOnTouchOutside(false);
					pd1.show();
				}
			});
		}

	}

	/**
	 * Only a Bundle string "msg" equal to "back" has an effect: it shows the folder list, rebuilds
	 * albumadapter over the static albums with c1 and sets "check" to "folder". A message without
	 * that key yields null, and check.equals then throws a NullPointerException.
	 */
	private static void populateListWithVideos(Message msg) {

		String check = msg.getData().getString("msg");

		Log.e("messageee", "msggg");
		if (check.equals("back")) {
			Log.e("Responseeeeeeeee", "responseeeeeee");

			listsearched.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			listfiles.setVisibility(View.GONE);

			albumadapter = new Albumsadapter(c1, albums);
			albumadapter.notifyDataSetChanged();
			list.setAdapter(albumadapter);
			Editor editor = sharedpref.edit();
			editor.putString("check", "folder");
			editor.commit();

		}
	}

	@Override
	public void onIntegrationError(String error) {
	}

	@Override
	public void optinResult(boolean optedIn) {
	}

	@Override
	public void showingEula() {
	}

	@Override
	public void onAdCached(AdType arg0) {
	}

	@Override
	public void onAdClickedListener() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdError(String arg0) {
	}

	@Override
	public void onAdExpandedListner() {
	}

	@Override
	public void onAdLoadedListener() {
	}

	@Override
	public void onAdLoadingListener() {
	}

	@Override
	public void onAdShowing() {
	}

	@Override
	public void onCloseListener() {
	}

	@Override
	public void noAdListener() {
	}
}
