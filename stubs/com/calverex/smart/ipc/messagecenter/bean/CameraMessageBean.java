// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public interface CameraMessageBean {
    void getTime();
    void setMsgCode(String p0);
    String getAttachPics();
    void setDelete(boolean p0);
    Object getId();
    boolean getAttachVideos();
    boolean getAttachAudios();
    Object getMsgTitle();
    boolean isDelete();
    String getMsgCode();
    String[] getSourceIds();
    Object getMsgTypeContent();
    String getMsgContent();
}
