// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.Collection;

public class TimePieceBean {
    private Collection<? extends AITimePieceBean> aiDetectList;
    private int endTime;
    private long endTimeInMillisecond;
    private boolean isEvent;
    private int playTime;
    private int startTime;
    private long startTimeInMillisecond;
    private long type;
    public TimePieceBean() {
    }
    /** A piece from startTime to endTime (seconds) of the given event type, an event piece or a recording. */
    public TimePieceBean(int startTime, int endTime, long type, boolean isEvent) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.isEvent = isEvent;
    }
    public TimePieceBean(int startTime, int endTime, long type) {
        this(startTime, endTime, type, false);
    }
    public int getStartTime() {
        return startTime;
    }
    public int getEndTime() {
        return endTime;
    }
    /**
     * Never set in this stub, so it stays 0 even when startTime is set. The SDK's bean carries the
     * time in milliseconds.
     */
    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }
    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
    public void setType(long type) {
        this.type = type;
    }
    public void setEvent(boolean isEvent) {
        this.isEvent = isEvent;
    }
    public int getPlayTime() {
        return playTime;
    }
    public boolean isEvent() {
        return isEvent;
    }
    public long getType() {
        return type;
    }
    public Collection<? extends AITimePieceBean> getAiDetectList() {
        return aiDetectList;
    }
}
