/*
 * Represents one sleep record parsed from JSON: a duration, sleep and posture types, and two time
 * strings, plus the id and uid fields inherited from Identity. The two parsers differ only in
 * which key fills uid. equals and hashCode cover the five fields declared here but not id or uid,
 * so records with different ids and matching values compare equal.
 */
package com.dravafen.baby.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SleepData extends Identity {

    private int duration;
    private String create_time;
    private int sleep_type;
    /**
     * Defaults to -1 and keeps that value when posture_type is missing or JSON null in the parsed
     * object.
     */
    private int posture_type = -1;
    private String start_time;
	/**
	 * Uses the same five fields as equals, so equal records hash alike; a null time string adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((create_time == null) ? 0 : create_time.hashCode());
		result = prime * result + duration;
		result = prime * result + posture_type;
		result = prime * result + sleep_type;
		result = prime * result
				+ ((start_time == null) ? 0 : start_time.hashCode());
		return result;
	}
	/**
	 * Requires exactly the same class, so an instance of a subclass never equals a SleepData. The
	 * time strings are compared null-safely.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SleepData other = (SleepData) obj;

		if (this.create_time == null) {
			if (other.create_time != null)
				return false;
		} else if (!this.create_time.equals(other.create_time))
			return false;
		if (this.duration != other.duration)
			return false;
		if (this.posture_type != other.posture_type)
			return false;
		if (this.sleep_type != other.sleep_type)
			return false;
		if (this.start_time == null) {
			if (other.start_time != null)
				return false;
		} else if (!this.start_time.equals(other.start_time))
			return false;
		return true;
	}
    
	
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getSleep_type() {
		return sleep_type;
	}
	public void setSleep_type(int sleep_type) {
		this.sleep_type = sleep_type;
	}
	public int getPosture_type() {
		return posture_type;
	}
	public void setPosture_type(int posture_type) {
		this.posture_type = posture_type;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	
	/**
	 * Includes id and uid even though equals ignores them, so two equal records can print
	 * differently.
	 */
	@Override
	public String toString() {
		return "SleepData [duration=" + duration + ", create_time="
				+ create_time + ", sleep_type=" + sleep_type
				+ ", posture_type=" + posture_type + ", start_time="
				+ start_time + ", id=" + id + ", uid=" + uid + "]";
	}


    /**
     * Every key except posture_type is required. A missing one makes its getter throw
     * JSONException, which propagates, and no partial object is returned.
     */
    public static SleepData parseJsonObject(JSONObject jsonObject)
            throws JSONException {
    	SleepData sleepData = new SleepData();
    	sleepData.id = jsonObject.getString("id");
    	sleepData.uid = jsonObject.getString("uid");
    	sleepData.duration = jsonObject.getInt("duration");
    	sleepData.create_time = jsonObject.getString("create_time");
    	sleepData.sleep_type = jsonObject.getInt("sleep_type");
    	sleepData.start_time = jsonObject.getString("start_time");
    	// isNull is true for both a missing key and an explicit null, so either case keeps the -1
    	// default.
    	if (!jsonObject.isNull("posture_type")) {
    		sleepData.posture_type = jsonObject.getInt("posture_type");
    	}
        return sleepData;
    }
    /**
     * for baby: the owner id is read from "baby_id"
     */
    public static SleepData parseBabyJsonObject(JSONObject jsonObject)
    		throws JSONException {
    	SleepData sleepData = new SleepData();
    	sleepData.id = jsonObject.getString("id");
    	// A missing baby_id throws JSONException even if a uid key is present, because uid is
    	// never read here.
    	sleepData.uid = jsonObject.getString("baby_id");
    	sleepData.duration = jsonObject.getInt("duration");
    	sleepData.create_time = jsonObject.getString("create_time");
    	sleepData.sleep_type = jsonObject.getInt("sleep_type");
    	sleepData.start_time = jsonObject.getString("start_time");
    	if (!jsonObject.isNull("posture_type")) {
    		sleepData.posture_type = jsonObject.getInt("posture_type");
    	}
    	return sleepData;
    }
}
