/*
 * Decodes a plank frame into a time value and an angle, and renders it as a log line, JSON or an
 * OtherSport record for sport item 20. createPackage sets only time_interval and angle, so
 * calories stays 0 unless setCalories is called. Start and end times come only from their setters.
 * The output methods derive duration from time_interval and store it in the inherited
 * showduration.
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
 * 平板支撑
 */
public class PlankPackage extends PackageBase {
    public static final String TAG = "sport";

    /**
     * Single unsigned byte from offset 7, so it ranges from 0 to 255.
     */
    private int angle;
    /**
     * Not read from the frame; only setCalories changes it, and reset leaves it untouched.
     */
    private float calories = 0;
    private float time_interval;
    private long start_time;
    private long end_time;

	public void setCalories(float calories) {
		this.calories = calories;
	}



	public int getAngle() {
		return angle;
	}



	public float getTime_interval() {
		return time_interval;
	}

	public void setTime_interval(float time_interval) {
		this.time_interval = time_interval;
	}

	/**
	 * Requires rawdata to hold at least 8 bytes. time_interval is bytes 5-6 with byte 6 as the
	 * high part, divided by 1000: 0x10 then 0x27 give 0x2710 = 10000, then 10.0.
	 */
	static PlankPackage createPackage(int record, int status, long stamp, byte[] rawdata){

        PlankPackage plankPackage = new PlankPackage();

        plankPackage.record = record;
        plankPackage.status = status;
        plankPackage.stamp = stamp;

        plankPackage.timeline = System.currentTimeMillis();

        plankPackage.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);
        plankPackage.time_interval = plankPackage.time_interval / 1000.0f;

        // The leading zero byte keeps the hex text at four digits and the result non-negative:
        // rawdata[7] = 0xB4 gives "00B4" = 180.
        plankPackage.angle = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{0,rawdata[7]}), 16);


        return plankPackage;
    }


    /**
     * Clears angle and time_interval for a new session.
     */
    public void reset() {
        angle = 0;
        time_interval = 0;
    }

    /**
     * Duration comes from the duration argument, calorie from the inherited sumcalories, and the
     * times from the setters. The Gson string holds this object's serialized fields.
     */
    public OtherSport getOtherSport(String uid, float calories, float duration) {

        OtherSport otherSport = new OtherSport();

        otherSport.setUid(uid);
        otherSport.setSport_item_id(20);
        otherSport.setCalorie(sumcalories);

        otherSport.setStart_time(start_time);
        otherSport.setEnd_time(end_time);
        otherSport.setDuration(duration);
        otherSport.setIsFromserver(false);
        otherSport.setUpload_status(true);
        Gson gson = new Gson();
        otherSport.setGson(gson.toJson(this));

        return otherSport;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String toString() {

        // Floors time_interval with a minimum of 1, so 0.5 becomes 1 and 30.8 becomes 30, and
        // keeps the result in showduration.
        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        String FileString = TAG + "|" + "sport_item_id:20,calorie:"+calories+",duration:"+showduration+",start_time:"+ TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",end_time:"+ TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",timeline:"+timeline;

        return FileString;
    }

    /**
     * The entry has no count key, only item id, calorie, duration, times and timeline, wrapped as
     * {"sport":[entry]}.
     */
    public String toJsonString() {

        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 20);
            objdata.put("calorie", calories);
            objdata.put("duration", showduration);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put("sport", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();

    }

    /**
     * Same entry as toJsonString without the outer sport array. A JSONException is printed and the
     * partial object is returned.
     */
    @Override
    public String toJsonString1() {

        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 20);
            objdata.put("calorie", calories);
            objdata.put("duration", showduration);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return objdata.toString();

    }
}
