/*
 * Holds one activity segment parsed from JSON (steps, start time string, duration, type and
 * calories) and converts the start time string to seconds on demand.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDetailPackage {
	public int mStep;
	public String mStart_time;
	public long mDuration;
	public int mType;

	public double mCalorie;

	/**
	 * Written only by getmLongStartTime, so it stays 0 until that getter runs, and toString can
	 * show 0.
	 */
	private long mLongStartTime;
	
	

	@Override
	public String toString() {
		return "SportDetailPackage [mStep=" + mStep + ", mStart_time="
				+ mStart_time + ", mDuration=" + mDuration + ", mType=" + mType
				+ ", mCalorie=" + mCalorie + ", mLongStartTime="
				+ mLongStartTime + "]";
	}

	/**
	 * Start time in seconds, parsed from mStart_time.
	 */
	public long getmLongStartTime() {
		// Reparses mStart_time with the SDF2 format on every call and divides the milliseconds by
		// 1000, so a changed mStart_time shows up on the next call.
		mLongStartTime = TimeZoneUtils.getLongTimeByString(mStart_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true)/1000;
		return mLongStartTime;
	}

	/**
	 * All five keys are required; a missing one makes its getter throw JSONException, and no
	 * partial object is returned.
	 */
	public static SportDetailPackage parseJsonObject(JSONObject jsonObject)
			throws JSONException {
		SportDetailPackage sportDetailPackage = new SportDetailPackage();
		sportDetailPackage.mStep = jsonObject.getInt("step");
		sportDetailPackage.mStart_time = jsonObject.getString("start_time");
		sportDetailPackage.mDuration = jsonObject.getLong("duration");
		sportDetailPackage.mType = jsonObject.getInt("type");
		sportDetailPackage.mCalorie = jsonObject.getDouble("calorie");
		return sportDetailPackage;
	}
}
