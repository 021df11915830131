package com.dravafen.baby.widget.datachart;

/**
 * A point of the activity chart: the state of a period, -1 when it has no data; the chart draws
 * 0, 1 and 2 as three bands.
 */
public class ActivityDataPointEntry extends BaseDataPointEntry {
    private int status;

    public ActivityDataPointEntry(int status, String xDisplayValue) {
        super(status, xDisplayValue);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setValue(status);
    }
}
