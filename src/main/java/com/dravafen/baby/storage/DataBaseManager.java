/*
 * Holds the greenDAO master and session for the database dravafen-db1 in static fields. Every
 * instance and subclass shares them once init has opened them. Instance methods hand out DAOs and
 * query per-user data: alarms kept in five tag slots, and notices paged 8 at a time. isNull checks
 * whether the user has any activity rows between an SDF1-derived start time and now, in the tables
 * that match the current product type. initStack uses that answer either to request the day's
 * sport info from the server or to make the receive protocol check its stack against the database
 * and clear it.
 */
package com.dravafen.baby.storage;

import android.content.Context;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.database.AlarmItem;
import com.dravafen.baby.storage.database.AlarmItemDao;
import com.dravafen.baby.storage.database.DaoMaster;
import com.dravafen.baby.storage.database.DaoSession;
import com.dravafen.baby.storage.database.Notice;
import com.dravafen.baby.storage.database.NoticeDao;
import com.dravafen.baby.storage.database.ShoeOtherSport;
import com.dravafen.baby.storage.database.ShoeOtherSportDao;
import com.dravafen.baby.storage.database.ShoeWalkRun;
import com.dravafen.baby.storage.database.ShoeWalkRunDao;
import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.storage.database.SportDao;
import com.dravafen.baby.storage.database.Upstairs;
import com.dravafen.baby.storage.database.UpstairsDao;
import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.storage.database.WalkRunDao;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DataBaseManager {
	protected static final String DBNAME = "dravafen-db1";
	protected DeviceInfo mDeviceInfo;
	/**
	 * The master and session are static and stay null until init runs. Any method that reaches
	 * daoSession before then fails, except initStack, which calls init itself.
	 */
	protected static DaoMaster mDaoMaster;
	public static DaoSession daoSession;

	public DataBaseManager() {

	}

	/**
	 * Lazily returns an empty DeviceInfo when none has been set or restored by initDeviceInfo.
	 */
	public DeviceInfo getmDeviceInfo() {
		if (mDeviceInfo == null) {
			mDeviceInfo = new DeviceInfo();
		}
		return mDeviceInfo;
	}

	public static void init(Context context) {
		// Calling init again opens a new master and session, and all instances switch to them.
		mDaoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, DBNAME, null).getWritableDatabase());
		daoSession = mDaoMaster.newSession();
	}

	public synchronized SportDao getSportDao() {
		return daoSession.getSportDao();
	}

	public synchronized WalkRunDao getWalkRunDao() {
		return daoSession.getWalkRunDao();
	}

	public synchronized NoticeDao getNoticeDao() {
		return daoSession.getNoticeDao();
	}

	public synchronized ShoeWalkRunDao getShoeWalkRunDao() {
		return daoSession.getShoeWalkRunDao();
	}

	public synchronized ShoeOtherSportDao getShoeOtherSportDao() {
		return daoSession.getShoeOtherSportDao();
	}

	public synchronized List<AlarmItem> getAlarmItems(String uid) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		QueryBuilder<AlarmItem> queryBuilder = alarmItemDao.queryBuilder();
		queryBuilder.where(AlarmItemDao.Properties.Uid.eq(uid));
		return queryBuilder.list();
	}

	public synchronized boolean isRepeatAlarmItem(AlarmItem item, int hour,
			int minute) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		QueryBuilder<AlarmItem> queryBuilder = alarmItemDao.queryBuilder();
		// The item's own tag is left out, so moving an alarm to the time it already has is not
		// counted as a clash with itself.
		queryBuilder.where(AlarmItemDao.Properties.Uid.eq(item.getUid()),
				AlarmItemDao.Properties.Tag.notEq(item.getTag()),
				AlarmItemDao.Properties.Hour.eq(hour),
				AlarmItemDao.Properties.Minute.eq(minute));
		return queryBuilder.count() != 0;
	}

	/**
	 * Returns the first free alarm tag (0-4), 0 when there are no alarms, or -1 when all are taken.
	 */
	public synchronized int getNextAlarmItemTag(String uid) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		QueryBuilder<AlarmItem> queryBuilder = alarmItemDao.queryBuilder();
		queryBuilder.where(AlarmItemDao.Properties.Uid.eq(uid));
		List<AlarmItem> list = queryBuilder.list();
		if (list != null && list.size() != 0) {
			// There is one slot per tag 0–4. A stored tag outside that range throws
			// ArrayIndexOutOfBoundsException. For example, with tags 0, 1 and 3 stored, slots 0, 1
			// and 3 are marked and 2 is returned.
			int[] count = { 0, 0, 0, 0, 0 };
			for (AlarmItem item : list) {
				count[item.getTag()] = 1;
			}
			for (int i = 0; i < count.length; i++) {
				if (count[i] == 0) {
					return i;
				}
			}
			return -1;
		}
		return 0;
	}

	public synchronized boolean insertAlarmItem(AlarmItem item) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		// greenDAO insert returns the new row id, so a positive id counts as success.
		return alarmItemDao.insert(item) > 0 ? true : false;
	}

	public synchronized void deleteAlarmItem(AlarmItem item) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		alarmItemDao.delete(item);
	}

	public synchronized void updateAlarmItem(AlarmItem item) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		alarmItemDao.update(item);
	}

	public AlarmItem getAlarmItem(String uid, int id) {
		AlarmItemDao alarmItemDao = daoSession.getAlarmItemDao();
		QueryBuilder<AlarmItem> queryBuilder = alarmItemDao.queryBuilder();
		queryBuilder.where(AlarmItemDao.Properties.Uid.eq(uid),
				AlarmItemDao.Properties.Tag.eq(id));
		// Runs a count and then a list query. If several rows share the tag, the first in database
		// order is returned.
		return queryBuilder.count() > 0 ? queryBuilder.list().get(0) : null;
	}

	public synchronized List<Notice> getNoticeListBeforeTime(String uid,
			long createtime) {
		NoticeDao noticeDao = daoSession.getNoticeDao();
		QueryBuilder<Notice> queryBuilder = noticeDao.queryBuilder();
		queryBuilder.where(NoticeDao.Properties.Uid.eq(uid),
				NoticeDao.Properties.Createtime.lt(createtime))
				.orderDesc(NoticeDao.Properties.Createtime).limit(8);
		return queryBuilder.list();
	}

	/**
	 * As in the baby notice version, there is no ordering here, so the 8 rows may not be the ones
	 * closest after createtime.
	 */
	public synchronized List<Notice> getNoticeListAfterTime(String uid,
			long createtime) {
		NoticeDao noticeDao = daoSession.getNoticeDao();
		QueryBuilder<Notice> queryBuilder = noticeDao.queryBuilder();
		queryBuilder.where(NoticeDao.Properties.Uid.eq(uid),
				NoticeDao.Properties.Createtime.gt(createtime))
				.limit(8);
		return queryBuilder.list();
	}

	public synchronized boolean isNull(String uid) {

		long currenttime = System.currentTimeMillis();
		// start is now formatted with SDF1 and parsed back, which drops whatever fields SDF1
		// leaves out. The window is then start through currenttime, both ends included.
		long start = TimeZoneUtils.getLongTimeByString(
				TimeZoneUtils.convertTimeToString2(currenttime,
						TimeZoneUtils.DravaFenDateFormate.SDF1, true),
				TimeZoneUtils.DravaFenDateFormate.SDF1, true);
		// Product type 0 checks the Sport, WalkRun and Upstairs tables. Any other value checks the
		// shoe tables. The method returns false at the first table with a row in the window.
		if (ProductType.mCurreentProductType == 0) {
			SportDao sportDao = daoSession.getSportDao();
			QueryBuilder<Sport> sportBuilder = sportDao.queryBuilder();
			sportBuilder.where(SportDao.Properties.Uid.eq(uid),
					SportDao.Properties.Start_time.ge(start),
					SportDao.Properties.Start_time.le(currenttime));
			if (sportBuilder.count() > 0)
				return false;

			WalkRunDao walkRunDao = daoSession.getWalkRunDao();
			QueryBuilder<WalkRun> queryBuilder = walkRunDao.queryBuilder();
			queryBuilder.where(WalkRunDao.Properties.Uid.eq(uid),
					WalkRunDao.Properties.Start_time.ge(start),
					WalkRunDao.Properties.Start_time.le(currenttime));
			if (queryBuilder.count() > 0)
				return false;

			UpstairsDao upstairsDao = daoSession.getUpstairsDao();
			QueryBuilder<Upstairs> upstairsQueryBuilder = upstairsDao
					.queryBuilder();
			upstairsQueryBuilder.where(UpstairsDao.Properties.Uid.eq(uid),
					UpstairsDao.Properties.Start_time.ge(start),
					UpstairsDao.Properties.Start_time.le(currenttime));
			if (upstairsQueryBuilder.count() > 0)
				return false;
		} else {
			ShoeWalkRunDao walkRunDao = daoSession.getShoeWalkRunDao();
			QueryBuilder<ShoeWalkRun> queryBuilder = walkRunDao.queryBuilder();
			queryBuilder.where(ShoeWalkRunDao.Properties.Uid.eq(uid),
					ShoeWalkRunDao.Properties.Start_time.ge(start),
					ShoeWalkRunDao.Properties.Start_time.le(currenttime));
			if (queryBuilder.count() > 0)
				return false;

			ShoeOtherSportDao otherSportDao = daoSession.getShoeOtherSportDao();
			QueryBuilder<ShoeOtherSport> queryBuilder2 = otherSportDao
					.queryBuilder();
			queryBuilder2.where(ShoeOtherSportDao.Properties.Uid.eq(uid),
					ShoeOtherSportDao.Properties.Start_time.ge(start),
					ShoeOtherSportDao.Properties.Start_time.le(currenttime));
			if (queryBuilder2.count() > 0)
				return false;
		}
		// Reaching this line means no table for the current product type has a row in the window.
		return true;
	}

	/**
	 * Returns true when there is no data for today and the day's sport info was requested.
	 */
	public synchronized boolean initStack(String uid) {
		boolean sendWhole = false;
		// Opening the database here from the application instance lets initStack run before anyone
		// has called init.
		if (mDaoMaster == null) {
			DataBaseManager.init(DravaFenApplication.INSTANCE);
		}
		if (uid != null) {
			// The saved DeviceInfo is restored on every call with a non-null uid, before the
			// product-type check.
			initDeviceInfo();
			// For product type 1, no request is sent and the stack is left alone, so the result
			// stays false.
			if (ProductType.mCurreentProductType != 1) {
				RequestManager mRequestManager = RequestManager.getInstance();
				if (isNull(uid)) {
					// isNull has already chosen its tables by this same product type, so the
					// request goes to the matching common or shoe endpoint.
					if (ProductType.mCurreentProductType == 0) {
						mRequestManager.getmCommonReq().get_day_sportinfo(null);
					} else {
						mRequestManager.getmShoeReq().get_day_sportinfo(null);
					}
					sendWhole = true;
				} else {
					ClipProtocol clipProtocol = ClipProtocol.getInstance();
					ReceiveProtocol mReceiveProtocol = clipProtocol
							.getmReceiveProtocol();
					// When there is data in the window, the stack is checked against the database
					// and then cleared, and no whole-day request is sent.
					mReceiveProtocol.checkStackAndDatabase(uid);
					mReceiveProtocol.clearStack();
				}
			}
		}
		return sendWhole;
	}

	private void initDeviceInfo() {
		DeviceInfo deviceInfo = (DeviceInfo) DravaFenPreferences
				.restoreObjectWithUser(DeviceInfo.class);
		// If nothing is restored, any DeviceInfo already held is kept.
		if (deviceInfo != null) {
			mDeviceInfo = deviceInfo;
		}
	}

}
