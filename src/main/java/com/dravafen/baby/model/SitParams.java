/*
 * Holds posture alert settings. parse reads them from a JSON object and falls back to defaults for
 * missing keys, and getMap turns them into a string map. equals and hashCode cover all eight
 * fields, so two settings objects can be compared value by value. Plain getters and setters expose
 * each field, and one getter returns the bad-posture threshold scaled by ten.
 */
package com.dravafen.baby.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SitParams {

	private int bad_posture_alert_duration;
	private String bad_posture_alert_end_time;
	private int bad_posture_alert_repeat;
	private String bad_posture_alert_start_time;
	/**
	 * These defaults of 5, 0 and 1 hold for a directly constructed object and whenever parse finds
	 * the matching key missing.
	 */
	private int bad_posture_alert_level = 5;
	private int is_on_posture_alert = 0;
	private int bad_posture_threshold = 1;
	/**
	 * No initializer, so a directly constructed object has 0 here, while parse substitutes 60 when
	 * the key is missing or null.
	 */
	private int long_posture_threshold;
	
	
	public static final String EVENT_TAG_START_TIME = "EVENT_TAG_START_TIME";
	public static final String EVENT_TAG_END_TIME = "EVENT_TAG_END_TIME";
	public static final String EVENT_TAG_REPEAT = "EVENT_TAG_REPEAT";
	public static final String EVENT_TAG_DURATION = "EVENT_TAG_DURATION";

	/**
	 * Every key is optional. The first three keys are checked with isNull, so a missing key or an
	 * explicit JSON null keeps the default. The five alert keys are checked with has, so an int
	 * alert key present with a JSON null value makes getInt throw JSONException.
	 */
	static SitParams parse(JSONObject jsonObject) throws JSONException {
		SitParams sitParams = new SitParams();
		
		if (!jsonObject.isNull("is_on_posture_alert")) {
			sitParams.is_on_posture_alert = jsonObject.getInt("is_on_posture_alert");
		}

		if (!jsonObject.isNull("bad_posture_threshold")) {
			sitParams.bad_posture_threshold = jsonObject.getInt("bad_posture_threshold");
		}
		
		// Unlike the other keys, a missing or null long_posture_threshold becomes 60 rather than
		// the field's zero default.
		if (jsonObject.isNull("long_posture_threshold")) {
			sitParams.long_posture_threshold = 60;
		} else {
			sitParams.long_posture_threshold = jsonObject.getInt("long_posture_threshold");
		}

		if(jsonObject.has("bad_posture_alert_start_time")){
			sitParams.bad_posture_alert_start_time = jsonObject
					.getString("bad_posture_alert_start_time");
		}
		if(jsonObject.has("bad_posture_alert_end_time")){
			sitParams.bad_posture_alert_end_time = jsonObject
					.getString("bad_posture_alert_end_time");
		}
		if(jsonObject.has("bad_posture_alert_duration")){
			sitParams.bad_posture_alert_duration = jsonObject.getInt("bad_posture_alert_duration");
		}
		if(jsonObject.has("bad_posture_alert_repeat")){
			sitParams.bad_posture_alert_repeat = jsonObject.getInt("bad_posture_alert_repeat");
		}
		if(jsonObject.has("bad_posture_alert_level")){
			sitParams.bad_posture_alert_level = jsonObject.getInt("bad_posture_alert_level");
		}
		return sitParams;
	}

	/**
	 * Ints become decimal strings, while the two time strings go in unchanged and map to null if
	 * never set. Example: a freshly constructed object gives "0" for is_on_posture_alert, "1" for
	 * bad_posture_threshold, "0" for long_posture_threshold and "5" for bad_posture_alert_level.
	 */
	public Map<String, String> getMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("is_on_posture_alert",String.valueOf(is_on_posture_alert));
		map.put("bad_posture_threshold", String.valueOf(bad_posture_threshold));
		map.put("long_posture_threshold", String.valueOf(long_posture_threshold));
		map.put("bad_posture_alert_start_time", bad_posture_alert_start_time);
		map.put("bad_posture_alert_end_time", bad_posture_alert_end_time);
		map.put("bad_posture_alert_duration", String.valueOf(bad_posture_alert_duration));
		map.put("bad_posture_alert_repeat", String.valueOf(bad_posture_alert_repeat));
		map.put("bad_posture_alert_level", String.valueOf(bad_posture_alert_level));
		return map;
	}

	/**
	 * Combines the same eight fields as equals with the multiplier 31, so equal objects hash
	 * alike. Each zero-check ternary yields the int itself in both branches, so an int adds its
	 * value directly; a null string adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((bad_posture_alert_duration == 0) ? 0
						: bad_posture_alert_duration);
		result = prime
				* result
				+ ((bad_posture_alert_end_time == null) ? 0
						: bad_posture_alert_end_time.hashCode());
		result = prime * result + ((bad_posture_alert_repeat == 0) ? 0 : bad_posture_alert_repeat);
		result = prime
				* result
				+ ((bad_posture_alert_start_time == null) ? 0
						: bad_posture_alert_start_time.hashCode());
		result = prime * result + (bad_posture_alert_level == 0 ? 0: bad_posture_alert_level);
		result = prime * result + (bad_posture_threshold == 0 ? 0: bad_posture_threshold);
		result = prime * result + (is_on_posture_alert == 0 ? 0: is_on_posture_alert);
		result = prime * result + (long_posture_threshold == 0 ? 0: long_posture_threshold);
		return result;
	}

	/**
	 * Requires exactly the same class, then compares every field; the time strings match when both
	 * are null or when String.equals is true.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SitParams other = (SitParams) obj;

		if (bad_posture_alert_duration != other.bad_posture_alert_duration) {
			return false;
		}
		if (bad_posture_alert_end_time == null) {
			if (other.bad_posture_alert_end_time != null)
				return false;
		} else if (!bad_posture_alert_end_time
				.equals(other.bad_posture_alert_end_time))
			return false;
		if (bad_posture_alert_repeat != other.bad_posture_alert_repeat) {
			return false;
		}
		if (bad_posture_alert_start_time == null) {
			if (other.bad_posture_alert_start_time != null)
				return false;
		} else if (!bad_posture_alert_start_time
				.equals(other.bad_posture_alert_start_time))
			return false;
		if (bad_posture_alert_level != other.bad_posture_alert_level) {
			return false;
		}
		if (bad_posture_threshold != other.bad_posture_threshold) {
			return false;
		}
		if (is_on_posture_alert != other.is_on_posture_alert) {
			return false;
		}
		if (long_posture_threshold != other.long_posture_threshold) {
			return false;
		}
		return true;
	}

	public SitParams() {

	}

	public String getBad_posture_alert_start_time() {
		return bad_posture_alert_start_time;
	}

	public String getBad_posture_alert_end_time() {
		return bad_posture_alert_end_time;
	}

	public int getBad_posture_alert_duration() {
		return bad_posture_alert_duration;
	}

	public int getBad_posture_alert_repeat() {
		return bad_posture_alert_repeat;
	}

	public int getIs_on_posture_alert() {
		return is_on_posture_alert;
	}
	
	public int getbad_posture_alert_level() {
		return bad_posture_alert_level;
	}

	public void setbad_posture_alert_level(int bad_posture_alert_level) {
		this.bad_posture_alert_level = bad_posture_alert_level;
	}

	public void setIs_on_posture_alert(int is_on_posture_alert) {
		this.is_on_posture_alert = is_on_posture_alert;
	}

	public void setBad_posture_threshold(int bad_posture_threshold) {
		this.bad_posture_threshold = bad_posture_threshold;
	}

	public void setLong_posture_threshold(int long_posture_threshold) {
		this.long_posture_threshold = long_posture_threshold;
	}

	public int getBad_posture_threshold() {
		return bad_posture_threshold;
	}
	
	/**
	 * Example: a stored threshold of 3 returns 30, while setBad_posture_threshold stores its
	 * argument unscaled.
	 */
	public int getShowBad_posture_threshold() {
		return bad_posture_threshold*10;
	}

	public int getLong_posture_threshold() {
		return long_posture_threshold;
	}
	
	public void setBad_posture_alert_start_time(String bad_posture_alert_start_time) {
		this.bad_posture_alert_start_time = bad_posture_alert_start_time;
	}

	public void setBad_posture_alert_end_time(String bad_posture_alert_end_time) {
		this.bad_posture_alert_end_time = bad_posture_alert_end_time;
	}

	public void setBad_posture_alert_duration(int bad_posture_alert_duration) {
		this.bad_posture_alert_duration = bad_posture_alert_duration;
	}

	public void setBad_posture_alert_repeat(int bad_posture_alert_repeat) {
		this.bad_posture_alert_repeat = bad_posture_alert_repeat;
	}
}
