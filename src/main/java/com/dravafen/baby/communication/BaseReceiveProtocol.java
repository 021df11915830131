/*
 * Turns walking (sport item 3) and running (sport item 4) records from a device into stored Sport
 * rows and queued upload entries, summing records that share an SDF4 date string into one package
 * per activity. Each incoming record is decoded from fixed byte offsets, inserted as its own row,
 * passed to GpsData and announced on the EventBus, while an in-memory WalkPackage or RunPackage
 * and the list of row ids behind it carry the running totals from one call to the next. When the
 * date string changes, a record ends the session, or clearStack runs, the rows behind an open
 * package are deleted and replaced by one aggregated row plus an upload entry.
 * checkStackAndDatabase does a similar merge from the database side, turning un-uploaded rows into
 * packages grouped by date. The history handlers follow the realtime flow, flag their entries with
 * true, and call the subclass's refreshLocalToServer when mGuidNum is 1.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.UploadReq;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.storage.database.SportDao;
import com.dravafen.baby.util.FileUpLoad;
import com.zaldeto.utils.DigitalUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.simple.eventbus.EventBus;

import static com.dravafen.baby.util.TimeZoneUtils.calLocalZoneforGMT8;
import static com.dravafen.baby.util.TimeZoneUtils.convertTimeToString2;
import static com.dravafen.baby.util.TimeZoneUtils.getLongTimeByString;
import static com.dravafen.baby.util.TimeZoneUtils.DravaFenDateFormate.SDF1;
import static com.dravafen.baby.util.TimeZoneUtils.DravaFenDateFormate.SDF4;

/**
 * Subclasses supply reSet and refreshLocalToServer and drive the counters. mClipdata is read by
 * the end-of-session branches but never written in this class, so it has to hold the current
 * record's data before those branches run.
 */
abstract class BaseReceiveProtocol {
    /**
     * Sets the window in checkStackAndDatabase: past is one day before the computed day start, and
     * future is two days after the shifted start.
     */
    public static final long ONE_DAY = 86400000;// 24 hours
    protected static boolean isLog = false;
    /**
     * Owner of every Sport row and upload entry written here. checkStackAndDatabase(String) sets
     * it, and every query filters on it.
     */
    protected String mUid;
    protected byte[] mClipdata;
    protected int status;
    protected int record;
    /**
     * Overwritten with each row's start time while checkStackAndDatabase loops, so after that pass
     * it holds the start time of the last row processed.
     */
    protected long stamp;
    /**
     * These singletons are fetched once, when the object is constructed.
     */
    protected DataManager mDataBaseManager = DataManager.getInstance();
    protected final UploadReq mUploadReq = RequestManager.getInstance().getmUploadReq();
    protected FileUpLoad mFileUpLoad = FileUpLoad.getInstance();
    private GpsData mGpsData = GpsData.getInstance();

    /**
     * Ids of the per-record Sport rows whose values are already summed into mWalkPackage. They are
     * deleted when the package is written, so those records end up stored only once, in the
     * aggregated row.
     */
    private CopyOnWriteArrayList<Long> mWalkStaticsId = new CopyOnWriteArrayList<Long>();
    /**
     * Ids of the per-record rows summed into mRunPackage, handled the same way as mWalkStaticsId.
     */
    private CopyOnWriteArrayList<Long> mRunStaticsId = new CopyOnWriteArrayList<Long>();
    /**
     * Monitor held by clearStack and checkStackAndDatabase while they read and rewrite the open
     * packages and the Sport table.
     */
    protected Object mLock = new Object();
    /**
     * Scratch value used while decoding calorie and duration before they are stored on a Sport.
     */
    private float mTmp;
    /**
     * Row built from the latest realtime walk record. It is kept in a field and read again after
     * insert for its new id and its values.
     */
    private Sport mTmpSport;
    private RunPackage mRunPackage;
    private WalkPackage mWalkPackage;
    protected String mCurrentTagStr = null;
    protected String mCurrentTag = null;
    /**
     * Starts at -1; the history paths call refreshLocalToServer only when it is exactly 1.
     */
    protected volatile long mGuidNum = -1l;
    /**
     * SDF4 date string of the last record folded into a package. A record with a different string,
     * compared ignoring case, closes the open package. clearStack clears it, but the
     * end-of-session branches leave it set.
     */
    protected String mPrevious;
    protected String mCurrent;

    /**
     * Writes out any open walk and run package. For each, it deletes the rows behind it, inserts
     * the aggregated row, queues a type 3 or 4 upload entry and drops the package. Returns true if
     * at least one package was written; a package with no collected ids is left as it is. Clearing
     * mPrevious and mCurrent makes the next record start a new package.
     */
    public boolean clearStack() {
        boolean result = false;
        synchronized (mLock) {
            if (mWalkPackage != null && mWalkStaticsId.size()>0) {
                // Duration is clamped to at least 1 before writing. A package whose summed
                // duration is 0.4, for example, is stored and uploaded as 1. Every write path
                // below applies the same clamp.
                if (mWalkPackage.walk_time < 1) {
                    mWalkPackage.walk_time = 1;
                }
                SportDao sportDao = mDataBaseManager.getSportDao();
                // Deleting the per-record rows before inserting the aggregate leaves a single row
                // in place of the records it sums.
                sportDao.deleteByKeyInTx(mWalkStaticsId);
                sportDao.insert(mWalkPackage.getSport(mUid));
                // The last argument is false here, as on the realtime paths; the history paths
                // pass true.
                mDataBaseManager.insertUpLoadData(mUid, mWalkPackage.toJsonString1(), mWalkPackage.toString(), "sport", 3, false);
                result = true;
                mWalkStaticsId.clear();
                mWalkPackage=null;
            }
            if (mRunPackage != null && mRunStaticsId.size()>0) {
                if (mRunPackage.run_time < 1) {
                    mRunPackage.run_time = 1;
                }
                SportDao sportDao = mDataBaseManager.getSportDao();
                sportDao.deleteByKeyInTx(mRunStaticsId);
                sportDao.insert(mRunPackage.getSport(mUid));
                mDataBaseManager.insertUpLoadData(mUid, mRunPackage.toJsonString1(), mRunPackage.toString(), "sport", 4, false);
                result = true;
                mRunStaticsId.clear();
                mRunPackage=null;
            }
            mPrevious=null;
            mCurrent=null;
            return result;
        }

    }

    /**
     * Sets the owner uid, then runs the database pass for that uid.
     */
    public void checkStackAndDatabase(String uid) {
        mUid = uid;
        checkStackAndDatabase();
    }


    /**
     * Locks both this object and mLock, so it cannot overlap clearStack, which takes mLock, or
     * other synchronized methods on the same instance.
     */
    protected synchronized void checkStackAndDatabase() {
        synchronized (mLock) {
            ArrayList<Long> staticsIds = new ArrayList<>();
            SportDao sportDao = mDataBaseManager.getSportDao();
            long local = System.currentTimeMillis();
            // today is found by formatting the current time with SDF1 and parsing it back, so any
            // fields the pattern leaves out are dropped.
            long today = getLongTimeByString(convertTimeToString2(local, SDF1, true), SDF1, true);
            long past = today - ONE_DAY;
            // The value from calLocalZoneforGMT8 is added only after past is taken. For a parsed
            // value T and an offset z, past = T - 86400000, today = T + z and future = T + z +
            // 172800000.
            today += calLocalZoneforGMT8();
            long future=today+2*ONE_DAY;
            // 1 delete already uploaded data outside the kept time range
            QueryBuilder<Sport> queryBuilder = sportDao.queryBuilder();
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(true), SportDao.Properties.Start_time.lt(past));
            DeleteQuery<Sport> deleteQuery = queryBuilder.buildDelete();
            // executeDeleteWithoutDetachingEntities removes the matching rows in the database but
            // does not detach any entities the DAO already holds in memory.
            deleteQuery.executeDeleteWithoutDetachingEntities();
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(true), SportDao.Properties.Start_time.gt(future));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            // 2 generate walk package
            queryBuilder = sportDao.queryBuilder();
            // Un-uploaded walk rows from before today. Each date group becomes an upload entry and
            // its rows are deleted, and no aggregated row is put back for these earlier days.
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(false), SportDao.Properties.Start_time.lt(today), SportDao.Properties.Sport_item_id.eq(3));

            Query<Sport> query = queryBuilder.build();
            List<Sport> sports = query.list();

            // Rows are grouped by SDF4 date string, and each row is compared only with the one
            // before it. Rows of one date form a single package only when the query returns them
            // next to each other.
            if (sports != null && sports.size() > 0) {
                WalkPackage walkPackage = null;
                String previous = null;
                for (Sport sport : sports) {
                    // The id is added before the date check. When the date changes, the flush
                    // below therefore also deletes this row, which starts the new group, but its
                    // values are still copied into the new package.
                    staticsIds.add(sport.getId());
                    stamp = sport.getStart_time();
                    String date = convertTimeToString2(stamp, SDF4, false);
                    if (previous == null || !date.equalsIgnoreCase(previous)) {
                        // Example: rows A and B on date d1, then C on d2. At C the ids are [A, B,
                        // C], the package A+B is uploaded, all three rows are deleted, and a
                        // package is started from C. That package is written after the loop with
                        // an empty id list.
                        if (walkPackage != null) {
                            if (walkPackage.walk_time < 1) {
                                walkPackage.walk_time = 1;
                            }
                            mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, false);
                            sportDao.deleteByKeyInTx(staticsIds);
                            staticsIds.clear();
                        }
                        // Packages rebuilt from stored rows are created with record 6, the
                        // activity's status (3 for walk) and the first row's start time.
                        walkPackage = WalkPackage.createPackage(6, 3, stamp);
                        walkPackage.walk_calories = sport.getCalorie();
                        walkPackage.walk_step = sport.getSteps();
                        walkPackage.walk_time = sport.getDuration();
                    } else {
                        walkPackage.status = sport.getSport_item_id();
                        walkPackage.walk_calories += sport.getCalorie();
                        walkPackage.walk_step += sport.getSteps();
                        walkPackage.walk_time += sport.getDuration();
                    }
                    previous = date;
                }
                // The last group is still open when the loop ends, so it is written here.
                // walkPackage is non-null because the list had at least one row.
                if (walkPackage.walk_time < 1) {
                    walkPackage.walk_time = 1;
                }
                mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, false);
                sportDao.deleteByKeyInTx(staticsIds);
                staticsIds.clear();
            }
            staticsIds.clear();
            // 3 generate run package
            queryBuilder = sportDao.queryBuilder();
            // Same pass for earlier run rows (item 4). Each new run package also copies its stamp
            // and status from the first row of its group.
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(false), SportDao.Properties.Start_time.lt(today), SportDao.Properties.Sport_item_id.eq(4));
            query = queryBuilder.build();
            sports = query.list();
            if (sports != null && sports.size() > 0) {
                RunPackage runPackage = null;
                String previous = null;
                for (Sport sport : sports) {
                    staticsIds.add(sport.getId());
                    stamp = sport.getStart_time();
                    String date = convertTimeToString2(stamp, SDF4, false);
                    if (previous == null || !date.equalsIgnoreCase(previous)) {
                        if (runPackage != null) {
                            if (runPackage.run_time < 1) {
                                runPackage.run_time = 1;
                            }
                            mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, false);
                            sportDao.deleteByKeyInTx(staticsIds);
                            staticsIds.clear();
                        }
                        runPackage = RunPackage.createPackage(6, 4, stamp);
                        runPackage.run_calories = sport.getCalorie();
                        runPackage.run_step = sport.getSteps();
                        runPackage.run_time = sport.getDuration();
                        runPackage.stamp = sport.getStart_time();
                        runPackage.status = sport.getSport_item_id();
                    } else {
                        runPackage.run_calories += sport.getCalorie();
                        runPackage.run_step += sport.getSteps();
                        runPackage.run_time += sport.getDuration();
                    }
                    previous = date;
                }
                if (runPackage.run_time < 1) {
                    runPackage.run_time = 1;
                }
                // As for walks, earlier-day run rows are only queued for upload and removed; no
                // aggregated row is inserted.
                mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, false);
                sportDao.deleteByKeyInTx(staticsIds);
                staticsIds.clear();
            }
            // 4 generate today walk package
            queryBuilder = sportDao.queryBuilder();
            // Walk rows from today onward. Unlike earlier days, each date group stays in the table
            // as one aggregated row from getSport and is also queued for upload.
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(false), SportDao.Properties.Start_time.ge(today), SportDao.Properties.Sport_item_id.eq(3));

            query = queryBuilder.build();
            sports = query.list();

            if (sports != null && sports.size() > 0) {
                WalkPackage walkPackage = null;
                String previous = null;
                for (Sport sport : sports) {
                    staticsIds.add(sport.getId());
                    stamp = sport.getStart_time();
                    String date = convertTimeToString2(stamp, SDF4, false);
                    if (previous == null || !date.equalsIgnoreCase(previous)) {
                        if (walkPackage != null) {
                            if (walkPackage.walk_time < 1) {
                                walkPackage.walk_time = 1;
                            }
                            // The group's rows, including the row that starts the next group, are
                            // deleted, and the aggregate is inserted before the upload entry is
                            // queued.
                            sportDao.deleteByKeyInTx(staticsIds);
                            sportDao.insert(walkPackage.getSport(mUid));
                            staticsIds.clear();
                            mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, false);
                        }
                        walkPackage = WalkPackage.createPackage(6, 3, stamp);
                        walkPackage.walk_calories = sport.getCalorie();
                        walkPackage.walk_step = sport.getSteps();
                        walkPackage.walk_time = sport.getDuration();
                        walkPackage.status = sport.getSport_item_id();
                    } else {
                        walkPackage.walk_calories += sport.getCalorie();
                        walkPackage.walk_step += sport.getSteps();
                        walkPackage.walk_time += sport.getDuration();
                    }
                    previous = date;
                }
                if (walkPackage.walk_time < 1) {
                    walkPackage.walk_time = 1;
                }
                // The final open group is written in the same order: delete its rows, insert the
                // aggregate, then queue the upload.
                sportDao.deleteByKeyInTx(staticsIds);
                sportDao.insert(walkPackage.getSport(mUid));
                staticsIds.clear();
                mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, false);
            }
            staticsIds.clear();
            // 5 generate today run package
            queryBuilder = sportDao.queryBuilder();
            // Run rows from today onward, handled like today's walk rows but built as RunPackage
            // with status 4.
            queryBuilder.where(SportDao.Properties.Uid.eq(mUid), SportDao.Properties.Upload_status.eq(false), SportDao.Properties.Start_time.ge(today), SportDao.Properties.Sport_item_id.eq(4));
            query = queryBuilder.build();
            sports = query.list();
            if (sports != null && sports.size() > 0) {
                RunPackage runPackage = null;
                String previous = null;
                for (Sport sport : sports) {
                    staticsIds.add(sport.getId());
                    stamp = sport.getStart_time();
                    String date = convertTimeToString2(stamp, SDF4, false);
                    if (previous == null || !date.equalsIgnoreCase(previous)) {
                        if (runPackage != null) {
                            if (runPackage.run_time < 1) {
                                runPackage.run_time = 1;
                            }
                            sportDao.deleteByKeyInTx(staticsIds);
                            sportDao.insert(runPackage.getSport(mUid));
                            staticsIds.clear();
                            mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, false);
                        }
                        runPackage = RunPackage.createPackage(6, 4, stamp);
                        runPackage.run_calories = sport.getCalorie();
                        runPackage.run_step = sport.getSteps();
                        runPackage.run_time = sport.getDuration();
                        runPackage.stamp = sport.getStart_time();
                        runPackage.status = sport.getSport_item_id();
                    } else {
                        runPackage.run_calories += sport.getCalorie();
                        runPackage.run_step += sport.getSteps();
                        runPackage.run_time += sport.getDuration();
                    }
                    previous = date;
                }
                if (runPackage.run_time < 1) {
                    runPackage.run_time = 1;
                }
                sportDao.deleteByKeyInTx(staticsIds);
                sportDao.insert(runPackage.getSport(mUid));
                staticsIds.clear();
                mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, false);
            }
        }
    }

    /**
     * Handles one realtime walk record. If rawdata[13] is at least 1, the record is stored and
     * summed into the open package; any other value ends the session. Java bytes are signed, so
     * 0x80 to 0xFF read as negative and take the end branch. rawdata must hold at least 15 bytes,
     * because index 14 is read.
     */
    protected void processWalkReatime(int record, int status, long stamp, byte[] rawdata) {
        SportDao sportDao = mDataBaseManager.getSportDao();
        //realtime running, collect into package
        if (rawdata[13] >= 1) {
            mTmpSport = new Sport();
            mTmpSport.setUid(mUid);
            // Each field is a two-byte value with the higher index as the high byte, parsed
            // through its hex string. rawdata[10]=0x01 and rawdata[9]=0x2C give 0x012C = 300,
            // which is stored as 0.3 after dividing by 1000.
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
            mTmp /= 1000f;
            mTmpSport.setCalorie(mTmp);
            // Duration uses bytes 6 and 5 with the same scaling. Steps below use bytes 8 and 7 and
            // are not scaled.
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
            mTmp /= 1000f;
            mTmpSport.setDuration(mTmp);
            mTmpSport.setSport_item_id(status);
            mTmpSport.setStart_time(stamp);
            mTmpSport.setSteps(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16));
            mTmpSport.setUpload_status(false);
            mTmpSport.setIsFromserver(false);

            // greenDAO's insert sets the new row key on the entity, and getId() reads it below
            // when the id is added to mWalkStaticsId.
            sportDao.insert(mTmpSport);
            EventBus.getDefault().post("sport", "refresh_sport_time");
            // The speed passed to GpsData is the bytes 12 and 11 divided by 100; 0x0190 = 400
            // gives 4.0.
            mGpsData.addStep(stamp, mTmpSport.getSteps(), rawdata[14], mTmpSport.getDuration(), Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, mTmpSport.getCalorie(), false);
            mCurrent = convertTimeToString2(stamp, SDF4, false);
            // On the first record, or the first with a new date string, the previous package is
            // written out and a new one is started from this record.
            if (mPrevious == null || !mPrevious.equalsIgnoreCase(mCurrent)) {
                if (mWalkPackage != null && mWalkStaticsId.size()>0) {

                    if (mWalkPackage.walk_time < 1) {
                        mWalkPackage.walk_time = 1;
                    }
                    sportDao.deleteByKeyInTx(mWalkStaticsId);
                    sportDao.insert(mWalkPackage.getSport(mUid));
                    mWalkStaticsId.clear();
                    mDataBaseManager.insertUpLoadData(mUid, mWalkPackage.toJsonString1(), mWalkPackage.toString(), "sport", 3, false);
                }
                // The new package starts from this record alone, and this row's id is its first
                // collected id.
                mWalkPackage = WalkPackage.createPackage(record, status, stamp);
                mWalkPackage.walk_step = mTmpSport.getSteps();
                mWalkPackage.walk_calories = mTmpSport.getCalorie();
                mWalkPackage.walk_time = mTmpSport.getDuration();
                mWalkPackage.walk_speed = 0;
                mPrevious = mCurrent;
                mWalkStaticsId.add(mTmpSport.getId());
            } else {
                // mWalkPackage is null here after an end-of-session record, because that branch
                // drops the package but keeps mPrevious. The next record on the same date then
                // starts a package in this branch.
                if (mWalkPackage == null) {
                    mWalkPackage = WalkPackage.createPackage(record, status, stamp);
                    mWalkPackage.walk_step = mTmpSport.getSteps();
                    mWalkPackage.walk_calories = mTmpSport.getCalorie();
                    mWalkPackage.walk_time = mTmpSport.getDuration();
                } else {
                    mWalkPackage.walk_step += mTmpSport.getSteps();
                    mWalkPackage.walk_calories += mTmpSport.getCalorie();
                    mWalkPackage.walk_time += mTmpSport.getDuration();
                }
                mWalkStaticsId.add(mTmpSport.getId());
                mPrevious = mCurrent;

            }
        } else {
            // end package
            if (mWalkPackage != null && mWalkStaticsId.size()>0) {
                if (mWalkPackage.walk_time < 1) {
                    mWalkPackage.walk_time = 1;
                }
                sportDao.deleteByKeyInTx(mWalkStaticsId);
                sportDao.insert(mWalkPackage.getSport(mUid));
                mWalkStaticsId.clear();
                mDataBaseManager.insertUpLoadData(mUid, mWalkPackage.toJsonString1(), mWalkPackage.toString(), "sport", 3, false);
                mWalkPackage = null;
            }
            // The end record's package is built from mClipdata rather than rawdata, then inserted
            // as its own row and queued for upload. Its id is not added to mWalkStaticsId, so
            // later flushes never delete it.
            WalkPackage walkPackage = WalkPackage.createPackage(record, status, stamp, mClipdata);
            // Steps, time and calories come from the new package, while rawdata[14] and the speed
            // bytes still come from rawdata.
            mGpsData.addStep(stamp, walkPackage.walk_step, rawdata[14], walkPackage.walk_time, Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, walkPackage.walk_calories, false);
            mDataBaseManager.getSportDao().insert(walkPackage.getSport(mUid));
            mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, false);
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
    }

    /**
     * Run counterpart of processWalkReatime, using mRunPackage and mRunStaticsId. It builds the
     * record in a local Sport instead of mTmpSport, and the same byte offsets and scaling apply.
     */
    protected void processRunReatime(int record, int status, long stamp, byte[] rawdata) {
        SportDao sportDao = mDataBaseManager.getSportDao();
        //realtime running, collect into package
        if (rawdata[13] >= 1) {
            Sport sport = new Sport();
            sport.setUid(mUid);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
            mTmp /= 1000f;
            sport.setCalorie(mTmp);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
            mTmp /= 1000f;
            sport.setDuration(mTmp);
            sport.setSport_item_id(status);
            sport.setStart_time(stamp);
            sport.setSteps(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16));
            sport.setUpload_status(false);
            sport.setIsFromserver(false);

            sportDao.insert(sport);
            EventBus.getDefault().post("sport", "refresh_sport_time");
            mGpsData.addStep(stamp, sport.getSteps(), rawdata[14], sport.getDuration(), Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, sport.getCalorie(), false);
            mCurrent = convertTimeToString2(stamp, SDF4, false);
            // A new date string closes the open run package only when it has collected ids.
            // Otherwise the package is replaced without being written.
            if (mPrevious == null || !mPrevious.equalsIgnoreCase(mCurrent)) {

                if (mRunPackage != null && mRunStaticsId.size()>0) {

                    if (mRunPackage.run_time < 1) {
                        mRunPackage.run_time = 1;
                    }
                    sportDao.deleteByKeyInTx(mRunStaticsId);
                    sportDao.insert(mRunPackage.getSport(mUid));
                    mRunStaticsId.clear();
                    mDataBaseManager.insertUpLoadData(mUid, mRunPackage.toJsonString1(), mRunPackage.toString(), "sport", 4, false);
                }
                mRunPackage = RunPackage.createPackage(record, status, stamp);
                mRunPackage.run_step = sport.getSteps();
                mRunPackage.run_calories = sport.getCalorie();
                mRunPackage.run_time = sport.getDuration();
                mRunPackage.run_speed = 0;
                mPrevious = mCurrent;
                mRunStaticsId.add(sport.getId());
            } else {
                // Null after an end-of-session record, which drops the package but leaves
                // mPrevious set.
                if (mRunPackage == null) {
                    mRunPackage = RunPackage.createPackage(record, status, stamp);
                    mRunPackage.run_step = sport.getSteps();
                    mRunPackage.run_calories = sport.getCalorie();
                    mRunPackage.run_time = sport.getDuration();
                } else {
                    mRunPackage.run_step += sport.getSteps();
                    mRunPackage.run_calories += sport.getCalorie();
                    mRunPackage.run_time += sport.getDuration();
                }
                mRunStaticsId.add(sport.getId());
                mPrevious = mCurrent;

            }
        } else {
            // end
            if (mRunPackage != null && mRunStaticsId.size()>0) {
                if (mRunPackage.run_time < 1) {
                    mRunPackage.run_time = 1;
                }
                sportDao.deleteByKeyInTx(mRunStaticsId);
                sportDao.insert(mRunPackage.getSport(mUid));
                mRunStaticsId.clear();
                mDataBaseManager.insertUpLoadData(mUid, mRunPackage.toJsonString1(), mRunPackage.toString(), "sport", 4, false);
                mRunPackage = null;
            }
            RunPackage runPackage = RunPackage.createPackage(record, status, stamp, mClipdata);
            // Unlike the walk end branch, the speed comes from the package's run_speed, not from
            // bytes 12 and 11.
            mGpsData.addStep(stamp, runPackage.run_step, rawdata[14], runPackage.run_time, runPackage.run_speed, runPackage.run_calories, false);
            mDataBaseManager.getSportDao().insert(runPackage.getSport(mUid));
            mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, false);
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
    }

    /**
     * Same flow for records read back from device history. Upload entries and addStep calls pass
     * true instead of false, and refreshLocalToServer runs after the record that finds mGuidNum 1.
     */
    protected void processHistoryWalkReatime(int record, int status, long stamp, byte[] rawdata) {
        SportDao sportDao = mDataBaseManager.getSportDao();
        // The same byte layout and rawdata[13] test as the realtime handlers.
        if (rawdata[13] >= 1) {
            Sport sport = new Sport();

            sport.setUid(mUid);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
            mTmp /= 1000f;
            sport.setCalorie(mTmp);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
            mTmp /= 1000f;
            sport.setDuration(mTmp);
            sport.setSport_item_id(status);
            sport.setStart_time(stamp);
            sport.setSteps(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16));
            sport.setUpload_status(false);
            sport.setIsFromserver(false);

            sportDao.insert(sport);
            EventBus.getDefault().post("sport", "refresh_sport_time");
            mGpsData.addStep(stamp, sport.getSteps(), rawdata[14], sport.getDuration(), Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, sport.getCalorie(), true);
            mCurrent = convertTimeToString2(stamp, SDF4, false);
            if (mPrevious == null || !mPrevious.equalsIgnoreCase(mCurrent)) {
                if (mWalkPackage != null) {

                    if (mWalkPackage.walk_time < 1) {
                        mWalkPackage.walk_time = 1;
                    }
                    // Here the ids are cleared before the aggregate is inserted and the entry is
                    // queued; the realtime handler clears them after the insert.
                    sportDao.deleteByKeyInTx(mWalkStaticsId);
                    mWalkStaticsId.clear();
                    sportDao.insert(mWalkPackage.getSport(mUid));
                    mDataBaseManager.insertUpLoadData(mUid, mWalkPackage.toJsonString1(), mWalkPackage.toString(), "sport", 3, true);
                }
                mWalkPackage = WalkPackage.createPackage(record, status, stamp);
                mWalkPackage.walk_step = sport.getSteps();
                mWalkPackage.walk_calories = sport.getCalorie();
                mWalkPackage.walk_time = sport.getDuration();
                mWalkPackage.walk_speed = 0;
                mPrevious = mCurrent;
                // The new package's first id is this row, so a later flush replaces it together
                // with the rows that follow.
                mWalkStaticsId.add(sport.getId());

            } else {
                if (mWalkPackage == null) {
                    mWalkPackage = WalkPackage.createPackage(record, status, stamp);
                    mWalkPackage.walk_step = sport.getSteps();
                    mWalkPackage.walk_calories = sport.getCalorie();
                    mWalkPackage.walk_time = sport.getDuration();
                } else {
                    mWalkPackage.walk_step += sport.getSteps();
                    mWalkPackage.walk_calories += sport.getCalorie();
                    mWalkPackage.walk_time += sport.getDuration();
                }
                mWalkStaticsId.add(sport.getId());
                mPrevious = mCurrent;
            }
        } else {
            // end
            if (mWalkPackage != null && mWalkStaticsId.size()>0) {

                if (mWalkPackage.walk_time < 1) {
                    mWalkPackage.walk_time = 1;
                }
                sportDao.deleteByKeyInTx(mWalkStaticsId);
                sportDao.insert(mWalkPackage.getSport(mUid));
                mDataBaseManager.insertUpLoadData(mUid, mWalkPackage.toJsonString1(), mWalkPackage.toString(), "sport", 3, true);
                mWalkStaticsId.clear();
                mWalkPackage = null;
            }
            // The end record's package is built from mClipdata, like the realtime branch, and its
            // entries are flagged true.
            WalkPackage walkPackage = WalkPackage.createPackage(record, status, stamp, mClipdata);
            mGpsData.addStep(stamp, walkPackage.walk_step, rawdata[14], walkPackage.walk_time, Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, walkPackage.walk_calories, true);
            Sport sport = walkPackage.getSport(mUid);
            mDataBaseManager.getSportDao().insert(sport);
            mDataBaseManager.insertUpLoadData(mUid, walkPackage.toJsonString1(), walkPackage.toString(), "sport", 3, true);
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        // Checked after every record, whether or not it ends the session. The count is
        // decremented after this handler, so 1 marks the batch's last record.
        if (mGuidNum == 1) {
            refreshLocalToServer();
        }
    }

    /**
     * History counterpart of processRunReatime. Entries and addStep calls pass true, GpsData
     * receives the record before the row is inserted, and refreshLocalToServer runs when mGuidNum
     * is 1.
     */
    protected void processHistoryRunReatime(int record, int status, long stamp, byte[] rawdata) {
        SportDao sportDao = mDataBaseManager.getSportDao();
        if (rawdata[13] >= 1) {
            Sport sport = new Sport();
            sport.setUid(mUid);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
            mTmp /= 1000f;
            sport.setCalorie(mTmp);
            mTmp = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
            mTmp /= 1000f;
            sport.setDuration(mTmp);
            sport.setSport_item_id(status);
            sport.setStart_time(stamp);
            sport.setSteps(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16));

            sport.setUpload_status(false);
            sport.setIsFromserver(false);
            // Here addStep runs before the row is inserted, whereas the other record branches
            // insert first.
            mGpsData.addStep(stamp, sport.getSteps(), rawdata[14], sport.getDuration(), Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16) / 100.0f, sport.getCalorie(), true);
            sportDao.insert(sport);
            EventBus.getDefault().post("sport", "refresh_sport_time");
            mCurrent = convertTimeToString2(stamp, SDF4, false);
            if (mPrevious == null || !mPrevious.equalsIgnoreCase(mCurrent)) {

                if (mRunPackage != null && mRunStaticsId.size()>0) {

                    if (mRunPackage.run_time < 1) {
                        mRunPackage.run_time = 1;
                    }
                    sportDao.deleteByKeyInTx(mRunStaticsId);
                    sportDao.insert(mRunPackage.getSport(mUid));
                    mRunStaticsId.clear();
                    mDataBaseManager.insertUpLoadData(mUid, mRunPackage.toJsonString1(), mRunPackage.toString(), "sport", 4, true);
                }
                mRunPackage = RunPackage.createPackage(record, status, stamp);
                mRunPackage.run_step = sport.getSteps();
                mRunPackage.run_calories = sport.getCalorie();
                mRunPackage.run_time = sport.getDuration();
                mRunPackage.run_speed = 0;
                mPrevious = mCurrent;
                mRunStaticsId.add(sport.getId());
            } else {
                if (mRunPackage == null) {
                    mRunPackage = RunPackage.createPackage(record, status, stamp);
                    mRunPackage.run_step = sport.getSteps();
                    mRunPackage.run_calories = sport.getCalorie();
                    mRunPackage.run_time = sport.getDuration();
                } else {
                    mRunPackage.run_step += sport.getSteps();
                    mRunPackage.run_calories += sport.getCalorie();
                    mRunPackage.run_time += sport.getDuration();
                }
                mRunStaticsId.add(sport.getId());
                mPrevious = mCurrent;
            }
        } else {
            // end
            if (mRunPackage != null && mRunStaticsId.size()>0) {

                if (mRunPackage.run_time < 1) {
                    mRunPackage.run_time = 1;
                }
                sportDao.deleteByKeyInTx(mRunStaticsId);
                sportDao.insert(mRunPackage.getSport(mUid));
                mRunStaticsId.clear();
                mDataBaseManager.insertUpLoadData(mUid, mRunPackage.toJsonString1(), mRunPackage.toString(), "sport", 4, true);
                mRunPackage = null;
            }
            RunPackage runPackage = RunPackage.createPackage(record, status, stamp, mClipdata);
            mGpsData.addStep(stamp, runPackage.run_step, rawdata[14], runPackage.run_time, runPackage.run_speed, runPackage.run_calories, true);
            mDataBaseManager.getSportDao().insert(runPackage.getSport(mUid));
            mDataBaseManager.insertUpLoadData(mUid, runPackage.toJsonString1(), runPackage.toString(), "sport", 4, true);
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        // The same last-record check as the walk history handler, made after both the record
        // branch and the end branch.
        if (mGuidNum == 1) {
            refreshLocalToServer();
        }
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract void reSet();

    /**
     * Called by both history handlers once a record that finds mGuidNum equal to 1 has been stored
     * and its package updated.
     */
    public abstract void refreshLocalToServer();
}
