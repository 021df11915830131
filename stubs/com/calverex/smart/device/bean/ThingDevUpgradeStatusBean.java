// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.bean;

public class ThingDevUpgradeStatusBean {
    public int getStatus() {
        return 0;
    }
    public int getProgress() {
        return 0;
    }
    public String getErrorCode() {
        return null;
    }
    public Object getErrorMsg() {
        return null;
    }
}
