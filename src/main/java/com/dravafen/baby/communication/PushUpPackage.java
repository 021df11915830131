/*
 * Turns a raw device frame into a push-up record of count, calories and duration, and can fold
 * further records into a running total. The total is then rendered as a log line, as JSON with or
 * without a "sport" array wrapper, or as an OtherSport row tagged with item id 12. createPackage
 * reads three little-endian 16-bit fields at bytes 5 to 10 and scales calories and duration by
 * 1/1000. start_time and end_time stay 0 until setStart_time and setEnd_time are called, and every
 * output method reads them.
 */
package com.dravafen.baby.communication;

import com.google.gson.Gson;
import com.dravafen.baby.storage.database.OtherSport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushUpPackage extends PackageBase {
	public static final String TAG = "sport";

	private int cnt;

	public int getCnt() {
		return cnt;
	}

	private float calories;

	public float getCalories() {
		return calories;
	}

	private float time_interval;

	public float getTime_interval() {
		return time_interval;
	}

	/**
	 * calorie is taken from the inherited sumcalories, not from calories, and duration is the
	 * unrounded time_interval. The Gson copy embeds every field of this object.
	 */
	public OtherSport getOtherSport(String uid){
		OtherSport otherSport=new OtherSport();
		otherSport.setUid(uid);
		otherSport.setSport_item_id(12);
		otherSport.setCalorie(sumcalories);
		otherSport.setStart_time(start_time);
		otherSport.setEnd_time(end_time);
		otherSport.setDuration(time_interval);
		otherSport.setIsFromserver(false);
		otherSport.setUpload_status(true);
		Gson gson = new Gson();
		otherSport.setGson(gson.toJson(this));
		return otherSport;
	}

	private long start_time;
	private long end_time;


	/**
	 * Needs an array of at least 11 bytes. Each field places the higher-index byte first before
	 * the base-16 parse, so bytes 9 = 0xE8 and 10 = 0x03 give 1000, which becomes 1.0f after
	 * scaling.
	 */
	static PushUpPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
		PushUpPackage pushupPackage = new PushUpPackage();
		pushupPackage.record = record;
		pushupPackage.status = status;
		pushupPackage.stamp = stamp;
		pushupPackage.timeline = System.currentTimeMillis();
		pushupPackage.cnt = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
		pushupPackage.calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16);
		pushupPackage.calories = pushupPackage.calories / 1000f;
		pushupPackage.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10],rawdata[9]}), 16);
		pushupPackage.time_interval = pushupPackage.time_interval / 1000f;
		return pushupPackage;

	}


	@Override
	public String toString() {
		// Durations under 1 are reported as 1 and larger ones are truncated, so 1.7 reports 1. The
		// result also lands in the inherited showduration.
		showduration=(time_interval<1)?1:(int)time_interval;
		String FileString = TAG + "|" + "sport_item_id:" + 12 + "," + "calorie:" + calories + "," +
				"duration:" +showduration + ","+
				"start_time:" + TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, false)+ "," +
				"end_time:" + TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, false)+ ","+"timeline:"+timeline;

		return FileString;
	}

	@Override
	public String toJsonString() {
		// Any JSONException is printed and the partly filled object is still returned.
		showduration=(time_interval<1)?1:(int)time_interval;
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata =new JSONObject();

		try {
			objdata.put("sport_item_id", 12);
			objdata.put("calorie", calories);
			objdata.put("cnt", cnt);
			objdata.put("duration", showduration);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline",timeline);
			data.put(objdata);
			obj.put(TAG, data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	@Override
	public String toJsonString1() {
		showduration=(time_interval<1)?1:(int)time_interval;
		JSONObject objdata =new JSONObject();

		try {
			objdata.put("sport_item_id", 12);
			objdata.put("calorie", calories);
			objdata.put("cnt", cnt);
			objdata.put("duration", showduration);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline",timeline);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objdata.toString();
	}
	/**
	 * Sums only count, duration and calories from the argument; times and timeline stay those of
	 * this object.
	 */
	public void addPushUpPackage(PushUpPackage deepSquatPackage){
		this.cnt+=deepSquatPackage.cnt;
		this.time_interval+=deepSquatPackage.time_interval;
		this.calories+=deepSquatPackage.calories;
	}
	/**
	 * Leaves start_time and end_time untouched.
	 */
	public void reset(){
		this.cnt=0;
		this.time_interval=0;
		this.calories=0;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

}
