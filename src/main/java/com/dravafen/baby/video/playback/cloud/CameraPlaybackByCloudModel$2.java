/*
 * Handles the result of a cloud status query and decides whether the model's loading continues. On
 * success, the status picks the branch: 10010 moves on to getCloudDays, while any other value
 * dismisses loading and removes the play timeout. In both cases the view then receives the raw
 * status. An error clears the model's isInLoading flag and reports playback failure. Each of the
 * three log calls runs Log.i inside a closure passed to LogAspect's around advice, with its own
 * static part built once at class initialization.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$2 implements IThingResultCallback<CloudStatusBean> {
    final CameraPlaybackByCloudModel model;

    CameraPlaybackByCloudModel$2(CameraPlaybackByCloudModel cameraPlaybackByCloudModel) {
        this.model = cameraPlaybackByCloudModel;
    }



    @Override
    public void onSuccess(CloudStatusBean cloudStatusBean) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            if (cloudStatusBean.getStatus() == 10010) {
                JoinPoint joinPoint = Factory.makeJP(onlineJoinPoint, this, null, "PlaybackCloudModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus());
                LogAspect aspect = LogAspect.aspectOf();
                // The message string is built again for the closure state, so keep it matching the
                // one given to makeJP.
                Conversions.intValue(aspect.logAround(new CameraPlaybackByCloudModel$2$AjcClosure1(new Object[]{this, "PlaybackCloudModel", "查询开通状态成功：已开通：" + cloudStatusBean.getStatus(), joinPoint}).linkClosureAndJoinPoint(4096) ));

                // 已开通
                this.model.getCloudDays();
            } else {
                JoinPoint joinPoint = Factory.makeJP(offlineJoinPoint, this, null, "PlaybackCloudModel", "查询开通状态成功：未开通：" + cloudStatusBean.getStatus());
                LogAspect aspect = LogAspect.aspectOf();
                Conversions.intValue(aspect.logAround(new CameraPlaybackByCloudModel$2$AjcClosure3(new Object[]{this, "PlaybackCloudModel", "查询开通状态成功：未开通：" + cloudStatusBean.getStatus(), joinPoint}).linkClosureAndJoinPoint(4096) ));

                // 未开通
                if (this.model.iViewCallback != null) {
                    this.model.iViewCallback.onDismissLoading();
                }
                // This call sits outside the view check, so the timeout is removed even when no
                // view is attached.
                this.model.removePlayTimeoutDisposable();
            }
            // Runs after either branch, so the view hears the status after getCloudDays has been
            // called or loading has been dismissed.
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onResetCloudStatus(cloudStatusBean.getStatus());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(errorJoinPoint, this, null, "PlaybackCloudModel", "查询开通状态失败 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage);
            LogAspect aspect = LogAspect.aspectOf();
            Conversions.intValue(aspect.logAround(new CameraPlaybackByCloudModel$2$AjcClosure5(new Object[]{this, "PlaybackCloudModel", "查询开通状态失败 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage, joinPoint}).linkClosureAndJoinPoint(4096) ));

            // The flag is cleared before the view check, so it is reset even when no view is
            // attached.
            this.model.isInLoading = false;
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaybackFailure();
                this.model.iViewCallback.onDismissLoading();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // JoinPoint 静态部分及其初始化方法
    private static JoinPoint.StaticPart onlineJoinPoint;
    private static JoinPoint.StaticPart offlineJoinPoint;
    private static JoinPoint.StaticPart errorJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // One factory serves all three static parts. Each describes Log.i(tag, msg) returning int,
        // and they differ only in the trailing number.
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$2.class);
        onlineJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 211);
        offlineJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 215);
        errorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 228);
    }

    // 由闭包调用的实际日志方法
    static final int logOnline(CameraPlaybackByCloudModel$2 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    static final int logOffline(CameraPlaybackByCloudModel$2 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Reached only through AjcClosure5, from onError.
     */
    static final int logError(CameraPlaybackByCloudModel$2 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    // 将通知抛出的异常原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
