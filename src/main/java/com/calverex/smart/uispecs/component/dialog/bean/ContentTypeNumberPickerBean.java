package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * A number wheel from min to max in steps of step; scale is the number of decimal places shown
 * (a raw 25 with scale 1 shows 2.5). first keeps the value the wheel started at.
 */
public class ContentTypeNumberPickerBean extends AbsContentTypeViewBean {
    private int min;
    private int max;
    private int step = 1;
    private int scale;
    private int current;
    private String unit;
    private boolean wrapSelectorWheel;

    private int first;
    private boolean isFirst = true;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Only the first call stores its value in first.
     */
    public void setCurrent(int current) {
        this.current = current;
        if (isFirst) {
            this.first = current;
            isFirst = false;
        }
    }

    public int getFirst() {
        return first;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }
}
