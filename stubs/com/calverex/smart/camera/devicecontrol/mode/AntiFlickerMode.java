// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public enum AntiFlickerMode {
    CLOSE, HZ50, HZ60
}
