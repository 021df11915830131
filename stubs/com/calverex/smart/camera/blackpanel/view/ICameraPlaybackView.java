// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

public interface ICameraPlaybackView {
    void allControllerBtnEnableState(boolean p0);
    boolean isScreenOperatorVisible();
    void noDeviceOnline();
    boolean isActivityFinishing();
    void errorByNoSdcardCameraPlaybackUI();
    void showFormatSDCardDialog();
    void showTimeBarSelectView(boolean p0, boolean p1);
    void dismissProgress();
    void screenViewConfigurationChanged(boolean p0);
    Object showTimeBarSelectView(boolean p0);
    void showDownloadProgress(int p0);
    void dissmissPhoto();
    Object clearTimeViewPieceData();
    void startSnapshot();
    void updatePlayUIStatus(boolean p0);
    void updateDayText(String p0);
    void updateTimerRuler(Object p0, int p1);
    void showDownloadStart();
    void otherControllerBtnEableLiveState(boolean p0);
    void playbackOverUI();
    void setCurrentTimeInMillisecond(long p0);
    void showVideoOsd(String p0);
    void hideLoading();
    void controlTimeBar(boolean p0);
    void showCameraPlaybackUI();
    void stopRecordRefresh();
    void setDeleteAndDownloadEnabled(boolean p0);
    void startVideoSnapshot();
    void startRecordRefresh();
    void errorCameraInBusy();
    void muteView(int p0);
}
