// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public class RecordInfoBean {
    public boolean getCount() {
        return false;
    }
    public List<TimePieceBean> getItems() {
        return null;
    }
    public boolean getTotalCnt() {
        return false;
    }
}
