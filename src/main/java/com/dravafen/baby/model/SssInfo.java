/*
 * Holds one set of activity figures: left, center and right values for sport, sleep and sitting, a
 * step count, and three percentages. setSport, setSleep and setSit each replace a whole group at
 * once while holding the object's lock. The single-field getters and setters and reset work
 * without that lock. getTotalSleep and getRoundSumSit work out totals from the stored values, and
 * reset sets every field to zero so the object can be filled again.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.SpannableResources;

public class SssInfo {

	private int mSportPercent;

	private int mSleepPercent;

	private int mSitPercent;

	public int getmSportPercent() {
		return mSportPercent;
	}

	public void setmSportPercent(int mSportPercent) {
		this.mSportPercent = mSportPercent;
	}

	public int getmSleepPercent() {
		return mSleepPercent;
	}

	public void setmSleepPercent(int mSleepPercent) {
		this.mSleepPercent = mSleepPercent;
	}

	public int getmSitPercent() {
		return mSitPercent;
	}

	public void setmSitPercent(int mSitPercent) {
		this.mSitPercent = mSitPercent;
	}

	/**
	 * Clears all ten group fields and the three percentages; the two float sport fields become 0f.
	 */
	public void reset() {
		sport_info_left_info = 0;
		sport_info_center_info = 0;
		sport_info_right_info = 0;
		sport_info_step = 0;

		sleep_info_left_info = 0;
		sleep_info_right_info = 0;
		sleep_info_center_info = 0;

		sit_info_left_info = 0;
		sit_info_center_info = 0;
		sit_info_right_info = 0;

		mSportPercent = 0;
		mSleepPercent = 0;
		mSitPercent = 0;
	}

	/**
	 * The arguments come in the order step, right, center, left, which differs from the left,
	 * center, right order of setSleep and setSit; center and left arrive as int and are stored in
	 * float fields, so 3 is kept as 3.0f.
	 */
	public synchronized void setSport(int step, int right, int center, int left) {
		sport_info_center_info = center;
		sport_info_left_info = left;
		sport_info_right_info = right;
		sport_info_step = step;
	}

	public synchronized void setSleep(int left, int center, int right) {
		sleep_info_left_info = left;
		sleep_info_center_info = center;
		sleep_info_right_info = right;
	}

	public synchronized void setSit(int left, int center, int right) {
		sit_info_left_info = left;
		sit_info_center_info = center;
		sit_info_right_info = right;
	}

	// 睡眠信息
	private int sleep_info_left_info = 0;
	private int sleep_info_center_info = 0;
	private int sleep_info_right_info = 0;

	// 久坐信息
	private int sit_info_left_info = 0;
	private int sit_info_center_info = 0;
	private int sit_info_right_info = 0;
	// 步数
	private int sport_info_step = 0;
	private float sport_info_left_info = 0f;
	private float sport_info_center_info = 0f;
	private int sport_info_right_info = 0;

	public float getSport_info_left_info() {
		return sport_info_left_info;
	}

	public void setSport_info_left_info(float sport_info_left_info) {
		this.sport_info_left_info = sport_info_left_info;
	}

	/**
	 * Gives back the float field widened to double, so a stored 1.5f is returned as 1.5.
	 */
	public double getSport_info_center_info() {
		return sport_info_center_info;
	}

	public void setSport_info_center_info(float sport_info_center_info) {
		this.sport_info_center_info = sport_info_center_info;
	}

	public int getSport_info_right_info() {
		return sport_info_right_info;
	}

	public void setSport_info_right_info(int sport_info_right_info) {
		this.sport_info_right_info = sport_info_right_info;
	}

	public int getSport_info_step() {
		return sport_info_step;
	}

	public void setSport_info_step(int sport_info_step) {
		this.sport_info_step = sport_info_step;
	}

	/**
	 * Adds the three sleep values as plain ints with no overflow check; for example, 120, 300 and
	 * 60 give 480.
	 */
	public int getTotalSleep() {
		int cur = sleep_info_left_info + sleep_info_center_info + sleep_info_right_info;
		return cur;
	}

	public int getSleep_info_left_info() {
		return sleep_info_left_info;
	}

	public int getSleep_info_right_info() {
		return sleep_info_right_info;
	}

	public int getSleep_info_center_info() {
		return sleep_info_center_info;
	}

	public int getSit_info_left_info() {
		return sit_info_left_info;
	}

	/**
	 * Passes the center and right sit values through
	 * SpannableResources.getSpecialTimeDigitIgnoreSeconds one at a time and adds the two results;
	 * the left sit value is not part of this total.
	 */
	public int getRoundSumSit() {
		return SpannableResources.getSpecialTimeDigitIgnoreSeconds(sit_info_center_info)
				+ SpannableResources.getSpecialTimeDigitIgnoreSeconds(sit_info_right_info);
	}

	public int getSit_info_center_info() {
		return sit_info_center_info;
	}

	public int getSit_info_right_info() {
		return sit_info_right_info;
	}

}
