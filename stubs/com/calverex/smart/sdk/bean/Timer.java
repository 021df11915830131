// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class Timer {
    public String getLoops() {
        return null;
    }
    public String getRemark() {
        return null;
    }
    public Object getValue() {
        return null;
    }
    public String getTimerId() {
        return null;
    }
    public Object getDate() {
        return null;
    }
    public String getTime() {
        return null;
    }
}
