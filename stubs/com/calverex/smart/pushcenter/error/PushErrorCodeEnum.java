// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.error;

public enum PushErrorCodeEnum {
    ERROR_CODE_110009;
    public String getErrorCode() {
        return null;
    }
}
