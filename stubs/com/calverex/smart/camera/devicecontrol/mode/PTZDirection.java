// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

/**
 * Directions of the camera's ptz_control data point. The values of the four moves are the ones the app
 * itself sends (CameraAtNewHomeFragment: up "0", right "2", down "4", left "6"); the values the device
 * reports while calibrating or rotating are not known here (null), so they match no report.
 */
public enum PTZDirection {
    UP("0"), RIGHT("2"), DOWN("4"), LEFT("6"), CALIBRATING(null), ROTATE(null);

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The move whose data point value is the given number, or null. */
    public static PTZDirection parseDirectionFromString(int direction) {
        String value = String.valueOf(direction);
        for (PTZDirection d : values()) {
            if (value.equals(d.dpValue)) {
                return d;
            }
        }
        return null;
    }
}
