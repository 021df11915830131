// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;

public interface ICameraPanelPresenter {
    public default void stopPTZ() {
    }
    public default boolean checkCameraInit() {
        return false;
    }
    public default String getDeviceName() {
        return null;
    }
    public default boolean isSupportAlertSiren() {
        return false;
    }
    public default int getSdkProvider() {
        return 0;
    }
    public default boolean isNotShare() {
        return false;
    }
    public default void keepConnect(boolean p0) {
    }
    public default boolean isSupportSleep() {
        return false;
    }
    public default boolean isOpenAlertSiren() {
        return false;
    }
    public default void requestAlertSiren(boolean p0) {
    }
    public default boolean isDeviceSleep() {
        return false;
    }
    public default void enableDeviceSleep(boolean p0) {
    }
    public default void setPauseMute() {
    }
    public default boolean isTalking() {
        return false;
    }
    public default void stopTalk() {
    }
    public default boolean isPlaying() {
        return false;
    }
    public default void stopPlay() {
    }
    public default boolean isRecording() {
        return false;
    }
    public default void stopVideoRecord() {
    }
    public default void disconnect() {
    }
    public default boolean isDeviceOnline() {
        return false;
    }
    public default boolean isSupportPTZ() {
        return false;
    }
    public default boolean isSupportScaleButton() {
        return false;
    }
    public default boolean isPortrait() {
        return false;
    }
    public default void setPortrait(boolean p0) {
    }
    public default boolean isDoubleTalking() {
        return false;
    }
    public default boolean snapshot() {
        return false;
    }
    public default int getElectricValue() {
        return 0;
    }
    public default boolean startSingeSpeaking() {
        return false;
    }
    public default void switchMute() {
    }
    public default boolean isEnableClarity() {
        return false;
    }
    public default void switchClarity() {
    }
    public default void startRecord() {
    }
    public default int getCurrentVideoClarity() {
        return 0;
    }
    public default float getMaxScaleFactor() {
        return 0f;
    }
    public default void stopSingleSpeaking() {
    }
    public default boolean isMuting() {
        return false;
    }
    public default void checkDeviceOnline() {
    }
    public default void onPause() {
    }
    public default void onDestroy() {
    }
    public default void onResume() {
    }
    public default void onPauseMute() {
    }
    public default void bindMonitor(Object p0) {
    }
    public default void addSnapshotPoint() {
    }
    public default boolean isReconnect() {
        return false;
    }
    public default void setPointDirection(PTZDirection p0) {
    }
}
