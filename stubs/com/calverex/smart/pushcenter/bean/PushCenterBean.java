// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.bean;

import java.util.Map;

public class PushCenterBean {
    public boolean isFromMQTT() {
        return false;
    }
    public String getTimestamp() {
        return null;
    }
    public String getLink() {
        return null;
    }
    public String getDevId() {
        return null;
    }
    public String getMessageType() {
        return null;
    }
    public String getMsgId() {
        return null;
    }
    public String getTitle() {
        return null;
    }
    public String getContent() {
        return null;
    }
    public Map<String, Object> getExtra() {
        return null;
    }
}
