// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

public class PlayBackDataQueryResult<T> {
    private TimePieceBean data;
    private boolean isEmpty;
    private boolean isFromCurrentData;
    private boolean isSuccess;
    public boolean isSuccess() {
        return isSuccess;
    }
    public boolean isEmpty() {
        return isEmpty;
    }
    public TimePieceBean getData() {
        return data;
    }
    public boolean isFromCurrentData() {
        return isFromCurrentData;
    }
}
