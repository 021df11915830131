// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingCloudCamera {
    void queryCloudServiceStatus(String p0, IThingResultCallback p1);
    void registerP2PCameraListener(AbsP2pCameraListener p0);
    void generateCloudCameraView(Monitor p0);
    void playCloudDataWithStartTime(int p0, long p1, boolean p2, OperationCallBack p3, OperationCallBack p4);
    void pausePlayCloudVideo(OperationDelegateCallBack p0);
    void resumePlayCloudVideo(OperationDelegateCallBack p0);
    void startRecordLocalMp4();
    void setCloudMute(int p0, OperationDelegateCallBack p1);
    void setPlayCloudDataSpeed(int p0, OperationDelegateCallBack p1);
    void startCloudDataDownload(long p0, long p1, String p2, String p3, OperationCallBack p4, Object p5, Object p6, Object p7, Object p8);
    void deinitCloudCamera();
    void removeOnP2PCameraListener();
    void destroy();
    void snapshot(String p0, OperationDelegateCallBack p1);
    void startRecordLocalMp4(String p0, String p1, OperationDelegateCallBack p2);
    void registorOnP2PCameraListener(AbsP2pCameraListener p0);
    void configCloudDataTagsV1(String p0, Object p1);
    void configCloudDataTags(String p0, OperationDelegateCallBack p1);
    void playCloudDataWithStartTime(long p0, long p1, boolean p2, String p3, String p4, OperationCallBack p5, OperationCallBack p6);
    void stopPlayCloudVideo(OperationDelegateCallBack p0);
    void stopRecordLocalMp4(OperationDelegateCallBack p0);
    boolean isRecording();
    void generateCloudCameraView(IRegistorIOTCListener p0);
    void playCloudDataWithStartTime(int p0, int p1, boolean p2, OperationCallBack p3, OperationCallBack p4);
    void registorOnP2PCameraListener(BaseModel p0);
    void setCloudMute(int p0, Object p1);
    Object getCloudMute();
    void stopCloudDataDownload(OperationCallBack p0);
    void setPlayCloudDataSpeed(int p0, OperationCallBack p1);
}
