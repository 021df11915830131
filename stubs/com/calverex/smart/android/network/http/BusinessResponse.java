// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The answer of a cloud request; the stand-in's Business only ever gives failures (CLOUD_UNAVAILABLE).
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    public static final String CLOUD_UNAVAILABLE = "CLOUD_UNAVAILABLE";
    public String errorCode;
    public String errorMsg;
    public String getErrorCode() {
        return errorCode;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public boolean isSuccess() {
        return false;
    }
}
