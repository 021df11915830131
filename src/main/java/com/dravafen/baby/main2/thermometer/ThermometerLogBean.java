package com.dravafen.baby.main2.thermometer;

/**
 * One entry of the thermometer's cloud log: the data point, when it was reported (seconds) and
 * its value as text.
 */
public class ThermometerLogBean {
    private int dpId;
    private long timeStamp;
    private String value;

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
