/*
 * Holds one side-bend reading decoded from a device frame and renders it as a log line or as JSON.
 * createPackage copies the frame header values and reads a signed direction and angle from bytes 5
 * and 6. Start and end times are not in the frame; they come only through the setters and stay 0
 * until those are called. getBendStatus grades the angle. The three output methods read the same
 * fields, and the sport item id 22 they write equals StatusType.SideBend (0x016).
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SideBendPackage extends PackageBase {
	private long end_time;
	private long start_time;

	private int twist_dir;
	protected int twist_angle;

	public int getTwist_dir() {
		return twist_dir;
	}

	public int getTwist_angle() {
		return twist_angle;
	}

	/**
	 * Bytes 5 and 6 are Java signed bytes, so both values land in -128..127, and a raw 0xE2
	 * becomes -30. timeline is taken from the local clock at parse time, not from the frame.
	 */
	public static SideBendPackage createPackage(int record, int status,
			long stamp, byte[] rawdata) {
		SideBendPackage deepSquatPackage = new SideBendPackage();
		deepSquatPackage.record = record;
		deepSquatPackage.status = status;
		deepSquatPackage.stamp = stamp;
		deepSquatPackage.timeline = System.currentTimeMillis();
		deepSquatPackage.twist_dir = rawdata[5];
		deepSquatPackage.twist_angle = rawdata[6];
		return deepSquatPackage;
	}

	public enum BendStatus {
		center, deep, deeper
	}

	/**
	 * Grades by absolute angle so that both bend directions share the thresholds: below 20 is
	 * center, 20 to 39 is deep, and 40 or more is deeper. For example, -30 becomes 30 and so is
	 * deep.
	 */
	public BendStatus getBendStatus() {
		BendStatus status = BendStatus.center;
		int angle = Math.abs(twist_angle);
		if (angle < 20) {
			status = BendStatus.center;
		} else if (angle < 40) {
			status = BendStatus.deep;
		} else {
			status = BendStatus.deeper;
		}
		return status;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	/**
	 * Pipe-prefixed log form, which passes false as the last argument of convertTimeToString2
	 * where both JSON methods pass true.
	 */
	public String toString() {
		String FileString = "sport|sport_item_id:" + 22 + "" + ",twist_dir:"
				+ twist_dir + ",twist_angle:" + twist_angle + ""
				+ ",start_time:"
				+ TimeZoneUtils.convertTimeToString2(start_time,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",end_time:"
				+ TimeZoneUtils.convertTimeToString2(end_time,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",timeline:" + timeline;
		return FileString;
	}

	@Override
	public String toJsonString() {
		// Wraps the single record in a one-element array under the key sport. A JSONException is
		// only printed, so after a failure the result lacks every key that had not yet been put.
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 22);
			objdata.put("twist_dir", twist_dir);
			objdata.put("twist_angle", twist_angle);
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(
					start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(
					end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);
			data.put(objdata);
			obj.put("sport", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return obj.toString();
	}
	
	/**返回一条数据	
	 * */
	@Override
	public String toJsonString1() {
		// Flat form of the same record; of the two times it carries only end_time.
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 22);
			objdata.put("twist_dir", twist_dir);
			objdata.put("twist_angle", twist_angle);
			objdata.put("end_time",  TimeZoneUtils.convertTimeToString2(
					end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return objdata.toString();
	}
}
