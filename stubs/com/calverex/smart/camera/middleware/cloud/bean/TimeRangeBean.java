// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class TimeRangeBean {
    public static String STATUS = "STATUS";
    public boolean getStatus() {
        return false;
    }
    public boolean getStartTime() {
        return false;
    }
    public void getEndTime() {
    }
    public boolean getV() {
        return false;
    }
    public Object getSnapshotUrl() {
        return null;
    }
    public Object getDescribe() {
        return null;
    }
    public boolean getAiDetectList() {
        return false;
    }
    public static class STATUS {
    }

}
