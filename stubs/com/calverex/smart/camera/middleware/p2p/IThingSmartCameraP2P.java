// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.calverex.smart.android.camera.sdk.bean.CameraStatus;
import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import java.util.concurrent.Executor;

public interface IThingSmartCameraP2P<T> {
    boolean enableAudioNS(Boolean p0, OperationDelegateCallBack p1);
    boolean enableAudioAGC(Boolean p0, OperationDelegateCallBack p1);
    boolean enableAudioAEC(Boolean p0, OperationDelegateCallBack p1);
    void registerP2PCameraListener(AbsP2pCameraListener p0);
    void connect(String p0, OperationDelegateCallBack p1);
    Object getVideoBitRateKbps();
    void setVideoClarity(int p0, OperationDelegateCallBack p1);
    void getVideoClarity(OperationDelegateCallBack p0);
    void snapshot(String p0, String p1, Activity p2, OperationDelegateCallBack p3);
    void removeOnP2PCameraListener(AbsP2pCameraListener p0);
    void disconnect(OperationDelegateCallBack p0);
    void setCameraTag(int p0);
    void connectPlayback();
    void startPreview(int p0, OperationDelegateCallBack p1);
    boolean getCameraTag();
    void stopPreview(OperationDelegateCallBack p0);
    boolean isConnecting();
    void startAudioTalk(OperationDelegateCallBack p0);
    void stopAudioTalk(OperationDelegateCallBack p0);
    boolean isTalking();
    void stopRecordLocalMp4(OperationDelegateCallBack p0);
    boolean isRecording();
    void stopPlayBack(Object p0);
    void pausePlayBack(OperationDelegateCallBack p0);
    void startPlayBack(int p0, int p1, int p2, OperationDelegateCallBack p3, OperationDelegateCallBack p4);
    void resumePlayBack(OperationDelegateCallBack p0);
    void queryRecordTimeSliceByDay(int p0, int p1, int p2, OperationDelegateCallBack p3);
    Object getDayKey();
    void queryRecordDaysByMonth(int p0, int p1, OperationDelegateCallBack p2);
    void setCameraTag(Object p0);
    void destroyCameraBusiness();
    void destroyP2P();
    void disconnectDirect(Object p0);
    void disconnect(Object p0);
    void switchChannel(int p0, OperationDelegateCallBack p1);
    void setAudioEffect(int p0);
    void generateCameraView(Object p0);
    void stopPreview(Object p0);
    void stopRecordLocalMp4(IPCRecordConfig p0, OperationDelegateCallBack p1);
    void snapshotWithConfig(Activity p0, IPCSnapshotConfig p1, OperationDelegateCallBack p2);
    void generateCameraView(View p0);
    void setSync(Executor p0);
    void startRecordLocalMp4(String p0, Context p1, OperationDelegateCallBack p2);
    CameraStatus getCameraStatus();
}
