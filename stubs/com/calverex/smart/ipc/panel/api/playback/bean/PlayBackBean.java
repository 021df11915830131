// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public class PlayBackBean {
    private TimePieceBean currentTimePieceBean;
    private List<TimePieceBean> timePieceBeans;
    public PlayBackBean() {
    }
    public PlayBackBean(List<TimePieceBean> p0, TimePieceBean p1) {
    }
    public TimePieceBean getCurrentTimePieceBean() {
        return currentTimePieceBean;
    }
    public List<TimePieceBean> getTimePieceBeans() {
        return timePieceBeans;
    }
}
