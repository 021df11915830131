// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** Answer to a mute switch: whether it worked, and whether the sound is muted now. */
public class MuteState {
    public boolean isMute;
    public boolean isSuccess;
    public MuteState() {
    }
    public MuteState(boolean isSuccess, boolean isMute) {
        this.isSuccess = isSuccess;
        this.isMute = isMute;
    }
}
