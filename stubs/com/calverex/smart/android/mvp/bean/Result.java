// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.bean;

public class Result {
    private String error;
    private String errorCode;
    public Object obj;
    public String getErrorCode() {
        return errorCode;
    }
    public String getError() {
        return error;
    }
    public Object getObj() {
        return obj;
    }
}
