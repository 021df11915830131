// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class OsdInfo {
    public boolean isSupport;
    public long timestamp;
    public OsdInfo() {
    }
    public OsdInfo(Object p0, Object p1) {
    }
}
