/*
 * Holds one seated twist reading decoded from a device record, a direction and an angle,
 * classifies the angle into a bend level, and renders the reading as text or JSON under a fixed
 * sport item id of 23. Start and end times are not part of the record; they stay 0 until the
 * setters are called, and the output methods read whatever they hold at that moment.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatedEasyTwistPackage extends PackageBase {

	private int twist_dir;
	private int twist_angle;

	private long start_time;
	private long end_time;

	public int getTwist_dir() {
		return twist_dir;
	}

	public int getTwist_angle() {
		return twist_angle;
	}

	/**
	 * Needs rawdata of at least 7 bytes. Direction and angle are single signed bytes, so each lies
	 * between -128 and 127.
	 */
	static SeatedEasyTwistPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
		SeatedEasyTwistPackage seatedEasyTwistPackage = new SeatedEasyTwistPackage();
		seatedEasyTwistPackage.record = record;
		seatedEasyTwistPackage.status = status;
		seatedEasyTwistPackage.stamp = stamp;
		seatedEasyTwistPackage.timeline = System.currentTimeMillis();

		seatedEasyTwistPackage.twist_dir = rawdata[5];
		seatedEasyTwistPackage.twist_angle = rawdata[6];

		return seatedEasyTwistPackage;
	}

	/**
	 * Clears only the two readings; record, stamp, timeline and both times keep their values.
	 */
	public void reset()
	{
		twist_dir=0;
		twist_angle=0;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public SideBendPackage.BendStatus getBendStatus()
	{
		SideBendPackage.BendStatus status=SideBendPackage.BendStatus.center;
		// Direction is ignored and only the magnitude counts, so -25 and 25 both give deep, 19
		// gives center and 40 gives deeper.
		int temp =Math.abs(twist_angle);
		if(temp<20)//小于20°
			status=SideBendPackage.BendStatus.center;
		else if(temp<40)//小于40°
			status=SideBendPackage.BendStatus.deep;
		else//大于等于40°
			status=SideBendPackage.BendStatus.deeper;

		return status;
	}


	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	@Override
	public String toString() {
		// Unlike RunPackage, the text form prints the set start and end times rather than stamp,
		// formatted with the flag false.
		String FileString = "sport|sport_item_id:23,twist_dir:" + twist_dir + ",twist_angle:" + twist_angle
				+ ",start_time:"+  TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false)
				+ ",end_time:" + TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",timeline:" + timeline;
		return FileString;
	}

	@Override
	public String toJsonString() {

		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 23);
			objdata.put("twist_dir", twist_dir);
			objdata.put("twist_angle", twist_angle);
			// Both times are formatted with the flag true, as in the text form's counterpart in
			// RunPackage's JSON.
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
			objdata.put("timeline", timeline);
			data.put(objdata);
			obj.put("sport", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	@Override
	public String toJsonString1()
	{
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("sport_item_id", 23);
			objdata.put("twist_dir", twist_dir);
			objdata.put("twist_angle", twist_angle);
			// start_time is left out of this form; only end_time is sent.
			objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objdata.toString();
	}
}
