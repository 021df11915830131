/*
 * Holds one real-time body-position reading taken from byte 5 of a device frame, with the position
 * codes 0 to 4 listed as constants. createPackage parses the frame, setLayStatus lets callers
 * change the value afterwards, and the toString and JSON methods render it for logging or
 * transfer.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyGesturepackage extends PackageBase {

    /**
     * 0平躺,
     * 1趴卧,
     * 2左侧,
     * 3右侧,
     * 4站立(直立)
     */
    protected int layStatus;
    /**
     * These constants match the layStatus codes; createPackage does not check the range, so a byte
     * such as 0x07 is stored as 7 with no constant for it.
     */
    public final static int OnBack = 0;//平躺
    public final static int OnStomach = 1;//趴卧
    public final static int LeftSide = 2;//左侧
    public final static int RightSide = 3;//右侧
    public final static int StandUp = 4;//站立(直立)

    public int getLayStatus() {
        return layStatus;
    }

    public void setLayStatus(int layStatus) {
        this.layStatus = layStatus;
    }

    /**
     * Needs rawdata of at least 6 bytes; the byte goes through hex text in base 16, so 0x03
     * becomes 3, which is RightSide.
     */
    static BabyGesturepackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabyGesturepackage bp = new BabyGesturepackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline = System.currentTimeMillis();

        bp.layStatus = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[5]}), 16);
        return bp;
    }


    @Override
    public String toString() {
        String FileString = "gesture|" +
                ",layStatus:" + layStatus +
                ",start_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) +
                ",timeline:" + timeline
                ;
        return FileString;
    }

    /**
     * Output is an object whose gesture key holds a one-element array with start_time, layStatus
     * and timeline; toJsonString1 returns that inner object alone.
     */
    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {

            objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("layStatus", layStatus);
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.gesture, data);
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
            objdata.put("layStatus", layStatus);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }

}
