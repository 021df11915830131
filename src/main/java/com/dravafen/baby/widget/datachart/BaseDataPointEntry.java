/*
 * Holds one chart point: a y value, its x-axis label and two drawing flags.
 */
package com.dravafen.baby.widget.datachart;

/**
 * 带x坐标的数据集合基类
 */
public class BaseDataPointEntry {
    protected boolean skip;
    /**
     * Neither flag is read in these two classes; they only have accessors.
     */
    protected boolean xLabelDrawOnChart;
    //y轴取值
    private float value;
    //x轴取值
    private String xDisplayValue;

    /**
     * BaseChartView uses the label to size the x-axis labels and to match points in
     * setCurrentXLabel.
     */
    public BaseDataPointEntry(float value, String xDisplayValue) {
        this.value = value;
        this.xDisplayValue = xDisplayValue;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public boolean isXLabelDrawOnChart() {
        return xLabelDrawOnChart;
    }

    public void setXLabelDrawOnChart(boolean xLabelDrawOnChart) {
        this.xLabelDrawOnChart = xLabelDrawOnChart;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getXDisplayValue() {
        return this.xDisplayValue;
    }

    public void setXDisplayValue(String xDisplayValue) {
        this.xDisplayValue = xDisplayValue;
    }
}
