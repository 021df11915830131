// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;

/**
 * The React Native module for several cameras at once: each call names its device in the given map and
 * answers through the given callbacks; it follows the host lifecycle.
 */
public interface IMultiCameraManager extends LifecycleEventListener {
    void connect(ReadableMap p0, Callback p1, Callback p2);
    void disconnect(ReadableMap p0);
    void startPreview(ReadableMap p0, Callback p1, Callback p2);
    void stopPreview(ReadableMap p0, Callback p1, Callback p2);
    void isConnected(ReadableMap p0, Callback p1);
    void enableMute(ReadableMap p0, Callback p1, Callback p2);
    void isMuting(ReadableMap p0, Callback p1);
    void getVideoClarity(ReadableMap p0, Callback p1, Callback p2);
    void startTalk(ReadableMap p0, Callback p1, Callback p2);
    void stopTalk(ReadableMap p0, Callback p1, Callback p2);
    void isTalkBacking(ReadableMap p0, Callback p1);
    void startRecord(ReadableMap p0, Callback p1, Callback p2);
    void stopRecord(ReadableMap p0, Callback p1, Callback p2);
    void isRecording(ReadableMap p0, Callback p1);
    void snapShoot(ReadableMap p0, Callback p1, Callback p2);
    void wakeUpDoorBell(ReadableMap p0);
    void getVideoBitRateKBPS(ReadableMap p0, Callback p1);
    void switchChannel(ReadableMap p0, Callback p1, Callback p2);
    void openFloatWindow(ReadableMap p0);
    void isMobileDataNetworkType(Callback p0);
    void obtainCameraConfig(ReadableMap p0, Callback p1, Callback p2);
    void gotoCloudStoragePanel(ReadableMap p0);
    void gotoPlaybackPanel(ReadableMap p0);
    void gotoAppAlbumPanel(ReadableMap p0);
    void onEvent(NetWorkStatusEventModel p0);
}
