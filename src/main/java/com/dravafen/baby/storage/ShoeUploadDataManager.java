/*
 * Keeps a per-uid queue of shoe upload records in a greenDAO table and offers ways to add, list,
 * count, delete and flush them. Listing and flushing both return records oldest first by their
 * numeric creation time. Inserting a non-history record also starts a shoe upload through the
 * inherited mUploadReq. Flushing moves the queue into a text file, appending each record's content
 * and then deleting that record. Every method is synchronized on the instance, so an insert cannot
 * interleave with a flush or a batch delete.
 */
package com.dravafen.baby.storage;

import com.dravafen.baby.storage.database.ShoeUpLoadRecord;
import com.dravafen.baby.storage.database.ShoeUpLoadRecordDao;
import com.dravafen.baby.util.FileUpLoad;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.CloseableListIterator;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

class ShoeUploadDataManager extends BabyUploadDataManager {

	public synchronized void insertShoeUpLoadData(String uid, String jsonstr, String content, String tag, int status,
			int company, boolean isHistory) {
		// One timestamp feeds both the numeric create_time, which the queries sort on, and the
		// SDF2-formatted createtime string, so the two always describe the same instant.
		long cur = System.currentTimeMillis();
		ShoeUpLoadRecord record = new ShoeUpLoadRecord();
		record.setUid(uid);
		record.setCompany(company);
		record.setCreate_time(cur);
		record.setCreatetime(TimeZoneUtils.convertTimeToString2(cur, TimeZoneUtils.DravaFenDateFormate.SDF2, false));
		record.setJsonstr(jsonstr);
		record.setStr(content);
		record.setTag(tag);
		record.setStatus(status);
		record.setIsHistory(isHistory);
		final ShoeUpLoadRecordDao dao = daoSession.getShoeUpLoadRecordDao();
		dao.insert(record);
		// History records are only stored; the upload request is started only for live
		// (non-history) data.
		if (!isHistory)
			this.mUploadReq.startShoeUpload();
	}

	public synchronized List<ShoeUpLoadRecord> getShoeUpLoadList(String uid) {
		List<ShoeUpLoadRecord> upLoadRecordLists;
		final ShoeUpLoadRecordDao dao = daoSession.getShoeUpLoadRecordDao();
		final QueryBuilder<ShoeUpLoadRecord> qb = dao.queryBuilder();
		qb.where(ShoeUpLoadRecordDao.Properties.Uid.eq(uid)).orderAsc(ShoeUpLoadRecordDao.Properties.Create_time);
		upLoadRecordLists = qb.list();

		return upLoadRecordLists;

	}

	public synchronized long getShoeUpLoadItemCount(String uid) {
		final ShoeUpLoadRecordDao dao = daoSession.getShoeUpLoadRecordDao();
		final QueryBuilder<ShoeUpLoadRecord> qb = dao.queryBuilder();
		qb.where(ShoeUpLoadRecordDao.Properties.Uid.eq(uid));
		return qb.count();
	}

	public synchronized void moveShoeDataBaseToFile(String uid) {
		final ShoeUpLoadRecordDao dao = daoSession.getShoeUpLoadRecordDao();
		final QueryBuilder<ShoeUpLoadRecord> qb = dao.queryBuilder();
		qb.where(ShoeUpLoadRecordDao.Properties.Uid.eq(uid)).orderAsc(ShoeUpLoadRecordDao.Properties.Create_time);
		// The rows are walked through a lazy iterator instead of being loaded as a list first.
		CloseableListIterator<ShoeUpLoadRecord> it = qb.listIterator();
		if (null != it) {
			FileUpLoad fileUpLoad = FileUpLoad.getInstance();
			// The temp file's content is moved into the target file once, before any record is
			// appended, so the moved content comes ahead of this flush's records.
			fileUpLoad.moveFileContentOnly("tmpsenseshoedata.txt", "senseshoedata.txt");
			while (it.hasNext()) {
				ShoeUpLoadRecord record = it.next();
				fileUpLoad.writeFileData(record.getStr(), "senseshoedata.txt");
				// Each row is deleted right after its content is written, so if the loop stops
				// partway, the written records are already out of the table and the rest stay
				// queued.
				dao.delete(record);
			}

		}
	}

	public synchronized void deleteShoeUpLoadRecords(List<ShoeUpLoadRecord> mCurUploadList) {
		final ShoeUpLoadRecordDao dao = daoSession.getShoeUpLoadRecordDao();
		// All given records are deleted in one transaction, for example a batch previously
		// obtained from getShoeUpLoadList.
		dao.deleteInTx(mCurUploadList);
	}
}
