/*
 * Receives the result of a request to end cloud playback. On success it clears loading, tells the
 * view playback finished, stops any local MP4 recording, and then marks the model neither playing
 * nor paused. On failure it clears loading and reports failure, leaving the other flags and any
 * recording as they were. Each path logs first through LogAspect, with a join point built from the
 * static parts set up at class init.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$9 implements OperationCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final CameraPlaybackByCloudModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$9.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 588);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 602);
    }

    CameraPlaybackByCloudModel$9(CameraPlaybackByCloudModel model) {
        this.model = model;
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody0(CameraPlaybackByCloudModel$9 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
    public void onSuccess(int sessionId, int requestId, String requestType, Object data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "视频播放结束成功");
            // Same positional layout the closures cast: callback, tag, message, join point.
            Object[] state = {this, "PlaybackCloudModel", "视频播放结束成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$9$AjcClosure1(state)
                    .linkClosureAndJoinPoint(4096)));
            this.model.isInLoading = false;
            if (this.model.iViewCallback != null) {
                // The view is told before isInPlaying is reset below, so during onPlaybackFinish
                // the model still reports its earlier playing state.
                this.model.iViewCallback.onPlaybackFinish();
            }
            // Recording is stopped only if one is active, and before the playing flags are
            // cleared.
            if (this.model.isRecording) {
                this.model.stopRecordLocalMp4();
            }
            // Reset last, leaving the model idle; a later start success sets these again.
            this.model.isInPlaying = false;
            this.model.isPause = false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody2(CameraPlaybackByCloudModel$9 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
    public void onFailure(int sessionId, int requestId, int errCode, Object data) {
        try {
            String msg = "视频播放结束失败：errorCode:" + errCode;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", msg);
            Object[] state = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$9$AjcClosure3(state)
                    .linkClosureAndJoinPoint(4096)));
            // Unlike the success path, recording and the playing flags are left untouched.
            this.model.isInLoading = false;
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaybackFailure();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown as is.
        throw (T) thrown;
    }
}
