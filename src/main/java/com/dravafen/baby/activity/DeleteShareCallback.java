/*
 * Turns the SDK result for deleting a share into signals on an RxJava ObservableEmitter. Each
 * callback first builds a JoinPoint from a static part prepared in the class initializer and hands
 * the Log.i call to LogAspect.logAround through a closure, which calls back into logInfoOnError or
 * logInfoOnSuccess. On error it stops the activity's loading indicator and fails the emitter with
 * the message. On success it emits 1 and completes. Throwables raised on either path go through
 * rethrow unchanged.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeleteShareCallback implements IResultCallback {

    /**
     * Static descriptions of the two Log.i call sites: index 0 is used by onError, index 1 by
     * onSuccess.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final ObservableEmitter emitter;
    final ShareDeviceActivity$3 parent;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShareDeviceActivity.java", DeleteShareCallback.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 334);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 341);
    }

    static {
        // Runs once at class load, so both static parts are set before any callback can build a
        // JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * The activity's fields are reached through parent.activity.
     */
    DeleteShareCallback(ShareDeviceActivity$3 activity, ObservableEmitter emitter) {
        this.parent = activity;
        this.emitter = emitter;
    }

    /**
     * DeleteShareCallbackClosure1 runs this body when the aspect proceeds; the int from Log.i is
     * boxed there and discarded by onError.
     */
    static final int logInfoOnError(DeleteShareCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onError(String errorCode, String errorMessage) {
        try {
            // Log.i call routed through LogAspect
            String tag = this.parent.activity.TAG;
            String msg = "onError: tuya api 删除分享的tuya设备报错 " + errorCode + ":" + errorMessage;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            // The closure captures callback, tag, message and join point in that order, the
            // indexes DeleteShareCallbackClosure1 reads back.
            Conversions.intValue(LogAspect.aspectOf().logAround((new DeleteShareCallbackClosure1(new Object[]{this, tag, msg, joinPoint})).linkClosureAndJoinPoint(4096)));
            // The loading indicator is cleared before the emitter is failed, so it is already
            // stopped even if the subscriber's error handling throws.
            this.parent.activity.stopLoading();
            // Only errorMessage goes into the exception; errorCode appears only in the log line.
            this.emitter.onError(new RuntimeException(errorMessage));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, stopLoading or the emitter leaves onError as it is,
            // without wrapping.
            throw rethrow(thrown);
        }
    }

    static final int logInfoOnSuccess(DeleteShareCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onSuccess() {
        try {
            String tag = this.parent.activity.TAG;
            String msg = "onSuccess: tuya api 删除分享的tuya成功";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround((new DeleteShareCallbackClosure3(new Object[]{this, tag, msg, joinPoint})).linkClosureAndJoinPoint(4096)));
            // Emits a single fixed value 1 followed by completion, so this path delivers exactly
            // one item.
            emitter.onNext(1);
            emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows the aspect's undeclared throwables unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write "throw rethrow(...)", but the
        // method never returns normally.
        throw (T) thrown;
    }
}
