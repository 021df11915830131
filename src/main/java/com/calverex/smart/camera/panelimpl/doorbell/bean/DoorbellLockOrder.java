package com.calverex.smart.camera.panelimpl.doorbell.bean;

/**
 * The order the user put the bound locks in, as the cloud keeps it (a JSON list of ids).
 */
public class DoorbellLockOrder {
    private String lockList;

    public String getLockList() {
        return lockList;
    }

    public void setLockList(String lockList) {
        this.lockList = lockList;
    }
}
