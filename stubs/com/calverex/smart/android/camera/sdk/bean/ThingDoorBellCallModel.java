// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public class ThingDoorBellCallModel {
    private String devId;
    private boolean isAnsweredBySelf;
    private String messageId;
    private long time;
    private String type;
    public String getType() {
        return type;
    }
    public String getDevId() {
        return devId;
    }
    public String getMessageId() {
        return messageId;
    }
    public long getTime() {
        return time;
    }
    public boolean isAnsweredBySelf() {
        return isAnsweredBySelf;
    }
}
