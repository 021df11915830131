// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

public interface ICameraPanelView {
    public default void onTalkStatusChanged(boolean p0, int p1) {
    }
    public default void onDeviceOffline() {
    }
    public default void onDeviceSleep() {
    }
    public default void onPreviewing() {
    }
    public default void onConnecting() {
    }
    public default void stopSingleSpeakingWithOutMute() {
    }
    public default void doRetry() {
    }
    public default void onRecordBegin() {
    }
    public default void startTalkFail() {
    }
    public default void onRecordFail(int p0) {
    }
    public default void onDeviceUpdate() {
    }
    public default void updateAlertSirenState(boolean p0) {
    }
    public default void onWifiSignalUpdate(Object p0) {
    }
    public default void onWifiSignalUpdate(String p0) {
    }
    public default void onCallModeChanged(int p0) {
    }
    public default void showVideoOsd(String p0) {
    }
    public default void stopRecordRefresh() {
    }
    public default void videoRecordCallBack(boolean p0, String p1) {
    }
    public default void onConnectFail() {
    }
    public default void onPreviewCallback(boolean p0) {
    }
    public default void setClarityCallback(boolean p0, int p1) {
    }
    public default void onMuteChanged(int p0) {
    }
    public default void setMuteFail() {
    }
    public default void snapshotCallBack(boolean p0, String p1) {
    }
    public default void snapshotPointCallback(boolean p0, String p1) {
    }
    public default void versionCheckSuccessCallback(Object p0, UpgradeInfoBean p1) {
    }
    public default boolean isPlayInFloatWindow(String p0) {
        return false;
    }
}
