/*
 * Parses one detailed sleep frame into three angle bytes and a two-byte peak acceleration, then
 * formats them for a log line or JSON. The constructor is private, so createPackage is how objects
 * are built, and unlike the other package factories here it is public. Both JSON methods label the
 * device stamp record_time rather than start_time.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabySleepDetailPackage extends PackageBase {

    /**
     * Angles keep the raw byte value; no scaling is applied here.
     */
    private int angle_x;
    private int angle_y;
    private int angle_z;
    private int max_accel_value;

    private BabySleepDetailPackage() {

    }

    /**
     * rawdata must hold at least 10 bytes. Each angle is one byte read through hex text in base
     * 16, so 0x5A gives 90.
     */
    public static BabySleepDetailPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabySleepDetailPackage bp = new BabySleepDetailPackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline=System.currentTimeMillis();
        bp.angle_x = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[5]}), 16);
        bp.angle_y = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6]}), 16);
        bp.angle_z = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[7]}), 16);
        // Byte 9 is placed first, so byte 8 is the low half: byte 8 = 0x10 and byte 9 = 0x02 make
        // hex 0210, which is 528.
        bp.max_accel_value = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[9],rawdata[8]}), 16);
        return bp;
    }

    @Override
    public String toString() {
        String FileString = "sleep_detail|" +
                "x:" + angle_x +
                ",y:" + angle_y +
                ",z:" + angle_z +
                ",acc:"+max_accel_value+
                ",record_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) +
                ",timeline:" + timeline
        ;
        return FileString;
    }

    /**
     * Fields sit in a one-element array under the sleep_detail key; on a JSONException the error
     * is printed and the partly built text is still returned.
     */
    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("record_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("x", angle_x);
            objdata.put("y", angle_y);
            objdata.put("z", angle_z);
            objdata.put("acc", max_accel_value);
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.sleepdetail, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("record_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("x", angle_x);
            objdata.put("y", angle_y);
            objdata.put("z", angle_z);
            objdata.put("acc", max_accel_value);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
