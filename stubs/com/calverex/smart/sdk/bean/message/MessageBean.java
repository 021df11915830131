// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

public interface MessageBean {
    public default boolean getTime() {
        return false;
    }
    public default CharSequence getAttachPics() {
        return null;
    }
}
