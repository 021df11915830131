// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

public class CameraLockBean {
    public CameraLockBean() {
    }
    public CameraLockBean(String p0, String p1, Object p2, Boolean p3, int p4) {
    }
    public CharSequence getName() {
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
    public void setName(String p0) {
    }
}
