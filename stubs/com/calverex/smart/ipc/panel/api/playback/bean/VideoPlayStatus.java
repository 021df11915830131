// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class VideoPlayStatus {
    private boolean isSuccess;
    private PlayBackBean object;
    private VideoPlayStatus.PlayStatus status;
    public VideoPlayStatus() {
    }
    public VideoPlayStatus(boolean p0, VideoPlayStatus.PlayStatus p1) {
    }
    public VideoPlayStatus(boolean p0, VideoPlayStatus.PlayStatus p1, int p2) {
    }
    public VideoPlayStatus.PlayStatus getStatus() {
        return status;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public PlayBackBean getObject() {
        return object;
    }
    public enum PlayStatus {
        CONNECTING, FRAME_OVER, LOADING_STREAM, NONE, NO_SDCARD, OVER, P2P_CONNECTED, PAUSE, PLAY, PREVIEW_PLAY, RECORD_EMPTY, RECORD_LOADING, SDCARD_ERROR, SDCARD_FORMAT;
    }

}
