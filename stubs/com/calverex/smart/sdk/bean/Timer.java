// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class Timer {
    public Object getLoops() {
        return null;
    }
    public Object getRemark() {
        return null;
    }
    public Object getValue() {
        return null;
    }
    public Object getTimerId() {
        return null;
    }
    public Object getDate() {
        return null;
    }
    public Object getTime() {
        return null;
    }
}
