/*
 * Holds running long totals of sleep angles on the X, Y and Z axes, plus a sum of the angles
 * collected at each time point, all starting at zero and exposed through plain getters and
 * setters.
 */
package com.dravafen.baby.model;

public class TimeSleepAngle {


	protected long mSleepAngleX = 0;//角度和
	protected long mSleepAngleY = 0;//角度和
	protected long mSleepAngleZ = 0;//角度和
	protected long mSleeptypeangle = 0;//每个时间点采集到的角度之和

	/**
	 * Because the constructor is protected, only subclasses and classes in this package can create
	 * instances.
	 */
	protected TimeSleepAngle() {}

	public long getmSleeptypeangle() {
		return mSleeptypeangle;
	}

	public void setmSleeptypeangle(long mSleeptypeangle) {
		this.mSleeptypeangle = mSleeptypeangle;
	}

	public long getmSleepAngleX() {
		return mSleepAngleX;
	}

	public void setmSleepAngleX(long mSleepAngleX) {
		this.mSleepAngleX = mSleepAngleX;
	}

	public long getmSleepAngleY() {
		return mSleepAngleY;
	}

	public void setmSleepAngleY(long mSleepAngleY) {
		this.mSleepAngleY = mSleepAngleY;
	}

	public long getmSleepAngleZ() {
		return mSleepAngleZ;
	}

	public void setmSleepAngleZ(long mSleepAngleZ) {
		this.mSleepAngleZ = mSleepAngleZ;
	}

}
