/*
 * Plain holder that pairs a from/to range stored as longs with a calorie amount.
 */
package com.dravafen.baby.model;

public class SportIntervalInfo {
	public long mFrom;
	public long mTo;
	public double mCalories;

}
