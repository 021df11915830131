/*
 * Carries a light's color state: a float HSV point, an int HSV value array, and temp and
 * brightness integers. Unlike the other beans it does not extend AbsContentTypeViewBean. Array
 * getters and setters copy, so stored arrays are not shared with callers.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

public class ContentTypeLightBackBean {

    private float[] pointHSV;
    private int[] valueHSV;
    private int temp;
    private int brightness;

    public float[] getPointHSV() {
        // Throws if called before setPointHSV, since the field starts as null.
        return pointHSV.clone();
    }

    public void setPointHSV(float[] pointHSV) {
        this.pointHSV = pointHSV.clone();
    }

    public int[] getValueHSV() {
        return valueHSV.clone();
    }

    public void setValueHSV(int[] valueHSV) {
        this.valueHSV = valueHSV.clone();
    }

    /**
     * Both ints default to 0 until set.
     */
    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
