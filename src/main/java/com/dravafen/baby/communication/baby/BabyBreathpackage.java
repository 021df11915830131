/*
 * Wraps one breathing-rate frame from the device: createPackage takes the per-minute rate from
 * byte 5 of rawdata, and the object is then printed as a tagged log line or as JSON. toJsonString
 * nests the fields in a one-element array under the breath tag, while toJsonString1 returns the
 * bare field object.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyBreathpackage extends PackageBase {

    public int getmBreathRate() {
        return mBreathRate;
    }

    //呼吸频率
    private int mBreathRate;

    protected BabyBreathpackage() {

    }

    /**
     * rawdata must hold at least 6 bytes. The byte goes to hex text and back through base 16, so
     * 0x12 gives 18 breaths per minute.
     */
    static BabyBreathpackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabyBreathpackage bp = new BabyBreathpackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline = System.currentTimeMillis();
//       呼吸频率数（分钟）
        bp.mBreathRate = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[5]}), 16);

        return bp;

    }


    /**
     * Passes false as the time format flag where the JSON methods pass true, so the time text here
     * and in JSON may differ in form.
     */
    @Override
    public String toString() {
        String FileString = "breath|"  +
                ",mBreathRate:" + mBreathRate +
                ",start_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) +
                ",timeline:" + timeline
                ;
        return FileString;
    }

    /**
     * A JSONException is only printed, so the returned text may lack the fields that would have
     * been added after the failure.
     */
    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("mBreathRate", mBreathRate);
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.breath, data);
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
            objdata.put("mBreathRate", mBreathRate);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
