/*
 * Decodes one posture record from a raw device packet into a duration, an inclination angle, a
 * status byte, x, y and z values, and a posture type, and formats it as a log line or JSON. Byte 7
 * acts as a format flag: only when it equals 1 are x, y, z and posture_type written to JSON. Both
 * JSON methods produce output only when the decoded status is 0 and return null otherwise.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WearPackage extends PackageBase {

    static final String TAG = "posture";
    private long lock_time;
    protected long lock_angle;
    protected long lock_status;
    private int x;
    private int y;
    private int z;
    private int posture_type;
    private int mNewVersion;

    private WearPackage() {
    }

    /**
     * 返回一个静止数据包
     *
     * @param record
     * @param status
     * @param stamp
     * @param rawdata 返回的数据包
     * @return WearPackage
     */
    static WearPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        WearPackage wearPackage = new WearPackage();
        wearPackage.record = record;
        wearPackage.status = status;
        wearPackage.stamp = stamp;
        wearPackage.timeline = System.currentTimeMillis();
        // Bytes 5 and 6 are parsed in base 16 with byte 6 first, so 0x2C and 0x01 give 300.
        wearPackage.lock_time = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6],
                rawdata[5]}), 16);
        // Single bytes parsed from hex are always from 0 to 255, so angle and status are never
        // negative.
        wearPackage.lock_angle = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8]}),
                16);
        wearPackage.lock_status = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[9]}),
                16);

        // Masked with 0xFF, so x, y and z range from 0 to 255, while posture_type and mNewVersion
        // below keep the byte's sign.
        wearPackage.x = rawdata[10] & 0xFF;
        wearPackage.y = (rawdata[11] & 0xFF);
        wearPackage.z = (rawdata[12] & 0xFF);
        wearPackage.posture_type = rawdata[13];
        wearPackage.mNewVersion = rawdata[7];
        return wearPackage;
    }

    @Override
    public String toString() {
        // Unlike the JSON methods, the text is built whatever lock_status holds and never includes
        // x, y, z or posture_type.
        String FileString = TAG + "|duration:" + lock_time + ",inclination:" + lock_angle +
                ",posture_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate
                .SDF2, false) + ",timeline:" + timeline;
        return FileString;
    }

    @Override
    public String toJsonString() {
        // showduration is updated here, but the JSON below writes lock_time itself as the
        // duration.
        showduration = lock_time < 1 ? 1 : (int) lock_time;
        JSONObject objdata;
        String jsoString = null;
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        objdata = new JSONObject();
        // Any nonzero status skips the whole block and the method returns null, so callers must
        // handle a null result.
        if (lock_status == 0) {
            try {
                objdata.put("posture_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils
                        .DravaFenDateFormate.SDF2, true));
                objdata.put("duration", lock_time);
                objdata.put("inclination", lock_angle);
                objdata.put("timeline", timeline);
                if (mNewVersion == 1) {
                    objdata.put("x", x);
                    objdata.put("y", y);
                    objdata.put("z", z);
                    objdata.put("posture_type", posture_type);
                }
                data.put(objdata);
                obj.put(TAG, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsoString = obj.toString();
        }
        return jsoString;
    }

    @Override
    public String toJsonString1() {
        // Returns the bare object, or null when the status is nonzero. Here timeline is added
        // after the optional fields, unlike in toJsonString.
        showduration = lock_time < 1 ? 1 : (int) lock_time;
        JSONObject objdata = new JSONObject();
        String jsoString = null;
        if (lock_status == 0) {
            try {
                objdata.put("posture_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils
                        .DravaFenDateFormate.SDF2, true));
                objdata.put("duration", lock_time);
                objdata.put("inclination", lock_angle);
                if (mNewVersion == 1) {
                    objdata.put("x", x);
                    objdata.put("y", y);
                    objdata.put("z", z);
                    objdata.put("posture_type", posture_type);
                }
                objdata.put("timeline", timeline);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsoString = objdata.toString();
        }
        return jsoString;
    }
}
