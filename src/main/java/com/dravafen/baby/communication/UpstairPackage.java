/*
 * Decodes one stair-climbing record from a raw device packet into up/down floors, distances,
 * calories, altitude, steps and duration, and turns it into a database row, a log line or JSON.
 * createPackage reads fixed byte offsets into the fields, and byte 7 decides whether the floor and
 * distance words fill the up fields or the down fields. reset and addUpstairPackage let one
 * instance act as a running total of several decoded packets. The start and end times never come
 * from the packet and must be set through their setters before output.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.Upstairs;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpstairPackage extends PackageBase {

    public static final String TAG = "sport";
    private int stairs_up_floor;
    private int stairs_down_floor;
    private float stairs_calories;
    private float stairs_up_distance;
    private float stairs_down_distance;
    private float stairs_altitude;
    private float stairs_time;
    private int stairs_steps;
    /**
     * Taken from byte 7 as an unsigned value from 0 to 255. Any nonzero value sends the floor and
     * distance words to the down fields, and zero sends them to the up fields.
     */
    private int stairs_status;
    /**
     * Neither time is read from rawdata, so both stay 0 unless setStart_time or setEnd_time is
     * called; getUpstairs and every output method use them as they are.
     */
    private long start_time;
    private long end_time;


    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setStairs_status(int stairs_status) {
        this.stairs_status = stairs_status;
    }

    /**
     * 返回一个楼梯数据包
     *
     * @param record
     * @param status
     * @param stamp
     * @param rawdata 返回的数据包
     * @return UpstairPackage
     */
    static UpstairPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        UpstairPackage upstairPackage = new UpstairPackage();
        upstairPackage.record = record;
        upstairPackage.status = status;
        upstairPackage.stamp = stamp;
        upstairPackage.timeline = System.currentTimeMillis();
        // Each two-byte value is read with the higher offset passed first and then parsed in base
        // 16. For example, byte 5 = 0x10 and byte 6 = 0x27 give "2710", which is 10000.
        upstairPackage.stairs_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6],
                rawdata[5]}), 16);
        // The field is a float, so this division keeps fractions: 10000 becomes 10.0 and 1500
        // becomes 1.5.
        upstairPackage.stairs_time = upstairPackage.stairs_time / 1000;
        upstairPackage.stairs_status = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[7]}),
                16);
        upstairPackage.stairs_steps = Integer
                .parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[9],
                        rawdata[8]}), 16);
        // Only one direction is filled per packet, so the other pair of fields stays at 0.
        if (upstairPackage.stairs_status > 0) {
            upstairPackage.stairs_down_floor = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[11],
                    rawdata[10]}), 16);
            upstairPackage.stairs_down_distance = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[15],
                    rawdata[14]}), 16);
            // Float division by 100 gives two decimal places: bytes 14 = 0xF4 and 15 = 0x01 give
            // 500, which becomes 5.0.
            upstairPackage.stairs_down_distance = upstairPackage.stairs_down_distance / 100;
        } else {
            upstairPackage.stairs_up_floor = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[11],
                    rawdata[10]}), 16);
            upstairPackage.stairs_up_distance = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[15],
                    rawdata[14]}), 16);
            upstairPackage.stairs_up_distance = upstairPackage.stairs_up_distance / 100;

        }

        // Calories and altitude sit at the same offsets in both directions, so they are read after
        // the branch.
        upstairPackage.stairs_calories = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[13],
                rawdata[12]}), 16);
        upstairPackage.stairs_calories = upstairPackage.stairs_calories / 1000;
        upstairPackage.stairs_altitude = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[17],
                rawdata[16]}), 16);
        // Any raw value with the top bit of byte 17 set, such as 0x8000 = 32768, is replaced by 0
        // rather than kept as a large positive altitude.
        if (upstairPackage.stairs_altitude >= 32768f) {
            upstairPackage.stairs_altitude = 0;
        }
        return upstairPackage;
    }


    /**
     * Copies the decoded or summed values into a new Upstairs row with sport item id 11, marked as
     * not from the server and with upload_status true. stairs_status is not copied.
     */
    public Upstairs getUpstairs(String uid) {
        Upstairs upstairs = new Upstairs();
        upstairs.setAltitude(stairs_altitude);
        upstairs.setCalorie(stairs_calories);
        upstairs.setDown_distance(stairs_down_distance);
        upstairs.setDown_floor(stairs_down_floor);
        upstairs.setDuration(stairs_time);
        upstairs.setEnd_time(end_time);
        upstairs.setIsFromserver(false);
        upstairs.setSport_item_id(11);
        upstairs.setStart_time(start_time);
        upstairs.setSteps(stairs_steps);
        upstairs.setUid(uid);
        upstairs.setUp_distance(stairs_up_distance);
        upstairs.setUp_floor(stairs_up_floor);
        upstairs.setUpload_status(true);
        return upstairs;

    }

    public int getStairs_status() {
        return stairs_status;
    }

    public int getStairs_steps() {
        return stairs_steps;
    }

    public int getStairs_up_floor() {
        return stairs_up_floor;
    }

    public int getStairs_down_floor() {
        return stairs_down_floor;
    }

    public float getStairs_calories() {
        return stairs_calories;
    }

    public float getStairs_up_distance() {
        return stairs_up_distance;
    }

    public float getStairs_down_distance() {
        return stairs_down_distance;
    }

    public float getStairs_altitude() {
        return stairs_altitude;
    }

    public void setStairs_altitude(float stairs_altitude) {
        this.stairs_altitude = stairs_altitude;
    }

    public float getStairs_time() {
        return stairs_time;
    }

    /**
     * Zeroes only the summed quantities, so the totals can be rebuilt with addUpstairPackage.
     * stairs_status, the start and end times and the base fields are left unchanged.
     */
    public void reset() {
        stairs_steps = 0;
        stairs_up_floor = 0;
        stairs_down_floor = 0;
        stairs_calories = 0;
        stairs_up_distance = 0;
        stairs_down_distance = 0;
        stairs_altitude = 0;
        stairs_time = 0;
    }

    /**
     * Adds another packet's values into this one. Altitude is not summed, so this instance keeps
     * its own altitude. Both up and down fields are added, so packets of either direction can be
     * mixed into one total.
     */
    public void addUpstairPackage(UpstairPackage walkPackage) {
        this.stairs_steps += walkPackage.stairs_steps;
        this.stairs_up_floor += walkPackage.stairs_up_floor;
        this.stairs_down_floor += walkPackage.stairs_down_floor;
        this.stairs_calories += walkPackage.stairs_calories;
        this.stairs_up_distance += walkPackage.stairs_up_distance;
        this.stairs_down_distance += walkPackage.stairs_down_distance;
        this.stairs_time += walkPackage.stairs_time;
    }

    @Override
    public String toString() {
        // Writes the shared showduration field as a side effect, with a floor of 1 and truncation
        // above it: 0.4 gives 1 and 12.7 gives 12.
        showduration = stairs_time < 1 ? 1 : (int) stairs_time;
        // The text uses sport_item_id 7, while getUpstairs stores 11, and it formats both times
        // with the flag false, where the JSON methods pass true.
        String FileString = TAG + "|sport_item_id:" + 7 + ",calorie:" + stairs_calories + ",duration:" + showduration +
                ",steps:" + stairs_steps + ",start_time:" + TimeZoneUtils.convertTimeToString2(start_time,
                TimeZoneUtils.DravaFenDateFormate.SDF2, false) + ",end_time:" +
                TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2, false) + ",altitude:"
                + stairs_altitude + ",up_distance:" + stairs_up_distance + ",down_distance:" + stairs_down_distance +
                ",up_floors:" + stairs_up_floor + ",down_floors:" + stairs_down_floor + ",timeline:"
                + timeline;
        return FileString;
    }

    @Override
    public String toJsonString() {
        showduration = stairs_time < 1 ? 1 : (int) stairs_time;
        JSONObject objdata;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        objdata = new JSONObject();
        // A JSONException is only printed. The method still returns whatever the outer object
        // holds, which is "{}" if the failure happens before the array is added.
        try {
            objdata.put("sport_item_id", 7);
            objdata.put("calorie", stairs_calories);
            objdata.put("duration", showduration);
            objdata.put("steps", stairs_steps);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate
                    .SDF2, true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("altitude", stairs_altitude);
            objdata.put("up_distance", stairs_up_distance);
            objdata.put("down_distance", stairs_down_distance);
            objdata.put("up_floors", stairs_up_floor);
            objdata.put("down_floors", stairs_down_floor);
            objdata.put("timeline", timeline);
            data.put(objdata);
            // The result has the form {"sport":[{...}]}, a one-element array under the TAG key.
            obj.put(TAG, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    //单个上楼数据
    @Override
    public String toJsonString1() {
        showduration = stairs_time < 1 ? 1 : (int) stairs_time;
        JSONObject objdata;
        objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", 7);
            objdata.put("calorie", stairs_calories);
            objdata.put("duration", showduration);
            objdata.put("steps", stairs_steps);
            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(start_time, TimeZoneUtils.DravaFenDateFormate
                    .SDF2, true));
            objdata.put("end_time", TimeZoneUtils.convertTimeToString2(end_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    true));
            objdata.put("altitude", stairs_altitude);
            objdata.put("up_distance", stairs_up_distance);
            objdata.put("down_distance", stairs_down_distance);
            objdata.put("up_floors", stairs_up_floor);
            objdata.put("down_floors", stairs_down_floor);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
