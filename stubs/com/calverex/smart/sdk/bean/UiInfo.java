// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class UiInfo implements Serializable {
    public boolean getAppRnVersion() {
        return false;
    }
    public String getPhase() {
        return null;
    }
    public String getUi() {
        return null;
    }
    public String getType() {
        return null;
    }
    public boolean getRnFind() {
        return false;
    }
    public CharSequence getName() {
        return null;
    }
    public String getBizClientId() {
        return null;
    }
}
