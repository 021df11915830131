// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

public interface MessageBean {
    public default long getTime() {
        return 0L;
    }
    public default String getAttachPics() {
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
    public default String getDevType() {
        return null;
    }
    public default java.util.Map<String, String> getMediaInfo() {
        return java.util.Collections.emptyMap();
    }
    public default String getMsgId() {
        return null;
    }
    public default String getId() {
        return null;
    }
    public default String getMsgTypeContent() {
        return null;
    }
}
