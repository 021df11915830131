// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

/**
 * The doorbell's chime type. The device's own data point values are not known here; each mode's value is
 * its position ("0".."3"), and getModeByValue reads those values back.
 */
public enum ChimeMode {
    WITHOUT, MECHIANEL, DIGITAL, DIGIT;

    public String getDpValue() {
        return String.valueOf(ordinal());
    }

    public static ChimeMode getModeByValue(String value) {
        for (ChimeMode mode : values()) {
            if (mode.getDpValue().equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
