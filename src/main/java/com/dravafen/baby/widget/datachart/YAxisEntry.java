/*
 * Holds the y-axis range and step; the chart maps a value v to a height by (v - min) / (max - min)
 * and treats values under min as gaps, so max must exceed min.
 */
package com.dravafen.baby.widget.datachart;

public class YAxisEntry {

    private float yAxisMin;
    private float yAxisMax;
    private float yAxisStep;

    public YAxisEntry(float yAxisMin, float yAxisMax, float yAxisStep) {
        this.yAxisMin = yAxisMin;
        this.yAxisMax = yAxisMax;
        this.yAxisStep = yAxisStep;
    }

    public float getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMin(float yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public float getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public float getYAxisStep() {
        return yAxisStep;
    }

    public void setYAxisStep(float yAxisStep) {
        this.yAxisStep = yAxisStep;
    }
}
