// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackConfigBean {
    public boolean isSupportDownload;
    public boolean isSupportEventFilter;
    public PlayBackConfigBean() {
    }
    public PlayBackConfigBean(Object p0, Object p1, Object p2, Object p3) {
    }
}
