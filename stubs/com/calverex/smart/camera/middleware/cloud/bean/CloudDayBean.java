// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class CloudDayBean {
    private int currentDayEndTime;
    private long currentStartDayTime;
    private String day;
    private String month;
    private String monthAndDay;
    private CloudDayBean.STATUS status;
    private String timeZoneId;
    private String uploadDay;
    private String year;
    private String yearAndMonth;
    private String yearAndMonthAndDay;
    public String getUploadDay() {
        return uploadDay;
    }
    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }
    public int getCurrentDayEndTime() {
        return currentDayEndTime;
    }
    /**
     * Year, month, day and their joined forms have no setters in this stub and stay null. The
     * SDK's bean holds the day's date.
     */
    public String getYear() {
        return year;
    }
    public String getMonth() {
        return month;
    }
    public String getDay() {
        return day;
    }
    public String getYearAndMonth() {
        return yearAndMonth;
    }
    public String getMonthAndDay() {
        return monthAndDay;
    }
    public CloudDayBean.STATUS getStatus() {
        return status;
    }
    public void setStatus(CloudDayBean.STATUS status) {
        this.status = status;
    }
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
    public String getYearAndMonthAndDay() {
        return yearAndMonthAndDay;
    }
    public enum STATUS {
        NONE, SELECT, UN_SELECT;
    }

}
