/*
 * Decodes one badminton stroke record from a device payload into duration, type, calories and peak
 * acceleration, stamping it with the current wall-clock time. The same fields are then written out
 * three ways: a pipe-and-comma text line, a JSON object wrapped in an array under the "sport" key,
 * and the bare JSON object. The message id stored in status is written as sport_item_id.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BadmintonPackage extends PackageBase {

    static final String TAG = "sport";

    private long badminton_time;
    private long badminton_type;
    private long badminton_calories;
    private long badminton_acc;

    static BadmintonPackage createPackage(int uid,int msgid,long time,byte[] data) {
        BadmintonPackage pSport = new BadmintonPackage();
        pSport.record = uid;
        pSport.status = msgid;
        pSport.stamp = time;
        pSport.timeline = System.currentTimeMillis();

        // Two-byte values are built with the higher-index byte first, so data[6] leads data[5];
        // the hex text is then parsed as base 16.
        byte[] temp = {data[6], data[5]};
        pSport.badminton_time = Integer.parseInt(DigitalUtil.bytesToHexString(temp), 16);
        byte[] temp1 = {data[7]};
        pSport.badminton_type = Integer.parseInt(DigitalUtil.bytesToHexString(temp1), 16);
        byte[] temp2 = {data[9], data[8]};
        pSport.badminton_calories = Integer.parseInt(DigitalUtil.bytesToHexString(temp2), 16);
        // Integer division on long fields drops the remainder: a raw 1234 becomes 12.
        pSport.badminton_calories = pSport.badminton_calories / 100;

        byte[] temp3 = {data[11], data[10]};
        pSport.badminton_acc = Integer.parseInt(DigitalUtil.bytesToHexString(temp3), 16);
        // Same scale of 100 with truncation as for calories.
        pSport.badminton_acc = pSport.badminton_acc / 100;
        return pSport;
    }

    @Override
    public String toString() {
        String FileString = null;
        FileString = TAG + "|";
        String itemName = "sport_item_id";

        FileString += itemName + ":" + status + ",";
        FileString += "calorie:" + badminton_calories + ",";
        FileString += "max_acc:" + badminton_acc + ",";
        FileString += "duration:" + badminton_time + ",";
        FileString += "action_type:" + badminton_type + ",";
        // The text form passes false as the last convertTimeToString2 argument while the JSON
        // forms pass true, so their action_time strings can differ.
        FileString += "action_time:" + TimeZoneUtils.convertTimeToString2(stamp,TimeZoneUtils.DravaFenDateFormate.SDF2,false) + ",";
        FileString += "timeline:" + timeline;

        return FileString;
    }

    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", status);
            objdata.put("action_time", TimeZoneUtils.convertTimeToString2(stamp,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("calorie", badminton_calories);
            objdata.put("max_acc", badminton_acc);
            objdata.put("duration", badminton_time);
            objdata.put("action_type", badminton_type);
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
        JSONObject objdata = new JSONObject();
        try {
            objdata.put("sport_item_id", status);
            objdata.put("action_time", TimeZoneUtils.convertTimeToString2(stamp,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
            objdata.put("calorie", badminton_calories);
            objdata.put("max_acc", badminton_acc);
            objdata.put("duration", badminton_time);
            objdata.put("action_type", badminton_type);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }

}
