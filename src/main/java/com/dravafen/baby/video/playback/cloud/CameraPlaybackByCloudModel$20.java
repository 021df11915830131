/*
 * Handles the end of a cloud clip download. On success it logs, shows a saved-to-album message,
 * then asks CameraModel to watermark the .mp4; whichever way that ends, it calls savePathNotifyUrl
 * and dismisses loading. On failure it dismisses loading and shows a download-failed message.
 * Every log goes through logAround with a join point built from a static part made in
 * initJoinPoints, plus a closure whose run calls back into one of the logInfo methods, which write
 * with Log.i. The shared model's view callback is null-checked before each use.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.quaderix.aop.LogAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$20 implements OperationCallBack {
    /**
     * Static join point parts, one per log site, set once by initJoinPoints when the class loads:
     * 0 download success, 1 download failure, 2 watermark failure, 3 watermark success.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    private static JoinPoint.StaticPart logPoint3;
    /**
     * Directory and base name captured at construction; onSuccess joins them into the downloaded
     * video path.
     */
    final String fileName;
    final String picPath;
    final CameraPlaybackByCloudModel model;

    CameraPlaybackByCloudModel$20(CameraPlaybackByCloudModel model, String picPath, String fileName) {
        this.model = model;
        this.picPath = picPath;
        this.fileName = fileName;
    }

    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
        // For picPath /sdcard/Movies and fileName clip1, with a slash as File.separator, this
        // gives /sdcard/Movies/clip1.mp4; the same string is passed to watermarking and to
        // savePathNotifyUrl.
        String videoPath = this.picPath + File.separator + this.fileName + ".mp4";
        // closure state: target, tag, message, join point
        Object[] logArgs = new Object[4];
        logArgs[0] = this;
        logArgs[1] = "PlaybackCloudModel";
        logArgs[2] = "执行下载视频片段结束回调成功，完成下载：" + videoPath + "，开始添加水印";
        logArgs[3] = Factory.makeJP(logPoint0, this, null, logArgs[1], (String) logArgs[2]);
        // Log.i is reached only through the closure's run, so the message is written when
        // LogAspect proceeds; the unboxed int is discarded.
        Conversions.intValue(logAround(new CameraPlaybackByCloudModel$20$AjcClosure1(logArgs).linkClosureAndJoinPoint(4096)));
        // The saved message is shown before watermarking starts, so it appears even if
        // watermarking later fails.
        if (this.model.iViewCallback != null) {
            this.model.iViewCallback.onShowMsg(AppContext.INSTANCE.getAppContext().getString(R.string.save_to_album_success));
        }
        // Both lambdas end with savePathNotifyUrl and onDismissLoading, so the file is published
        // and loading is closed whether the watermark succeeds or fails; each returns null as its
        // result.
        CameraModel.INSTANCE.addWatermarkToVideo(videoPath, () -> {
            Object[] watermarkLogArgs = new Object[4];
            watermarkLogArgs[0] = this;
            watermarkLogArgs[1] = "PlaybackCloudModel";
            watermarkLogArgs[2] = "添加视频水印成功";
            watermarkLogArgs[3] = Factory.makeJP(logPoint3, this, null, watermarkLogArgs[1], (String) watermarkLogArgs[2]);
            Conversions.intValue(logAround(new CameraPlaybackByCloudModel$20$AjcClosure7(watermarkLogArgs).linkClosureAndJoinPoint(4096)));
            CameraModel.INSTANCE.savePathNotifyUrl(videoPath);
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onDismissLoading();
            }
            return null;
        }, () -> {
            Object[] watermarkLogArgs = new Object[4];
            watermarkLogArgs[0] = this;
            watermarkLogArgs[1] = "PlaybackCloudModel";
            watermarkLogArgs[2] = "添加视频水印失败";
            watermarkLogArgs[3] = Factory.makeJP(logPoint2, this, null, watermarkLogArgs[1], (String) watermarkLogArgs[2]);
            Conversions.intValue(logAround(new CameraPlaybackByCloudModel$20$AjcClosure5(watermarkLogArgs).linkClosureAndJoinPoint(4096)));
            CameraModel.INSTANCE.savePathNotifyUrl(videoPath);
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onDismissLoading();
            }
            return null;
        });
    }

    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
        Object[] logArgs = new Object[4];
        logArgs[0] = this;
        logArgs[1] = "PlaybackCloudModel";
        logArgs[2] = "执行下载视频片段结束回调失败，无法提示完成下载";
        logArgs[3] = Factory.makeJP(logPoint1, this, null, logArgs[1], (String) logArgs[2]);
        Conversions.intValue(logAround(new CameraPlaybackByCloudModel$20$AjcClosure3(logArgs).linkClosureAndJoinPoint(4096)));
        // Dismisses loading before showing the error; with no view callback the failure is only
        // logged.
        if (this.model.iViewCallback != null) {
            this.model.iViewCallback.onDismissLoading();
            this.model.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.download_failed));
        }
    }

    /**
     * One body per closure; each forwards tag and message to Log.i and returns its int.
     */
    static final int logInfo0(CameraPlaybackByCloudModel$20 cameraPlaybackByCloudModel$20, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo6(CameraPlaybackByCloudModel$20 cameraPlaybackByCloudModel$20, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo4(CameraPlaybackByCloudModel$20 cameraPlaybackByCloudModel$20, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo2(CameraPlaybackByCloudModel$20 cameraPlaybackByCloudModel$20, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$20.class);
        // All four parts describe the same static Log.i(String, String) call returning int and
        // differ only in the final number.
        logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 993);
        logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1014);
        logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1003);
        logPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 996);
    }

    /**
     * Runs the logging advice; what it throws is rethrown unchecked.
     */
    private static Object logAround(ProceedingJoinPoint joinPoint) {
        // RuntimeException and Error pass through as they are; any other Throwable is wrapped so
        // the callbacks need no throws clause.
        try {
            return LogAspect.aspectOf().logAround(joinPoint);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable thrown) {
            throw new RuntimeException(thrown);
        }
    }
}
