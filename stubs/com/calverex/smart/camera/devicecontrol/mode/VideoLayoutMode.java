// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public enum VideoLayoutMode {
    ALL, FULL, ZOOM;
    public String getDpValue() {
        return null;
    }
}
