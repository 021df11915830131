package com.calverex.smart.commonbiz.bean;

/**
 * A light colour data point, kept as text: its length, the HSV ranges and current colour, whether
 * it uses the new colour format, and the text of a colour.
 */
public interface IStringLightParseBean extends IDpParseBean {

    int getMaxLen();

    int[] getColorMin();

    int[] getColorMax();

    float[] getColorCurrent();

    boolean isNewColorData();

    String getStringColorHSV(float[] hsv, int[] maxs);
}
