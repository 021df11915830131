// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public interface CloudDayBean {
    String STATUS = "STATUS";
    public default String getUploadDay() {
        return null;
    }
    public default long getCurrentStartDayTime() {
        return 0L;
    }
    public default int getCurrentDayEndTime() {
        return 0;
    }
    public default String getYear() {
        return null;
    }
    public default String getMonth() {
        return null;
    }
    public default String getDay() {
        return null;
    }
    public default String getYearAndMonth() {
        return null;
    }
    public default Object getMonthAndDay() {
        return null;
    }
    public default Object getStatus() {
        return null;
    }
    public default void setStatus(Object p0) {
    }
    public default void setTimeZoneId(String p0) {
    }
    public default String getYearAndMonthAndDay() {
        return null;
    }
    public static class STATUS {
    }

}
