package com.dravafen.baby.main2.thermometer;

/**
 * One entry of the thermometer's cloud log: the data point, when it was reported (seconds) and
 * its value as text.
 */
public class ThermometerLogBean {
    private String dpId;
    private long timeStamp;
    private String value;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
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
