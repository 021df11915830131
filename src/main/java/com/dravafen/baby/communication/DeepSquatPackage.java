/*
 * Decodes a deep-squat record from a device payload into count, calories and duration, and can sum
 * several such records into one running total. The caller sets start and end times, adds packages,
 * then turns the total into an OtherSport row with sport id 19 or into text and JSON; reset clears
 * the sums for the next session.
 */
package com.dravafen.baby.communication;

import com.google.gson.Gson;
import com.dravafen.baby.storage.database.OtherSport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepSquatPackage extends PackageBase{

    public static final String TAG = "sport";

    private int cnt;//次数
    private float time_interval;//时长
    private float calories;//卡路里

    /**
     * Set only through the setters; until then they stay 0 and are formatted as such.
     */
    private long start_time;//开始时间
    private long end_time;//结束时间

    public int getCnt() {
        return cnt;
    }

    public float getCalories() {
        return calories;
    }

    public float getTime_interval() {
        return time_interval;
    }

    static DeepSquatPackage createPackage(int uid, int msgid,long time, byte[] data) {
        DeepSquatPackage pSport = new DeepSquatPackage();
        pSport.record = uid;
        pSport.status = msgid;
        pSport.stamp = time;
        pSport.timeline = System.currentTimeMillis();

        // Two-byte values take the higher-index byte first (data[6] before data[5]) and parse the
        // hex text as base 16.
        pSport.cnt = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[6], data[5]}), 16);
        pSport.calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[8], data[7]}), 16);
        // The parsed int is stored in a float before dividing, so fractions survive: a raw 2500
        // becomes 2.5.
        pSport.calories = pSport.calories / 1000;//换算实际值
        pSport.time_interval = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[10], data[9]}), 16);
        // Duration uses the same scale of 1000, so a raw 1500 becomes 1.5.
        pSport.time_interval = pSport.time_interval / 1000;
        return pSport;
    }

    /**
     * Adds the other package's three totals into this one; its times, timeline and ids are left
     * alone.
     */
    public void addDeepSquatPackage(DeepSquatPackage deepSquatPackage) {
        cnt += deepSquatPackage.cnt;
        time_interval += deepSquatPackage.time_interval;
        calories += deepSquatPackage.calories;
    }

    /**
     * Builds a database row with sport id 19 and stores this object serialized by Gson as its gson
     * field, marking it as local and with upload status true.
     */
    public OtherSport getOtherSport(String uid) {
        OtherSport otherSport = new OtherSport();
        otherSport.setUid(uid);
        otherSport.setSport_item_id(19);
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
     * Only the three sums are cleared; start_time, end_time and timeline keep their values.
     */
    public void reset() {
        cnt = 0;
        time_interval = 0.0f;
        calories = 0.0f;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    @Override
    public String toString() {
        String FileString = null;
        FileString = TAG + "|";
        String itemName = "sport_item_id";
        // Duration is floored to whole units with a minimum of 1: 0.4 gives 1, 3.9 gives 3.
        showduration = time_interval < 1 ? 1 : (int)time_interval;
        // The item id is always 19 here, not the message id in status.
        FileString += itemName + ":" + 19 + ",";
        FileString += "calorie:" + calories + ",";
        FileString += "duration:" + showduration + ",";
        FileString += "start_time:" + TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",";
        FileString += "end_time:" + TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",";
        FileString += "timeline:" + timeline;
        return FileString;
    }

    @Override
    public String toJsonString() {
        // Wraps the single object in an array under the "sport" key, unlike toJsonString1, and
        // adds cnt, which the text form omits.
        showduration = time_interval < 1 ? 1 : (int)time_interval;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", 19);
            objdata.put("calorie", calories);
            objdata.put("cnt", cnt);
            objdata.put("duration", showduration);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(TAG, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        showduration = time_interval < 1 ? 1 : (int)time_interval;
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", 19);
            objdata.put("calorie", calories);
            objdata.put("cnt", cnt);
            objdata.put("duration", showduration);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
