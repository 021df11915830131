/*
 * Handles the result of asking the cloud camera to start writing a local MP4. On success it logs
 * through LogAspect, marks the model as recording, starts the model's recording timer and tells
 * the view that recording is on. On failure it logs and shows a save-failed message. Each outcome
 * has its own static join point, closure class and i_aroundBody method, and all are built in the
 * static initializer before either callback can log.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Result callback for starting local MP4 recording; it reaches the model through the enclosing
 * permission callback, as parent.model.
 */
class CameraPlaybackByCloudModel$12$1 implements OperationDelegateCallBack {
    /**
     * ajc$tjp_0 describes the Log.i call in onSuccess and ajc$tjp_1 the one in onFailure;
     * AjcClosure1 pairs with the first and AjcClosure3 with the second.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final CameraPlaybackByCloudModel$12 parent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$12$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 711);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 721);
    }

    CameraPlaybackByCloudModel$12$1(CameraPlaybackByCloudModel$12 parent) {
        this.parent = parent;
    }

    static final int i_aroundBody0(CameraPlaybackByCloudModel$12$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            // Log.i is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "开始录制视频成功");
            Object[] args = {this, "PlaybackCloudModel", "开始录制视频成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$12$1$AjcClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // Setting isRecording makes the next permission success in the enclosing callback stop
            // the recording instead of starting a new one.
            this.parent.model.isRecording = true;
            this.parent.model.startTime();
            if (this.parent.model.iViewCallback != null) {
                this.parent.model.iViewCallback.onRecordStatusChange(true);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final int i_aroundBody2(CameraPlaybackByCloudModel$12$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        try {
            // Log.i is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", "开始录制视频失败");
            Object[] args = {this, "PlaybackCloudModel", "开始录制视频失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$12$1$AjcClosure3(args)
                    .linkClosureAndJoinPoint(4096)));
            // isRecording is not touched here, so it stays false and the next permission success
            // will try to start recording again.
            if (this.parent.model.iViewCallback != null) {
                // The message is resolved through the application context because this callback
                // holds no context of its own.
                this.parent.model.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.failed_to_save_to_album));
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Casting to the inferred type T lets any Throwable, checked or not, leave unwrapped; callers
     * write throw rethrow$(...) only so the statement ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
