/*
 * Parses one sleep summary frame into a duration, a sleep type code and a posture code, and
 * renders it as a log line or as JSON under the sleep tag. The class and its factory are
 * package-private, so only code in this package builds these objects. Log and JSON output rename
 * sleep_status to sleep_type and sleep_layStatus to posture_type.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BabySleepPackage extends PackageBase {

    private long duration;
    private long sleep_status;
    private long sleep_layStatus;

    private BabySleepPackage() {

    }

    /**
     * Needs rawdata of at least 9 bytes; values are parsed as int and widened into the long
     * fields.
     */
    static BabySleepPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabySleepPackage bp = new BabySleepPackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline=System.currentTimeMillis();
        // Byte 6 goes first, so byte 5 is the low half: 0x2C at byte 5 and 0x01 at byte 6 give hex
        // 012C, which is 300.
        bp.duration = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6],rawdata[5]}), 16);
        bp.sleep_status = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[7]}), 16);
        bp.sleep_layStatus = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8]}), 16);
        //FF
        if (bp.sleep_layStatus == 255L){
            bp.sleep_layStatus = -1;
        }
        return bp;
    }

    @Override
    public String toString() {
        String FileString = "sleep|" +
                "duration:" + duration +
                ",sleep_type:" + sleep_status +
                ",posture_type:" + sleep_layStatus +
                ",start_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) +
                ",timeline:" + timeline
        ;
        return FileString;
    }

    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("duration", duration);
            objdata.put("sleep_type", sleep_status);
            objdata.put("posture_type", sleep_layStatus);
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.sleep, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public String toJsonString1() {
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("duration", duration);
            objdata.put("sleep_type", sleep_status);
            objdata.put("posture_type", sleep_layStatus);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
