// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.bean;

public class Result {
    private String error;
    private String errorCode;
    public Object obj;
    /** A success: the payload the model hands on. */
    public Result(Object obj) {
        this.obj = obj;
    }
    /** A failure: the error code and its text, no payload. */
    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }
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
