/*
 * Chart point that carries, besides the base x/y and line index, the minimum and maximum
 * temperatures to show with their modes, an average and a timestamp. All of these are filled
 * through setters after construction.
 */
package com.dravafen.baby.main2.thermometer.bean;

import com.dravafen.baby.widget.model.DataPoint;

/**
 * linechart的每一个点的数据集合
 *
 **/
public class ThermometerDataPoint extends DataPoint {

    public ThermometerDataPoint(float x, float y, int lineIndex, boolean isCircleMode) {
        super(x, y, lineIndex, isCircleMode);
    }

    public ThermometerDataPoint(float x, float y, int lineIndex) {
        super(x, y, lineIndex);
    }

    /**
     * Until they are set, the numeric fields stay 0 and the mode strings stay null.
     */
    private float minTempToShow;
    private float maxTempToShow;
    private String minMode;
    private String maxMode;
    /**
     * Boxed so that a point can have no average; callers must handle null.
     */
    private Float average;
    private long timeStamp;

    public float getMinTempToShow() {
        return minTempToShow;
    }

    public void setMinTempToShow(float minTempToShow) {
        this.minTempToShow = minTempToShow;
    }

    public float getMaxTempToShow() {
        return maxTempToShow;
    }

    public void setMaxTempToShow(float maxTempToShow) {
        this.maxTempToShow = maxTempToShow;
    }

    public String getMinMode() {
        return minMode;
    }

    public void setMinMode(String minMode) {
        this.minMode = minMode;
    }

    public String getMaxMode() {
        return maxMode;
    }

    public void setMaxMode(String maxMode) {
        this.maxMode = maxMode;
    }

    public Float getAverage() {
        return average;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
