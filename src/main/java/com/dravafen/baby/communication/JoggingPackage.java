/*
 * Decodes a multi-sport frame for item 21 into steps, calories and a time value, and sums such
 * readings into a running total. It emits that total as a log line, JSON or a WalkRun record.
 * createPackage reads the frame, addJoggingPackage and reset maintain the totals, and start and
 * end times come only from the setters. The text and JSON methods share one duration rule: floor
 * walk_time with a minimum of 1, and store the result in the inherited showduration.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoggingPackage extends PackageBase {
    public static final String TAG = "sport";

    private int walk_step;
    private float walk_calories;

    /**
     * Raw two-byte value divided by 1000; addJoggingPackage sums it across packages.
     */
    private float walk_time;

    private long start_time;
    private long end_time;

    /**
     * Needs at least 11 bytes. It reads little-endian pairs at 5-6, 7-8 and 9-10: bytes 0x2C then
     * 0x01 at 5-6 give "012C" = 300 steps. Calories and time are then divided by 1000, so 2500
     * becomes 2.5.
     */
    static JoggingPackage createPackage(int record, int status, long stamp, byte[] rawdata){

        JoggingPackage joggingPackage = new JoggingPackage();

        joggingPackage.record = record;
        joggingPackage.status = status;
        joggingPackage.stamp = stamp;
        //同步到服务器的时间戳
        joggingPackage.timeline = System.currentTimeMillis();
        joggingPackage.walk_step = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}), 16);

        joggingPackage.walk_calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}), 16);
        joggingPackage.walk_calories = joggingPackage.walk_calories / 1000.0f;

        joggingPackage.walk_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10], rawdata[9]}), 16);
        joggingPackage.walk_time = joggingPackage.walk_time / 1000.0f;

        return joggingPackage;
    }

    /**
     * Adds steps, time and calories from the other package; that package's timestamps and timeline
     * are ignored.
     */
    public void addJoggingPackage(JoggingPackage addedJoggingPackage){
        walk_step = walk_step + addedJoggingPackage.walk_step;
        walk_time = walk_time + addedJoggingPackage.walk_time;
        walk_calories = walk_calories+addedJoggingPackage.walk_calories;
    }

    /**
     * Zeroes the totals; start_time and end_time stay until the setters overwrite them.
     */
    public void reset() {
        walk_step = 0;
        walk_time = 0;
        walk_calories = 0;
    }



    /**
     * Maps the current totals onto a new WalkRun with sport item 21, marked as not from the server
     * and with upload status true. It carries the step count and no Gson string.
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
        walkRun.setSport_item_id(21);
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

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String toString() {

        // Floors with a minimum of 1: a walk_time of 0.2 yields 1 and 12.9 yields 12. The value is
        // kept in showduration as a side effect.
        showduration = (walk_time < 1 ? 1 : (int) walk_time);
        String FileString = TAG + "|" + "sport_item_id:21,calorie:"+walk_calories+",duration:"+showduration+",steps:"+walk_step+",start_time:"+ TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",end_time:"+ TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                false)+",timeline:"+timeline;

        return FileString;
    }

    /**
     * Produces {"sport":[entry]}, where the entry uses the key steps rather than cnt. The flag
     * passed to convertTimeToString2 is true here but false in toString.
     */
    @Override
    public String toJsonString() {

        showduration = (walk_time < 1 ? 1 : (int) walk_time);
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 21);
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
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
     * Returns only the entry object, without the array and sport key that toJsonString adds.
     */
    @Override
    public String toJsonString1() {

        showduration = (walk_time < 1 ? 1 : (int) walk_time);
        JSONObject objdata = new JSONObject();

        try {
            objdata.put("sport_item_id", 21);
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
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
