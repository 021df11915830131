/*
 * Builds the upload record for a record-5 status switch, mapping the device status to another
 * status code and stamping it with the negated current time. toString gives a pipe-separated log
 * line, and toJsonString wraps the fields in an array under "status". toJsonString1 gives the bare
 * object that ReceiveBabyProtocol queues for upload.
 */
package com.dravafen.baby.communication.baby;

import com.dravafen.baby.communication.PackageBase;
import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatusBabySwitchPackage extends PackageBase {
    static final String TAG = "status";

    private StatusBabySwitchPackage() {
    }

    static StatusBabySwitchPackage createPackage(int record, int status, long stamp, byte[] rawdata) {
        StatusBabySwitchPackage statusSwitchPackage = new StatusBabySwitchPackage();
        statusSwitchPackage.record = record;
        statusSwitchPackage.status = status;
        // SLEEP (4) becomes 8, WEAR (3) becomes 6 and NOTWEAR (2) becomes 5; any other status,
        // such as Battery (1), is kept unchanged.
        if (status == StatusBabyType.SLEEP) {
            statusSwitchPackage.status = 8;
        } else if (status == StatusBabyType.WEAR) {
            statusSwitchPackage.status = 6;
        } else if (status == StatusBabyType.NOTWEAR) {
            statusSwitchPackage.status = 5;
        }
        statusSwitchPackage.stamp = stamp;
        // Taken from the phone clock at creation, not from the packet, and stored negated.
        statusSwitchPackage.timeline = -System.currentTimeMillis();
        return statusSwitchPackage;
    }

    @Override
    public String toString() {
        return TAG + "|" + "status_type:" + status + "," + "status_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) + "," + "timeline:" + timeline;
    }

    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        JSONArray data = new JSONArray();
        JSONObject objdata = new JSONObject();
        try {
            // The log form in toString passes false as the last argument of convertTimeToString2,
            // while both JSON forms pass true.
            objdata.put("status_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("status_type", status);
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
            objdata.put("status_time", TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
            objdata.put("status_type", status);
            objdata.put("timeline", timeline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objdata.toString();
    }
}
