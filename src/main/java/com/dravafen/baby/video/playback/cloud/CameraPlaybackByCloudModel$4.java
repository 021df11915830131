/*
 * Receives the list of cloud recording pieces for a time range and drives the playback model from
 * it. On a non-empty list it hands the pieces to the view's ruler, sets the model's play start
 * time if none is set, and stores the pieces in reverse order. It then starts loading alarm data
 * for the selected date and the encryption key for the same range. On an empty list or an error it
 * only ends the loading state in the view. Each log line passes through LogAspect's around advice,
 * using static parts built once in the static initializer.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.utils.platform.AppManager;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$4 implements IThingResultCallback<List<TimePieceBean>> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Playback model whose fields and follow-up loaders this callback updates; timeStart and
     * timeEnd are the queried range, reused for the key request and for the failure log.
     */
    final CameraPlaybackByCloudModel model;
    final long timeEnd;
    final long timeStart;

    CameraPlaybackByCloudModel$4(CameraPlaybackByCloudModel model, long timeStart, long timeEnd) {
        this.model = model;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Body of the success log call; it runs only when LogAspect's advice proceeds through
     * CameraPlaybackByCloudModel$4$AjcClosure1, which unpacks the same four values placed in
     * closureState.
     */
    static final int i_aroundBody0(CameraPlaybackByCloudModel$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(List<TimePieceBean> timePieces) {
        try {
            String message = "获取指定时间内的视频片段成功：" + timePieces.size();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", message);
            Object[] closureState = {this, "PlaybackCloudModel", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$4$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // timePieces must not be null, since size() is already read for the log message above
            // this check.
            if (timePieces.size() > 0) {
                if (this.model.iViewCallback != null) {
                    this.model.iViewCallback.onSetRulerData(timePieces);
                }
                // Sets the start time only when none is set, so later range queries keep the first
                // choice. Example: pieces [A, B, C] give playStartTime = C's start time, and after
                // the reverse below the model's list is [C, B, A], so that piece comes first.
                if (this.model.playStartTime == 0) {
                    this.model.playStartTime = timePieces.get(timePieces.size() - 1).getStartTime();
                }
                // Clearing before refilling makes the model's list hold only this response, not
                // pieces from earlier queries.
                this.model.timePieceBeanList.clear();
                this.model.timePieceBeanList.addAll(timePieces);
                Collections.reverse(this.model.timePieceBeanList);
                // Alarm data is requested for the model's selectDate with the current activity,
                // then the encryption key for the same range this callback was built with.
                this.model.getBabyAlarmData(AppManager.getInstance().currentActivity(), this.model.selectDate, false);
                this.model.getEncryptKey(this.timeStart, this.timeEnd);
            } else {
                // The empty-result cleanup, including removing the play timeout, runs only when a
                // view callback is attached.
                if (this.model.iViewCallback != null) {
                    this.model.iViewCallback.onShowEmpty();
                    this.model.iViewCallback.onDismissLoading();
                    this.model.removePlayTimeoutDisposable();
                }
            }
        } catch (Throwable throwable) {
            // Anything thrown in the block, including by the log advice, leaves through rethrow
            // unchanged.
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody2(CameraPlaybackByCloudModel$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            String message = "获取指定时间内的视频片段失败：errorCode:" + errorCode + " errorMessage:" + errorMessage;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", message);
            Object[] closureState = {this, "PlaybackCloudModel", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$4$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
            String queryMessage = "获取指定时间内的视频片段失败（查询参数）：devId:" + this.model.devId
                    + " timeStart:" + this.timeStart + " timeEnd:" + this.timeEnd;
            JoinPoint queryJoinPoint = Factory.makeJP(ajc$tjp_2, this, null, "PlaybackCloudModel", queryMessage);
            Object[] queryClosureState = {this, "PlaybackCloudModel", queryMessage, queryJoinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$4$AjcClosure5(queryClosureState)
                    .linkClosureAndJoinPoint(4096)));
            // The loading flag is cleared even when no view is attached; the success path never
            // touches isInLoading.
            this.model.isInLoading = false;
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaybackFailure();
                this.model.iViewCallback.onDismissLoading();
                this.model.removePlayTimeoutDisposable();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody4(CameraPlaybackByCloudModel$4 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows whatever the log aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the static join point parts for the three Log.i calls before any callback runs;
     * makeJP in onSuccess and onError reads these fields.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$4.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 305);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 334);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 335);
    }

    static {
        ajc$preClinit();
    }
}
