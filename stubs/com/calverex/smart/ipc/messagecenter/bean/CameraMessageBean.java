// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public interface CameraMessageBean {
    long time = 0L;
    public default int getTime() {
        return 0;
    }
    public default void setMsgCode(String p0) {
    }
    public default String getAttachPics() {
        return null;
    }
    public default void setDelete(boolean p0) {
    }
    public default String getId() {
        return null;
    }
    public default boolean getAttachVideos() {
        return false;
    }
    public default boolean getAttachAudios() {
        return false;
    }
    public default Object getMsgTitle() {
        return null;
    }
    public default boolean isDelete() {
        return false;
    }
    public default String getMsgCode() {
        return null;
    }
    public default String[] getSourceIds() {
        return null;
    }
    public default CharSequence getMsgTypeContent() {
        return null;
    }
    public default String getMsgContent() {
        return null;
    }
}
