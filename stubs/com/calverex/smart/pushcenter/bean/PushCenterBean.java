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
    public Object getDevId() {
        return null;
    }
    public String getMessageType() {
        return null;
    }
    public String getMsgId() {
        return null;
    }
    public Object getTitle() {
        return null;
    }
    public Object getContent() {
        return null;
    }
    public Map<String, Object> getExtra() {
        return null;
    }
}
