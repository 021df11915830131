// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** The result of a playback speed change: whether the device took it, and the speed it now plays at. */
public class PlayVideoSpeed {
    private boolean isSuccess;
    private Speed speed;
    public PlayVideoSpeed() {
    }
    public PlayVideoSpeed(boolean isSuccess, PlayVideoSpeed.Speed speed) {
        this.isSuccess = isSuccess;
        this.speed = speed;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public Speed getSpeed() {
        return speed;
    }
    /** The playback speeds, from half speed to 32 times. */
    public enum Speed {
        THING_SPEED_05TIMES,
        THING_SPEED_10TIMES,
        THING_SPEED_15TIMES,
        THING_SPEED_20TIMES,
        THING_SPEED_40TIMES,
        THING_SPEED_80TIMES,
        THING_SPEED_160TIMES,
        THING_SPEED_320TIMES
    }

}
