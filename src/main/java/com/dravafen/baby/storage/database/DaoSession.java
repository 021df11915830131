/*
 * Bundles one DAO per entity type for a single session over a shared database. The constructor
 * copies each DAO's configuration from the map built by DaoMaster and gives the copy its own
 * identity scope of the requested type. It then builds the DAO on that copy and registers the DAO
 * under its entity class; the getters return these fixed instances. clear empties every copied
 * identity scope, dropping cached entities without touching the database.
 */
package com.dravafen.baby.storage.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	/**
	 * Per-session copies of the master's configurations; each holds the identity scope that clear
	 * empties.
	 */
	private final DaoConfig sportDaoConfig;
	private final DaoConfig noticeDaoConfig;
	private final DaoConfig babyNoticeDaoConfig;
	private final DaoConfig walkRunDaoConfig;
	private final DaoConfig upstairsDaoConfig;
	private final DaoConfig alarmItemDaoConfig;
	private final DaoConfig upLoadRecordDaoConfig;
	private final DaoConfig userinfoDaoConfig;
	private final DaoConfig otherSportDaoConfig;
	private final DaoConfig babyUpLoadRecordDaoConfig;
	private final DaoConfig shoeWalkRunDaoConfig;
	private final DaoConfig shoeOtherSportDaoConfig;
	private final DaoConfig shoeUpLoadRecordDaoConfig;

	/**
	 * DAOs created once in the constructor and never replaced; all of them share this session and
	 * its database.
	 */
	private final SportDao sportDao;
	private final NoticeDao noticeDao;
	private final BabyNoticeDao babyNoticeDao;
	private final WalkRunDao walkRunDao;
	private final UpstairsDao upstairsDao;
	private final AlarmItemDao alarmItemDao;
	private final UpLoadRecordDao upLoadRecordDao;
	private final UserinfoDao userinfoDao;
	private final OtherSportDao otherSportDao;
	private final BabyUpLoadRecordDao babyUpLoadRecordDao;
	private final ShoeWalkRunDao shoeWalkRunDao;
	private final ShoeOtherSportDao shoeOtherSportDao;
	private final ShoeUpLoadRecordDao shoeUpLoadRecordDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
			daoConfigMap ) {
		super( db );

		// Cloning leaves the master's map untouched, so two sessions never share a cache. A DAO
		// class missing from the map makes get return null, and this line then throws a
		// NullPointerException.
		sportDaoConfig = daoConfigMap.get(SportDao.class).clone();
		// The scope type decides caching: with IdentityScopeType.Session, loading the same key
		// twice through this session returns the same object.
		sportDaoConfig.initIdentityScope(type);

		noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
		noticeDaoConfig.initIdentityScope(type);

		babyNoticeDaoConfig = daoConfigMap.get(BabyNoticeDao.class).clone();
		babyNoticeDaoConfig.initIdentityScope(type);

		walkRunDaoConfig = daoConfigMap.get(WalkRunDao.class).clone();
		walkRunDaoConfig.initIdentityScope(type);

		upstairsDaoConfig = daoConfigMap.get(UpstairsDao.class).clone();
		upstairsDaoConfig.initIdentityScope(type);

		alarmItemDaoConfig = daoConfigMap.get(AlarmItemDao.class).clone();
		alarmItemDaoConfig.initIdentityScope(type);

		upLoadRecordDaoConfig = daoConfigMap.get(UpLoadRecordDao.class).clone();
		upLoadRecordDaoConfig.initIdentityScope(type);

		userinfoDaoConfig = daoConfigMap.get(UserinfoDao.class).clone();
		userinfoDaoConfig.initIdentityScope(type);

		otherSportDaoConfig = daoConfigMap.get(OtherSportDao.class).clone();
		otherSportDaoConfig.initIdentityScope(type);

		babyUpLoadRecordDaoConfig = daoConfigMap.get(BabyUpLoadRecordDao.class).clone();
		babyUpLoadRecordDaoConfig.initIdentityScope(type);

		shoeWalkRunDaoConfig = daoConfigMap.get(ShoeWalkRunDao.class).clone();
		shoeWalkRunDaoConfig.initIdentityScope(type);

		shoeOtherSportDaoConfig = daoConfigMap.get(ShoeOtherSportDao.class).clone();
		shoeOtherSportDaoConfig.initIdentityScope(type);

		shoeUpLoadRecordDaoConfig = daoConfigMap.get(ShoeUpLoadRecordDao.class).clone();
		shoeUpLoadRecordDaoConfig.initIdentityScope(type);

		// DAOs are built only after every config has its identity scope, because each DAO takes
		// its config, scope included, when it is constructed.
		sportDao = new SportDao(sportDaoConfig, this);
		noticeDao = new NoticeDao(noticeDaoConfig, this);
		babyNoticeDao = new BabyNoticeDao(babyNoticeDaoConfig, this);
		walkRunDao = new WalkRunDao(walkRunDaoConfig, this);
		upstairsDao = new UpstairsDao(upstairsDaoConfig, this);
		alarmItemDao = new AlarmItemDao(alarmItemDaoConfig, this);
		upLoadRecordDao = new UpLoadRecordDao(upLoadRecordDaoConfig, this);
		userinfoDao = new UserinfoDao(userinfoDaoConfig, this);
		otherSportDao = new OtherSportDao(otherSportDaoConfig, this);
		babyUpLoadRecordDao = new BabyUpLoadRecordDao(babyUpLoadRecordDaoConfig,this);
		shoeWalkRunDao =new ShoeWalkRunDao(shoeWalkRunDaoConfig,this);
		shoeOtherSportDao =new ShoeOtherSportDao(shoeOtherSportDaoConfig,this);
		shoeUpLoadRecordDao=new ShoeUpLoadRecordDao(shoeUpLoadRecordDaoConfig,this);

		// Registering maps each entity class to its DAO, which lets the session's generic calls,
		// such as insert or load on an entity, pick the right DAO.
		registerDao(Sport.class, sportDao);
		registerDao(Notice.class, noticeDao);
		registerDao(BabyNotice.class, babyNoticeDao);
		registerDao(WalkRun.class, walkRunDao);
		registerDao(Upstairs.class, upstairsDao);
		registerDao(AlarmItem.class, alarmItemDao);
		registerDao(UpLoadRecord.class, upLoadRecordDao);
		registerDao(Userinfo.class, userinfoDao);
		registerDao(OtherSport.class, otherSportDao);
		registerDao(BabyUpLoadRecord.class, babyUpLoadRecordDao);
		registerDao(ShoeWalkRun.class,shoeWalkRunDao);
		registerDao(ShoeOtherSport.class,shoeOtherSportDao);
		registerDao(ShoeUpLoadRecord.class,shoeUpLoadRecordDao);
	}
    
	public void clear() {
		// Only in-memory caches are cleared; rows stay in the database, and later loads read them
		// again from the tables.
		sportDaoConfig.getIdentityScope().clear();
		noticeDaoConfig.getIdentityScope().clear();
		babyNoticeDaoConfig.getIdentityScope().clear();
		walkRunDaoConfig.getIdentityScope().clear();
		upstairsDaoConfig.getIdentityScope().clear();
		alarmItemDaoConfig.getIdentityScope().clear();
		upLoadRecordDaoConfig.getIdentityScope().clear();
		userinfoDaoConfig.getIdentityScope().clear();
		otherSportDaoConfig.getIdentityScope().clear();
		babyUpLoadRecordDaoConfig.getIdentityScope().clear();
		shoeWalkRunDaoConfig.getIdentityScope().clear();
		shoeOtherSportDaoConfig.getIdentityScope().clear();
		shoeUpLoadRecordDaoConfig.getIdentityScope().clear();
	}

	/**
	 * Each getter returns the same instance on every call for the life of the session.
	 */
	public SportDao getSportDao() {
		return sportDao;
	}

	public NoticeDao getNoticeDao() {
		return noticeDao;
	}

	public BabyNoticeDao getBabyNoticeDao() {
		return babyNoticeDao;
	}

	public WalkRunDao getWalkRunDao() {
		return walkRunDao;
	}

	public UpstairsDao getUpstairsDao() {
		return upstairsDao;
	}

	public AlarmItemDao getAlarmItemDao() {
		return alarmItemDao;
	}

	public UpLoadRecordDao getUpLoadRecordDao() {
		return upLoadRecordDao;
	}

	/**
	 * UserRecordManager reaches the Userinfo table through this getter.
	 */
	public UserinfoDao getUserinfoDao() {
		return userinfoDao;
	}

	public OtherSportDao getOtherSportDao() {
		return otherSportDao;
	}

	public BabyUpLoadRecordDao getBabyUpLoadRecordDao() {
		return babyUpLoadRecordDao;
	}

	public ShoeWalkRunDao getShoeWalkRunDao(){
		return shoeWalkRunDao;
	}

	public ShoeOtherSportDao getShoeOtherSportDao() {
		return shoeOtherSportDao;
	}

	public ShoeUpLoadRecordDao getShoeUpLoadRecordDao(){
		return shoeUpLoadRecordDao;
	}

}
