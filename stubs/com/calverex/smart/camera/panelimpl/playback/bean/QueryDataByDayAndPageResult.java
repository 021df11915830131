// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public class QueryDataByDayAndPageResult {
    private List<TimePieceBean> eventTimeList;
    private List<TimePieceBean> fragmentTimeList;
    private boolean isSuccess;
    public QueryDataByDayAndPageResult() {
    }
    public QueryDataByDayAndPageResult(boolean p0, List<TimePieceBean> p1, List<TimePieceBean> p2) {
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public List<TimePieceBean> getFragmentTimeList() {
        return fragmentTimeList;
    }
    public List<TimePieceBean> getEventTimeList() {
        return eventTimeList;
    }
}
