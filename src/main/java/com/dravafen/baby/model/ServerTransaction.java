/*
 * Holds one shared instance that owns one each of four detail-data holders. It hands them out
 * through getters and empties all four together through clearAll.
 */
package com.dravafen.baby.model;

public class ServerTransaction {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking; the private constructor keeps it the only instance.
	 */
	private static ServerTransaction sInstance = new ServerTransaction();
    private final ThDetailData mThDetailData = new ThDetailData();
    private final SitDetailData mSitDetailData = new SitDetailData();
    private final SportDetailData mSportDetailData = new SportDetailData();
    private final ThBabyDetailData mBabyDetailData = new ThBabyDetailData();
    
    

	public SportDetailData getmSportDetailData() {
		return mSportDetailData;
	}


	public SitDetailData getmSitDetailData() {
		return mSitDetailData;
	}


	public ThDetailData getmThDetailData() {
		return mThDetailData;
	}


	public ThBabyDetailData getmBabyDetailData() {
		return mBabyDetailData;
	}


	private ServerTransaction() {
	}
	
	/**
	 * Calls clear on each holder but keeps the same holder objects, so references taken earlier
	 * from the getters stay the ones in use.
	 */
	public void clearAll() {
		this.mThDetailData.clear();
		this.mSitDetailData.clear();
		this.mSportDetailData.clear();
		this.mBabyDetailData.clear();
	}
		
	public static ServerTransaction getInstance() {
		return sInstance;
	}
}
