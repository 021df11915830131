// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

public interface ICameraPlaybackView {
    public default void allControllerBtnEnableState(boolean p0) {
    }
    public default boolean isScreenOperatorVisible() {
        return false;
    }
    public default void noDeviceOnline() {
    }
    public default boolean isActivityFinishing() {
        return false;
    }
    public default void errorByNoSdcardCameraPlaybackUI() {
    }
    public default void showFormatSDCardDialog() {
    }
    public default void showTimeBarSelectView(boolean p0, boolean p1) {
    }
    public default void dismissProgress() {
    }
    public default void screenViewConfigurationChanged(boolean p0) {
    }
    public default void showTimeBarSelectView(boolean p0) {
    }
    public default void showDownloadProgress(int p0) {
    }
    public default void dissmissPhoto() {
    }
    public default void clearTimeViewPieceData() {
    }
    public default void startSnapshot() {
    }
    public default void updatePlayUIStatus(boolean p0) {
    }
    public default void updateDayText(String p0) {
    }
    public default void updateTimerRuler(List<TimePieceBean> p0, long p1) {
    }
    public default void showDownloadStart() {
    }
    public default void otherControllerBtnEableLiveState(boolean p0) {
    }
    public default void playbackOverUI() {
    }
    public default void setCurrentTimeInMillisecond(long p0) {
    }
    public default void showVideoOsd(String p0) {
    }
    public default void hideLoading() {
    }
    public default void controlTimeBar(boolean p0) {
    }
    public default void showCameraPlaybackUI() {
    }
    public default void stopRecordRefresh() {
    }
    public default void setDeleteAndDownloadEnabled(boolean p0) {
    }
    public default void startVideoSnapshot() {
    }
    public default void startRecordRefresh() {
    }
    public default void errorCameraInBusy() {
    }
    public default void muteView(int p0) {
    }
    public default void screenToolBarShow(boolean p0) {
    }
    public default void setMaxScaleFactor(float p0) {
    }
    public default void updatePlayBackSpeed(String p0) {
    }
    void errorBySdcardCameraPlaybackUI(int stringId);

    void errorCameraPlaybackUI(int errorResId);

    void errorCameraPlaybackUI(int errorTitle, int errorTip);

    void showPhoto(String path, String date);

    void showProgress(String title);

    void showToast(int resId, int type);

    void showVideoLoading(int state, int stringId);
}
