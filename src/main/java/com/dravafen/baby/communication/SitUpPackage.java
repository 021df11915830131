/*
 * Holds a sit-up count, calorie total and duration decoded from device frames, and turns them into
 * log text, JSON or an OtherSport row. createPackage decodes one frame. addSitUpPackage folds
 * further frames into an accumulating instance, and reset clears those sums. Start and end times
 * come only from the setters. The id 13 written by every output equals StatusType.SitUp (0x00D).
 */
package com.dravafen.baby.communication;

import com.google.gson.Gson;
import com.dravafen.baby.storage.database.OtherSport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 仰卧起坐类（一个）
 */
public class SitUpPackage extends PackageBase {
	public static final String TAG = "sport";

	private int cnt;
	private float time_interval;
	private float calories;
	private long start_time;
	private long end_time;

	public int getCnt() {
		return cnt;
	}
	
	public float getCalories() {
		return calories;
	}

	public float getTime_interval() {
		return time_interval;
	}

	/**
	 * Each value is two bytes joined as hex with the higher index first and then parsed base 16,
	 * so rawdata[6]=0x01 and rawdata[5]=0x2C give cnt 300. Calories and time_interval arrive in
	 * thousandths and are divided by 1000, so a raw 1500 becomes 1.5.
	 */
	static SitUpPackage createPackage(int record, int status, long stamp,
			byte[] rawdata) {
		SitUpPackage sitUpPackage = new SitUpPackage();
		sitUpPackage.record = record;
		sitUpPackage.status = status;
		sitUpPackage.stamp = stamp;
		sitUpPackage.timeline = System.currentTimeMillis();

		sitUpPackage.cnt  = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] { rawdata[6], rawdata[5] }),
				16);
		sitUpPackage.calories = Integer.parseInt(
				DigitalUtil.bytesToHexString(new byte[] { rawdata[8], rawdata[7] }), 16);
		sitUpPackage.calories /= 1000F;
		sitUpPackage.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[] {
						rawdata[10], rawdata[9] }), 16);
		sitUpPackage.time_interval /= 1000F;
		return sitUpPackage;
	}

	/**
	 * Builds a row marked as not from the server, and stores a Gson JSON dump of this whole object
	 * alongside the summary fields.
	 */
	public OtherSport getOtherSport(String uid) {
		OtherSport otherSport = new OtherSport();
		otherSport.setUid(uid);
		otherSport.setSport_item_id(13);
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

	/**
	 * Adds the count, duration and calories of another frame; times and timeline are left
	 * unchanged, so start and end must be set separately.
	 */
	public void addSitUpPackage(SitUpPackage sitUpPackage) {
		this.cnt += sitUpPackage.cnt;
		this.time_interval += sitUpPackage.time_interval;
		this.calories += sitUpPackage.calories;
	}

	/**
	 * Clears only the three sums; times, record and timeline keep their values.
	 */
	public void reset() {
		cnt = 0;
		time_interval = 0F;
		calories = 0F;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public String toString() {
		// Durations under one second are shown as 1 and longer ones are truncated, so 0.4 gives 1
		// and 2.7 gives 2; both JSON methods apply the same rule.
		showduration = time_interval < 1 ? 1 : (int) time_interval;
		String FileString = "sport|sport_item_id:" + 13 + "" + ",calorie:"
				+ calories + ",duration:" + showduration + ",start_time:"
				+ TimeZoneUtils.convertTimeToString2(start_time,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",end_time:"
				+ TimeZoneUtils.convertTimeToString2(end_time,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",timeline:" + timeline;
		return FileString;
	}

	public String toJsonString() {
		showduration = time_interval < 1 ? 1 : (int) time_interval;

		// Array-wrapped form under TAG; unlike toString it also carries cnt.
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 13);
			objdata.put("calorie", calories);
			objdata.put("cnt", cnt);
			objdata.put("duration", showduration);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(
					start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(
					end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);
			data.put(objdata);
			obj.put(TAG, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}
	
	/**返回一条数据	
	 * */
	@Override
	public String toJsonString1() {
		showduration = time_interval < 1 ? 1 : (int) time_interval;

		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 13);
			objdata.put("calorie", calories);
			objdata.put("cnt", cnt);
			objdata.put("duration", showduration);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(
					start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(
					end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objdata.toString();
	}
}
