// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

/** The camera's picture flip/rotation, as the value of its "ipc_player_flip" data point (the mode's name). */
public enum CameraFlipMode {
    CLOSE, HORIZONTAL, ROTATE180, ROTATE270, ROTATE90, VERTICAL;
    public String getDpValue() {
        return name();
    }
    /** The mode whose data point value this is; CLOSE (no flip) for none or an unknown value. */
    public static CameraFlipMode parse(String dpValue) {
        for (CameraFlipMode mode : values()) {
            if (mode.getDpValue().equals(dpValue)) {
                return mode;
            }
        }
        return CLOSE;
    }
}
