package com.calverex.smart.ipc.panel.api.bean;

/**
 * A settings row that another module contributes to the camera settings page; SettingItemParser
 * turns each kind into the matching list item.
 */
public interface SettingItemBean {
}
