/*
 * Keeps one Userinfo row per username and type up to date with last time, battery level and
 * current tag, and reads last time and battery back. Each method first makes sure the inherited
 * daoSession exists by calling init with the application instance. It then queries rows whose
 * Identifier equals the username field and whose Type equals the given type. Writers insert a row
 * when none matches and otherwise update only the first match. Every method is synchronized on the
 * instance, so these read-then-write steps do not interleave on one manager.
 */
package com.dravafen.baby.storage;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.proxy.BleDataCheckProxy;
import com.dravafen.baby.storage.database.Userinfo;
import com.dravafen.baby.storage.database.UserinfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class UserRecordManager extends ShoeUploadDataManager {
	/**
	 * Identifier matched by every query here; this class never assigns it, so it must be set
	 * before any call.
	 */
	protected String username;	

	public synchronized void updateLastTime(long lasttime, int type ) {
		if (daoSession == null)
			init(DravaFenApplication.INSTANCE);
		UserinfoDao dao = daoSession.getUserinfoDao();
		QueryBuilder<Userinfo> qb = dao.queryBuilder();
		qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));
		List<Userinfo> res = qb.list();
		// A new row gets only the field being written plus identifier and type; its other columns
		// stay unset, which the getters below read as their defaults.
		if (res == null || res.size() == 0) {
			Userinfo userinfo=new Userinfo();
			userinfo.setIdentifier(username);
			userinfo.setLasttime(lasttime);
			userinfo.setType(type);
			dao.insert(userinfo);
		}
		else {
			Userinfo userinfo = res.get(0);
			userinfo.setLasttime(lasttime);
			dao.update(userinfo);
		}
	}

	public synchronized void updateBattery(int battery, boolean ischarge, boolean ischecked, int type) {
		if (daoSession == null)
			init(DravaFenApplication.INSTANCE);
		// The battery check runs only for a checked reading taken while not charging, and it runs
		// before the value is stored.
		if (!ischarge && ischecked)
			BleDataCheckProxy.checkBattery(battery);
		UserinfoDao dao = daoSession.getUserinfoDao();
		QueryBuilder<Userinfo> qb = dao.queryBuilder();
		qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));
		List<Userinfo> res = qb.list();
		if (res == null || res.size() == 0) {
			Userinfo userinfo=new Userinfo();
			userinfo.setIdentifier(username);
			userinfo.setBattery(battery);
			userinfo.setType(type);
			dao.insert(userinfo);
		}
		else {
			Userinfo userinfo = res.get(0);
			userinfo.setBattery(battery);
			dao.update(userinfo);
		}
	}

	public synchronized void updateTag(String tag, String tagstr, int type ) {
		if (daoSession == null)
			init(DravaFenApplication.INSTANCE);
		UserinfoDao dao = daoSession.getUserinfoDao();
		QueryBuilder<Userinfo> qb = dao.queryBuilder();
		qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));
		List<Userinfo> res = qb.list();
		if (res == null || res.size() == 0) {
			Userinfo userinfo=new Userinfo();
			userinfo.setIdentifier(username);
			userinfo.setCurrenttag(tag);
			userinfo.setCurrenttagstr(tagstr);
			userinfo.setType(type);
			dao.insert(userinfo);
		}
		else {
			Userinfo userinfo = res.get(0);
			userinfo.setCurrenttag(tag);
			userinfo.setCurrenttagstr(tagstr);
			dao.update(userinfo);
		}
	}

	public synchronized long getLastTime(int type) {
		// Default -1 is returned when no row matches or its lasttime is null, for example for a
		// row first created by updateBattery.
		long res = -1;
		if (daoSession == null)
			init(DravaFenApplication.INSTANCE);
		UserinfoDao dao = daoSession.getUserinfoDao();
		QueryBuilder<Userinfo> qb = dao.queryBuilder();
		qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));
		List<Userinfo> ret = qb.list();
		if (ret != null && ret.size() > 0) {
			Userinfo userinfo = ret.get(0);
			if (userinfo.getLasttime() != null)
				res = userinfo.getLasttime();
		}
		return res;
	}

	public synchronized int getBattery(int type) {
		// Default 0 covers both no matching row and a null battery, such as in a row created by
		// updateLastTime or updateTag.
		int res = 0;
		if (daoSession == null)
			init(DravaFenApplication.INSTANCE);
		UserinfoDao dao = daoSession.getUserinfoDao();
		QueryBuilder<Userinfo> qb = dao.queryBuilder();
		qb.where(UserinfoDao.Properties.Identifier.eq(username), UserinfoDao.Properties.Type.eq(type));
		List<Userinfo> ret = qb.list();
		if (ret != null && ret.size() > 0) {
			Userinfo userinfo = ret.get(0);
			if (userinfo.getBattery() != null)
				res = userinfo.getBattery();
		}
		return res;
	}

}
