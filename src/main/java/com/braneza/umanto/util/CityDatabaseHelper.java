/*
 * On first use, copies a raw resource holding a city database into the app's files directory as
 * city_cn.s3db and opens it directly with SQLiteDatabase. As an SQLiteOpenHelper it separately
 * manages a "ppk_db" database at version 2, whose onCreate makes a userInfo table; openDatabase
 * and getDatabase never use that helper path. Callers must call openDatabase first, because
 * getDatabase otherwise returns null.
 */
package com.braneza.umanto.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.braneza.umanto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabaseHelper extends SQLiteOpenHelper {
	private final int bufferSize = 1024;
	private File dbFile = null;
	private SQLiteDatabase database;
	private Context context;
	public final static String DATA_DIR = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.braneza.umanto";

	public CityDatabaseHelper(Context context) {
		super(context, "ppk_db", null, 2);
		this.context = context;
		Log.e("db", "init");
	}

	/**
	 * Copies only when the file is missing, so an existing copy is never refreshed from the
	 * resource. Returns null if any exception occurs before the open succeeds.
	 */
	private SQLiteDatabase copyAndOpen(String filePath) {
		SQLiteDatabase db = null;
		try {
			Log.e("cc", "open and return");
			// if file not exists，perform copy
			dbFile = new File(filePath);
			if (!dbFile.exists()) {
				Log.e("cc", "file");
				// read the bundled city database resource by InputStream
				InputStream is = context.getResources().openRawResource(
						R.drawable.city_cn);
				if (is != null)
					Log.e("cc", "is null");
				// access dbFile by OutputStream
				FileOutputStream fos = new FileOutputStream(filePath);
				if (is != null)
					Log.e("cc", "fosnull");
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				// do copy
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0 , count);
					Log.e("cc", "while");
					fos.flush();
				}
				fos.close();
				is.close();

			}
			db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
			return db;
		} catch (FileNotFoundException e) {
			Log.e("cc", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("cc", "IO exception");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("cc", "exception " + e.toString());
		}
		return db;
	}
	
	public void openDatabase() {
		Log.e("cc", "openDatabase()");
		// A null result leaves database null, so the next call tries the copy and open again.
		if(database == null)
			this.database = this.copyAndOpen(context.getFilesDir() + "/city_cn.s3db");
		Log.e("cc", context.getFilesDir() + "/city_cn.s3db");
	}
	
	public SQLiteDatabase getDatabase() {
		Log.e("cc", "getDatabase()");
		return this.database;
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("db", "create");
		// Runs only when the helper first creates ppk_db; the city database file is not involved.
		db.execSQL("Create table userInfo(_id integer primary key autoincrement,username text,password text );");  
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
