// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayVideoSpeed {
    public static Object Speed;
    private boolean isSuccess;
    private boolean speed;
    public PlayVideoSpeed() {
    }
    public PlayVideoSpeed(boolean p0, PlayVideoSpeed.Speed p1) {
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public boolean getSpeed() {
        return speed;
    }
    public static class Speed {
    }

}
