// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

public class TimePieceBean {
    public TimePieceBean() {
    }
    public TimePieceBean(int p0, int p1, boolean p2, boolean p3) {
    }
    public TimePieceBean(int p0, int p1, boolean p2) {
    }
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
    public List<AIEventBean> getAiDetectList() {
        return null;
    }
}
