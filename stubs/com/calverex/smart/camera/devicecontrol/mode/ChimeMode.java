// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public enum ChimeMode {
    WITHOUT, MECHIANEL, DIGITAL, DIGIT;
    public static ChimeMode getModeByValue(String p0) {
        return null;
    }
    public boolean getDpValue() {
        return false;
    }
}
