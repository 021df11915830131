// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

public interface SharedUserInfoBean {
    public default long getMemeberId() {
        return 0L;
    }
    public default String getUserName() {
        return null;
    }
}
