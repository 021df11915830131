/*
 * Package-private base holding step counts, durations, calories and speed, with getters that turn
 * them into display strings and numbers. The code that sets the protected fields is not in this
 * class. getShowWalkFreq and getShowFrontBack both overwrite the shared scratch fields tmp,
 * tmpduration and tmpsteps.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.SpannableResources;

class BaseGpsData {
	protected long walk =0, fore_run =0, back_run=0, tread =0;
	protected String mCurUser;
	protected float mGpsDistance, walk_calories, run_calories,tread_calories;
	protected float walk_duration, run_duration, tread_duration, mSpeed=0;
	public void setmCurUser(String mCurUser) {
		this.mCurUser = mCurUser;
	}
	
	public String getmShowSpeed() {
		return String.format("%.1f", mSpeed);
	}
	
	/**
	 * Only walk and run time are summed; tread_duration is left out.
	 */
	public float getDuration() {
		return walk_duration + run_duration;
	}
	
	public long getShowDuration() {
		return (long)(walk_duration + run_duration);
	}
	private long tmp;
	private float tmpduration;
	private long tmpsteps;
	public String getShowWalkFreq() {
		tmp = 0;
		tmpduration = walk_duration + run_duration;
		tmpsteps = walk + fore_run + back_run;
		if (tmpduration != 0) { // Avoid zero division
			// Steps are scaled by 60 and divided by total duration: 300 steps over a duration of
			// 600 gives 18000 / 600 = 30.
			tmp = (long)(tmpsteps * 60 / tmpduration);
		}
		return String.valueOf(tmp);
	}
	
	public int getShowFrontBack() {
		tmp = fore_run + back_run;
		// Integer percentage of running steps that are fore_run: 30 forward and 10 back give 3000
		// / 40 = 75.
		return (tmp != 0) ? (int)(fore_run * 100 / tmp) : 0; // Avoid zero division
	}
	
	public String getShowCalories(int weight) {
		// Durations are truncated to int before AppUtil.calBasicCalories adds its share to the
		// walk and run calories.
		float cal = walk_calories + run_calories + AppUtil.calBasicCalories(3,weight,(int)walk_duration) 
				+ AppUtil.calBasicCalories(4,weight,(int)run_duration);
		return String.format("%.1f", cal);
	}
	
	public String getShowPeisu() {
		return SpannableResources.getAccurateSpaceStr(mSpeed);
	}
	
	public String getShowSteps() {
		return String.valueOf(walk+fore_run+back_run);
	}
	
	public long getWalk() {
		return walk;
	}

	public long getTread() {
		return tread;
	}

	public long getFore_run() {
		return fore_run;
	}

	public long getBack_run() {
		return back_run;
	}
}
