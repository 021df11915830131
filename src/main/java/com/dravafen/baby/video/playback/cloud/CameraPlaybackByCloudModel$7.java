/*
 * Receives the motion detection time ranges requested for a window, then starts cloud playback
 * whichever way the request ends. onSuccess replaces the model's motionDetectionList with the
 * result, and onError empties it. Both pass that list and mEncryptKey to the view callback, then
 * call playCloudDataWithStartTime with the model's playStartTime and the timeEnd given at
 * construction. Each path first logs through LogAspect.logAround, using a join point built from
 * static parts prepared at class init.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$7 implements IThingResultCallback<List<TimeRangeBean>> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final CameraPlaybackByCloudModel model;
    /**
     * End of the requested window, reused by both outcomes as the end bound for playback.
     */
    final long timeEnd;

    static {
        // Runs at class init, so ajc$tjp_0 and ajc$tjp_1 are set before any callback passes them
        // to makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$7.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 460);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 473);
    }

    CameraPlaybackByCloudModel$7(CameraPlaybackByCloudModel model, long timeEnd) {
        this.model = model;
        this.timeEnd = timeEnd;
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody0(CameraPlaybackByCloudModel$7 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.home.sdk.callback.IThingResultCallback
    public void onSuccess(List<TimeRangeBean> list) {
        try {
            String msg = "获取指定时间内的移动侦测数据成功：" + list.size();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", msg);
            Object[] state = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$7$AjcClosure1(state)
                    .linkClosureAndJoinPoint(4096)));
            // Clear then addAll keeps the model's own list object, so three returned ranges leave
            // exactly those three and none from an earlier request.
            this.model.motionDetectionList.clear();
            this.model.motionDetectionList.addAll(list);
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onSetMotionDetectionList(this.model.motionDetectionList, this.model.mEncryptKey);
            }
            this.model.playCloudDataWithStartTime(this.model.playStartTime, this.timeEnd, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Log call run by the LogAspect around advice
    static final int i_aroundBody2(CameraPlaybackByCloudModel$7 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.calverex.smart.home.sdk.callback.IThingResultCallback
    public void onError(String errorCode, String errorMessage) {
        try {
            String msg = "获取指定时间内的移动侦测数据失败：errorCode:" + errorCode + " errorMessage:" + errorMessage;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", msg);
            Object[] state = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$7$AjcClosure3(state)
                    .linkClosureAndJoinPoint(4096)));
            // A failed fetch leaves no ranges, so the view gets an empty list instead of ranges
            // from an earlier fetch.
            this.model.motionDetectionList.clear();
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onSetMotionDetectionList(this.model.motionDetectionList, this.model.mEncryptKey);
            }
            this.model.playCloudDataWithStartTime(this.model.playStartTime, this.timeEnd, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable is rethrown as is while callers see
        // only an unchecked type.
        throw (T) thrown;
    }
}
