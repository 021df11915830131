// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

import java.util.List;
import java.util.Map;

public class PlayBackMonthDataBean {
    private List<PlayBackDateBean> dayList;
    private Map<String,List<String>> monthDayMap;
    public PlayBackMonthDataBean() {
    }
    public PlayBackMonthDataBean(Map<String,List<String>> p0, List<PlayBackDateBean> p1) {
    }
    public Map<String,List<String>> getMonthDayMap() {
        return monthDayMap;
    }
    public List<PlayBackDateBean> getDayList() {
        return dayList;
    }
}
