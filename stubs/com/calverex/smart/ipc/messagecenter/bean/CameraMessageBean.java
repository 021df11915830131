// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// One camera alarm message as the cloud's message list gives it (time in seconds).
package com.calverex.smart.ipc.messagecenter.bean;

public class CameraMessageBean {
    private String id;
    private int time;
    private String msgCode;
    private String msgTitle;
    private String msgContent;
    private String msgTypeContent;
    private String attachPics;
    private String[] attachVideos;
    private String[] attachAudios;
    private String[] sourceIds;
    private boolean delete;

    public String getId() {
        return id;
    }
    public int getTime() {
        return time;
    }
    public String getMsgCode() {
        return msgCode;
    }
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
    public String getMsgTitle() {
        return msgTitle;
    }
    public String getMsgContent() {
        return msgContent;
    }
    public String getMsgTypeContent() {
        return msgTypeContent;
    }
    public String getAttachPics() {
        return attachPics;
    }
    public String[] getAttachVideos() {
        return attachVideos;
    }
    public String[] getAttachAudios() {
        return attachAudios;
    }
    public String[] getSourceIds() {
        return sourceIds;
    }
    public boolean isDelete() {
        return delete;
    }
    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
