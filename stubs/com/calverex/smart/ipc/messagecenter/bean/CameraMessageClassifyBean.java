// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public class CameraMessageClassifyBean {
    public void setSelected(boolean p0) {
    }
    public Object getDescribe() {
        return null;
    }
    public String[] getMsgCode() {
        return null;
    }
    public boolean isSelected() {
        return false;
    }
}
