// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.bean;

import java.util.Map;

public class PushCenterBean {
    private String content;
    private String devId;
    private Map<String, Object> extra;
    private boolean isFromMQTT;
    private String link;
    private String messageType;
    private String msgId;
    private String timestamp;
    private String title;
    public boolean isFromMQTT() {
        return isFromMQTT;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getLink() {
        return link;
    }
    public String getDevId() {
        return devId;
    }
    public String getMessageType() {
        return messageType;
    }
    public String getMsgId() {
        return msgId;
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public Map<String, Object> getExtra() {
        return extra;
    }
}
