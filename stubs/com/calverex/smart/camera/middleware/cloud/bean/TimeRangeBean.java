// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

public class TimeRangeBean {
    private List<AIEventBean> aiDetectList;
    private CharSequence describe;
    public int endTime;
    private String snapshotUrl;
    private int startTime;
    private TimeRangeBean.STATUS status;
    private int v;
    public TimeRangeBean.STATUS getStatus() {
        return status;
    }
    /**
     * Always 0 here, because nothing sets startTime. The SDK's bean carries the start of the
     * range.
     */
    public int getStartTime() {
        return startTime;
    }
    public int getEndTime() {
        return endTime;
    }
    public int getV() {
        return v;
    }
    public String getSnapshotUrl() {
        return snapshotUrl;
    }
    public CharSequence getDescribe() {
        return describe;
    }
    public List<AIEventBean> getAiDetectList() {
        return aiDetectList;
    }
    public void setStatus(TimeRangeBean.STATUS status) {
        this.status = status;
    }
    public enum STATUS {
        NONE, SELECT, UN_SELECT;
    }

}
