/*
 * Receives the cloud-storage status query result for one camera and turns it into a single Boolean
 * on an RxJava emitter. It caches the answer in SPUtils under a key built from the client id. A
 * successful reply counts as opened only when its status equals 10010; any other status stores and
 * emits false. On error, the cached value is emitted instead, so the subscriber still gets one
 * value followed by completion. The opened case and the error case log through LogAspect, using
 * static join point parts built once when the class loads.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class VideoModel$1 implements IThingResultCallback<CloudStatusBean> {
    /**
     * Both are built in initJoinPoints, and each describes a Log.i(String, String) call: the first
     * for the opened message, the second for the error message.
     */
    private static JoinPoint.StaticPart logSuccessPart;
    private static JoinPoint.StaticPart logErrorPart;
    final VideoModel outer;
    final String clientId;
    /**
     * Emitter of the Observable created in VideoModel.queryCloudStatus. Each callback path calls
     * onNext once and then onComplete.
     */
    final ObservableEmitter emitter;

    static {
        initJoinPoints();
    }

    // static join points for the Log calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoModel.java", VideoModel$1.class);
        logSuccessPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 128);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 141);
    }

    VideoModel$1(VideoModel outer, String clientId, ObservableEmitter emitter) {
        this.outer = outer;
        this.clientId = clientId;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CloudStatusBean cloudStatusBean) {
        try {
            if (cloudStatusBean.getStatus() == 10010){
                String message = "查询开通状态成功：已开通：" + cloudStatusBean.getStatus();
                // The join point and the state array let LogAspect.logAround wrap the logging. The
                // array order must match what VideoModel$1$AjcClosure1.run reads.
                JoinPoint joinPoint = Factory.makeJP(logSuccessPart, this, null, "VideoModel", message);
                LogAspect aspect = LogAspect.aspectOf();
                Object[] state = {this, "VideoModel", message, joinPoint};
                Conversions.intValue(aspect.logAround(new VideoModel$1$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
                // The key ends with the client id, so each camera has its own cached flag, which
                // onError reads back later.
                SPUtils.putBoolean("VIDEO_CLOUD_STORAGE_OPENED_" + this.clientId, true);
                this.emitter.onNext(true);
                this.emitter.onComplete();
            }else {
                SPUtils.putBoolean("VIDEO_CLOUD_STORAGE_OPENED_" + this.clientId, false);
                this.emitter.onNext(false);
                this.emitter.onComplete();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reached through VideoModel$1$AjcClosure1 when the aspect proceeds. It returns Log.i's int,
     * which the closure boxes.
     */
    static final int logInfoSuccess(VideoModel$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfoError(VideoModel$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            String message = "查询开通状态失败,使用本地缓存状态 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage;
            JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null, "VideoModel", message);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] state = {this, "VideoModel", message, joinPoint};
            Conversions.intValue(aspect.logAround(new VideoModel$1$AjcClosure3(state).linkClosureAndJoinPoint(4096)));
            // Falls back to the flag that onSuccess last wrote for this client id. For a camera
            // that never got a reply, the value is whatever SPUtils.getBoolean gives for an absent
            // key.
            this.emitter.onNext(SPUtils.getBoolean("VIDEO_CLOUD_STORAGE_OPENED_" + this.clientId));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw rethrow(...), so each catch
        // block ends in a throw. The cast to T is unchecked and does not test the type.
        throw (T) thrown;
    }
}
