/*
 * Defines the greenDAO database schema: it creates or drops the table of each entity DAO, supplies
 * open helpers that build those tables, and registers each DAO class so sessions can be made. The
 * open helpers pass SCHEMA_VERSION to SDCardSQLiteOpenHelper. onCreate creates every table with IF
 * NOT EXISTS, and DevOpenHelper's onUpgrade reruns that same step. A DaoMaster built on an open
 * database then hands out DaoSession objects built from its per-DAO configuration map.
 */
package com.dravafen.baby.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dravafen.baby.storage.SDCardSQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 2010;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// Passing ifNotExists as true, as onCreate does, makes each CREATE statement skip tables
		// that already exist, so a rerun leaves those tables and their rows alone.
		SportDao.createTable(db, ifNotExists);
		NoticeDao.createTable(db, ifNotExists);
		BabyNoticeDao.createTable(db, ifNotExists);
		WalkRunDao.createTable(db, ifNotExists);
		UpstairsDao.createTable(db, ifNotExists);
		AlarmItemDao.createTable(db, ifNotExists);
		UpLoadRecordDao.createTable(db, ifNotExists);
		UserinfoDao.createTable(db, ifNotExists);
		OtherSportDao.createTable(db, ifNotExists);
		BabyUpLoadRecordDao.createTable(db, ifNotExists);
		ShoeWalkRunDao.createTable(db, ifNotExists);
		ShoeOtherSportDao.createTable(db, ifNotExists);
		ShoeUpLoadRecordDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is not present raises an SQL error.
		SportDao.dropTable(db, ifExists);
		NoticeDao.dropTable(db, ifExists);
		BabyNoticeDao.dropTable(db, ifExists);
		WalkRunDao.dropTable(db, ifExists);
		UpstairsDao.dropTable(db, ifExists);
		AlarmItemDao.dropTable(db, ifExists);
		UpLoadRecordDao.dropTable(db, ifExists);
		UserinfoDao.dropTable(db, ifExists);
		OtherSportDao.dropTable(db, ifExists);
		BabyUpLoadRecordDao.dropTable(db, ifExists);
		ShoeWalkRunDao.dropTable(db, ifExists);
		ShoeOtherSportDao.dropTable(db, ifExists);
		ShoeUpLoadRecordDao.dropTable(db, ifExists);
	}
	
	public static abstract class OpenHelper extends SDCardSQLiteOpenHelper {

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, true);
		}
	}
	
	/** On upgrade only creates missing tables; existing tables and their data are kept. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Because onCreate only adds missing tables, a changed definition of an existing table
			// is not applied here; only new tables appear after an upgrade.
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);

		// Each registration builds a DaoConfig for that DAO class into daoConfigMap; every DAO
		// that DaoSession looks up must be registered here, or its lookup there returns null.
		registerDaoClass(SportDao.class);
		registerDaoClass(NoticeDao.class);
		registerDaoClass(BabyNoticeDao.class);
		registerDaoClass(WalkRunDao.class);
		registerDaoClass(UpstairsDao.class);
		registerDaoClass(AlarmItemDao.class);
		registerDaoClass(UpLoadRecordDao.class);
		registerDaoClass(UserinfoDao.class);
		registerDaoClass(OtherSportDao.class);
		registerDaoClass(BabyUpLoadRecordDao.class);
		registerDaoClass(ShoeWalkRunDao.class);
		registerDaoClass(ShoeOtherSportDao.class);
		registerDaoClass(ShoeUpLoadRecordDao.class);
	}
	
	@Override
	public DaoSession newSession() {
		// The no-argument form uses a session-wide identity scope, so entities loaded through one
		// session are cached and reused by key within it.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
	
}
