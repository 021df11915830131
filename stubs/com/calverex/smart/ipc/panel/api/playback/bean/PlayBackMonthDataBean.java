// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

import java.util.List;
import java.util.Map;

public class PlayBackMonthDataBean {
    public PlayBackMonthDataBean() {
    }
    public PlayBackMonthDataBean(Map<String,List<String>> p0, List<PlayBackDateBean> p1) {
    }
    public Object getMonthDayMap() {
        return null;
    }
    public Object getDayList() {
        return null;
    }
}
