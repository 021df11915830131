package com.calverex.smart.commonbiz.bean;

/**
 * A single string field holds either a device or a group id, so isGroup must be read before using
 * it.
 */
public class DeviceRemovedBean {

    /**
     * The id of the device or group removed from the family
     * When the value of isGroup is true, devOrGroupId is the id of the removed group device
     * When the value of isGroup is false, devOrGroupId is the id of the removed device
     */
    private String devOrGroupId;

    /**
     * Indicates whether the removed device is a group device
     */
    private boolean isGroup;

    public String getDevOrGroupId() {
        return devOrGroupId;
    }

    public void setDevOrGroupId(String devOrGroupId) {
        this.devOrGroupId = devOrGroupId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Named setGroup for the boolean field isGroup, pairing with the isGroup() getter.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }
}
