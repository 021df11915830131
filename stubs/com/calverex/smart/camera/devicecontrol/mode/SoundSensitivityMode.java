// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

/** Sound detection's sensitivity; its data point values are the app's own camera settings' ("0" low, "1" high). */
public enum SoundSensitivityMode {
    HIGH("1"), LOW("0");
    private final String dpValue;
    SoundSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }
    public String getDpValue() {
        return dpValue;
    }
}
