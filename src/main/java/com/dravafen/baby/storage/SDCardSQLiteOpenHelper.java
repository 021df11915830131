package com.dravafen.baby.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Open helper that keeps the database file in the app's folder on external storage (the SD card)
 * when that is mounted, and in the app's private database folder otherwise.
 */
public abstract class SDCardSQLiteOpenHelper extends SQLiteOpenHelper {

	public SDCardSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, databasePath(context, name), factory, version);
	}

	private static String databasePath(Context context, String name) {
		File dir = context.getExternalFilesDir(null);
		if (name == null || dir == null) {
			return name;
		}
		return new File(dir, name).getPath();
	}
}
