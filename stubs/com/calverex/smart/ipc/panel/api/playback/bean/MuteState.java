// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class MuteState {
    public boolean isMute;
    public boolean isSuccess;
    public MuteState() {
    }
    public MuteState(Object p0, Object p1) {
    }
}
