// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class SnapshotState {
    public String filepath;
    public boolean isSuccess;
    public SnapshotState() {
    }
    public SnapshotState(Object p0, Object p1) {
    }
}
