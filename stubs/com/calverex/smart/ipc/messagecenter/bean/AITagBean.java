// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public class AITagBean {
    public Object getCode() {
        return null;
    }
    public Object getIconUrl() {
        return null;
    }
    public Object getDescription() {
        return null;
    }
}
