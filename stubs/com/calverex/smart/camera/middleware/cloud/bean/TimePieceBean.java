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
    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }
    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }
    public void setStartTime(int p0) {
        this.startTime = p0;
    }
    public void setPlayTime(int p0) {
        this.playTime = p0;
    }
    public void setEndTime(int p0) {
        this.endTime = p0;
    }
    public void setType(long p0) {
        this.type = p0;
    }
    public void setEvent(boolean p0) {
        this.isEvent = p0;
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
