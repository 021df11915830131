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
    private boolean type;
    public TimePieceBean() {
    }
    public TimePieceBean(int p0, int p1, boolean p2, boolean p3) {
    }
    public TimePieceBean(int p0, int p1, boolean p2) {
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
    public void setType(boolean p0) {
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
    public boolean getType() {
        return type;
    }
    public Collection<? extends AITimePieceBean> getAiDetectList() {
        return aiDetectList;
    }
}
