/*
 * Turns one alert frame from the device into an object holding an alarm mode, a notify setting and
 * a sleep status byte, then renders it as a log line or JSON. createPackage parses the frame
 * bytes, while createPackageNoPack fills fixed defaults instead. isEqual, isPlaySound and isOpen
 * let callers compare alerts and decide on sound and notification.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyAlertPackage extends PackageBase {
    private int notify;
    private int mode;
    private int sleepstatus;


    protected BabyAlertPackage() {
    }

    /**
     * Reads bytes 5, 6 and 7 of rawdata, so the array needs at least 8 bytes or an
     * ArrayIndexOutOfBoundsException is thrown. timeline is the local clock at parse time,
     * separate from the device stamp passed in.
     */
    static BabyAlertPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        BabyAlertPackage bp = new BabyAlertPackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline = System.currentTimeMillis();
//        1“自动模式，无体位提醒”
//        2“自动模式，有体位提醒”
//        3“自动模式，无体位提醒，有呼吸提醒”
//        4“自动模式，有体位提醒，有呼吸提醒”
//        5“手动模式，有呼吸提醒”
//        6“手动模式,无呼吸提醒，无体位提醒”
        bp.mode = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[5]}), 16);
        //0关闭  1始终开启  2自适应模式
        bp.notify = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6]}), 16);

        // Unlike mode and notify, this byte skips the hex round trip and is stored as a signed
        // Java byte from -128 to 127, so 0x80 becomes -128.
        bp.sleepstatus = rawdata[7];

        return bp;

    }


    /**
     * Ignores rawdata entirely; with mode 6, notify 1 and sleepstatus 0 the result reports isOpen
     * true and isPlaySound true.
     */
    static BabyAlertPackage createPackageNoPack(int record, int status, long stamp, byte[] rawdata) {
        BabyAlertPackage bp = new BabyAlertPackage();
        bp.record = record;
        bp.status = status;
        bp.stamp = stamp;
        bp.timeline = System.currentTimeMillis();
        bp.mode = 6;
        bp.notify = 1;
        bp.sleepstatus =0;
        return bp;
    }
    /**
     * Matches on record, status, mode and notify only; stamp, timeline and sleepstatus are
     * ignored, and a null argument throws NullPointerException.
     */
    public  boolean isEqual(BabyAlertPackage bp){
         if(this.record==bp.record&&this.status==bp.status&&this.mode==bp.getMode()&&this.notify==bp.notify){
             return  true;
         }else {
             return  false;
         }
    }
    /**
     * True when mode is 1 or sleepstatus is 0, so mode 3 with sleepstatus 0 plays but mode 3 with
     * sleepstatus 2 does not.
     */
    public boolean isPlaySound(){
        if((mode==1) ||( sleepstatus==0) ){
            return true;
        }else {
            return false;
        }
    }
    public int getMode() {
        return mode;
    }

    public int getSleepstatus() {
        return sleepstatus;
    }






    /**
     * Only notify value 1 counts, so the value 2 from the table above returns false.
     */
    public boolean isOpen(){
        return notify ==1;
    }
    @Override
    public String toString() {
        String FileString = "alert|"
                +  ",mode:" +mode
                + ",notify:" + notify
                + ",start_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false)
                + ",timeline:" + timeline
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
            objdata.put("notify", notify);
            objdata.put("mode", mode);
            objdata.put("timeline", timeline);
            data.put(objdata);
            obj.put(BabyPackageTag.alert, data);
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
            objdata.put("mode", mode);
            objdata.put("notify", notify);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }

}
