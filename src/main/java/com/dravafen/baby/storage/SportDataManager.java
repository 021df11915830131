/*
 * Adds up today's exercise for an account from the Sport, WalkRun, Upstairs and OtherSport tables
 * into a SportInfo, and inserts rows built from device packages into those tables. Rows marked as
 * coming from the server are added to the result as stored. Local rows are first summed into the
 * instance accumulators, and then their calories get a basic-calorie term from weight and
 * whole-second duration, and their distance is derived from steps and height. getSportData and
 * getRunSportData share those accumulators, so both are synchronized and clear them around each
 * table.
 */
package com.dravafen.baby.storage;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.communication.DeepSquatPackage;
import com.dravafen.baby.communication.HealthWalkPackage;
import com.dravafen.baby.communication.JackJumpPackage;
import com.dravafen.baby.communication.JoggingPackage;
import com.dravafen.baby.communication.PlankPackage;
import com.dravafen.baby.communication.PullUpPackage;
import com.dravafen.baby.communication.PushUpPackage;
import com.dravafen.baby.communication.RopeSkippingPackage;
import com.dravafen.baby.communication.SitUpPackage;
import com.dravafen.baby.communication.UpstairPackage;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.SportInfo;
import com.dravafen.baby.storage.database.OtherSport;
import com.dravafen.baby.storage.database.OtherSportDao;
import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.storage.database.SportDao;
import com.dravafen.baby.storage.database.Upstairs;
import com.dravafen.baby.storage.database.UpstairsDao;
import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.storage.database.WalkRunDao;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.TimeZoneUtils;

import de.greenrobot.dao.query.CloseableListIterator;
import de.greenrobot.dao.query.QueryBuilder;

class SportDataManager extends DataBabyBaseManager {

	/**
	 * Only read and written through its getter and setter; the summing methods build a fresh
	 * SportInfo instead.
	 */
	private SportInfo mCurSportInfo;

	/**
	 * Per-table sums of local rows other than the split-out item; cleared before each table is
	 * read.
	 */
	private float mcalories = 0.0f;
	private float mduration = 0.0f;
	private int msteps = 0;

	/**
	 * Sums for the split-out item of local rows (id 4 in Sport, id 21 in WalkRun), so it gets its
	 * own calorie and distance type.
	 */
	private float mrcalories = 0.0f;
	private float mrduration = 0.0f;
	private int mrsteps = 0;

	public SportInfo getmCurSportInfo() {
		return mCurSportInfo;
	}

	public void setmCurSportInfo(SportInfo mCurSportInfo) {
		this.mCurSportInfo = mCurSportInfo;
	}

	public synchronized SportInfo getSportData(Account account) {
		// The DAO session is created lazily with the application instance if the query runs before
		// initialisation.
		if (mDaoMaster == null || daoSession == null)
			init(DravaFenApplication.INSTANCE);

		// A null account or profile yields an empty SportInfo rather than null.
		SportInfo mSportInfo = new SportInfo();
		if (null == account)
			return mSportInfo;
		ProfileForAdult profileForAdult = account.getmProfileForAdult();
		if (null == profileForAdult)
			return mSportInfo;
		long cur = System.currentTimeMillis();
		// cur is formatted with SDF1 and parsed back, which drops whatever SDF1 leaves out; the
		// result is the inclusive lower bound of the window [today, cur].
		long today = TimeZoneUtils.getLongTimeByString(
				TimeZoneUtils.convertTimeToString2(cur, TimeZoneUtils.DravaFenDateFormate.SDF1, true),
				TimeZoneUtils.DravaFenDateFormate.SDF1, true);
		final SportDao dao = daoSession.getSportDao();
		final QueryBuilder<Sport> qb = dao.queryBuilder();
		qb.where(SportDao.Properties.Uid.eq(account.getUid()), SportDao.Properties.Start_time.ge(today),
				SportDao.Properties.Start_time.le(cur));
		CloseableListIterator<Sport> it = qb.listIterator();
		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		mrcalories = 0.0f;
		mrduration = 0.0f;
		mrsteps = 0;
		if (null != it) {
			while (it.hasNext()) {
				Sport sport = it.next();
				// Server rows always use distance type 3 here, whatever their item id.
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
					mSportInfo.mSteps += sport.getSteps();
					mSportInfo.mDistance += AppUtil.calDistance(3, profileForAdult.getHeight(),
							sport.getSteps(), profileForAdult.isMale());
				} else {
					if (sport.getSport_item_id() == 4) {
						mrcalories += sport.getCalorie();
						mrduration += sport.getDuration();
						mrsteps += sport.getSteps();

					} else {
						mcalories += sport.getCalorie();
						mduration += sport.getDuration();
						msteps += sport.getSteps();
					}
				}
			}
		}
		// Worked example: local rows with durations 10.6 and 20.7 give mduration 31.3, and the
		// (int) cast passes 31 to calBasicCalories, so fractional seconds add to duration but not
		// to basic calories.
		mSportInfo.mSteps += msteps + mrsteps;
		mSportInfo.mDuration += mduration + mrduration;
		mSportInfo.mCalories += (AppUtil.calBasicCalories(3, profileForAdult.getWeight(), (int) mduration)
				+ mcalories + AppUtil.calBasicCalories(4, profileForAdult.getWeight(), (int) mrduration) + mrcalories);
		mSportInfo.mDistance += AppUtil.calDistance(3, profileForAdult.getHeight(), msteps,
				profileForAdult.isMale())
				+ AppUtil.calDistance(4, profileForAdult.getHeight(), mrsteps, profileForAdult.isMale());
		// Cleared again so that Sport totals are not counted a second time in the WalkRun block.
		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		mrcalories = 0.0f;
		mrduration = 0.0f;
		mrsteps = 0;
		final WalkRunDao dao2 = daoSession.getWalkRunDao();
		final QueryBuilder<WalkRun> qb2 = dao2.queryBuilder();
		qb2.where(WalkRunDao.Properties.Uid.eq(account.getUid()), WalkRunDao.Properties.Start_time.ge(today),
				WalkRunDao.Properties.Start_time.le(cur));
		CloseableListIterator<WalkRun> it2 = qb2.listIterator();
		if (null != it2) {
			while (it2.hasNext()) {
				WalkRun sport = it2.next();
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
					mSportInfo.mSteps += sport.getSteps();
					mSportInfo.mDistance += AppUtil.calDistance(4, profileForAdult.getHeight(), sport.getSteps(),
							profileForAdult.isMale());

				} else {
					if (sport.getSport_item_id() == 21) {
						mrcalories += sport.getCalorie();
						mrduration += sport.getDuration();
						mrsteps += sport.getSteps();
					} else {
						// For item 11 the continue skips only the step sum, because calories and
						// duration were already added above it.
						mcalories += sport.getCalorie();
						mduration += sport.getDuration();
						// item 11 contributes no steps
						if(sport.getSport_item_id() == 11)
							continue;
						else
							msteps += sport.getSteps();
					}
				}
			}
		}
		mSportInfo.mSteps += msteps + mrsteps;
		mSportInfo.mDuration += mduration + mrduration;
		// The two WalkRun groups use calorie and distance types 16 and 21, unlike 3 and 4 for
		// Sport.
		mSportInfo.mCalories += (AppUtil.calBasicCalories(16, profileForAdult.getWeight(), (int) mduration)
				+ mcalories + AppUtil.calBasicCalories(21, profileForAdult.getWeight(), (int) mrduration) + mrcalories);
		mSportInfo.mDistance += AppUtil.calDistance(16, profileForAdult.getHeight(), msteps,
				profileForAdult.isMale())
				+ AppUtil.calDistance(21, profileForAdult.getHeight(), mrsteps,
						profileForAdult.isMale());
		// The mr fields are not cleared here; the Upstairs and OtherSport blocks never read them,
		// and the next call clears them before use.
		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		final UpstairsDao dao3 = daoSession.getUpstairsDao();
		final QueryBuilder<Upstairs> qb3 = dao3.queryBuilder();
		qb3.where(UpstairsDao.Properties.Uid.eq(account.getUid()), UpstairsDao.Properties.Start_time.ge(today),
				UpstairsDao.Properties.Start_time.le(cur));
		CloseableListIterator<Upstairs> it3 = qb3.listIterator();
		if (null != it3) {
			while (it3.hasNext()) {
				Upstairs sport = it3.next();
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
					mSportInfo.mSteps += sport.getSteps();

					// Server Upstairs rows use distance type 3, while local ones use type 7 below.
					mSportInfo.mDistance += AppUtil.calDistance(3, profileForAdult.getHeight(),
							sport.getSteps(), profileForAdult.isMale());
				} else {
					mcalories += sport.getCalorie();
					mduration += sport.getDuration();
					msteps += sport.getSteps();
				}

			}
		}
		mSportInfo.mSteps += msteps;
		mSportInfo.mDuration += mduration;
		// Upstairs has no split-out item, so one basic-calorie term of type 7 covers all local
		// rows.
		mSportInfo.mCalories += (AppUtil.calBasicCalories(7, profileForAdult.getWeight(), (int) mduration)
				+ mcalories);
		mSportInfo.mDistance += AppUtil.calDistance(7, profileForAdult.getHeight(), msteps,
				profileForAdult.isMale());

		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		// OtherSport adds only duration and calories, with no steps, no distance and no
		// basic-calorie term for local rows.
		final OtherSportDao dao4 = daoSession.getOtherSportDao();
		final QueryBuilder<OtherSport> qb4 = dao4.queryBuilder();
		qb4.where(OtherSportDao.Properties.Uid.eq(account.getUid()), OtherSportDao.Properties.Start_time.ge(today),
				OtherSportDao.Properties.Start_time.le(cur));
		CloseableListIterator<OtherSport> it4 = qb4.listIterator();
		if (null != it4) {
			while (it4.hasNext()) {
				OtherSport sport = it4.next();
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
				} else {

					mcalories += sport.getCalorie();
					mduration += sport.getDuration();
				}

			}
		}
		mSportInfo.mDuration += mduration;
		mSportInfo.mCalories += mcalories;

		return mSportInfo;
	}

	/**
	 * Same summing scheme, limited to Sport item 4 and WalkRun item 21, with start_time at or
	 * after today and no upper bound on start time.
	 */
	public synchronized SportInfo getRunSportData(Account account) {
		SportInfo mSportInfo = new SportInfo();
		if (null == account)
			return mSportInfo;
		ProfileForAdult profileForAdult = account.getmProfileForAdult();
		if (null == profileForAdult)
			return mSportInfo;
		long cur = System.currentTimeMillis();
		long today = TimeZoneUtils.getLongTimeByString(
				TimeZoneUtils.convertTimeToString2(cur, TimeZoneUtils.DravaFenDateFormate.SDF1, true),
				TimeZoneUtils.DravaFenDateFormate.SDF1, true);
		final SportDao dao = daoSession.getSportDao();
		final QueryBuilder<Sport> qb = dao.queryBuilder();
		qb.where(SportDao.Properties.Uid.eq(account.getUid()),
				SportDao.Properties.Sport_item_id.eq(4),
				SportDao.Properties.Start_time.ge(today));
		// The accumulators are cleared first because getSportData may have left the mr fields set.
		CloseableListIterator<Sport> it = qb.listIterator();
		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		if (null != it) {
			while (it.hasNext()) {
				Sport sport = it.next();
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
					mSportInfo.mSteps += sport.getSteps();
					mSportInfo.mDistance += AppUtil.calDistance(3, profileForAdult.getHeight(),
							sport.getSteps(), profileForAdult.isMale());

				} else {

					mcalories += sport.getCalorie();
					mduration += sport.getDuration();
					msteps += sport.getSteps();

				}

			}
		}
		mSportInfo.mSteps += msteps;
		mSportInfo.mDuration += mduration;
		// Local item 4 rows get basic-calorie and distance type 4; server rows above use distance
		// type 3.
		mSportInfo.mCalories += AppUtil.calBasicCalories(4, profileForAdult.getWeight(), (int) mduration)
				+ mcalories;
		mSportInfo.mDistance += AppUtil.calDistance(4, profileForAdult.getHeight(), msteps,
				profileForAdult.isMale());

		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		final WalkRunDao dao2 = daoSession.getWalkRunDao();
		final QueryBuilder<WalkRun> qb2 = dao2.queryBuilder();
		qb2.where(WalkRunDao.Properties.Uid.eq(account.getUid()),
				WalkRunDao.Properties.Sport_item_id.eq(21),
				WalkRunDao.Properties.Start_time.ge(today));
		CloseableListIterator<WalkRun> it2 = qb2.listIterator();
		if (null != it2) {
			while (it2.hasNext()) {
				WalkRun sport = it2.next();
				if (sport.getIsFromserver()) {
					mSportInfo.mDuration += sport.getDuration();
					mSportInfo.mCalories += sport.getCalorie();
					mSportInfo.mSteps += sport.getSteps();

					mSportInfo.mDistance += AppUtil.calDistance(3, profileForAdult.getHeight(), sport.getSteps(),
							profileForAdult.isMale());

				} else {
					mcalories += sport.getCalorie();
					mduration += sport.getDuration();
					if(sport.getSport_item_id() == 11)
						continue;
					else
						msteps += sport.getSteps();
				}
			}
		}
		mSportInfo.mSteps += msteps;
		mSportInfo.mDuration += mduration;
		// Type 21 is applied to the summed local WalkRun rows, mirroring how getSportData treats
		// its split-out item.
		mSportInfo.mCalories += AppUtil.calBasicCalories(21, profileForAdult.getWeight(), (int) mduration)
				+ mcalories;
		mSportInfo.mDistance += AppUtil.calDistance(21, profileForAdult.getHeight(), msteps,
				profileForAdult.isMale());
		// The shared fields are cleared before returning, so nothing from this call carries into
		// the next caller.
		mcalories = 0.0f;
		mduration = 0.0f;
		msteps = 0;
		return mSportInfo;
	}

	/**
	 * Each insert method asks its package for an entity tagged with uid and stores it as one row;
	 * walk, jog and rope packages go to WalkRun, stairs to Upstairs, and the rest to OtherSport.
	 */
	public synchronized void insertHealthWalk(HealthWalkPackage mHealthWalkPackage, String uid) {
		final WalkRunDao dao = daoSession.getWalkRunDao();
		dao.insert(mHealthWalkPackage.getWalkRun(uid));
	}

	public synchronized void insertJogging(JoggingPackage mJoggingPackage, String uid) {
		final WalkRunDao dao = daoSession.getWalkRunDao();
		dao.insert(mJoggingPackage.getWalkRun(uid));
	}

	public synchronized void insertRope(RopeSkippingPackage mRopeSkippingPackage, String uid) {
		final WalkRunDao dao = daoSession.getWalkRunDao();
		dao.insert(mRopeSkippingPackage.getWalkRun(uid));
	}

	public synchronized void insertStair(UpstairPackage mUpstairPackage, String uid) {
		final UpstairsDao dao = daoSession.getUpstairsDao();
		dao.insert(mUpstairPackage.getUpstairs(uid));
	}

	public synchronized void insertJackjump(JackJumpPackage mJackJumpPackage, String uid) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mJackJumpPackage.getOtherSport(uid));
	}

	public synchronized void insertDeepSquat(DeepSquatPackage mDeepSquatPackage, String uid) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mDeepSquatPackage.getOtherSport(uid));
	}

	/**
	 * Plank is the only package given calories and duration by the caller, and they are passed
	 * into the entity it builds.
	 */
	public synchronized void insertPlank(PlankPackage mPlankPackage, String uid, float calories,
			float duration) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mPlankPackage.getOtherSport(uid, calories, duration));
	}

	public synchronized void insertPullUp(PullUpPackage mPullUpPackage, String uid) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mPullUpPackage.getOtherSport(uid));
	}

	public synchronized void insertPushup(PushUpPackage mPushUpPackage, String uid) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mPushUpPackage.getOtherSport(uid));
	}

	public synchronized void insertSitup(SitUpPackage mSitUpPackage, String uid) {
		final OtherSportDao dao = daoSession.getOtherSportDao();
		dao.insert(mSitUpPackage.getOtherSport(uid));
	}
}
