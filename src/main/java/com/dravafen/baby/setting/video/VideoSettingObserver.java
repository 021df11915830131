/*
 * Logs the outcome of one setting sync, keeping the key and value it was built with so both appear
 * in the message. onSuccess and onFail do not call Log directly. Each builds an AspectJ JoinPoint,
 * packs its arguments into a closure and passes it to LogAspect.logAround, through which Log.i or
 * Log.e can be reached via the static AroundBody methods. The static initializer builds the
 * join-point descriptors once, before any instance logs.
 */
package com.dravafen.baby.setting.video;

import android.util.Log;

import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Logs the sync result; the Log calls are routed through LogAspect's around advice.
 */
class VideoSettingObserver extends BaseObserver<BaseResponse> {

    /**
     * These descriptors are shared by every instance and are set by the static block; makeJP in
     * the handlers needs them to be non-null.
     */
    private static JoinPoint.StaticPart logInfoStaticPart;
    private static JoinPoint.StaticPart logErrorStaticPart;

    final String paramKey;
    final String paramValue;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VideoSettingModel.java", VideoSettingObserver.class);
        logInfoStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 39);
        logErrorStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 44);
    }

    VideoSettingObserver(String paramKey, String paramValue) {
        this.paramKey = paramKey;
        this.paramValue = paramValue;
    }

    /**
     * Makes the real Log.i call that the info closure reaches when it is run.
     */
    static final int logInfoAroundBody(VideoSettingObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        try {
            String msg = "video同步服务器设置成功：" + baseResponse
                    + " paramKey:" + paramKey + " paramValue:" + paramValue;
            // The join point records this observer as the caller, with no target, and takes the
            // tag and message as arguments, mirroring Log.i(tag, msg).
            JoinPoint joinPoint = Factory.makeJP(logInfoStaticPart, this, null, "VideoSettingModel", msg);
            // Order must stay observer, tag, msg, joinPoint; VideoSettingObserverInfoClosure.run
            // reads state[0] to state[3] in that order.
            // The int returned by Log.i is unboxed and then discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new VideoSettingObserverInfoClosure(new Object[]{this, "VideoSettingModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable from logAround leave this method, which declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * This is the error-path counterpart of logInfoAroundBody, reached through
     * VideoSettingObserverErrorClosure. It passes the ApiException to Log.e as the throwable.
     */
    static final int logErrorAroundBody(VideoSettingObserver observer, String tag, String msg, Throwable error, JoinPoint joinPoint) {
        return Log.e(tag, msg, error);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String msg = "video同步服务器设置失败"
                    + " paramKey:" + paramKey + " paramValue:" + paramValue;
            JoinPoint joinPoint = Factory.makeJP(logErrorStaticPart, this, null, new Object[]{"VideoSettingModel", msg, e});
            // The state order must be observer, tag, msg, exception, joinPoint, matching the
            // indices the error closure reads.
            Conversions.intValue(LogAspect.aspectOf().logAround(new VideoSettingObserverErrorClosure(new Object[]{this, "VideoSettingModel", msg, e, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
