// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDateBean {
    public static String STATUS = "STATUS";
    public PlayBackDateBean() {
    }
    public PlayBackDateBean(String p0, String p1, String p2) {
    }
    public String getYMDString() {
        return null;
    }
    public Object getMonthAndDay(String p0) {
        return null;
    }
    public PlayBackDateBean.STATUS getStatus() {
        return null;
    }
    public String getYear() {
        return null;
    }
    public String getMonth() {
        return null;
    }
    public String getDay() {
        return null;
    }
    public static class STATUS {
    }

}
