package com.calverex.smart.ipc.panel.api.bean;

/**
 * Setting row with a title and an on/off switch.
 */
public class SwitchItemBean implements SettingItemBean {
    private String title;
    private boolean isOpen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
