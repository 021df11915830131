// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class QuickPlayBackConfigBean {
    public boolean isSupport;
    private Object length;
    public QuickPlayBackConfigBean() {
    }
    public QuickPlayBackConfigBean(boolean p0, int p1) {
    }
    public boolean isSupport() {
        return isSupport;
    }
    public Object getLength() {
        return length;
    }
}
