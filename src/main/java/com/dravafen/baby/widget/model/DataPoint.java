/*
 * Holds one chart point as plain mutable state: a top and a bottom value, a center value, an
 * integer x-axis position and a flag for whether it is drawn. Nothing here computes or checks
 * these values.
 */
package com.dravafen.baby.widget.model;

public class DataPoint {
    /**
     * 最高点的值
     */
    private float topValue;
    /**
     * 最低点的值
     */
    private float bottomValue;
    /**
     * 中心点的值
     */
    private float centerValue;
    //x轴上面的值
    private int xAxisValue;
    //是否显示
    private boolean needDraw;

    public DataPoint(float topValue, float bottomValue, int xAxisValue, boolean needDraw) {
        this.topValue = topValue;
        this.bottomValue = bottomValue;
        this.xAxisValue = xAxisValue;
        this.needDraw = needDraw;
    }

    /**
     * This constructor leaves needDraw at its default of false, so a point built this way is not
     * marked for drawing until setNeedDraw(true) is called.
     */
    public DataPoint(float topValue, float bottomValue, int xAxisValue) {
        this.topValue = topValue;
        this.bottomValue = bottomValue;
        this.xAxisValue = xAxisValue;
    }

    /**
     * Returns 0 unless setCenterValue has been called, because neither constructor assigns the
     * center value.
     */
    public float getCenterValue() {
        return centerValue;
    }

    public void setCenterValue(float centerValue) {
        this.centerValue = centerValue;
    }

    public float getTopValue() {
        return topValue;
    }

    public float getBottomValue() {
        return bottomValue;
    }

    public int getxAxisValue() {
        return xAxisValue;
    }

    public boolean isNeedDraw() {
        return needDraw;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public void setTopValue(float topValue) {
        this.topValue = topValue;
    }

    public void setBottomValue(float bottomValue) {
        this.bottomValue = bottomValue;
    }

    public void setxAxisValue(int xAxisValue) {
        this.xAxisValue = xAxisValue;
    }
}
