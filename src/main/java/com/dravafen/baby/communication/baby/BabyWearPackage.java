/*
 * Parses one posture frame into a duration and a motion count and renders it as a log line or as
 * JSON under the posture tag. The constructor is private, so the package-private createPackage is
 * how instances are built.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BabyWearPackage extends PackageBase {

    private long duration;
    private long motion_times;

    private BabyWearPackage() {

    }

    /**
     * rawdata must hold at least 10 bytes; byte 7 is not read here.
     */
    static BabyWearPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabyWearPackage bp = new BabyWearPackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline=System.currentTimeMillis();
        // Both values are two little-endian bytes with the higher-index byte written first, so
        // byte 5 = 0xE8 and byte 6 = 0x03 make hex 03E8, which is 1000.
        bp.duration = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6],rawdata[5]}), 16);
        // Same order for motion_times: byte 8 is the low half and byte 9 the high half, so byte 8
        // = 0x05 and byte 9 = 0x00 give 5.
        bp.motion_times = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[9], rawdata[8]}), 16);
        return bp;
    }

    @Override
    public String toString() {
        String FileString = "posture|" +
                "duration:" + duration +
                ",motion_times:" + motion_times +
                ",posture_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) +
                ",timeline:"+timeline
        ;
        return FileString;
    }

    /**
     * The device stamp is written as posture_time, not start_time as in the alert, breath and
     * sleep packages; toJsonString1 returns the same fields without the wrapping array.
     */
    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("posture_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("duration", duration);
            objdata.put("motion_times", motion_times);
            objdata.put("timeline",timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.wear, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("posture_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("duration", duration);
            objdata.put("motion_times", motion_times);
            objdata.put("timeline",timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
