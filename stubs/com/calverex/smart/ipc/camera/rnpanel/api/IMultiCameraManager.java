// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import com.calverex.smart.android.base.event.NetWorkStatusEventModel;

public interface IMultiCameraManager {
    public default void onHostResume() {
    }
    public default void onHostPause() {
    }
    public default void onHostDestroy() {
    }
    public default void connect(Object p0, Object p1, Object p2) {
    }
    public default void disconnect(Object p0) {
    }
    public default void startPreview(Object p0, Object p1, Object p2) {
    }
    public default void stopPreview(Object p0, Object p1, Object p2) {
    }
    public default void isConnected(Object p0, Object p1) {
    }
    public default void enableMute(Object p0, Object p1, Object p2) {
    }
    public default void isMuting(Object p0, Object p1) {
    }
    public default void getVideoClarity(Object p0, Object p1, Object p2) {
    }
    public default void startTalk(Object p0, Object p1, Object p2) {
    }
    public default void stopTalk(Object p0, Object p1, Object p2) {
    }
    public default void isTalkBacking(Object p0, Object p1) {
    }
    public default void startRecord(Object p0, Object p1, Object p2) {
    }
    public default void stopRecord(Object p0, Object p1, Object p2) {
    }
    public default void isRecording(Object p0, Object p1) {
    }
    public default void snapShoot(Object p0, Object p1, Object p2) {
    }
    public default void wakeUpDoorBell(Object p0) {
    }
    public default void getVideoBitRateKBPS(Object p0, Object p1) {
    }
    public default void switchChannel(Object p0, Object p1, Object p2) {
    }
    public default void openFloatWindow(Object p0) {
    }
    public default void isMobileDataNetworkType(Object p0) {
    }
    public default void obtainCameraConfig(Object p0, Object p1, Object p2) {
    }
    public default void gotoCloudStoragePanel(Object p0) {
    }
    public default void gotoPlaybackPanel(Object p0) {
    }
    public default void gotoAppAlbumPanel(Object p0) {
    }
    public default void onEvent(NetWorkStatusEventModel p0) {
    }
}
