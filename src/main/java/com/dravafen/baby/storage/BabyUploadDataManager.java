/*
 * Keeps a per-user queue of baby upload records in a greenDAO table, and empties it either by
 * deleting given records or by writing each record to a file. Each insert stamps the record with
 * the current time, both as epoch milliseconds and as an SDF2-formatted string. Inserts that are
 * not history also call mUploadReq.startBabyUpload(). Readers list or count one user's records,
 * ordered oldest first by create_time. Every method is synchronized on the manager instance, so
 * inserts, reads and deletes through one instance do not interleave.
 */
package com.dravafen.baby.storage;

import com.dravafen.baby.storage.database.BabyUpLoadRecord;
import com.dravafen.baby.storage.database.BabyUpLoadRecordDao;
import com.dravafen.baby.util.FileUpLoad;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.CloseableListIterator;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class BabyUploadDataManager extends UploadDataManager {
	public synchronized void insertBabyUpLoadData(String uid, String jsonstr,String str, String tag, int status,
			boolean isHistory) {
		long currenttime = System.currentTimeMillis();
		BabyUpLoadRecord upLoadRecord = new BabyUpLoadRecord();
		upLoadRecord.setUid(uid);
		upLoadRecord.setCreate_time(currenttime);
		upLoadRecord.setCreatetime(TimeZoneUtils.convertTimeToString2(currenttime, TimeZoneUtils.DravaFenDateFormate.SDF2,
				false));
		upLoadRecord.setJsonstr(jsonstr);
		upLoadRecord.setStr(str);
		upLoadRecord.setTag(tag);
		upLoadRecord.setStatus(status);
		upLoadRecord.setIsHistory(isHistory);
		BabyUpLoadRecordDao upLoadRecordDao = daoSession.getBabyUpLoadRecordDao();
		upLoadRecordDao.insert(upLoadRecord);
		// History records are only stored; no upload is started for them.
		if (!isHistory) {
			mUploadReq.startBabyUpload();
		}
	}

	public synchronized List<BabyUpLoadRecord> getBabyUpLoadList(String uid) {
		BabyUpLoadRecordDao upLoadRecordDao = daoSession.getBabyUpLoadRecordDao();
		QueryBuilder<BabyUpLoadRecord> queryBuilder = upLoadRecordDao.queryBuilder();
		// Ascending create_time returns records in the order they were inserted, except for
		// records inserted in the same millisecond.
		queryBuilder.where(BabyUpLoadRecordDao.Properties.Uid.eq(uid))
				.orderAsc(BabyUpLoadRecordDao.Properties.Create_time);
		return queryBuilder.list();
	}

	public synchronized long getBabyUpLoadItemCount(String uid) {
		BabyUpLoadRecordDao upLoadRecordDao = daoSession.getBabyUpLoadRecordDao();
		QueryBuilder<BabyUpLoadRecord> queryBuilder = upLoadRecordDao.queryBuilder();
		queryBuilder.where(BabyUpLoadRecordDao.Properties.Uid.eq(uid));
		return queryBuilder.count();
	}

	public synchronized void moveBabyDataBaseToFile(String uid) {
		BabyUpLoadRecordDao upLoadRecordDao = daoSession.getBabyUpLoadRecordDao();
		QueryBuilder<BabyUpLoadRecord> queryBuilder = upLoadRecordDao.queryBuilder();
		queryBuilder.where(BabyUpLoadRecordDao.Properties.Uid.eq(uid))
				.orderAsc(BabyUpLoadRecordDao.Properties.Create_time);
		// The iterator reads rows lazily, so the loop below deletes rows while it is still moving
		// through the result.
		CloseableListIterator<BabyUpLoadRecord> iterator = queryBuilder.listIterator();
		if (iterator != null) {
			FileUpLoad fileUpLoad = FileUpLoad.getInstance();
			// moveFileContentOnly is called with the temporary and main file names before any
			// record is written to sensebabydata.txt.
			fileUpLoad.moveFileContentOnly("tmpsensebabydata.txt","sensebabydata.txt");
			while(iterator.hasNext()) {
				BabyUpLoadRecord record = iterator.next();
				fileUpLoad.writeFileData(record.getStr(), "sensebabydata.txt");
				// Each row is deleted right after its str is written. If an exception stops the
				// loop partway, the rows already written are gone and the rest stay queued.
				upLoadRecordDao.delete(record);
			}
		}
	}


	public synchronized void deleteBabyUpLoadRecords(List<BabyUpLoadRecord> list) {
		BabyUpLoadRecordDao upLoadRecordDao = daoSession.getBabyUpLoadRecordDao();
		// deleteInTx removes the whole list in one transaction, so either all of them are deleted
		// or none are.
		upLoadRecordDao.deleteInTx(list);
	}

}
