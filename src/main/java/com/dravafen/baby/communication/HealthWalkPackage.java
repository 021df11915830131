/*
 * Decodes a walking record from a device payload into steps, calories and duration, and can add
 * several records into one running total. After setting start and end times and adding packages,
 * the caller converts the total into a WalkRun row with sport id 16 or into text and JSON; reset
 * clears the sums between sessions.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthWalkPackage extends PackageBase {

    public static final String TAG = "sport";

    private int walk_step;//步数
    private float walk_time;//时长
    private float walk_calories;//卡路里

    /**
     * Zero until the setters are called; the parsed payload never fills them.
     */
    private long start_time;//开始时间
    private long end_time;//结束时间

    static HealthWalkPackage createPackage(int uid, int msgid, long time, byte[] data) {
        HealthWalkPackage pSport = new HealthWalkPackage();
        pSport.record = uid;
        pSport.status = msgid;
        pSport.stamp = time;
        pSport.timeline = System.currentTimeMillis();

        // Each two-byte value takes the higher-index byte first (data[6] before data[5]) and
        // parses the hex text as base 16.
        pSport.walk_step = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[6], data[5]}), 16);
        pSport.walk_calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[8], data[7]}), 16);
        // Division happens on the float field, so a raw 2500 becomes 2.5 rather than 2.
        pSport.walk_calories = pSport.walk_calories / 1000;//换算实际值
        pSport.walk_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[10], data[9]}), 16);
        // Same scale of 1000 for duration: a raw 90000 becomes 90.0.
        pSport.walk_time = pSport.walk_time / 1000;
        return pSport;
    }

    /**
     * Copies the current totals and times into a new row marked as local with upload status true;
     * unlike DeepSquatPackage, no Gson copy is stored.
     */
    public WalkRun getWalkRun(String uid) {
        WalkRun walkRun = new WalkRun();
        walkRun.setUid(uid);
        walkRun.setStart_time(start_time);
        walkRun.setEnd_time(end_time);
        walkRun.setCalorie(walk_calories);
        walkRun.setDuration(walk_time);
        walkRun.setIsFromserver(false);
        walkRun.setSteps(walk_step);
        walkRun.setSport_item_id(16);
        walkRun.setUpload_status(true);
        return walkRun;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public float getWalk_time() {
        return walk_time;
    }

    public float getWalk_calories() {
        return walk_calories;
    }

    /**
     * Clears only the three sums; times, timeline and ids stay.
     */
    public void reset() {
        walk_step = 0;
        walk_time = 0.0f;
        walk_calories = 0.0f;
    }

    /**
     * Adds another package's steps, duration and calories into this one; the other package is not
     * changed.
     */
    public void addHealthWakPackage(HealthWalkPackage healthWalkPackage) {
        walk_step += healthWalkPackage.walk_step;
        walk_time += healthWalkPackage.walk_time;
        walk_calories += healthWalkPackage.walk_calories;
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
        // Duration is cut to whole units with a floor of 1: 0.2 gives 1, 12.7 gives 12. Item id is
        // fixed at 16 rather than taken from status.
        showduration = walk_time < 1 ? 1 : (int)walk_time;
        FileString += itemName + ":" + 16 + ",";
        FileString += "calorie:" + walk_calories + ",";
        FileString += "duration:" + showduration + ",";
        FileString += "steps:" + walk_step + ",";
        FileString += "start_time:" + TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",";
        FileString += "end_time:" + TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",";
        FileString += "timeline:" + timeline;
        return FileString;
    }

    @Override
    public String toJsonString() {
        // Same rounding as toString; the result is stored in the inherited showduration field as a
        // side effect.
        showduration = walk_time < 1 ? 1 : (int)walk_time;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", 16);
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
            objdata.put("duration", showduration);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("timeline", timeline);
            data.put(objdata);
            // The single object is wrapped in an array under the "sport" key; toJsonString1
            // returns the bare object.
            obj.put(TAG, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        showduration = walk_time < 1 ? 1 : (int)walk_time;
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", 16);
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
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
