package com.calverex.smart.ipc.panelmore.bean;

/**
 * Who shared a device with the current user.
 */
public class ShareInfoBean {
    private String shareName;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
