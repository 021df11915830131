/*
 * Turns one multi-sport reading for item 17 into a count, calories and a time value. It can sum
 * such readings into a running total and render that total as a log line, JSON or an OtherSport
 * database record. createPackage decodes a raw frame, and addJackJumpPackage and reset maintain
 * the total. Start and end times are set only through their setters, so they stay 0 unless those
 * setters are called before getOtherSport or any output method. Every text or JSON output also
 * writes the inherited showduration field.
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
 * 开合跳
 */
public class JackJumpPackage extends PackageBase {
    public static final String TAG = "sport";

    /**
     * Repetition count read from bytes 5-6 of the frame; it grows through addJackJumpPackage.
     */
    private int cnt;
    private float calories;

    /**
     * Raw value already divided by 1000; the output methods floor it to a whole number to get the
     * duration.
     */
    private float time_interval;

    /**
     * Builds a fresh record tagged as sport item 17, marked as not from the server and with upload
     * status true. Calorie is read from the inherited sumcalories field and duration from
     * time_interval. The Gson string holds this object's serialized fields.
     */
    public OtherSport getOtherSport(String uid) {

        OtherSport otherSport = new OtherSport();

        otherSport.setUid(uid);

        otherSport.setCalorie(sumcalories);

        otherSport.setStart_time(start_time);
        otherSport.setEnd_time(end_time);
        otherSport.setDuration(time_interval);
        otherSport.setSport_item_id(17);
        otherSport.setIsFromserver(false);
        otherSport.setUpload_status(true);
        Gson gson = new Gson();
        otherSport.setGson(gson.toJson(this));

        return otherSport;
    }

    private long start_time;
    private long end_time;

    /**
     * Reads fixed offsets 5 to 10, so rawdata must hold at least 11 bytes or indexing throws. Each
     * value is two bytes, with the higher index placed first in the hex text, parsed in base 16:
     * rawdata[5]=0x10 and rawdata[6]=0x02 give "0210" = 528.
     */
    static JackJumpPackage createPackage(int record, int status, long stamp, byte[] rawdata){

        JackJumpPackage jackJumpPackage = new JackJumpPackage();

        jackJumpPackage.record = record;
        jackJumpPackage.status = status;
        jackJumpPackage.stamp = stamp;

        // timeline is the phone's clock when the package is built, separate from the device stamp.
        jackJumpPackage.timeline = System.currentTimeMillis();

        jackJumpPackage.cnt = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);

        jackJumpPackage.calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16);
        // Scales as a float: a raw 1500 becomes 1.5.
        jackJumpPackage.calories = jackJumpPackage.calories / 1000.0f;

        jackJumpPackage.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
        jackJumpPackage.time_interval = jackJumpPackage.time_interval / 1000.0f;

        return jackJumpPackage;
    }

    /**
     * Accumulates only the three measured values; start_time, end_time and timeline keep this
     * object's own values.
     */
    public void addJackJumpPackage(JackJumpPackage addedJackJumpPackage){
        cnt = cnt + addedJackJumpPackage.cnt;
        time_interval = time_interval + addedJackJumpPackage.time_interval;
        calories = calories+addedJackJumpPackage.calories;

    }

    /**
     * Clears the running totals but leaves start_time, end_time and timeline unchanged.
     */
    public void reset() {
        cnt = 0;
        time_interval = 0;
        calories = 0;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getCnt() {
        return cnt;
    }

    public float getCalories() {
        return calories;
    }

    public float getTime_interval() {
        return time_interval;
    }

    public String toString() {

        // Floors the interval and raises anything below 1 to 1: 0.4 gives 1 and 65.7 gives 65. The
        // result is stored in the inherited showduration, so toString changes object state.
        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        String FileString = TAG + "|" + "sport_item_id:17,calorie:"+calories+",cnt:"+cnt+",duration:"+showduration+",start_time:"+ TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",end_time:"+ TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",timeline:"+timeline;

        return FileString;
    }

    /**
     * Wraps one entry in an array under the key sport, as {"sport":[{...}]}. A JSONException is
     * printed and the partly filled object is still returned.
     */
    public String toJsonString() {

        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 17);
            objdata.put("calorie", calories);
            objdata.put("cnt", cnt);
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
     * Same fields as toJsonString, but returns the bare entry object without the sport array
     * wrapper.
     */
    public String toJsonString1() {

        showduration = (time_interval < 1 ? 1 : (int) time_interval);
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 17);
            objdata.put("calorie", calories);
            objdata.put("cnt", cnt);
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
