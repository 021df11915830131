// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

public class CameraLockBean {
    private String dpCode;
    private boolean isUnLock;
    private String name;
    private int orderIndex;
    public CameraLockBean() {
    }
    public CameraLockBean(String p0, String p1, Object p2, Boolean p3, int p4) {
    }
    public String getName() {
        return name;
    }
    public boolean isUnLock() {
        return isUnLock;
    }
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
    public int getOrderIndex() {
        return orderIndex;
    }
    public void setUnLock(boolean isUnLock) {
        this.isUnLock = isUnLock;
    }
    public String getDpCode() {
        return dpCode;
    }
    public void setName(String name) {
        this.name = name;
    }
}
