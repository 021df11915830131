// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public class RecordInfoBean {
    private boolean count;
    private List<TimePieceBean> items;
    private boolean totalCnt;
    public boolean getCount() {
        return count;
    }
    public List<TimePieceBean> getItems() {
        return items;
    }
    public boolean getTotalCnt() {
        return totalCnt;
    }
}
