// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public class AITagBean {
    public String getCode() {
        return null;
    }
    public String getIconUrl() {
        return null;
    }
    public Object getDescription() {
        return null;
    }
}
