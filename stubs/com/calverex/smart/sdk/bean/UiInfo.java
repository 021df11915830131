// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class UiInfo {
    public String getAppRnVersion() {
        return null;
    }
    public Object getPhase() {
        return null;
    }
    public boolean getUi() {
        return false;
    }
    public String getType() {
        return null;
    }
    public boolean getRnFind() {
        return false;
    }
    public Object getName() {
        return null;
    }
    public String getBizClientId() {
        return null;
    }
}
