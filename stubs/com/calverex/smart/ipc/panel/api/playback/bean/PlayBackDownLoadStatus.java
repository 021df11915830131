// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** A step of a playback download: whether it worked, which step, and its value (error code, percent or file). */
public class PlayBackDownLoadStatus {
    private boolean isSuccess;
    public Object object;
    private DownLoadStatus status;
    public PlayBackDownLoadStatus() {
    }
    public PlayBackDownLoadStatus(boolean isSuccess, DownLoadStatus status, Object object) {
        this.isSuccess = isSuccess;
        this.status = status;
        this.object = object;
    }
    public DownLoadStatus getStatus() {
        return status;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public Object getObject() {
        return object;
    }
    /** The steps of a download. */
    public enum DownLoadStatus {
        START, PROGRESS, FINISH, STOP
    }
}
