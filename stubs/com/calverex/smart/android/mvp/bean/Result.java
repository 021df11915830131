// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.bean;

public class Result {
    public Object obj;
    public String getErrorCode() {
        return null;
    }
    public CharSequence getError() {
        return null;
    }
    public boolean getObj() {
        return false;
    }
}
