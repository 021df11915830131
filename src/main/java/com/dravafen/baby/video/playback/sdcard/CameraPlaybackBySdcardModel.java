/*
 * Provides SD-card playback operations for one camera, identified by devId.
 * getTuyaDeviceAlarmPushList returns an Observable that flows AlarmListSubscriber into
 * AlarmListCallback and yields today's alarm messages that have pictures. The download path is
 * permission check, capability check, destination folder, and then startPlayBackDownload with
 * three listeners. DownloadOperationCallback handles the start request, DownloadProgressListener
 * receives progress, and WatermarkOperationCallback handles completion and watermarking.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CameraPlaybackBySdcardModel extends CameraPlaybackBaseModel {
    private static final String TAG = "CameraPlaybackBySdcardM";
    /**
     * Join-point parts for the two logs in downloadVideo: part0 is the entry log and part1 the
     * folder-creation failure.
     */
    private static JoinPoint.StaticPart logStaticPart0;
    private static JoinPoint.StaticPart logStaticPart1;

    /**
     * Package-private so AlarmListSubscriber can read it when building the message request.
     */
    String devId;
    private IThingCameraMessage mTyCameraMessage;

    static {
        initStaticParts();
    }

    // join point descriptions for the Log.i calls routed through LogAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CameraPlaybackBySdcardModel.java", CameraPlaybackBySdcardModel.class);
        logStaticPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 116);
        logStaticPart1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 140);
    }

    public CameraPlaybackBySdcardModel(String devId) {
        this.devId = devId;
    }

    @Override
    public void initData(String timeZone) {
        super.initData(timeZone);
    }

    /**
     * The Observable is cold, so each subscriber triggers its own request. The SDK call starts on
     * the IO scheduler, and the single list is delivered on the main thread before completion.
     */
    public Observable<List<MessageBean>> getTuyaDeviceAlarmPushList() {
        Observable<List<MessageBean>> listObservable = Observable.create(new AlarmListSubscriber(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return listObservable;
    }

    //下载视频片段
    public void downloadVideosWithPermissionCheck(FragmentActivity activity, long timeStart, long timeEnd, IDownloadVIdeoCallback callback) {
        // Download starts only from the success callback. On denial, the interface's default
        // onFail runs first, and then the caller gets onDownloadFail with an empty message.
        DravafenPermissionManager.INSTANCE.checkStoragePermission(activity, new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                downloadVideo(timeStart, timeEnd, callback);
            }

            @Override
            public void onFail(boolean isShowDialog) {
                PermissionManager.PermissionCallback.super.onFail(isShowDialog);
                callback.onDownloadFail("");
            }
        });
    }

    private void downloadVideo(long timeStart, long timeEnd, IDownloadVIdeoCallback callback) {
        try {
            String startInfo = "下载视频片段：timeStart:" + timeStart + " timeEnd:" + timeEnd;
            // Log.i through LogAspect
            JoinPoint point = Factory.makeJP(logStaticPart0, this, null, TAG, startInfo);
            Object[] args = {this, TAG, startInfo, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBySdcardModelClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
            // A missing camera instance, or no config for devId, counts as unsupported. As a
            // result, cameraInstance is non-null past the check below.
            ICameraConfigInfo cameraConfig = cameraInstance != null ? cameraInstance.getCameraConfig(devId) : null;
            boolean supportDownload = cameraConfig != null ? cameraConfig.isSupportPlaybackDownload() : false;
            if (!supportDownload) {
                callback.onDownloadFail("The camera do not support download video");
                return;
            }
            // The name is made unique per call by the millisecond clock. The .mp4 extension is
            // added later when WatermarkOperationCallback builds the full path.
            String fileName = "videoshare_" + System.currentTimeMillis();
            String path;
            // On Android 10 and later, the folder goes under the app-specific external Pictures
            // directory. Earlier versions use the shared Pictures directory on external storage.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = AppContext.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Sense-U";
            } else {
                path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U";
            }
            File destDir = new File(path);
            if (!destDir.exists()) {
                // mkdir creates only the last path component. If it fails, the method logs and
                // returns, and no callback method is invoked on this path.
                if (!destDir.mkdir()) {
                    JoinPoint failPoint = Factory.makeJP(logStaticPart1, this, null, TAG, "下载视频失败：文件创建失败！");
                    Object[] failArgs = {this, TAG, "下载视频失败：文件创建失败！", failPoint};
                    Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBySdcardModelClosure3(failArgs)
                            .linkClosureAndJoinPoint(4096)));
                    return;
                }
            }
            // onDownloadStart is sent before the request is issued, so it precedes every result
            // from the three listeners.
            callback.onDownloadStart();
            // The times are narrowed to int, so a value of 2147483648 would wrap to -2147483648.
            cameraInstance.createCameraP2P(devId).startPlayBackDownload((int) timeStart, (int) timeEnd, path, fileName
                    , new DownloadOperationCallback(this, callback), new DownloadProgressListener(this)
                    , new WatermarkOperationCallback(this, path, fileName, callback));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through CameraPlaybackBySdcardModelClosure1 for the entry log.
     */
    static final int logInfoAroundBody0(CameraPlaybackBySdcardModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Reached only through CameraPlaybackBySdcardModelClosure3 for the folder-creation failure
     * log.
     */
    static final int logInfoAroundBody2(CameraPlaybackBySdcardModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // throws the checked Throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
