// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

public class PlayBackDataQueryResult<T> {
    public boolean isSuccess() {
        return false;
    }
    public boolean isEmpty() {
        return false;
    }
    public TimePieceBean getData() {
        return null;
    }
    public boolean isFromCurrentData() {
        return false;
    }
}
