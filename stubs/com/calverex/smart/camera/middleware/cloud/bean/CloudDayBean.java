// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public interface CloudDayBean {
    String STATUS = "STATUS";
    Object getUploadDay();
    boolean getCurrentStartDayTime();
    int getCurrentDayEndTime();
    Object getYear();
    Object getMonth();
    Object getDay();
    String getYearAndMonth();
    Object getMonthAndDay();
    Object getStatus();
    void setStatus(Object p0);
    void setTimeZoneId(String p0);
    String getYearAndMonthAndDay();
    public static class STATUS {
    }

}
