// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    public String errorCode;
    public String errorMsg;
    public String getErrorCode() {
        return null;
    }
    public String getErrorMsg() {
        return null;
    }
    public boolean isSuccess() {
        return false;
    }
}
