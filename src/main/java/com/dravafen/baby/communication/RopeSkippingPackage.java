/*
 * Decodes a sport summary of count, calories and duration from a raw packet, can add several
 * summaries together, and outputs the result as a WalkRun row, a pipe-delimited string or JSON.
 * createPackage fills only count, calories, time and timeline. Start and end times must be set
 * through their setters before getWalkRun or the serializers are used.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RopeSkippingPackage  extends PackageBase{
	private int rope_cnt;
    private float rope_time;
    private float rope_calories;
    private long start_time;
    private long end_time;
    public static final String TAG="sport";
    /**
     * Each value is two bytes with the low byte first. Bytes 6 and 5 are joined as hex and read in
     * base 16, so 0x01 at 6 and 0x2C at 5 give a count of 300. Calories and time are divided by
     * 1000, so a raw 1500 becomes 1.5.
     */
    static RopeSkippingPackage createPackage(int record,int status,long stamp,byte[] rawdata){
    	RopeSkippingPackage mRopeSkippingPackage=new RopeSkippingPackage();
    	mRopeSkippingPackage.record=record;
    	mRopeSkippingPackage.status=status;
    	mRopeSkippingPackage.stamp=stamp;
    	mRopeSkippingPackage.timeline=System.currentTimeMillis();
    	mRopeSkippingPackage.rope_cnt=Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[6],rawdata[5]}),16);
    	mRopeSkippingPackage.rope_calories=Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[8],rawdata[7]}),16);
    	mRopeSkippingPackage.rope_calories=mRopeSkippingPackage.rope_calories/1000.0f;
    	mRopeSkippingPackage.rope_time=Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{rawdata[10],rawdata[9]}),16);
    	mRopeSkippingPackage.rope_time=mRopeSkippingPackage.rope_time/1000.0f;
    	return mRopeSkippingPackage;
    }

	public int getRope_cnt() {
		return rope_cnt;
	}

	public float getRope_time() {
		return rope_time;
	}

	public float getRope_calories() {
		return rope_calories;
	}
	/**
	 * Clears only the summed values; start_time, end_time and timeline are kept.
	 */
	public void reset(){
		this.rope_cnt = 0;
		this.rope_time = 0;
		this.rope_calories = 0;
	}

	/**
	 * Adds another package's count, time and calories into this one. Timestamps are not merged.
	 */
	public void addRopeSkippingPackage(RopeSkippingPackage other) {
		this.rope_cnt += other.rope_cnt;
		this.rope_time += other.rope_time;
		this.rope_calories += other.rope_calories;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public WalkRun getWalkRun(String uid) {
		WalkRun walkRun = new WalkRun();
		walkRun.setUid(uid);
		walkRun.setStart_time(start_time);
		walkRun.setEnd_time(end_time);
		walkRun.setCalorie(rope_calories);
		walkRun.setDuration(rope_time);
		walkRun.setIsFromserver(false);
		walkRun.setSteps(rope_cnt);
		// Sport item 11 is the same id that toString and both JSON methods write.
		walkRun.setSport_item_id(11);
		walkRun.setUpload_status(true);
		return walkRun;
	}

	@Override
	public String toString() {
		// Duration is shown in whole units with a floor of 1: 0.4 shows as 1 and 12.7 as 12.
		showduration=rope_time<1f?1:(int)rope_time;
		String FileString=TAG+"|"+"sport_item_id:"+11+","+"calorie:"+rope_calories+","+"duration:"+showduration+","+"cnt:"+rope_cnt+","+
				"start_time:"+TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false)+","+
				"end_time:"+TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,false)+","+
				"timeline:"+timeline;
		return FileString;
	}

	@Override
	public String toJsonString() {
		showduration=rope_time<1f?1:(int)rope_time;
        JSONObject obj=new JSONObject();
		JSONArray data= new JSONArray();
		JSONObject objdata=new JSONObject();
		try {
			objdata.put("sport_item_id",11);
			objdata.put("calorie", rope_calories);
			objdata.put("cnt", rope_cnt);
			objdata.put("duration", showduration);
			// Times here pass true as the last convertTimeToString2 argument, while toString
			// passes false.
			objdata.put("start_time",TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
			objdata.put("end_time",TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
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
		showduration=rope_time<1f?1:(int)rope_time;
		JSONObject objdata=new JSONObject();
		try {
			objdata.put("sport_item_id",11);
			objdata.put("calorie", rope_calories);
			objdata.put("cnt", rope_cnt);
			objdata.put("duration", showduration);
			objdata.put("start_time",TimeZoneUtils.convertTimeToString2(start_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
			objdata.put("end_time",TimeZoneUtils.convertTimeToString2(end_time,TimeZoneUtils.DravaFenDateFormate.SDF2,true));
			objdata.put("timeline", timeline);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objdata.toString();
	}

}
