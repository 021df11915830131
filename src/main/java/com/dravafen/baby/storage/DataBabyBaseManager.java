/*
 * Stores one user's baby alert notices and returns them in pages of at most 8 rows: the newest,
 * those older than a timestamp, or those newer than one. updateBabyNotice turns a BabyAlertPackage
 * into a notice for the logged-in account. Its title and subtitle are picked from two string
 * arrays by the package mode. Before inserting, it looks up the latest earlier notice of the same
 * mode. If that notice falls in the same clock minute, it is deleted, so quick repeats leave one
 * entry.
 */
package com.dravafen.baby.storage;

import android.content.res.Resources;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.communication.baby.BabyAlertPackage;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.database.BabyNotice;
import com.dravafen.baby.storage.database.BabyNoticeDao;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DataBabyBaseManager extends DataBaseManager {

	/**
	 * Used to bucket millisecond timestamps into whole minutes.
	 */
	public static final long ONE_MINUTE = 60 * 1000;

	public List<BabyNotice> getBabyNoticeList(String uid) {
		BabyNoticeDao noticeDao = daoSession.getBabyNoticeDao();
		QueryBuilder<BabyNotice> queryBuilder = noticeDao.queryBuilder();
		queryBuilder.where(BabyNoticeDao.Properties.Uid.eq(uid)).orderDesc(BabyNoticeDao.Properties.Createtime)
				.limit(8);
		return queryBuilder.list();
	}

	/**
	 * Callers page backward by passing the createtime of the oldest notice they already have.
	 */
	public List<BabyNotice> getBabyNoticeListBeforeTime(String uid, long createtime) {
		BabyNoticeDao noticeDao = daoSession.getBabyNoticeDao();
		QueryBuilder<BabyNotice> queryBuilder = noticeDao.queryBuilder();
		queryBuilder.where(BabyNoticeDao.Properties.Uid.eq(uid), BabyNoticeDao.Properties.Createtime.lt(createtime))
				.orderDesc(BabyNoticeDao.Properties.Createtime).limit(8);
		return queryBuilder.list();
	}

	public List<BabyNotice> getBabyNoticeListAfterTime(String uid, long createtime) {
		BabyNoticeDao noticeDao = daoSession.getBabyNoticeDao();
		QueryBuilder<BabyNotice> queryBuilder = noticeDao.queryBuilder();
		// This query has no orderBy, so the 8 rows come back in database order and may not be the
		// 8 nearest to createtime.
		queryBuilder.where(BabyNoticeDao.Properties.Uid.eq(uid), BabyNoticeDao.Properties.Createtime.gt(createtime)).limit(8);
		return queryBuilder.list();
	}

	public void updateBabyNotice(BabyAlertPackage pak) {
		Account account = RequestManager.getInstance().getmAccountReq().getAccount();
		BabyNoticeDao noticeDao = daoSession.getBabyNoticeDao();
		// With no logged-in account, nothing is stored.
		if (account != null) {
			Resources res = DravaFenApplication.INSTANCE.getResources();
			int mode = pak.getMode();
			BabyNotice notice = new BabyNotice();
			notice.setUid(account.getUid());
			notice.setType(mode);
			// mode is 1-based against both arrays, so mode 1 reads index 0. A mode of 0 or above
			// the array length throws ArrayIndexOutOfBoundsException.
			notice.setTitle(res.getStringArray(R.array.baby_alerts_type)[mode - 1]);
			notice.setSubtitle(res.getStringArray(R.array.baby_alerts_info)[mode - 1]);
			notice.setIs_sys(-1);
			long currenttime = System.currentTimeMillis();
			// Here createtime holds the milliseconds and create_time the formatted string.
			// BabyUpLoadRecord uses the two names the other way round.
			notice.setCreatetime(currenttime);
			notice.setCreate_time(TimeZoneUtils.convertTimeToString2(currenttime,
					TimeZoneUtils.DravaFenDateFormate.SDF2, false));
			QueryBuilder<BabyNotice> queryBuilder = noticeDao.queryBuilder();
			queryBuilder.where(BabyNoticeDao.Properties.Uid.eq(account.getUid()),
					BabyNoticeDao.Properties.Type.eq(mode), BabyNoticeDao.Properties.Createtime.lt(currenttime))
					.orderDesc(BabyNoticeDao.Properties.Createtime).limit(1);
			List<BabyNotice> list = queryBuilder.list();
			// Replace a notice of the same type raised within the same minute
			if (list != null && list.size() == 1) {
				BabyNotice recordNotice = list.get(0);
				// The check compares minute buckets, not elapsed time. With now at 125,000 ms, an
				// earlier notice at 121,000 is also in minute 2, the difference is 0, and it is
				// deleted. One at 119,000 is in minute 1, the difference is 1, and it is kept even
				// though it is only 6 seconds older.
				if (currenttime / ONE_MINUTE - recordNotice.getCreatetime() / ONE_MINUTE < 1) {
					noticeDao.delete(recordNotice);
				}
			}
			noticeDao.insert(notice);
		}
	}

}
