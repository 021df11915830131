// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base.event;

import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;
import java.util.Map;

public interface NetWorkStatusEvent {
    public default void onEvent(NetWorkStatusEventModel p0) {
    }
    public default boolean isConnect() {
        return false;
    }
    public default boolean isInitCamera() {
        return false;
    }
    public default int callMode() {
        return 0;
    }
    public default int stateSDCard() {
        return 0;
    }
    public default boolean isNvrSubDevice() {
        return false;
    }
    public default void getMuteValue() {
    }
    public default boolean isMuting() {
        return false;
    }
    public default void setMuteValue(ICameraP2P.PLAYMODE p0) {
    }
    public default void setPauseMute() {
    }
    public default void setResumeMute() {
    }
    public default void deletePlaybackDataByDay(String p0) {
    }
    public default void setPlayBackSpeed() {
    }
    public default void resetPlaybackSpeed(boolean p0) {
    }
    public default String getCurrentPlayBackSpeed() {
        return null;
    }
    public default void startPlayBackDownload(int p0, int p1) {
    }
    public default void pausePlayBackDownload() {
    }
    public default void resumePlayBackDownload() {
    }
    public default void stopPlayBackDownload() {
    }
    public default boolean isSupportDownload() {
        return false;
    }
    public default boolean isSupportDeleteByDay() {
        return false;
    }
    public default boolean isSupportPlaySpeed() {
        return false;
    }
    public default boolean isSupportPlayMode() {
        return false;
    }
    public default boolean isDownloading() {
        return false;
    }
    public default void stopVideoRecord() {
    }
    public default void generateMonitor(Object p0) {
    }
    public default void connect() {
    }
    public default void disconnect() {
    }
    public default void stopPlayback() {
    }
    public default void formatSDCard() {
    }
    public default void playbackPause() {
    }
    public default void playbackResume() {
    }
    public default void backDataInquiryByDay(String p0, boolean p1) {
    }
    public default void backDataInitInquiryByMonth(int p0, int p1) {
    }
    public default void clearBackDataMonthCache() {
    }
    public default void requestSDFormatPercent() {
    }
    public default String getCurrentPlaybackDay() {
        return null;
    }
    public default void setCurrentPlaybackDay(String p0) {
    }
    public default Map<String, List<String>> getBackDataCache() {
        return null;
    }
    public default void seekBackVideo(TimePieceBean p0) {
    }
    public default List<TimePieceBean> getPlaybackDataInDay(String p0) {
        return null;
    }
    public default void startPlayback(TimePieceBean p0) {
    }
    public default TimePieceBean getCurrentTimePieceBean() {
        return null;
    }
    public default void deleteCurrentTimePieceBean() {
    }
    public default boolean hasPlaybackCache() {
        return false;
    }
    public default int waitTimePieceListIndexOf() {
        return 0;
    }
    public default void snapShoot(String p0) {
    }
    public default void startVideoRecord(String p0, String p1) {
    }
    public default boolean isDeviceSleep() {
        return false;
    }
    public default void enableDeviceSleep(boolean p0) {
    }
    public default boolean isRecording() {
        return false;
    }
    public default int playbackState() {
        return 0;
    }
    public default ICameraP2P.PLAYMODE mode() {
        return null;
    }
    public default void setPlayMode(ICameraP2P.PLAYMODE p0) {
    }
    public default boolean isFont() {
        return false;
    }
    public default boolean isSupportScaleButton() {
        return false;
    }
    public default float getMaxScaleFactor() {
        return 0f;
    }
    public default boolean getNotSupportOSDByDevice() {
        return false;
    }
    public default void setReConnectOnListener(OnReConnectListener p0) {
    }
    public default void requestWirelessWakeValue() {
    }
    public default void setLocalCallMode() {
    }
    public default int getCallMode() {
        return 0;
    }
    public default void updateMuteValue() {
    }
    public default void switchMute() {
    }
    public default void setMute(int p0) {
    }
    public default void setVideoClarity(int p0) {
    }
    public default void stopVideoRecordWithoutCallback() {
    }
    public default int getCurrentVideoClarity() {
        return 0;
    }
    public default boolean isSupportAlertSiren() {
        return false;
    }
    public default void requestAlertSiren(boolean p0) {
    }
    public default boolean isOpenAlertSiren() {
        return false;
    }
    public default void bindMonitor(Object p0) {
    }
    public default void startPreview() {
    }
    public default void stopPreview() {
    }
    public default void requestWifiSignal() {
    }
    public default void startTalk() {
    }
    public default void stopTalk() {
    }
    public default boolean isSupportPTZ() {
        return false;
    }
    public default void snapShot(String p0) {
    }
    public default void snapshot(String p0, String p1) {
    }
    public default boolean isPreview() {
        return false;
    }
    public default boolean isTalking() {
        return false;
    }
    public default void startPtz(PTZDirection p0) {
    }
    public default void stopPtz() {
    }
    public default boolean isSupportSleep() {
        return false;
    }
    public default int getVideoNum() {
        return 0;
    }
    public default Object getWirelessElectricity() {
        return null;
    }
    public default Object getElectricMode() {
        return null;
    }
    public default boolean isNotSupportOSDByDevice() {
        return false;
    }
}
