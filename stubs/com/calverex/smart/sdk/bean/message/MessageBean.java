// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

public interface MessageBean {
    long createTime = 0L;
    int devType = 0;
    String id = null;
    Object mediaInfo = null;
    String msgId = null;
    String msgSrcId = null;
    CharSequence msgTypeContent = null;
    Object repeat = null;
    public default boolean getTime() {
        return false;
    }
    public default CharSequence getAttachPics() {
        return null;
    }
}
