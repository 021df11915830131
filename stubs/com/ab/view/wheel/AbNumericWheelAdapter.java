/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). The whole numbers from minValue to maxValue, optionally formatted (e.g. "%02d").
 */
package com.ab.view.wheel;

import java.util.Locale;

public class AbNumericWheelAdapter implements AbWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public AbNumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public AbNumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }

    @Override
    public int getMaximumLength() {
        return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
    }
}
