/*
 * Handles the end of a playback download. On success it builds the video path from the folder and
 * base name chosen in downloadVideo, logs it, and asks CameraModel to add a watermark. On failure
 * it logs the error code and reports onDownloadFail with the localized download-failed text. Both
 * watermark outcomes record the path with savePathNotifyUrl and report onDownloadSuccess. The two
 * log calls inside the lambdas pass no this, so they use three-argument bodies and closures.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WatermarkOperationCallback implements OperationDelegateCallBack {
    /**
     * Parts are paired with closures as follows: part0 with Closure1 (download finished), part1
     * with Closure3 (end failure), part2 with Closure5 (watermark failed) and part3 with Closure7
     * (watermark added).
     */
    private static JoinPoint.StaticPart logStaticPart0;
    private static JoinPoint.StaticPart logStaticPart1;
    private static JoinPoint.StaticPart logStaticPart2;
    private static JoinPoint.StaticPart logStaticPart3;
    final CameraPlaybackBySdcardModel model;
    /**
     * Folder path from downloadVideo, the same one passed to startPlayBackDownload.
     */
    final String picPath;
    /**
     * Base name without an extension.
     */
    final String fileName;
    final IDownloadVIdeoCallback callback;

    static {
        initStaticParts();
    }

    // join point descriptions for the Log.i calls routed through LogAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CameraPlaybackBySdcardModel.java", WatermarkOperationCallback.class);
        logStaticPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 166);
        logStaticPart1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 184);
        logStaticPart2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 174);
        logStaticPart3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 168);
    }

    WatermarkOperationCallback(CameraPlaybackBySdcardModel model, String picPath, String fileName, IDownloadVIdeoCallback callback) {
        this.model = model;
        this.picPath = picPath;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            // For picPath "/p" and fileName "videoshare_123", this gives "/p/videoshare_123.mp4".
            String downloadPath = picPath + File.separator + fileName + ".mp4";
            String info = "执行下载视频片段结束回调成功，完成下载：" + downloadPath + "，开始添加水印";
            JoinPoint point = Factory.makeJP(logStaticPart0, this, null, "CameraPlaybackBySdcardM", info);
            Object[] args = {this, "CameraPlaybackBySdcardM", info, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new WatermarkOperationCallbackClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // the download counts as successful whether or not the watermark is added
            CameraModel.INSTANCE.addWatermarkToVideo(downloadPath
                    , () -> {
                        try {
                            // The join point has a null this, and the state array starts with the
                            // tag, matching the three-argument logInfoAroundBody6 that Closure7
                            // calls.
                            JoinPoint successPoint = Factory.makeJP(logStaticPart3, null, null, "CameraPlaybackBySdcardM",
                                    "添加视频水印成功");
                            Object[] successArgs = {"CameraPlaybackBySdcardM", "添加视频水印成功", successPoint};
                            Conversions.intValue(LogAspect.aspectOf().logAround(new WatermarkOperationCallbackClosure7(successArgs)
                                    .linkClosureAndJoinPoint(0)));
                            // The path is recorded before the caller is told of success. The
                            // lambda returns null as its result.
                            CameraModel.INSTANCE.savePathNotifyUrl(downloadPath);
                            callback.onDownloadSuccess();
                            return null;
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }
                    , () -> {
                        try {
                            // This mirrors the success lambda except for the message and parts, so
                            // the caller still receives onDownloadSuccess.
                            JoinPoint failPoint = Factory.makeJP(logStaticPart2, null, null, "CameraPlaybackBySdcardM",
                                    "添加视频水印失败");
                            Object[] failArgs = {"CameraPlaybackBySdcardM", "添加视频水印失败", failPoint};
                            Conversions.intValue(LogAspect.aspectOf().logAround(new WatermarkOperationCallbackClosure5(failArgs)
                                    .linkClosureAndJoinPoint(0)));
                            CameraModel.INSTANCE.savePathNotifyUrl(downloadPath);
                            callback.onDownloadSuccess();
                            return null;
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    });
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through WatermarkOperationCallbackClosure1.
     */
    static final int logInfoAroundBody0(WatermarkOperationCallback operationCallback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Reached only through WatermarkOperationCallbackClosure7, with no callback instance.
     */
    static final int logInfoAroundBody6(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Reached only through WatermarkOperationCallbackClosure5, with no callback instance.
     */
    static final int logInfoAroundBody4(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Reached only through WatermarkOperationCallbackClosure3.
     */
    static final int logInfoAroundBody2(WatermarkOperationCallback operationCallback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        try {
            String info = "执行下载视频片段结束回调失败，无法提示完成下载 " + errCode;
            JoinPoint point = Factory.makeJP(logStaticPart1, this, null, "CameraPlaybackBySdcardM", info);
            Object[] args = {this, "CameraPlaybackBySdcardM", info, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new WatermarkOperationCallbackClosure3(args)
                    .linkClosureAndJoinPoint(4096)));
            // No watermark is attempted on this path; the caller gets only the failure.
            callback.onDownloadFail(AppContext.INSTANCE.getAppContext().getString(R.string.download_failed));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // throws the checked Throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
