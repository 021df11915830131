// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

public interface ICameraPanelView {
    void onTalkStatusChanged(boolean p0, int p1);
    void onDeviceOffline();
    void onDeviceSleep();
    void onPreviewing();
    void onConnecting();
    void stopSingleSpeakingWithOutMute();
    Object doRetry();
    Object onRecordBegin();
    void startTalkFail();
    Object onRecordFail(int p0);
    Object onDeviceUpdate();
    void updateAlertSirenState(boolean p0);
    void onWifiSignalUpdate(Object p0);
    void onWifiSignalUpdate(String p0);
    void onCallModeChanged(int p0);
    void showVideoOsd(String p0);
    void stopRecordRefresh();
    void videoRecordCallBack(boolean p0, String p1);
    void onConnectFail();
    void onPreviewCallback(boolean p0);
    void setClarityCallback(boolean p0, int p1);
    void onMuteChanged(int p0);
    void setMuteFail();
    void snapshotCallBack(boolean p0, String p1);
    void snapshotPointCallback(boolean p0, String p1);
}
