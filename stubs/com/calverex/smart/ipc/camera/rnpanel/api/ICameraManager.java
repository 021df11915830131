// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import com.calverex.smart.android.base.event.NetWorkStatusEventModel;

public interface ICameraManager {
    public default void networkStatusDidChanged(Object p0) {
    }
    public default void connectIPC(Object p0, Object p1) {
    }
    public default void obtainCameraConfigInfo(Object p0) {
    }
    public default void connect(Object p0, Object p1) {
    }
    public default void gotoCameraMessageCenterPanel() {
    }
    public default void gotoCameraApmodelPanel() {
    }
    public default void gotoCloudStoragePanelWithParams(Object p0) {
    }
    public default void gotoCameraNewPlaybackPanelWithParams(Object p0) {
    }
    public default void getVideoBitRateKBPS(Object p0) {
    }
    public default void ipcRNOperatorLog(String p0) {
    }
    public default void gotoCameraMessageCenterPanelWithParams(Object p0) {
    }
    public default void gotoCameraAlbumPanelWithParams(Object p0) {
    }
    public default void getIpcTimeZoneId(Object p0) {
    }
    public default void setVideoClarity(int p0, Object p1, Object p2) {
    }
    public default void getVideoClarity(Object p0, Object p1) {
    }
    public default void snapshootWithFilePath(String p0, String p1, Object p2, Object p3) {
    }
    public default void startRecordWithFilePath(String p0, String p1, Object p2, Object p3) {
    }
    public default void disconnect() {
    }
    public default void startPreview(Object p0, Object p1) {
    }
    public default void startPreviewWithDefinition(int p0, Object p1, Object p2) {
    }
    public default void stopPreview(Object p0, Object p1) {
    }
    public default void destoryDevice() {
    }
    public default void createDevice(String p0, String p1) {
    }
    public default void configCloudData(String p0) {
    }
    public default void configCloudDataV2(String p0, Object p1, Object p2) {
    }
    public default void gotoCameraNewPlaybackPanel() {
    }
    public default void gotoCloudStoragePanel() {
    }
    public default void isSupportedSound(Object p0) {
    }
    public default void cloudPlaybackStart(String p0, String p1, boolean p2, String p3, String p4, Object p5, Object p6) {
    }
    public default void cloudPlaybackPause(Object p0, Object p1) {
    }
    public default void cloudPlaybackResume(Object p0, Object p1) {
    }
    public default void cloudPlaybackStop(Object p0, Object p1) {
    }
    public default void enableCloudMute(boolean p0, Object p1, Object p2) {
    }
    public default void thingSnapShoot(Object p0, Object p1) {
    }
    public default void thingStartRecord(Object p0, Object p1) {
    }
    public default void thingStopRecord(Object p0, Object p1) {
    }
    public default void thingIsRecording(Object p0) {
    }
    public default void updateName(String p0, Object p1, Object p2) {
    }
    public default void isConnected(Object p0) {
    }
    public default void isConnecting(Object p0) {
    }
    public default void isPreviewOn(Object p0) {
    }
    public default void enableMute(boolean p0, Object p1, Object p2) {
    }
    public default void isMuting(Object p0) {
    }
    public default void enableHd(boolean p0, Object p1, Object p2) {
    }
    public default void isHDOn(Object p0) {
    }
    public default void startTalk(Object p0, Object p1) {
    }
    public default void stopTalk(Object p0, Object p1) {
    }
    public default void isTalkBacking(Object p0) {
    }
    public default void startRecord(Object p0, Object p1) {
    }
    public default void startRecordV1(Object p0, Object p1, Object p2) {
    }
    public default void stopRecord(Object p0, Object p1) {
    }
    public default void stopRecordAndFetchPath(Object p0, Object p1) {
    }
    public default void isRecording(Object p0) {
    }
    public default void snapShoot(Object p0, Object p1) {
    }
    public default void snapShootAndFetchPath(Object p0, Object p1) {
    }
    public default void snapShootV1(Object p0, Object p1, Object p2) {
    }
    public default void playbackSeek(String p0, String p1, String p2, Object p3, Object p4) {
    }
    public default void playbackStop(Object p0, Object p1) {
    }
    public default void playbackPause(Object p0, Object p1) {
    }
    public default void playbackStart(String p0, String p1, String p2, Object p3, Object p4) {
    }
    public default void playbackResume(Object p0, Object p1) {
    }
    public default void isPlaybackStarting(Object p0) {
    }
    public default void requestPlaybackTimeSliceDataByDay(int p0, int p1, int p2, Object p3) {
    }
    public default void setScreenOrientation(int p0) {
    }
    public default void startPtzUp() {
    }
    public default void startPtzDown() {
    }
    public default void startPtzLeft() {
    }
    public default void startPtzRight() {
    }
    public default void stopPtz() {
    }
    public default void getBackDataByMonth(int p0, int p1, Object p2, Object p3) {
    }
    public default void showTip(String p0) {
    }
    public default void gotoHybridContainer(String p0) {
    }
    public default void getCloudRequestInfo(Object p0) {
    }
    public default void gotoCameraPanelMore() {
    }
    public default void gotoMultiCameraPanel() {
    }
    public default void gotoPhotoLibrary() {
    }
    public default void photos() {
    }
    public default void alarm() {
    }
    public default void obtainWifiSignal(Object p0) {
    }
    public default void isSupportedTalk(Object p0) {
    }
    public default void isSupportedCloudStorage(Object p0) {
    }
    public default void supportedAudioMode(Object p0) {
    }
    public default void wakeUpDoorBell() {
    }
    public default void getStatusBarHeight(Object p0) {
    }
    public default void onHostResume() {
    }
    public default void onHostPause() {
    }
    public default void onHostDestroy() {
    }
    public default void onEvent(NetWorkStatusEventModel p0) {
    }
    public default void gotoMediaPlayer(Object p0) {
    }
    public default void isMobileDataNetworkType(Object p0) {
    }
    public default void switchChannelWithChannel(int p0, Object p1, Object p2) {
    }
    public default void gotoCameraDevicePhotoLibraryWithParams(Object p0) {
    }
    public default void isPad(Object p0) {
    }
    public default void startStitchingPTZPanorama(Object p0, Object p1) {
    }
    public default void cancelStitchingPTZPanorama(Object p0, Object p1) {
    }
    public default void isSupportStitchingPanorama(Object p0) {
    }
    public default void isSupportFloatWindow(Object p0) {
    }
    public default void openFloatWindow() {
    }
    public default void openFloatWindowWithCallback(Object p0, Object p1) {
    }
    public default void closeFloatWindow(Object p0) {
    }
    public default void isPlayingInFloatWindow(Object p0) {
    }
    public default void setAudioEffect(int p0) {
    }
    public default void enableConnectOptimization(boolean p0) {
    }
}
