// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public class ThingDoorBellCallModel {
    public String getType() {
        return null;
    }
    public String getDevId() {
        return null;
    }
    public String getMessageId() {
        return null;
    }
    public String getTime() {
        return null;
    }
    public boolean isAnsweredBySelf() {
        return false;
    }
}
