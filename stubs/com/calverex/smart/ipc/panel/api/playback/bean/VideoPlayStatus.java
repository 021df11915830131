// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class VideoPlayStatus {
    public VideoPlayStatus() {
    }
    public VideoPlayStatus(boolean p0, VideoPlayStatus.PlayStatus p1) {
    }
    public VideoPlayStatus(boolean p0, VideoPlayStatus.PlayStatus p1, int p2) {
    }
    public boolean getStatus() {
        return false;
    }
    public boolean isSuccess() {
        return false;
    }
    public boolean getObject() {
        return false;
    }
    public static class PlayStatus {
        public static String CONNECTING = "CONNECTING";
        public static String FRAME_OVER = "FRAME_OVER";
        public static String LOADING_STREAM = "LOADING_STREAM";
        public static String NONE = "NONE";
        public static String NO_SDCARD = "NO_SDCARD";
        public static String OVER = "OVER";
        public static String P2P_CONNECTED = "P2P_CONNECTED";
        public static String PAUSE = "PAUSE";
        public static String PLAY = "PLAY";
        public static String PREVIEW_PLAY = "PREVIEW_PLAY";
        public static String RECORD_EMPTY = "RECORD_EMPTY";
        public static String RECORD_LOADING = "RECORD_LOADING";
        public static String SDCARD_ERROR = "SDCARD_ERROR";
        public static String SDCARD_FORMAT = "SDCARD_FORMAT";
    }

}
