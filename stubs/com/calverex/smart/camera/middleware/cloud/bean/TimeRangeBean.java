// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

public class TimeRangeBean {
    public static String STATUS = "STATUS";
    public int getStatus() {
        return 0;
    }
    public int getStartTime() {
        return 0;
    }
    public int getEndTime() {
        return 0;
    }
    public int getV() {
        return 0;
    }
    public String getSnapshotUrl() {
        return null;
    }
    public Object getDescribe() {
        return null;
    }
    public List<AIEventBean> getAiDetectList() {
        return null;
    }
    public static class STATUS {
    }

}
