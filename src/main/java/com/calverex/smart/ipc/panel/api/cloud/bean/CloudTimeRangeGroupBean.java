/*
 * Groups time ranges under one hour label and timestamp. The list may be null after construction
 * and is then created on the first putTimeRange. The constructor stores the given list and
 * getTimeRangeBeans returns that same list, so callers and the group share one list.
 */
package com.calverex.smart.ipc.panel.api.cloud.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

public class CloudTimeRangeGroupBean {

    private String hour;
    private long time;
    List<TimeRangeBean> timeRangeBeans;

    public CloudTimeRangeGroupBean(String hour, long time, List<TimeRangeBean> timeRangeBeans) {
        this.hour = hour;
        this.time = time;
        this.timeRangeBeans = timeRangeBeans;
    }

    public String getHour() {
        return hour;
    }

    public List<TimeRangeBean> getTimeRangeBeans() {
        return timeRangeBeans;
    }

    public void putTimeRange(TimeRangeBean timeRangeBean) {
        if(timeRangeBeans==null){
            timeRangeBeans=new ArrayList<>();
        }
        timeRangeBeans.add(timeRangeBean);
    }


    @Override
    public String toString() {
        return "CloudTimeRangeGroupBean{" +
                "hour='" + hour + '\'' +
                ", time=" + time +
                ", timeRangeBeans=" + timeRangeBeans +
                '}';
    }
}
