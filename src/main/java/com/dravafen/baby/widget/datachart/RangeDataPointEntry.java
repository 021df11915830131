package com.dravafen.baby.widget.datachart;

/**
 * A point that spans a range on the Y axis (a bar from min to max), e.g. the lowest and highest
 * blood oxygen of a period. -1 marks a period without data.
 */
public class RangeDataPointEntry extends BaseDataPointEntry {
    private float min;
    private float max;

    public RangeDataPointEntry(float min, float max, String xDisplayValue) {
        super(max, xDisplayValue);
        this.min = min;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setValue(max);
    }
}
