// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.calverex.smart.android.camera.sdk.bean.CameraStatus;
import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import java.util.concurrent.Executor;

public interface IThingSmartCameraP2P<T> {
    public default boolean enableAudioNS(Boolean p0, OperationDelegateCallBack p1) {
        return false;
    }
    public default boolean enableAudioAGC(Boolean p0, OperationDelegateCallBack p1) {
        return false;
    }
    public default boolean enableAudioAEC(Boolean p0, OperationDelegateCallBack p1) {
        return false;
    }
    public default void registerP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void registorOnP2PCameraListener(OnP2PCameraListener p0) {
    }
    /**
     * The callback is never called in this stub, so a caller waiting for connect to succeed or
     * fail waits forever. The SDK reports the outcome through it.
     */
    public default void connect(String p0, OperationDelegateCallBack p1) {
    }
    /**
     * Always 0 in this stub. The SDK reports the bit rate of the live stream.
     */
    public default double getVideoBitRateKbps() {
        return 0;
    }
    public default void setVideoClarity(int p0, OperationDelegateCallBack p1) {
    }
    public default void getVideoClarity(OperationDelegateCallBack p0) {
    }
    public default void snapshot(String p0, String p1, Context p2, OperationDelegateCallBack p3) {
    }
    public default void removeOnP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void disconnect(OperationDelegateCallBack p0) {
    }
    public default void setCameraTag(int p0) {
    }
    public default void connectPlayback() {
    }
    public default void startPreview(int p0, OperationDelegateCallBack p1) {
    }
    public default void setLoudSpeakerStatus(boolean p0) {
    }
    public default void snapshotWithConfig(Context p0, IPCSnapshotConfig p1, OperationDelegateCallBack p2) {
    }
    public default void startPreview(OperationDelegateCallBack p0) {
    }
    public default Integer getCameraTag() {
        return null;
    }
    public default void stopPreview(OperationDelegateCallBack p0) {
    }
    public default boolean isConnecting() {
        return false;
    }
    public default void startAudioTalk(OperationDelegateCallBack p0) {
    }
    public default void stopAudioTalk(OperationDelegateCallBack p0) {
    }
    /**
     * Always false here, even after startAudioTalk. In the SDK it is true while a talk is active.
     */
    public default boolean isTalking() {
        return false;
    }
    public default void stopRecordLocalMp4(OperationDelegateCallBack p0) {
    }
    public default boolean isRecording() {
        return false;
    }
    public default void stopPlayBack(Object p0) {
    }
    public default void pausePlayBack(OperationDelegateCallBack p0) {
    }
    public default void startPlayBack(int p0, int p1, int p2, OperationDelegateCallBack p3, OperationDelegateCallBack p4) {
    }
    /** Playback from playTime with the play mode given as JSON. */
    public default void startPlayBack(int p0, int p1, String p2, OperationDelegateCallBack p3, OperationDelegateCallBack p4) {
    }
    public default void resumePlayBack(OperationDelegateCallBack p0) {
    }
    public default void queryRecordTimeSliceByDay(int p0, int p1, int p2, OperationDelegateCallBack p3) {
    }
    public default String getDayKey() {
        return null;
    }
    public default void queryRecordDaysByMonth(int p0, int p1, OperationDelegateCallBack p2) {
    }
    public default void setCameraTag(Object p0) {
    }
    public default void destroyCameraBusiness() {
    }
    public default void destroyP2P() {
    }
    public default void disconnectDirect(Object p0) {
    }
    public default void disconnect(Object p0) {
    }
    public default void switchChannel(int p0, OperationDelegateCallBack p1) {
    }
    public default void setAudioEffect(int p0) {
    }
    public default void generateCameraView(Object p0) {
    }
    public default void stopPreview(Object p0) {
    }
    public default void stopRecordLocalMp4(IPCRecordConfig p0, OperationDelegateCallBack p1) {
    }
    public default void snapshotWithConfig(Activity p0, IPCSnapshotConfig p1, OperationDelegateCallBack p2) {
    }
    public default void generateCameraView(View p0) {
    }
    public default void setSync(Executor p0) {
    }
    public default void startRecordLocalMp4(String p0, Context p1, OperationDelegateCallBack p2) {
    }
    public default void startRecordLocalMp4(String p0, String p1, Context p2, OperationDelegateCallBack p3) {
    }
    public default CameraStatus getCameraStatus() {
        return new CameraStatus();
    }
    public default void startPlayBackDownload(int p0, int p1, String p2, String p3, OperationDelegateCallBack p4, ProgressCallBack p5, OperationDelegateCallBack p6) {
    }
    public default void snapshot(String p0, Object p1, ICameraP2P.PLAYMODE p2, int p3, OperationDelegateCallBack p4) {
    }
    public default void snapshotSilence(String p0, String p1) {
    }
    public default int getMute(ICameraP2P.PLAYMODE p0) {
        return 0;
    }
    public default void setMute(ICameraP2P.PLAYMODE p0, int p1, OperationDelegateCallBack p2) {
    }
    public default void setIgnoreAwaking(boolean p0) {
    }
    public default void deletePlaybackDataByDay(String p0, OperationDelegateCallBack p1, OperationDelegateCallBack p2) {
    }
    public default void setPlayBackSpeed(int p0, OperationDelegateCallBack p1) {
    }
    public default void pausePlayBackDownload(OperationDelegateCallBack p0) {
    }
    public default void resumePlayBackDownload(OperationDelegateCallBack p0) {
    }
    public default void stopPlayBackDownload(OperationDelegateCallBack p0) {
    }
    public default String getMonthKey() {
        return null;
    }
    public default void queryRecordTimeSliceByDay(int p0, int p1, int p2, int p3, OperationDelegateCallBack p4) {
    }
    public default void queryEventRecordTimeSliceByDay(int p0, int p1, int p2, int p3, OperationDelegateCallBack p4) {
    }
    public default void snapshot(String p0, Context p1, ICameraP2P.PLAYMODE p2, int p3, OperationDelegateCallBack p4) {
    }
    public default void snapshot(String p0, Context p1, ICameraP2P.PLAYMODE p2, OperationDelegateCallBack p3) {
    }
    public default void startRecordLocalMp4(String p0, Context p1, int p2, OperationDelegateCallBack p3) {
    }
    public default void setMute(int p0, OperationDelegateCallBack p1) {
    }
    public default void setMute(Object p0, int p1, OperationDelegateCallBack p2) {
    }
    /**
     * Always 0, because the setMute overloads here ignore their values. The SDK returns the mute
     * state that was last set.
     */
    public default int getMute() {
        return 0;
    }
    public default void setCameraStatusUpdateCallback(Object p0) {
    }
    public default void setRecordMute(ICameraP2P.PLAYMODE p0) {
    }
    public default Executor getExecutor() {
        return null;
    }
}
