/*
 * Extends DeviceBean with per-device state: online and share flags, battery and Wi-Fi strings, a
 * category string, window-sensor and smoke-sensor alert flags, and the names and on/off states of
 * two switches and a USB switch. It only stores what callers set. getDevId is the one method that
 * derives its result, by reading the client id that DeviceBean holds. No parsing or validation
 * happens here, so strings such as batteryLevel keep whatever format the caller supplies.
 */
package com.dravafen.baby.bean;

/**
 * No constructor is declared, so the implicit one calls DeviceBean's no-argument constructor,
 * which must therefore be accessible.
 */
public class TuyaDeviceBean extends DeviceBean {
    //是否在线
    private boolean isOnline;
    private boolean isShare;
    private boolean isOpen;// 是否开启仪表盘电量显示
    /**
     * Held as a String rather than a number, so any comparison or formatting is left to callers.
     */
    private String batteryLevel;
    private String wifiSign;
    /**
     * Free-form text; nothing in this class branches on it.
     */
    private String deviceCategory;

    private boolean windowIsClosedAlert;//功能：门窗关闭告警
    private boolean windowIsOpenedAlert;//功能：门窗长时间开启提醒
    private boolean windowIsBatteryLowAlert;//功能：门窗电量低告警

    /**
     * Stored as text rather than an enum, so nothing here limits it to the three states in the
     * note.
     */
    private String smokeStatus;//功能：烟雾状态(持续冒烟/正常/断断续续冒烟)
    private boolean isAssembled;//功能：零件组装
    private boolean smokeIsAlert;//功能：烟雾告警
    private boolean smokeIsDisAssembledAlert;//功能：零件拆卸
    private boolean smokeIsBatteryLowAlert;//功能：烟雾电池低电量

    /**
     * Each switch name is independent of its on/off flag, so renaming a switch does not change its
     * state.
     */
    private String switch1Name;
    private String switch2Name;
    private String switchUsbName;
    /**
     * The explicit false matches Java's default for booleans, so all three switches start off.
     */
    private boolean isSwitch1Open=false;
    private boolean isSwitch2Open=false;
    private boolean isSwitchUsbOpen=false;
    public String getWifiSign() {
        return wifiSign;
    }

    public void setWifiSign(String wifiSign) {
        this.wifiSign = wifiSign;
    }

    public String getSwitch1Name() {
        return switch1Name;
    }

    public void setSwitch1Name(String switch1Name) {
        this.switch1Name = switch1Name;
    }

    public String getSwitch2Name() {
        return switch2Name;
    }

    public void setSwitch2Name(String switch2Name) {
        this.switch2Name = switch2Name;
    }

    public String getSwitchUsbName() {
        return switchUsbName;
    }

    public void setSwitchUsbName(String switchUsbName) {
        this.switchUsbName = switchUsbName;
    }

    public boolean isSwitch1Open() {
        return isSwitch1Open;
    }

    public void setSwitch1Open(boolean switch1Open) {
        isSwitch1Open = switch1Open;
    }

    public boolean isSwitch2Open() {
        return isSwitch2Open;
    }

    public void setSwitch2Open(boolean switch2Open) {
        isSwitch2Open = switch2Open;
    }

    public boolean isSwitchUsbOpen() {
        return isSwitchUsbOpen;
    }

    public void setSwitchUsbOpen(boolean switchUsbOpen) {
        isSwitchUsbOpen = switchUsbOpen;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * The setter drops the "is" prefix and writes isOnline, following the bean naming used for
     * every boolean field here.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }


    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Has no field of its own and returns DeviceBean's client id. Changing that id through the
     * superclass changes what this returns.
     */
    public String getDevId() {
        return getClient_id();
    }

    public boolean isWindowIsClosedAlert() {
        return windowIsClosedAlert;
    }

    public void setWindowIsClosedAlert(boolean windowIsClosedAlert) {
        this.windowIsClosedAlert = windowIsClosedAlert;
    }

    public boolean isWindowIsOpenedAlert() {
        return windowIsOpenedAlert;
    }

    public void setWindowIsOpenedAlert(boolean windowIsOpenedAlert) {
        this.windowIsOpenedAlert = windowIsOpenedAlert;
    }

    public boolean isWindowIsBatteryLowAlert() {
        return windowIsBatteryLowAlert;
    }

    public void setWindowIsBatteryLowAlert(boolean windowIsBatteryLowAlert) {
        this.windowIsBatteryLowAlert = windowIsBatteryLowAlert;
    }

    public String getSmokeStatus() {
        return smokeStatus;
    }

    public void setSmokeStatus(String smokeStatus) {
        this.smokeStatus = smokeStatus;
    }

    public boolean isAssembled() {
        return isAssembled;
    }

    public void setAssembled(boolean assembled) {
        isAssembled = assembled;
    }

    public boolean isSmokeIsAlert() {
        return smokeIsAlert;
    }

    public void setSmokeIsAlert(boolean smokeIsAlert) {
        this.smokeIsAlert = smokeIsAlert;
    }

    public boolean isSmokeIsDisAssembledAlert() {
        return smokeIsDisAssembledAlert;
    }

    public void setSmokeIsDisAssembledAlert(boolean smokeIsDisAssembledAlert) {
        this.smokeIsDisAssembledAlert = smokeIsDisAssembledAlert;
    }

    public boolean isSmokeIsBatteryLowAlert() {
        return smokeIsBatteryLowAlert;
    }

    public void setSmokeIsBatteryLowAlert(boolean smokeIsBatteryLowAlert) {
        this.smokeIsBatteryLowAlert = smokeIsBatteryLowAlert;
    }

}
