/*
 * Holds the state of a titled seek bar row: the id and title go through NormaItem, the progress
 * through the constructor and updateValues, and range, step, unit and labels through setters
 * before the delegate binds the row.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * Titled seek bar row: range, step and unit of the value, and optionally one label per progress
 * value (values), which the delegate shows instead of the number.
 */
public class SeekBarWithTitleItem extends NormaItem {
    private String subTitle;
    private int progress;
    /**
     * No setter here checks min against max or step against zero; the values are stored as given
     * and read back unchanged.
     */
    private int min = 0;
    private int max = 100;
    private int step = 1;
    private String unit;
    private boolean showMaxMin = true;
    /**
     * Null until setValues; the list reference is kept as passed, so later changes the caller
     * makes to it are seen through getValues.
     */
    private List<String> values;

    public SeekBarWithTitleItem(String id, String title, int progress) {
        setId(id);
        setTitle(title);
        this.progress = progress;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isShowMaxMin() {
        return showMaxMin;
    }

    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public boolean updateValues(Object[] values) {
        // Same rule as SeekBarItem: only an Integer first value that differs from progress changes
        // it and returns true; e.g. progress 40 with {40} returns false, while {55} sets 55 and
        // returns true.
        if (values != null && values.length >= 1 && values[0] instanceof Integer) {
            int newProgress = (Integer) values[0];
            if (newProgress != progress) {
                progress = newProgress;
                return true;
            }
        }
        return false;
    }
}
