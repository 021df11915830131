/*
 * Holds one period as plain fields with getters and setters, doing no parsing or checks; every
 * field stays null until it is set. Serializable lets Java serialization write it whole, for
 * example into a Bundle.
 */
package com.calverex.smart.ipc.panelmore.bean;

import java.io.Serializable;

/**
 * One do-not-disturb period of a receiver: the two timers (start and end) that make it, its times, repeat days and name.
 */
public class CameraReceiverNotDisturbPeriodBean implements Serializable {
    private String aliasName;
    /**
     * The ids of the start timer and the end timer.
     */
    private String startId;
    private String endId;
    /**
     * Start and end times are kept as strings, in whatever form they were set.
     */
    private String startTime;
    private String endTime;
    /**
     * Repeat days, kept as a single string.
     */
    private String loops;
    private String timezoneId;
    /**
     * Typed as Object, so any value can be stored here without conversion.
     */
    private Object startDate;
    private String startDps;
    private Object endDate;
    private String endDps;

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public void setStartDps(String startDps) {
        this.startDps = startDps;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public void setEndDps(String endDps) {
        this.endDps = endDps;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }
}
