// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class TimePieceBean {
    public int getStartTime() {
        return 0;
    }
    public int getEndTime() {
        return 0;
    }
    public long getStartTimeInMillisecond() {
        return 0L;
    }
    public Object getEndTimeInMillisecond() {
        return null;
    }
    public void setStartTime(int p0) {
    }
    public void setPlayTime(int p0) {
    }
    public void setEndTime(int p0) {
    }
    public void setType(long p0) {
    }
    public void setEvent(boolean p0) {
    }
    public int getPlayTime() {
        return 0;
    }
    public boolean isEvent() {
        return false;
    }
    public boolean getType() {
        return false;
    }
    public void setEndTime(Object p0) {
    }
    public void setPlayTime(Object p0) {
    }
    public boolean getAiDetectList() {
        return false;
    }
}
