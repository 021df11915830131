/*
 * Holds one sleep sample decoded from a device frame and renders it as a log line or as JSON.
 * createPackage reads a two-byte duration and six one-byte fields. Of these, only duration, sleep
 * status and posture reach the outputs, and the frame stamp serves as the start time. equals and
 * hashCode add all seven sleep fields on top of the superclass versions, so equal samples also
 * share a hash.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SleepPackage extends PackageBase {
	static final String TAG = "sleep";

	private long sleep_time;
	private long sleep_status;
	protected long sleep_layStatus;
	protected long sleep_mode;
	protected long sleep_bAngleX;
	protected long sleep_bAngleY;
	protected long sleep_bAngleZ;

	/**
	 * Folds each long with the usual high-word xor and a multiplier of 31, starting from
	 * super.hashCode() so that the PackageBase fields count as well.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ (int) (sleep_bAngleX ^ (sleep_bAngleX >>> 32));
		result = prime * result
				+ (int) (sleep_bAngleY ^ (sleep_bAngleY >>> 32));
		result = prime * result
				+ (int) (sleep_bAngleZ ^ (sleep_bAngleZ >>> 32));
		result = prime * result
				+ (int) (sleep_layStatus ^ (sleep_layStatus >>> 32));
		result = prime * result + (int) (sleep_mode ^ (sleep_mode >>> 32));
		result = prime * result + (int) (sleep_status ^ (sleep_status >>> 32));
		result = prime * result + (int) (sleep_time ^ (sleep_time >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Checks the superclass result first and then requires exactly the same class, so a
		// subclass instance never equals a SleepPackage; after that, all seven sleep fields must
		// match.
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SleepPackage other = (SleepPackage) obj;
		if (sleep_bAngleX != other.sleep_bAngleX)
			return false;
		if (sleep_bAngleY != other.sleep_bAngleY)
			return false;
		if (sleep_bAngleZ != other.sleep_bAngleZ)
			return false;
		if (sleep_layStatus != other.sleep_layStatus)
			return false;
		if (sleep_mode != other.sleep_mode)
			return false;
		if (sleep_status != other.sleep_status)
			return false;
		if (sleep_time != other.sleep_time)
			return false;
		return true;
	}

	private SleepPackage() {
	}

	/**
	 * sleep_time is two bytes with rawdata[6] read as the high byte, so 0x01 and 0xE0 give 480.
	 * Each later field is a single byte and gives 0..255.
	 */
	static SleepPackage createPackage(int record, int status, long stamp,
			byte[] rawdata) {
		SleepPackage sleepPackage = new SleepPackage();
		sleepPackage.record = record;
		sleepPackage.status = status;
		sleepPackage.stamp = stamp;
		sleepPackage.timeline = System.currentTimeMillis();
		sleepPackage.sleep_time = Integer.parseInt(
				DigitalUtil.bytesToHexString(new byte[] { rawdata[6],
						rawdata[5] }), 16);
		sleepPackage.sleep_status = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[7] }), 16);
		sleepPackage.sleep_layStatus = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[8] }), 16);
		// 0xFF from the device means no posture
		if (sleepPackage.sleep_layStatus == 255) {
			sleepPackage.sleep_layStatus = -1;
		}
		// Mode and the three angle bytes feed equals and hashCode, but none of the output methods
		// here writes them.
		sleepPackage.sleep_mode = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[9] }), 16);

		sleepPackage.sleep_bAngleX = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[10] }), 16);
		sleepPackage.sleep_bAngleY = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[11] }), 16);
		sleepPackage.sleep_bAngleZ = Integer.parseInt(DigitalUtil
				.bytesToHexString(new byte[] { rawdata[12] }), 16);

		return sleepPackage;
	}

	/**
	 * Log form, which uses the frame stamp as the start time and writes the posture after the
	 * 0xFF-to-minus-one mapping.
	 */
	public String toString() {
		String FileString = "sleep|duration:" + sleep_time + ",sleep_type:"
				+ sleep_status + ",posture_type:" + sleep_layStatus
				+ ",start_time:"
				+ TimeZoneUtils.convertTimeToString2(stamp,
						TimeZoneUtils.DravaFenDateFormate.SDF2, false)
				+ ",timeline:" + timeline;
		return FileString;
	}

	public String toJsonString() {
		showduration = sleep_time < 1 ? 1 : (int) sleep_time;

		// Array-wrapped under TAG, holding the same record that toJsonString1 returns flat; a
		// JSONException is printed and the partial object is still returned.
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();
		try {
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp,
					TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("duration", sleep_time);
			objdata.put("sleep_type", sleep_status);
			objdata.put("posture_type", sleep_layStatus);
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
		showduration = sleep_time < 1 ? 1 : (int) sleep_time;

		JSONObject objdata = new JSONObject();
		try {
			objdata.put("start_time", TimeZoneUtils.convertTimeToString2(stamp,
					TimeZoneUtils.DravaFenDateFormate.SDF2, true));
			objdata.put("duration", sleep_time);
			objdata.put("sleep_type", sleep_status);
			objdata.put("posture_type", sleep_layStatus);
			objdata.put("timeline", timeline);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objdata.toString();
	}


}
