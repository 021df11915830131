// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDateBean {
    private String day;
    private String month;
    private PlayBackDateBean.STATUS status;
    private String yMDString;
    private String year;
    public PlayBackDateBean() {
    }
    public PlayBackDateBean(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
    public String getYMDString() {
        return yMDString;
    }
    public String getMonthAndDay(String separator) {
        return month + separator + day;
    }
    public PlayBackDateBean.STATUS getStatus() {
        return status;
    }
    public String getYear() {
        return year;
    }
    public String getMonth() {
        return month;
    }
    public String getDay() {
        return day;
    }
    public void setStatus(PlayBackDateBean.STATUS status) {
        this.status = status;
    }
    public enum STATUS {
        NONE, SELECT, UN_SELECT;
    }

}
