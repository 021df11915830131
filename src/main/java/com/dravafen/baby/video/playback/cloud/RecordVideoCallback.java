/*
 * Handles the result of stopping a cloud playback recording. Success clears the model's
 * isRecording flag, logs, shows loading, resets the record time display and disposes the record
 * timer. It then asks CameraModel to watermark the file at the reported path; either watermark
 * outcome registers that path, ends the record state and dismisses loading. Failure logs the error
 * code, clears the flag, resets the view with an error message and disposes the timer. All of this
 * state lives on the owning CameraPlaybackByCloudModel: isRecording, recordTimeDisposable and
 * iViewCallback.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RecordVideoCallback implements OperationDelegateCallBack {
    private static JoinPoint.StaticPart stopSuccessLogPart;
    private static JoinPoint.StaticPart stopFailureLogPart;
    private static JoinPoint.StaticPart watermarkFailureLogPart;
    private static JoinPoint.StaticPart watermarkSuccessLogPart;
    /**
     * Owning playback model whose flag, timer and view callback this class updates.
     */
    final CameraPlaybackByCloudModel playbackModel;

    static {
        // Fills the four static parts once at class load, before any callback can reach the makeJP
        // calls that read them.
        initJoinPoints();
    }

    // Static join point descriptions of the Log.i calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", RecordVideoCallback.class);
        stopSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 743);
        stopFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 774);
        watermarkFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 761);
        watermarkSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 752);
    }

    RecordVideoCallback(CameraPlaybackByCloudModel playbackModel) {
        this.playbackModel = playbackModel;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            // Cleared first, so the model no longer reports recording even while the watermark
            // step is still running.
            playbackModel.isRecording = false;
            JoinPoint joinPoint = Factory.makeJP(stopSuccessLogPart, this, null, "PlaybackCloudModel", "结束录制视频成功");
            LogAspect aspect = LogAspect.aspectOf();
            // Same layout as the other log sites in this class: callback, tag, message, join
            // point.
            Object[] closureState = {this, "PlaybackCloudModel", "结束录制视频成功", joinPoint};
            Conversions.intValue(aspect.logAround(new RecordVideoCallbackClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            if (playbackModel.iViewCallback != null) {
                // Loading is dismissed only inside the two watermark lambdas.
                playbackModel.iViewCallback.onShowLoading();
                playbackModel.iViewCallback.onRecordTimeChange("-1");
            }
            // The null and isDisposed checks let this run whether the timer was never started or
            // was already stopped.
            if (playbackModel.recordTimeDisposable != null
                    && !playbackModel.recordTimeDisposable.isDisposed()) {
                playbackModel.recordTimeDisposable.dispose();
            }
            String videoPath = data;
            // The reply data is used as the recorded file's path. The first lambda logs a
            // watermark success and the second a failure; a lambda does not rebind this, so both
            // still pass the RecordVideoCallback into their log state.
            CameraModel.INSTANCE.addWatermarkToVideo(videoPath,
                    () -> {
                        try {
                            //添加视频水印成功
                            JoinPoint successJoinPoint = Factory.makeJP(watermarkSuccessLogPart, this, null,
                                    "PlaybackCloudModel", "添加视频水印成功");
                            LogAspect successAspect = LogAspect.aspectOf();
                            Object[] successState = {this, "PlaybackCloudModel", "添加视频水印成功", successJoinPoint};
                            Conversions.intValue(successAspect.logAround(new RecordVideoCallbackClosure7(successState)
                                    .linkClosureAndJoinPoint(4096)));
                            // Registers the path after logging; the saved-path message appears
                            // only when a view callback is set.
                            CameraModel.INSTANCE.savePathNotifyUrl(videoPath);
                            if (playbackModel.iViewCallback != null) {
                                playbackModel.iViewCallback.onRecordStatusChange(false);
                                playbackModel.iViewCallback.onDismissLoading();
                                playbackModel.iViewCallback.onShowMsg(AppContext.INSTANCE.getAppContext().getString(R.string.save_video_path));
                            }
                            // The callback type requires a returned value, and null is what it
                            // gets.
                            return null;
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    },
                    () -> {
                        try {
                            JoinPoint failureJoinPoint = Factory.makeJP(watermarkFailureLogPart, this, null,
                                    "PlaybackCloudModel", "添加视频水印失败");
                            LogAspect failureAspect = LogAspect.aspectOf();
                            Object[] failureState = {this, "PlaybackCloudModel", "添加视频水印失败", failureJoinPoint};
                            Conversions.intValue(failureAspect.logAround(new RecordVideoCallbackClosure5(failureState)
                                    .linkClosureAndJoinPoint(4096)));
                            // This branch registers the same path and shows the same saved-path
                            // message as the success branch, so the user sees no difference.
                            CameraModel.INSTANCE.savePathNotifyUrl(videoPath);
                            if (playbackModel.iViewCallback != null) {
                                playbackModel.iViewCallback.onRecordStatusChange(false);
                                playbackModel.iViewCallback.onDismissLoading();
                                playbackModel.iViewCallback.onShowMsg(AppContext.INSTANCE.getAppContext().getString(R.string.save_video_path));
                            }
                            return null;
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    });
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The four log helpers take the same four values each log site places in its state array and
     * return Log.i's result; the callback and join point arguments are unused.
     */
    static final int logWatermarkFailure(RecordVideoCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logWatermarkSuccess(RecordVideoCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logStopSuccess(RecordVideoCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logStopFailure(RecordVideoCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errorCode) {
        try {
            String msg = "结束录制视频失败：errCode：" + errorCode;
            JoinPoint joinPoint = Factory.makeJP(stopFailureLogPart, this, null, "PlaybackCloudModel", msg);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] closureState = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(aspect.logAround(new RecordVideoCallbackClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // Cleared after the log here, while onSuccess clears it before logging; nothing in
            // between reads it.
            playbackModel.isRecording = false;
            if (playbackModel.iViewCallback != null) {
                // Resets the time display and record state and dismisses loading right away, since
                // no watermark step follows on this path.
                playbackModel.iViewCallback.onRecordTimeChange("-1");
                playbackModel.iViewCallback.onRecordStatusChange(false);
                playbackModel.iViewCallback.onDismissLoading();
                playbackModel.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.failed_to_save_to_album));
            }
            // The timer is disposed last here, after the view update, whereas onSuccess disposes
            // it before starting the watermark.
            if (playbackModel.recordTimeDisposable != null
                    && !playbackModel.recordTimeDisposable.isDisposed()) {
                playbackModel.recordTimeDisposable.dispose();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the aspect's throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so the original throwable leaves as
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
