/*
 * Tracks sleep time, activity time and posture, and derives mPercent: sleep time as a whole
 * percentage of a standard sleep given in hours, capped at 100.
 */
package com.dravafen.baby.model.baby;

public class BabySleepInfo {
	private int sleep_time;
	private int activity_time;
	private int sleep_posture;
	private int mPercent;
	public BabySleepInfo(){
		sleep_time = 0;
		activity_time = 0;
		// -1 is the starting posture, and clear() restores these same four defaults.
		sleep_posture = -1;
		mPercent = 0;
	}
	
	@Override
	public String toString() {
		return "BabySleepInfo [sleep_time=" + sleep_time + ", activity_time="
				+ activity_time + ", sleep_posture=" + sleep_posture
				+ ", mPercent=" + mPercent + "]";
	}

	public int getmPercent() {
		return mPercent;
	}

	public int getSleep_time() {
		return sleep_time;
	} 
	public void setSleep_time(int sleep_time,int standardsleep) { 
		this.sleep_time = sleep_time;
		// standardsleep hours become seconds, so sleep_time 18000 with standardsleep 10 gives
		// 1800000 / 36000 = 50. Division floors, and a standardsleep of 0 throws
		// ArithmeticException.
		mPercent = sleep_time*100 / (standardsleep*60*60);
		if(mPercent>100){
			mPercent = 100;
		}
	}
	public void refreshStandardSleep(int standardsleep) {  
		// Recomputes the percentage against a new standard, keeping the stored sleep_time.
		mPercent = sleep_time*100 / (standardsleep*60*60);
		if(mPercent>100){
			mPercent = 100;
		}
	}
	
	public int getActivity_time() {
		return activity_time;
	}
	public void setActivity_time(int activity_time) {
		this.activity_time = activity_time;
	}
	public int getSleep_posture() {
		return sleep_posture;
	}
	public void setSleep_posture(int sleep_posture) {
		this.sleep_posture = sleep_posture;
	} 
	public void clear() {
		 sleep_time = 0;
		 activity_time = 0;
		 sleep_posture = -1;
		 mPercent = 0;
	}
}
