// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.bean;

public class ThingDevUpgradeStatusBean {
    public boolean getStatus() {
        return false;
    }
    public Object getProgress() {
        return null;
    }
    public Object getErrorCode() {
        return null;
    }
    public Object getErrorMsg() {
        return null;
    }
}
