// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

public interface MessageBean {
    public default boolean getTime() {
        return false;
    }
    public default CharSequence getAttachPics() {
        return null;
    }
    public default String getMsgSrcId() {
        return null;
    }
    public default long getCreateTime() {
        return 0L;
    }
    public default int getRepeat() {
        return 0;
    }
    public default int getDevType() {
        return 0;
    }
    public default Object getMediaInfo() {
        return null;
    }
    public default String getMsgId() {
        return null;
    }
    public default String getId() {
        return null;
    }
    public default CharSequence getMsgTypeContent() {
        return null;
    }
}
