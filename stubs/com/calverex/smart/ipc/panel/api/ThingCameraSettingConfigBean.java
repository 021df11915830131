// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

public class ThingCameraSettingConfigBean {
    public CharSequence getTag() {
        return null;
    }
    public boolean isVisible() {
        return false;
    }
}
