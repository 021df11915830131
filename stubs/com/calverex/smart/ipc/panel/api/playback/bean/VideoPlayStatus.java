// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** State of a playback stream after an action: whether the action worked, the state, and extra data. */
public class VideoPlayStatus {
    public enum PlayStatus {
        CONNECTING, FRAME_OVER, LOADING_STREAM, NONE, NO_SDCARD, OVER, P2P_CONNECTED, PAUSE, PLAY,
        PREVIEW_PLAY, RECORD_EMPTY, RECORD_LOADING, SDCARD_ERROR, SDCARD_FORMAT
    }

    private final boolean result;
    private final PlayStatus status;
    private final Object extraInfo;

    public VideoPlayStatus(boolean result, PlayStatus status) {
        this(result, status, null);
    }

    public VideoPlayStatus(boolean result, PlayStatus status, Object extraInfo) {
        this.result = result;
        this.status = status;
        this.extraInfo = extraInfo;
    }

    public boolean isSuccess() {
        return result;
    }

    public PlayStatus getStatus() {
        return status;
    }

    public Object getObject() {
        return extraInfo;
    }
}
