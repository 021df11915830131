// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlsBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.List;

public interface IThingCloudCamera {
    /** The stand-in cloud sells no storage service, so no device has one: the answer is an error, on the main thread. */
    public default void queryCloudServiceStatus(String devId, IThingResultCallback callback) {
        if (callback != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> callback.onError("CLOUD_STORAGE_NOT_OPEN", "no cloud storage service for device " + devId));
        }
    }
    public default void registerP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void generateCloudCameraView(Monitor p0) {
    }
    public default void playCloudDataWithStartTime(int p0, long p1, boolean p2, OperationCallBack p3, OperationCallBack p4) {
    }
    public default void pausePlayCloudVideo(OperationDelegateCallBack p0) {
    }
    public default void resumePlayCloudVideo(OperationDelegateCallBack p0) {
    }
    public default void startRecordLocalMp4() {
    }
    public default void setCloudMute(int p0, OperationDelegateCallBack p1) {
    }
    public default void setPlayCloudDataSpeed(int p0, OperationDelegateCallBack p1) {
    }
    public default void startCloudDataDownload(long p0, long p1, String p2, String p3, OperationCallBack p4, Object p5, Object p6, Object p7, Object p8) {
    }
    public default void deinitCloudCamera() {
    }
    public default void removeOnP2PCameraListener() {
    }
    public default void destroy() {
    }
    public default void snapshot(String p0, OperationDelegateCallBack p1) {
    }
    public default void startRecordLocalMp4(String p0, String p1, OperationDelegateCallBack p2) {
    }
    public default void registorOnP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void configCloudDataTagsV1(String p0, Object p1) {
    }
    public default void configCloudDataTags(String p0, OperationDelegateCallBack p1) {
    }
    public default void playCloudDataWithStartTime(long p0, long p1, boolean p2, String p3, String p4, OperationCallBack p5, OperationCallBack p6) {
    }
    public default void stopPlayCloudVideo(OperationDelegateCallBack p0) {
    }
    /**
     * Always -1 in this stub, and the callback is never called, whatever startRecordLocalMp4 did
     * before. The SDK ends a running recording and reports its result.
     */
    public default int stopRecordLocalMp4(OperationDelegateCallBack p0) {
        return -1;
    }
    /**
     * Always false here, even after startRecordLocalMp4, because this stub records nothing. In the
     * SDK it is true while a recording runs.
     */
    public default boolean isRecording() {
        return false;
    }
    public default void generateCloudCameraView(IRegistorIOTCListener p0) {
    }
    public default void playCloudDataWithStartTime(int p0, int p1, boolean p2, OperationCallBack p3, OperationCallBack p4) {
    }
    public default void registorOnP2PCameraListener(BaseModel p0) {
    }
    public default void setCloudMute(int p0, Object p1) {
    }
    /**
     * Always 0 here, because setCloudMute ignores the value it is given. The SDK reports the mute
     * state that was last set.
     */
    public default int getCloudMute() {
        return 0;
    }
    public default void stopCloudDataDownload(OperationCallBack p0) {
    }
    public default void setPlayCloudDataSpeed(int p0, OperationCallBack p1) {
    }
    /**
     * The callback is never called in this stub, so the caller never gets a list of days. The SDK
     * answers with the days that hold cloud video.
     */
    public default void getCloudDays(String p0, String p1, IThingResultCallback p2) {
    }
    public default void getTimeLineInfo(String p0, long p1, long p2, IThingResultCallback p3) {
    }
    public default void getMotionDetectionInfo(String p0, long p1, long p2, int p3, int p4, IThingResultCallback<List<TimeRangeBean>> p5) {
    }
    public default void snapshot(IThingResultCallback<String> p0) {
    }
    public default void deleteCloudVideo(String p0, long p1, long p2, boolean p3, String p4, IThingResultCallback p5) {
    }
    public default void queryAIDetectConfig(String p0, IThingResultCallback<AIDetectConfigBean> p1) {
    }
    public default boolean enableAIDetectEventType(String p0, String p1, int p2, IThingResultCallback<Boolean> p3) {
        return false;
    }
    public default boolean enableAIDetect(String p0, boolean p1, IThingResultCallback<Boolean> p2) {
        return false;
    }
    public default void getMotionDetectionInfo(String p0, boolean p1, int p2, int p3, int p4, IThingResultCallback<List<TimeRangeBean>> p5) {
    }
    public default void createCloudDevice(String p0, String p1) {
    }
    public default void getMotionDetectionInfo(String p0, String p1, long p2, long p3, int p4, int p5, IThingResultCallback<List<TimeRangeBean>> p6) {
    }
    public default void startCloudDataDownload(long p0, long p1, String p2, String p3, OperationCallBack p4, ProgressCallBack p5, OperationCallBack p6) {
    }
    public default void getCloudUrls(String p0, long p1, long p2, boolean p3, IThingResultCallback<CloudUrlsBean> p4) {
    }
    public default void queryCloudDiskProperty(String p0, IThingResultCallback<JSONObject> p1) {
    }
    public default void stopRecordLocalMp4(IThingResultCallback<String> p0) {
    }
}
