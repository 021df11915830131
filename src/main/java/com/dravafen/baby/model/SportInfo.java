/*
 * Plain holder for activity totals: calories, distance and duration as floats, plus an integer
 * step count.
 */
package com.dravafen.baby.model;

public class SportInfo {
	
	public float mCalories;
    public float mDistance;
    public float mDuration;
    public int mSteps;
}
