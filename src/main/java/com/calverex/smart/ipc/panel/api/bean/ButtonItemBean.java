/*
 * Mutable SettingItemBean holding a button text and a bold flag, with plain accessors and no
 * logic.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class ButtonItemBean implements SettingItemBean {
    String btText;
    boolean isBold;

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }
}
