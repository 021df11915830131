// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackRecordStatus {
    private boolean errCode;
    private boolean isRecord;
    private boolean isSuccess;
    private String msg;
    private int status;
    public PlayBackRecordStatus() {
    }
    public PlayBackRecordStatus(boolean p0, Boolean p1, VideoPlayStatus.PlayStatus p2, String p3) {
    }
    public PlayBackRecordStatus(boolean p0, boolean p1, VideoPlayStatus.PlayStatus p2, int p3) {
    }
    public boolean isRecord() {
        return isRecord;
    }
    public int getStatus() {
        return status;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public String getMsg() {
        return msg;
    }
    public boolean getErrCode() {
        return errCode;
    }
}
