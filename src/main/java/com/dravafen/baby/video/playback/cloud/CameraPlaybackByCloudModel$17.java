/*
 * Handles the result of a request whose log text reports a clip deletion. Both callbacks wrap
 * Log.i in a closure with a join point built from a static part made at class initialization, and
 * run it through LogAspect's around advice. On success, a localized confirmation goes to the view
 * if one is set, and the model then reloads through fetchDataAndPlayback. On error, the callback
 * only logs and passes the error message to the view.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$17 implements IThingResultCallback<String> {
    final CameraPlaybackByCloudModel model;

    CameraPlaybackByCloudModel$17(CameraPlaybackByCloudModel cameraPlaybackByCloudModel) {
        this.model = cameraPlaybackByCloudModel;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, null, "PlaybackCloudModel", "删除视频片段成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$17$AjcClosure1(new Object[]{this, "PlaybackCloudModel", "删除视频片段成功", joinPoint}).linkClosureAndJoinPoint(4096) ));


            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onShowMsg(AppContext.INSTANCE.getAppContext().getString(R.string.deleted_successfully));
            }
            // This call sits outside the view check, so the reload runs even when no view is
            // attached.
            this.model.fetchDataAndPlayback();
        } catch (Throwable throwable) {
            // This also rethrows failures from the view call or the reload, not only from the
            // advice.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(failureJoinPoint, this, null, "PlaybackCloudModel", "删除视频片段失败:" + "errorCode " + errorCode +" errorMessage" + errorMessage);
            // The message text appears twice, in the join point and in the closure state, so keep
            // both copies identical.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$17$AjcClosure3(new Object[]{this, "PlaybackCloudModel", "删除视频片段失败:" + "errorCode " + errorCode +" errorMessage" + errorMessage, joinPoint}).linkClosureAndJoinPoint(4096) ));


            if (this.model.iViewCallback != null) {
                // errorMessage goes to the view as given, while errorCode appears only in the log.
                // Nothing is reloaded on error.
                this.model.iViewCallback.onShowErrorMsg(errorMessage);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // JoinPoint 静态部分及其初始化方法
    private static JoinPoint.StaticPart successJoinPoint;
    private static JoinPoint.StaticPart failureJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory is bound to this class, and both static parts describe Log.i(tag, msg)
        // returning int.
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$17.class);
        successJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 915);
        failureJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 923);
    }

    // 由闭包调用的实际日志方法
    static final int logSuccess(CameraPlaybackByCloudModel$17 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    static final int logFailure(CameraPlaybackByCloudModel$17 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    // 将通知抛出的异常原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
