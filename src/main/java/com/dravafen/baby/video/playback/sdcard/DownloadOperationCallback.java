/*
 * Receives the result of the request that starts a playback download. Success only logs that
 * downloading began, because completion is reported later by WatermarkOperationCallback. Failure
 * logs the error code and passes the localized download-failed text to the caller's
 * onDownloadFail. Each log builds a join point from a static part and hands LogAspect a closure:
 * Closure1 for success and Closure3 for failure. Any Throwable from that path is rethrown
 * unchanged.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DownloadOperationCallback implements OperationDelegateCallBack {
    /**
     * Prepared once in the static initializer: part0 serves the success log and part1 the failure
     * log.
     */
    private static JoinPoint.StaticPart logStaticPart0;
    private static JoinPoint.StaticPart logStaticPart1;
    final CameraPlaybackBySdcardModel model;
    /**
     * The caller's download listener. Only the failure path reaches it from this class.
     */
    final IDownloadVIdeoCallback callback;

    static {
        initStaticParts();
    }

    // join point descriptions for the Log.i calls routed through LogAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CameraPlaybackBySdcardModel.java", DownloadOperationCallback.class);
        logStaticPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 149);
        logStaticPart1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 154);
    }

    DownloadOperationCallback(CameraPlaybackBySdcardModel model, IDownloadVIdeoCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    /**
     * Reached only through DownloadOperationCallbackClosure1.
     */
    static final int logInfoAroundBody0(DownloadOperationCallback operationCallback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            JoinPoint point = Factory.makeJP(logStaticPart0, this, null, "CameraPlaybackBySdcardM",
                    "执行下载视频片段操作成功，开始下载");
            // The order must match the indexes DownloadOperationCallbackClosure1.run reads.
            Object[] args = {this, "CameraPlaybackBySdcardM", "执行下载视频片段操作成功，开始下载", point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DownloadOperationCallbackClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through DownloadOperationCallbackClosure3.
     */
    static final int logInfoAroundBody2(DownloadOperationCallback operationCallback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        try {
            String info = "执行下载视频片段操作失败，无法下载 errCode:" + errCode;
            JoinPoint point = Factory.makeJP(logStaticPart1, this, null, "CameraPlaybackBySdcardM", info);
            Object[] args = {this, "CameraPlaybackBySdcardM", info, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DownloadOperationCallbackClosure3(args)
                    .linkClosureAndJoinPoint(4096)));
            // The message is read from app resources at call time, after the log call has
            // returned.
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
