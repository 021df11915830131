/*
 * Keeps a per-uid queue of general upload records in greenDAO: records are inserted with a
 * timestamp, listed and counted by uid, deleted in batches, or flushed into a text file. The
 * constructor takes the UploadReq from the RequestManager singleton, and a non-history insert uses
 * it to start an upload. Inserts that lack content or a JSON string are dropped. All methods are
 * synchronized, so queue changes and flushes do not interleave.
 */
package com.dravafen.baby.storage;

import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.UploadReq;
import com.dravafen.baby.storage.database.UpLoadRecord;
import com.dravafen.baby.storage.database.UpLoadRecordDao;
import com.dravafen.baby.util.FileUpLoad;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.CloseableListIterator;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class UploadDataManager extends SportDataManager {

	/**
	 * Protected so that subclasses can start uploads through the same request object.
	 */
	protected UploadReq mUploadReq;
	public final static int UN_UPLOAD_DATA_NUM = 50;

	public UploadDataManager() {
		// The request object is fetched once per manager and kept for the manager's lifetime.
		mUploadReq = RequestManager.getInstance().getmUploadReq();
	}

	public synchronized void insertUpLoadData(String uid, String jsonstr, String content, String tag, int status,
			boolean isHistory) {
		// If content or jsonstr is null, nothing is stored and no upload is started; uid and tag
		// are not checked.
		if (content == null || jsonstr == null)
			return;
		long cur = System.currentTimeMillis();
		UpLoadRecord record = new UpLoadRecord();
		record.setUid(uid);
		record.setCreate_time(cur);
		record.setCreatetime(TimeZoneUtils.convertTimeToString2(cur, TimeZoneUtils.DravaFenDateFormate.SDF2, false));
		record.setJsonstr(jsonstr);
		record.setStr(content);
		record.setTag(tag);
		record.setStatus(status);
		record.setIsHistory(isHistory);
		final UpLoadRecordDao dao = daoSession.getUpLoadRecordDao();
		dao.insert(record);
		if (!isHistory)
			this.mUploadReq.startUpload();
	}

	public synchronized List<UpLoadRecord> getUpLoadList(String uid) {
		List<UpLoadRecord> upLoadRecordLists;
		final UpLoadRecordDao dao = daoSession.getUpLoadRecordDao();
		final QueryBuilder<UpLoadRecord> qb = dao.queryBuilder();
		// Ascending create_time returns the oldest records first, which is the order they were
		// inserted in.
		qb.where(UpLoadRecordDao.Properties.Uid.eq(uid)).orderAsc(UpLoadRecordDao.Properties.Create_time);
		upLoadRecordLists = qb.list();

		return upLoadRecordLists;

	}

	public synchronized long getUpLoadItemCount(String uid) {
		final UpLoadRecordDao dao = daoSession.getUpLoadRecordDao();
		final QueryBuilder<UpLoadRecord> qb = dao.queryBuilder();
		qb.where(UpLoadRecordDao.Properties.Uid.eq(uid));
		return qb.count();
	}

	public synchronized void moveDataBaseToFile(String uid) {
		final UpLoadRecordDao dao = daoSession.getUpLoadRecordDao();
		final QueryBuilder<UpLoadRecord> qb = dao.queryBuilder();
		qb.where(UpLoadRecordDao.Properties.Uid.eq(uid)).orderAsc(UpLoadRecordDao.Properties.Create_time);
		CloseableListIterator<UpLoadRecord> it = qb.listIterator();
		if (null != it) {
			FileUpLoad fileUpLoad = FileUpLoad.getInstance();
			// The temp file's content is moved into sensedata.txt before this flush appends its
			// rows.
			fileUpLoad.moveFileContentOnly("tmpsensedata.txt", "sensedata.txt");
			while (it.hasNext()) {
				UpLoadRecord record = it.next();
				fileUpLoad.writeFileData(record.getStr(), "sensedata.txt");
				// Each row is deleted right after its content is written, so a failure partway
				// leaves only the unwritten rows queued.
				dao.delete(record);
			}

		}
	}

	public synchronized void deleteUpLoadRecords(List<UpLoadRecord> mCurUploadList) {
		final UpLoadRecordDao dao = daoSession.getUpLoadRecordDao();
		// The whole batch is removed in a single transaction.
		dao.deleteInTx(mCurUploadList);
	}

}
