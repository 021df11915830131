/*
 * Parses one pull-up record from a raw device frame into a count, calories and duration, lets
 * several such records be summed into one, and renders the total as a log line, JSON, or an
 * OtherSport row. createPackage fills the counters from bytes 5 to 10 of the frame, and
 * addPullUpPackage adds another package's counters into this one. Within this class only the
 * setters assign start_time and end_time, so a package from createPackage has both at 0 until they
 * are called. Each text output also overwrites the inherited showduration as a side effect.
 */
package com.dravafen.baby.communication;

import com.google.gson.Gson;
import com.dravafen.baby.storage.database.OtherSport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PullUpPackage extends PackageBase {

    public static final String TAG = "sport";

    private int cnt;

    public int getCnt() {
        return cnt;
    }

    private float calories;

    public float getCalories() {
        return calories;
    }

    /**
     * Raw 16-bit value divided by 1000 in createPackage, so raw 2500 becomes 2.5f.
     */
    private float time_interval;

    public float getTime_interval() {
        return time_interval;
    }

    /**
     * Fills the row with the fixed item id 18. Calorie comes from the inherited sumcalories rather
     * than calories, and duration is the raw float time_interval rather than the rounded
     * showduration. The whole object, inherited fields included, is stored as Gson JSON.
     */
    public OtherSport getOtherSport(String uid){
        OtherSport otherSport=new OtherSport();
        otherSport.setUid(uid);
        otherSport.setSport_item_id(18);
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
     * Zeroes only the three summed counters; the times and inherited record fields keep their
     * values, so the object can start a new running total.
     */
    public void reset(){
        cnt = 0;
        time_interval = 0;
        calories = 0;
    }

    /**
     * rawdata must hold at least 11 bytes, or the indexing throws ArrayIndexOutOfBoundsException.
     * timeline is the phone's receive time, separate from the device stamp.
     */
    static PullUpPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        PullUpPackage pullUpPackage = new PullUpPackage();
        pullUpPackage.record = record;
        pullUpPackage.status = status;
        pullUpPackage.stamp = stamp;
        pullUpPackage.timeline = System.currentTimeMillis();
        // Each field puts the higher-index byte first in the hex string and parses it base 16. For
        // example, byte 5 = 0x10 and byte 6 = 0x02 give "0210" = 528, so values range from 0 to
        // 65535.
        pullUpPackage.cnt = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);

        pullUpPackage.calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16);
        // Calories arrive in thousandths, so raw 1500 becomes 1.5f.
        pullUpPackage.calories = pullUpPackage.calories / 1000f;
        pullUpPackage.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
        pullUpPackage.time_interval = pullUpPackage.time_interval / 1000f;
        return pullUpPackage;
    }


    @Override
    public String toString() {
        // Durations below 1 show as 1 and others are truncated, so 0.4 shows 1 and 2.9 shows 2.
        // Unlike the JSON forms, this line omits cnt and passes false as the last time-conversion
        // argument.
        showduration=(time_interval<1)?1:(int)time_interval;
        String FileString = TAG + "|" + "sport_item_id:" + 18 + "," + "calorie:" + calories + "," +
                "duration:" +showduration + ","+
                "start_time:" + TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2, false)+ "," +
                "end_time:" + TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, false)+ ","+"timeline:"+timeline;

        return FileString;
    }

    @Override
    public String toJsonString() {
        showduration=(time_interval<1)?1:(int)time_interval;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata =new JSONObject();

        try {
            objdata.put("sport_item_id", 18);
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
            objdata.put("sport_item_id", 18);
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
     * Only count, duration and calories are summed; the other package's times, timeline and record
     * fields are ignored.
     */
    public void addPullUpPackage(PullUpPackage pullUpPackage){
        this.cnt+=pullUpPackage.cnt;
        this.time_interval+=pullUpPackage.time_interval;
        this.calories+=pullUpPackage.calories;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
