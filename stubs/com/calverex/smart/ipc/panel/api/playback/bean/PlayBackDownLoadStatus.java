// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDownLoadStatus {
    public static Object DownLoadStatus;
    private boolean isSuccess;
    public int object;
    private int status;
    public PlayBackDownLoadStatus() {
    }
    public PlayBackDownLoadStatus(boolean p0, Object p1, int p2) {
    }
    public int getStatus() {
        return status;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public int getObject() {
        return object;
    }
}
