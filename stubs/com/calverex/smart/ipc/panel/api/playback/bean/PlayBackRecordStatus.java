// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackRecordStatus {
    public boolean isRecord() {
        return false;
    }
    public int getStatus() {
        return 0;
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
