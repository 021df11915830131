/*
 * Carries a status change from the device with no payload beyond the frame header, and renders it
 * as a log line or as JSON under TAG. The status code passed to createPackage is the value written
 * as status_type, and the frame stamp is the status time.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatusSwitchPackage extends PackageBase {
	static final String TAG = "status";

	private StatusSwitchPackage() {
	}

	static StatusSwitchPackage createPackage(int record, int status, long stamp,
			byte[] rawdata) {
		StatusSwitchPackage statusSwitchPackage = new StatusSwitchPackage();
		statusSwitchPackage.record = record;
		statusSwitchPackage.status = status;
		statusSwitchPackage.stamp = stamp;
		// timeline is stored as the negated local clock, so it is negative here while the other
		// packages shown keep it positive; both outputs print it unchanged.
		statusSwitchPackage.timeline = -System.currentTimeMillis();
		return statusSwitchPackage;
	}

	@Override
	public String toString() {
		String FileString = "status|status_type:" + status + ",status_time:"
				+ TimeZoneUtils.convertTimeToString2(stamp,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",timeline:" + timeline;
		return FileString;
	}

	public String toJsonString() {
		// Wraps the record in a one-element array under TAG; a JSONException is only printed.
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("status_time", TimeZoneUtils.convertTimeToString2(
					stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("status_type", status);
			objdata.put("timeline", timeline);
			data.put(objdata);
			obj.put(TAG, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	/**返回一条数据	
	 * */
	@Override
	public String toJsonString1() {
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("status_time", TimeZoneUtils.convertTimeToString2(
					stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("status_type", status);
			objdata.put("timeline", timeline);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objdata.toString();
	}
}
