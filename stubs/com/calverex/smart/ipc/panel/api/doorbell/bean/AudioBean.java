// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

public class AudioBean {
    public String getId() {
        return null;
    }
}
