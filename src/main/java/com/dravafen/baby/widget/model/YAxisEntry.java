/*
 * Pairs a numeric y-axis value with the text shown for it. There are no setters, so both keep the
 * values given to the constructor.
 */
package com.dravafen.baby.widget.model;

/**
 * y轴上面的点
 */
public class YAxisEntry {
    private float value;
    private String displayValue;

    public YAxisEntry(float value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    public float getValue() {
        return value;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
