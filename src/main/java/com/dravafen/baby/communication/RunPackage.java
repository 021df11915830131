/*
 * Decodes a fixed-offset device record for a timed sport session into duration, steps, calories,
 * speed and one extra byte, and renders it as a pipe-prefixed text line, as JSON wrapped in a
 * "sport" array, or as a bare JSON object. getSport maps the same values into a database Sport
 * row. Instances come only from the two static factories, since the constructor is private. Each
 * output method writes the inherited showduration field before using it.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RunPackage extends PackageBase {

	static final String TAG = "sport";
	protected float run_time;
	protected int run_step;
	protected float run_calories;
	protected float run_speed;
	private float realtime;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Hashes each float through its raw bit pattern, as equals compares them, so two packages
		// that compare equal always hash the same.
		result = prime * result + Float.floatToIntBits(realtime);
		result = prime * result + Float.floatToIntBits(run_calories);
		result = prime * result + Float.floatToIntBits(run_speed);
		result = prime * result + run_step;
		result = prime * result + Float.floatToIntBits(run_time);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		RunPackage other = (RunPackage) obj;
		// Comparing bit patterns rather than with == makes NaN equal to NaN and keeps 0.0 and -0.0
		// apart, the same rule hashCode follows.
		if (Float.floatToIntBits(realtime) != Float.floatToIntBits(other.realtime))
			return false;
		if (Float.floatToIntBits(run_calories) != Float.floatToIntBits(other.run_calories))
			return false;
		if (Float.floatToIntBits(run_speed) != Float.floatToIntBits(other.run_speed))
			return false;
		if (run_step != other.run_step)
			return false;
		if (Float.floatToIntBits(run_time) != Float.floatToIntBits(other.run_time))
			return false;
		return true;
	}

	private RunPackage() {

	}

	/**
	 * Needs rawdata of at least 14 bytes and reads only offsets 5 to 13. Record, status and stamp
	 * come from the caller, and timeline is the local clock at decode time.
	 */
	static RunPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
		RunPackage runPackage = new RunPackage();
		runPackage.record = record;
		runPackage.status = status;
		runPackage.stamp = stamp;
		runPackage.timeline = System.currentTimeMillis();
		// Each two-byte field is handed over byte 6 first, then byte 5, and parsed as base 16, so
		// the pair is read low byte first: byte 5 = 0x2C and byte 6 = 0x01 give "012C", which is
		// 300.
		runPackage.run_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
		runPackage.run_step = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16);
		runPackage.run_calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
		// Float division keeps two decimals: a raw 250 becomes 2.5.
		runPackage.run_calories /= 100;
		runPackage.run_speed = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12], rawdata[11]}), 16);
		runPackage.run_speed /= 100;
		// The signed byte is widened as is, so raw values above 0x7F arrive as negative numbers.
		runPackage.realtime = rawdata[13];
		return runPackage;
	}

	/**
	 * Builds a header-only package; every measurement field stays at zero.
	 */
	static RunPackage createPackage(int record, int status, long stamp) {
		RunPackage runPackage = new RunPackage();
		runPackage.record = record;
		runPackage.status = status;
		runPackage.stamp = stamp;
		runPackage.timeline = System.currentTimeMillis();
		return runPackage;
	}

	Sport getSport(String uid) {
		Sport sport = new Sport();
		sport.setCalorie(run_calories);
		// The int cast drops the fraction, so a run_time of 59.9 is stored as 59.0.
		sport.setDuration((float) (int) run_time);
		// The packet's status value is used as the sport item id here and in both JSON forms.
		sport.setSport_item_id(status);
		sport.setSteps(run_step);
		sport.setUid(uid);
		sport.setUpload_status(true);
		sport.setStart_time(stamp);
		sport.setIsFromserver(false);
		return sport;
	}

	@Override
	public String toString() {
		// Durations under one are reported as 1, others are truncated: 0.0 gives 1, 12.7 gives 12.
		showduration = run_time < 1 ? 1 : (int) run_time;
		String FileString = "sport|sport_item_id:" + status + ",steps:" + run_step + ",calorie:" + run_calories
				+ ",duration:" + showduration + ",speed:" + run_speed + ",start_time:"
				+ TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) + ",timeline:" + timeline;
		return FileString;
	}

	@Override
	public String toJsonString() {
		// Same duration rule as toString; start_time is formatted with the flag true, where the
		// text form passes false.
		showduration = run_time < 1 ? 1 : (int) run_time;
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", status);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("calorie", run_calories);
			objdata.put("steps", run_step);
			objdata.put("duration", showduration);
			objdata.put("speed", run_speed);
			objdata.put("timeline", timeline);
			data.put(objdata);
			obj.put("sport", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	@Override
	public String toJsonString1() {
		showduration = run_time < 1 ? 1 : (int) run_time;
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", status);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("calorie", run_calories);
			objdata.put("steps", run_step);
			objdata.put("duration", showduration);
			objdata.put("speed", run_speed);
			objdata.put("timeline", timeline);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike toJsonString, the object is returned on its own rather than inside a "sport"
		// array.
		return objdata.toString();
	}
}
