// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDownLoadStatus {
    public static Object DownLoadStatus;
    public PlayBackDateBean.STATUS getStatus() {
        return null;
    }
    public boolean isSuccess() {
        return false;
    }
    public void getObject() {
    }
}
