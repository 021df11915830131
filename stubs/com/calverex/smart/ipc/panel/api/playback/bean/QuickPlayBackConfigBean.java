// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** Whether the device supports quick jumps in playback, and the jump length (seconds). */
public class QuickPlayBackConfigBean {
    public boolean isSupport;
    private int length;
    public QuickPlayBackConfigBean() {
    }
    public QuickPlayBackConfigBean(boolean isSupport, int length) {
        this.isSupport = isSupport;
        this.length = length;
    }
    public boolean isSupport() {
        return isSupport;
    }
    public int getLength() {
        return length;
    }
}
