/*
 * Receives the result of a request to start cloud video playback and updates the model's playback
 * state to match. On success it marks the model playing and neither paused nor loading, selects
 * the current alarm item, and tells the view the start time and that index. On failure it only
 * clears loading and reports failure. Both paths log first through LogAspect and end by removing
 * the play timeout.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$8 implements OperationCallBack {
    /**
     * Static parts for the two Log.i call sites, onSuccess first and onFailure second, filled by
     * ajc$preClinit before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final CameraPlaybackByCloudModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$8.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 561);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 578);
    }

    CameraPlaybackByCloudModel$8(CameraPlaybackByCloudModel model) {
        this.model = model;
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody0(CameraPlaybackByCloudModel$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
    public void onSuccess(int sessionId, int requestId, String requestType, Object data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "开始播放视频成功");
            // Order matters: the closures cast state[0] to this class, state[1] and state[2] to
            // the tag and message, and state[3] to the join point.
            Object[] state = {this, "PlaybackCloudModel", "开始播放视频成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$8$AjcClosure1(state)
                    .linkClosureAndJoinPoint(4096)));
            // Flags are set before the view is notified, so a view reading the model during
            // onPlaybackSuccess already sees it playing.
            this.model.isInPlaying = true;
            this.model.isPause = false;
            this.model.isInLoading = false;
            // Read once and used for both the selection and the view, so the highlighted item and
            // the reported index agree.
            int mCurrentRhythmDataIndex = this.model.getCurrentMsgAlarmIndex();
            this.model.setSelectAlarmListItem(mCurrentRhythmDataIndex);
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaybackSuccess(this.model.playStartTime, mCurrentRhythmDataIndex);
            }
            // Runs after the view update on both outcomes, dropping the pending play timeout.
            this.model.removePlayTimeoutDisposable();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody2(CameraPlaybackByCloudModel$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
    public void onFailure(int sessionId, int requestId, int errCode, Object data) {
        try {
            String msg = "开始播放视频失败：errorCode:" + errCode;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", msg);
            Object[] state = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$8$AjcClosure3(state)
                    .linkClosureAndJoinPoint(4096)));
            // Failure clears loading only; isInPlaying and isPause keep their previous values.
            this.model.isInLoading = false;
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaybackFailure();
            }
            this.model.removePlayTimeoutDisposable();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
