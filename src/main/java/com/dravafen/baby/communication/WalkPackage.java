/*
 * Decodes one walking record from a raw device packet into duration, steps, calories, speed and a
 * realtime byte, and turns it into a Sport row, a log line or JSON. The packet's status value from
 * the base class doubles as the sport item id in every output. equals and hashCode compare the
 * base-class state together with all decoded fields, using the bit patterns of the floats.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WalkPackage extends PackageBase {

    final static String TAG = "sport";
    protected float walk_calories;
    protected float walk_speed;
    protected int walk_step;
    protected float walk_time;
    private int realtime;

    @Override
    public int hashCode() {
        // Folds each field into the base hash with multiplier 31, and floats go in through
        // floatToIntBits. This matches equals, so any two instances that are equal here hash the
        // same.
        int result = super.hashCode();
        return ((((result * 31 + realtime) * 31 + Float.floatToIntBits(walk_calories)) * 31
                + Float.floatToIntBits(walk_speed)) * 31 + walk_step) * 31 + Float.floatToIntBits(walk_time);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (!super.equals(obj)) {
                equal = false;
            } else if (getClass() != obj.getClass()) {
                equal = false;
            } else {
                WalkPackage walkPackage = (WalkPackage) obj;
                if (realtime != walkPackage.realtime) {
                    equal = false;
                } else if (Float.floatToIntBits(walk_calories) != Float.floatToIntBits(walkPackage.walk_calories)) {
                    equal = false;
                } else if (Float.floatToIntBits(walk_speed) != Float.floatToIntBits(walkPackage.walk_speed)) {
                    equal = false;
                } else if (walk_step != walkPackage.walk_step) {
                    equal = false;
                } else if (Float.floatToIntBits(walk_time) != Float.floatToIntBits(walkPackage.walk_time)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    private WalkPackage() {
    }

    /**
     * 返回一个走步数据包
     *
     * @param record
     * @param status
     * @param stamp
     * @param rawdata 返回的数据包
     * @return WalkPackage
     */
    static WalkPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        WalkPackage walkPackage = new WalkPackage();
        walkPackage.record = record;
        walkPackage.status = status;
        walkPackage.stamp = stamp;
        walkPackage.timeline = System.currentTimeMillis();
        // Each two-byte value is parsed in base 16 with the higher offset first, so bytes 5 = 0x3C
        // and 6 = 0x00 give 60. Duration is not scaled, while calories and speed are divided by
        // 100.
        walkPackage.walk_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6], rawdata[5]}),
                16);
        walkPackage.walk_step = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8], rawdata[7]}),
                16);
        walkPackage.walk_calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10],
                rawdata[9]}), 16);
        // The field is a float, so a raw 1234 becomes 12.34.
        walkPackage.walk_calories = walkPackage.walk_calories / 100;
        walkPackage.walk_speed = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[12],
                rawdata[11]}), 16);
        walkPackage.walk_speed = walkPackage.walk_speed / 100;

        // Assigned without masking, so the byte keeps its sign: 0xFF becomes -1, not 255.
        walkPackage.realtime = rawdata[13];
        return walkPackage;
    }

    /**
     * 返回一个走步数据包
     *
     * @param record
     * @param status
     * @param stamp
     * @return WalkPackage
     */
    static WalkPackage createPackage(int record, int status, long stamp) {
        WalkPackage walkPackage = new WalkPackage();
        walkPackage.record = record;
        walkPackage.status = status;
        walkPackage.stamp = stamp;
        walkPackage.timeline = System.currentTimeMillis();
        return walkPackage;
    }


    /**
     * Fills a Sport row whose sport item id is the packet status and whose start time is the
     * packet stamp. The duration is cut to a whole number through the int cast, and the row is
     * marked as not from the server and with upload_status true.
     */
    Sport getSport(String uid) {
        Sport sport = new Sport();
        sport.setCalorie(walk_calories);
        sport.setDuration((float) (int) walk_time);
        sport.setSport_item_id(status);
        sport.setSteps(walk_step);
        sport.setUid(uid);
        sport.setUpload_status(true);
        sport.setStart_time(stamp);
        sport.setIsFromserver(false);
        return sport;

    }

    @Override
    public String toString() {
        // Also sets the shared showduration field, with a floor of 1 and truncation above it.
        showduration = walk_time < 1 ? 1 : (int) walk_time;
        String FileString = TAG + "|sport_item_id:" + status + ",steps:" + walk_step + ",calorie:" + walk_calories
                + ",duration:" + showduration + ",speed:" +
                walk_speed + ",start_time:" + TimeZoneUtils.convertTimeToString2(stamp,
                TimeZoneUtils.DravaFenDateFormate.SDF2, false) + ",timeline:" + timeline;
        return FileString;
    }

    @Override
    public String toJsonString() {
        showduration = walk_time < 1 ? 1 : (int) walk_time;
        JSONObject objdata;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", status);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
            objdata.put("duration", showduration);
            objdata.put("speed", walk_speed);
            objdata.put("timeline", timeline);
            data.put(objdata);
            // Wraps the object as {"sport":[{...}]}. A JSONException is only printed, and the
            // partly built outer object is still returned.
            obj.put(TAG, data);// json对象
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        showduration = walk_time < 1 ? 1 : (int) walk_time;
        JSONObject objdata;
        objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", status);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("calorie", walk_calories);
            objdata.put("steps", walk_step);
            objdata.put("duration", showduration);
            objdata.put("speed", walk_speed);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }

}
