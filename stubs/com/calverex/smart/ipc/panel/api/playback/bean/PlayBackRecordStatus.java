// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackRecordStatus {
    public boolean isRecord() {
        return false;
    }
    public boolean getStatus() {
        return false;
    }
    public boolean isSuccess() {
        return false;
    }
    public String getMsg() {
        return null;
    }
    public boolean getErrCode() {
        return false;
    }
}
