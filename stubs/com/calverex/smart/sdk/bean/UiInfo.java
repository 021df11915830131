// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class UiInfo implements Serializable {
    private String appRnVersion;
    private String bizClientId;
    private String name;
    private String phase;
    private boolean rnFind;
    private String type;
    private String ui;
    public String getAppRnVersion() {
        return appRnVersion;
    }
    public String getPhase() {
        return phase;
    }
    public String getUi() {
        return ui;
    }
    public String getType() {
        return type;
    }
    public boolean getRnFind() {
        return rnFind;
    }
    public String getName() {
        return name;
    }
    public String getBizClientId() {
        return bizClientId;
    }
}
