/*
 * Receives the result of a playback speed change and records it in the model. Each callback builds
 * a join point from a static part made once at class initialization. It then hands a closure
 * holding tag and message to LogAspect's logAround, so Log.i runs inside the advice through
 * logSuccess or logFailure. Success copies the requested speed into the model and tells the view.
 * Failure only logs, so the model keeps its previous speed.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$16 implements OperationCallBack {
    final CameraPlaybackByCloudModel model;
    /**
     * Holds the speed requested when the callback was created. Success stores this value, not the
     * data string.
     */
    final int newSpeed;

    CameraPlaybackByCloudModel$16(CameraPlaybackByCloudModel cameraPlaybackByCloudModel, int newSpeed) {
        this.model = cameraPlaybackByCloudModel;
        this.newSpeed = newSpeed;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, null, "PlaybackCloudModel", "设置倍速播放成功：speed:" + data + " setSpeed:" + newSpeed);
            // The message is built twice, once for the join point arguments and once for the
            // closure state. Edit both together so they stay identical.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$16$AjcClosure1(new Object[]{this, "PlaybackCloudModel", "设置倍速播放成功：speed:" + data + " setSpeed:" + newSpeed, joinPoint}).linkClosureAndJoinPoint(4096) ));


            // 成功后的业务逻辑
            this.model.currentSpeed = newSpeed;
            // currentSpeed was set just above, before this check, so it changes even when no view
            // is attached. For example, newSpeed 4 gives onPlaySpeedSet(4) whatever data says.
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onPlaySpeedSet(this.model.currentSpeed);
            }
        } catch (Throwable throwable) {
            // The catch also covers the model and view calls, so their exceptions leave here
            // unchanged as well.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(failureJoinPoint, this, null, "PlaybackCloudModel", "设置倍速播放失败：errCode:" + errCode + " setSpeed:" + newSpeed);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$16$AjcClosure3(new Object[]{this, "PlaybackCloudModel", "设置倍速播放失败：errCode:" + errCode + " setSpeed:" + newSpeed, joinPoint}).linkClosureAndJoinPoint(4096) ));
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
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$16.class);
        successJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 880);
        // Both static parts describe a call to Log.i(tag, msg) returning int.
        failureJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 889);
    }

    // 由闭包调用的实际日志方法
    static final int logSuccess(CameraPlaybackByCloudModel$16 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    static final int logFailure(CameraPlaybackByCloudModel$16 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    // 将通知抛出的异常原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
