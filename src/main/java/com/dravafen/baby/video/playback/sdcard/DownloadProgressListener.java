/*
 * Receives download progress from the camera SDK and logs each value through LogAspect via
 * DownloadProgressListenerClosure1. Progress is not forwarded to the caller's
 * IDownloadVIdeoCallback, so any progress display must come from elsewhere.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DownloadProgressListener implements ProgressCallBack {
    /**
     * Built once in the static initializer and reused for every progress log.
     */
    private static JoinPoint.StaticPart logStaticPart0;
    final CameraPlaybackBySdcardModel model;

    static {
        initStaticParts();
    }

    // join point description for the Log.i call routed through LogAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CameraPlaybackBySdcardModel.java", DownloadProgressListener.class);
        logStaticPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 160);
    }

    DownloadProgressListener(CameraPlaybackBySdcardModel model) {
        this.model = model;
    }

    /**
     * Reached only through DownloadProgressListenerClosure1.
     */
    static final int logInfoAroundBody0(DownloadProgressListener listener, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onProgress(int sessionId, int requestId, int progress, Object extra) {
        try {
            // The value is appended as received, so a progress of 42 logs the message ending in
            // 42. The extra argument is ignored.
            String info = "下载进度回调 -> 下载视频片段中 " + progress;
            JoinPoint point = Factory.makeJP(logStaticPart0, this, null, "CameraPlaybackBySdcardM", info);
            Object[] args = {this, "CameraPlaybackBySdcardM", info, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DownloadProgressListenerClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // throws the checked Throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
