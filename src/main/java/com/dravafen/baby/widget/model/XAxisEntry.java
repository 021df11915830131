/*
 * Pairs a numeric x-axis value with the text shown for it. There are no setters, so both keep the
 * values given to the constructor.
 */
package com.dravafen.baby.widget.model;

/**
 * x轴上的点
 */
public class XAxisEntry {
    private float value;
    private String displayValue;

    public XAxisEntry(float value, String displayValue) {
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
