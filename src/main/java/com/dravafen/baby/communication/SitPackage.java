/*
 * Holds one shock event decoded from a device frame and renders it as a log line or as JSON.
 * createPackage reads a type from byte 5 and a second value from byte 6, both as signed bytes.
 * Every output uses the frame stamp as the shock time, and the JSON form is keyed by TAG.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SitPackage extends PackageBase {
	static final String TAG = "shock";

	protected int shock_type;
	protected int shock_toggel;

	private SitPackage() {
	}

	/**
	 * The constructor is private, so this factory is the only way to build an instance; timeline
	 * is taken from the local clock at parse time.
	 */
	static SitPackage createPackage(int record, int status, long stamp,
			byte[] rawdata) {
		SitPackage sitPackage = new SitPackage();
		sitPackage.record = record;
		sitPackage.status = status;
		sitPackage.stamp = stamp;
		sitPackage.timeline = System.currentTimeMillis();
		sitPackage.shock_type = rawdata[5];
		sitPackage.shock_toggel = rawdata[6];
		return sitPackage;
	}

	@Override
	public String toString() {
		String FileString = "shock|shock_type:" + shock_type + ",shock_time:"
				+ TimeZoneUtils.convertTimeToString2(stamp,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",timeline:" + timeline;
		return FileString;
	}

	public String toJsonString() {
		// Nests the record in a one-element array under TAG, while toJsonString1 below returns the
		// same object unwrapped; a JSONException is printed and the partial object is still
		// returned.
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("shock_type", shock_type);
			objdata.put("shock_time", TimeZoneUtils.convertTimeToString2(stamp,
					TimeZoneUtils.DravaFenDateFormate.SDF2, true));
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
			objdata.put("shock_type", shock_type);
			objdata.put("shock_time", TimeZoneUtils.convertTimeToString2(stamp,
					TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("timeline", timeline);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objdata.toString();
	}
}
