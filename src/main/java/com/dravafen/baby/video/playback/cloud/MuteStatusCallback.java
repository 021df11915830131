/*
 * Reacts to the result of a cloud playback mute request. Success logs the reported value, then
 * passes the mute value given at construction to the model's view callback and its muteStatus
 * field. Failure only logs the error code. Each Log.i call is packaged as an AspectJ join point
 * and a closure, so LogAspect.logAround runs around the small static log helpers below.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MuteStatusCallback implements OperationDelegateCallBack {
    private static JoinPoint.StaticPart muteSuccessLogPart;
    private static JoinPoint.StaticPart muteFailureLogPart;
    final CameraPlaybackByCloudModel playbackModel;
    /**
     * Mute value chosen by the caller; onSuccess reports and stores this value, not the value
     * parsed from the reply.
     */
    final int mute;

    static {
        // Runs once at class load, so the static parts exist before either callback method builds
        // a join point from them.
        initJoinPoints();
    }

    // Static join point descriptions of the Log.i calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", MuteStatusCallback.class);
        muteSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 799);
        muteFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 808);
    }

    MuteStatusCallback(CameraPlaybackByCloudModel playbackModel, int status) {
        this.playbackModel = playbackModel;
        this.mute = status;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            // Integer.valueOf throws NumberFormatException for null or non-numeric data, and the
            // catch rethrows it before the view or muteStatus change. For data "1" the log message
            // ends in 1.
            int muteStatus = Integer.valueOf(data);
            String msg = "设置静音状态成功:" + muteStatus;
            JoinPoint joinPoint = Factory.makeJP(muteSuccessLogPart, this, null, "PlaybackCloudModel", msg);
            // Order must match the casts in MuteStatusCallbackClosure1.run: callback, tag,
            // message, join point.
            Object[] closureState = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new MuteStatusCallbackClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            if (playbackModel.iViewCallback != null) {
                playbackModel.iViewCallback.onMuteStatusChange(mute);
            }
            // Stored even when no view callback is set, and only after the view has been told.
            playbackModel.muteStatus = mute;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        // Failure leaves muteStatus and the view untouched.
        try {
            String msg = "设置静音状态失败：errorCode:" + errCode;
            JoinPoint joinPoint = Factory.makeJP(muteFailureLogPart, this, null, "PlaybackCloudModel", msg);
            Object[] closureState = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new MuteStatusCallbackClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final int logMuteSuccess(MuteStatusCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logMuteFailure(MuteStatusCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows the aspect's throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so checked exceptions leave
        // onSuccess and onFailure unchanged; the RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
