// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panelcaller.event.type;

public class PaneOpenEventModel {
    public PaneOpenEventModel() {
    }
    public PaneOpenEventModel(String p0, long p1) {
    }
    public String getDevId() {
        return null;
    }
    public long getGroupId() {
        return 0L;
    }
}
