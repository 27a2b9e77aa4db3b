/*
 * Wraps a SQLite database with three tables. Wallpapers holds integer values; Quotes and Quotes2
 * each hold a name, path, size, type and resolution for each video. Callers construct it with a
 * Context, call open() before any insert, query, check or delete, and call close() afterwards. The
 * reading methods turn rows into an Integer list or into Video objects.
 */
package com.pelrabex.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class connect {
	public static final String TABLE_wallpapers = "Wallpapers";
	public static final String TABLE_video = "Quotes";
	public static final String TABLE_video2 = "Quotes2";
	
	public static final String COLUMN_ID2 = "_id";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_image = "value";
	public static final String COLUMN_Name = "quote";
	public static final String COLUMN_Path = "Path";
	public static final String COLUMN_Type = "type";
	public static final String COLUMN_Size = "size";
	public static final String COLUMN_res = "resolution";
	
	
	



	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "wallpapers.ourDatabase";

	private ourDatabaseHelper ourHelper;
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	/**
	 * onCreate runs only when the database file is first created, and it makes all three tables.
	 * Since the version stays at 1, onUpgrade is not reached.
	 */
	private static class ourDatabaseHelper extends SQLiteOpenHelper {

		private static final String DATABASE_CREATE = "create table "
				+ TABLE_wallpapers + "(" + COLUMN_ID
				+ " integer primary key autoincrement, " + COLUMN_image + " integer);";
		private static final String DATABASE_CREATE2 = "create table "
				+ TABLE_video + "(" + COLUMN_ID
				+ " integer primary key autoincrement, " + COLUMN_Name + " text, " + COLUMN_Path  + " text, " + COLUMN_Size  + " text, " + COLUMN_Type  + " text," + COLUMN_res + " text" + ");";
		
		private static final String DATABASE_CREATE3 = "create table "
				+ TABLE_video2 + "(" + COLUMN_ID2
				+ " integer primary key autoincrement, " + COLUMN_Name + " text, " + COLUMN_Path  + " text, " + COLUMN_Size  + " text, " + COLUMN_Type  + " text," + COLUMN_res + " text" + ");";
		

		public ourDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase ourDatabase) {
			ourDatabase.execSQL(DATABASE_CREATE);
			ourDatabase.execSQL(DATABASE_CREATE2);
			ourDatabase.execSQL(DATABASE_CREATE3);
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	public connect(Context c) {
		ourContext = c;
	}

	/**
	 * Must be called first, because ourDatabase stays null until this assigns it.
	 * getWritableDatabase may create the file and run onCreate. Returning this allows new
	 * connect(c).open().
	 */
	public connect open() {
		ourHelper = new ourDatabaseHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes through the helper. closeourDatabase instead closes only the database object, and
	 * only if it is open.
	 */
	public void close() {
		ourHelper.close();
	}

	public long insertImage(int image) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_image, image);
		return ourDatabase.insert(TABLE_wallpapers, null, cv);
	}
	
	
	/**
	 * Inserts one Quotes row. The parameter order is name, path, size, resolution, type, which
	 * differs from Video's constructor. The result is the new row id, or -1 if the insert fails.
	 */
	public long insertquote(String Name,String path,String size,String resolution, String type) {
		Log.e("notfavoruti", "Insertquote");
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_Name, Name);
		cv.put(COLUMN_Path, path);
		cv.put(COLUMN_Size, size);
		cv.put(COLUMN_res, resolution);
		cv.put(COLUMN_Type, type);
		return ourDatabase.insert(TABLE_video, null, cv);
	}
	
	
	/**
	 * Inserts the same fields as insertquote, but into Quotes2.
	 */
	public long insertquote2(String Name,String path,String size,String resolution, String type) {
		Log.e("notfavoruti", "Insertquote");
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_Name, Name);
		cv.put(COLUMN_Path, path);
		cv.put(COLUMN_Size, size);
		cv.put(COLUMN_res, resolution);
		cv.put(COLUMN_Type, type);
		return ourDatabase.insert(TABLE_video2, null, cv);
	}
	
	
	public ArrayList<Integer> getimage() {
		ArrayList<Integer> imagelist = new ArrayList<Integer>();
		String selectQuery = "SELECT  * FROM " + TABLE_wallpapers;
		Log.e("getimageourDatabase", selectQuery);

		Cursor c = ourDatabase.rawQuery(selectQuery, null);

		// moveToFirst returns false on an empty table, so an empty list is returned.
		if (c.moveToFirst()) {
			do {
				int image = (c.getInt(c.getColumnIndex(COLUMN_image)));
				imagelist.add(image);

			} while (c.moveToNext());
		}
		c.close();

		return imagelist;

	}
	
	
	
	
	
	
	
	
	
	public ArrayList<Video> getvideos() {
		ArrayList<Video> videos = new ArrayList<Video>();
		String selectQuery = "SELECT  * FROM  '" + TABLE_video +"'";
		Log.e("getimageourDatabase", selectQuery);
		
		Cursor c = ourDatabase.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				String path = (c.getString(c.getColumnIndex(COLUMN_Path)));
				String quote = (c.getString(c.getColumnIndex(COLUMN_Name)));
				String Type = (c.getString(c.getColumnIndex(COLUMN_Type)));
				String size = (c.getString(c.getColumnIndex(COLUMN_Size)));
				String resolution = (c.getString(c.getColumnIndex(COLUMN_res)));
				
				
				
				// Each row becomes a Video with duration null, resolution in the album slot and
				// the literal "sss" as the date.
				videos.add(new Video(path,  quote, Type, null, resolution, "sss", size));
				
			
						
				// adding to array list

			} while (c.moveToNext());
		}
		c.close();

		return videos;

	}
	
	
	
	public ArrayList<Video> getvideos2() {
		ArrayList<Video> videos = new ArrayList<Video>();
		String selectQuery = "SELECT  * FROM  '" + TABLE_video2 +"'";
		Log.e("getimageourDatabase", selectQuery);
		
		Cursor c = ourDatabase.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				String path = (c.getString(c.getColumnIndex(COLUMN_Path)));
				String quote = (c.getString(c.getColumnIndex(COLUMN_Name)));
				String Type = (c.getString(c.getColumnIndex(COLUMN_Type)));
				String size = (c.getString(c.getColumnIndex(COLUMN_Size)));
				String resolution = (c.getString(c.getColumnIndex(COLUMN_res)));
				
				
				// Unlike getvideos, album is null here and resolution goes into the date slot.
				videos.add(new Video(path,  quote, Type, null, null, resolution, size));
				
			
						
				// adding to array list

			} while (c.moveToNext());
		}
		c.close();

		return videos;

	}
	

	

	public void closeourDatabase() {
		if (ourDatabase != null && ourDatabase.isOpen())
			ourDatabase.close();

	}
	
	public boolean isFavoritewallpaper(int pos) {

		// pos is compared with LIKE as text; with no wildcard characters, this matches only an
		// equal value.
		Cursor cur = ourDatabase.rawQuery("SELECT * FROM " + TABLE_wallpapers
				+ " WHERE value LIKE '" + pos + "'", null);

		if (cur != null && cur.getCount() > 0) {
			cur.close();
			return true;
		} else {
			if (cur != null)
				cur.close();
			return false;
		}
	}
	
	/**
	 * The name is bound as a parameter. String.valueOf turns a null name into "null". The method
	 * returns true when at least one Quotes row has exactly this quote.
	 */
	public boolean isrecentlyplayed(String name) {
		
		String q = "SELECT * FROM " + TABLE_video
				+ " WHERE quote = ?";
		Cursor cur = ourDatabase.rawQuery(q , new String[] { String.valueOf(name) });
		
		if (cur != null && cur.getCount() > 0) {
			cur.close();
			return true;
		} else {
			if (cur != null)
				cur.close();
			return false;
		}
	}
	
	
	
	
	
	
	

	
	public void deletequote(String quote) {
		
		
		
		// Every Quotes row with this name is deleted, duplicates included.
		ourDatabase.delete(TABLE_video, COLUMN_Name  + "=?", new String[] { String.valueOf(quote) });
		
		
	}

	
	public void deletewallpaper(int id) {
		// Matches on the value column, not _id, so every row storing this value is removed.
		ourDatabase.delete(TABLE_wallpapers, COLUMN_image + "=?", new String[] { String.valueOf(id) });
		
		
	}

	
	
	
	
	
	
	
	

}
