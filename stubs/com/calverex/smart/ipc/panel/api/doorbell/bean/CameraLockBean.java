// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

public class CameraLockBean {
    public Object getName() {
        return null;
    }
    public boolean isUnLock() {
        return false;
    }
    public void setOrderIndex(int p0) {
    }
    public Object getOrderIndex() {
        return null;
    }
    public void setUnLock(Boolean p0) {
    }
    public String getDpCode() {
        return null;
    }
}
