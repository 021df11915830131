/*
 * Eagerly created singleton that lazily builds one TimeSleepAngle and one TimeSitAngel; the
 * synchronized getters keep concurrent first calls from creating two instances.
 */
package com.dravafen.baby.model;

public class TimeDataCenter {

	private TimeSleepAngle mTimeSleepAngle;
	private TimeSitAngel mTimeSitAngel;
	private static TimeDataCenter sInstance = new TimeDataCenter();
	private TimeDataCenter(){
		
	}
	public static TimeDataCenter getInstance() {
		return sInstance;
	}
	public synchronized TimeSleepAngle getmTimeSleepAngle() {
		if(mTimeSleepAngle == null)
			mTimeSleepAngle = new TimeSleepAngle();
		return mTimeSleepAngle;
	}
	public synchronized TimeSitAngel getmTimeSitAngel() {
		if(mTimeSitAngel == null)
			mTimeSitAngel = new TimeSitAngel();
		return mTimeSitAngel;
	}
}
