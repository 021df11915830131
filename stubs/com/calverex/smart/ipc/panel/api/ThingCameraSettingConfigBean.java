// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

public class ThingCameraSettingConfigBean {
    private boolean isVisible;
    private String tag;
    public String getTag() {
        return tag;
    }
    public boolean isVisible() {
        return isVisible;
    }
}
