/*
 * Adapts the SDK callback that returns the users a device is shared with into onNext calls on an
 * ObservableEmitter. Both paths log through LogAspect first: success logs the whole list as Gson
 * JSON, and error logs the code and message. Success emits the list it received, and error emits a
 * new empty ArrayList instead. Neither path calls onComplete or onError, so subscribers never get
 * an error from this callback.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SharedUserListCallback implements IThingResultCallback<List<SharedUserInfoBean>> {

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final ObservableEmitter emitter;
    /**
     * Holds the activity directly rather than through an outer callback; only its TAG is read
     * here.
     */
    final ShareDeviceActivity activity;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShareDeviceActivity.java", SharedUserListCallback.class);
        // Index 0 describes the success log call and index 1 the error log call.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 115);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 121);
    }

    static {
        // Initializes both static parts at class load, before either callback method can use them.
        ajc$preClinit();
    }

    SharedUserListCallback(ShareDeviceActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    /**
     * SharedUserListCallbackClosure1 runs this when the aspect proceeds; the returned int is boxed
     * and then discarded.
     */
    static final int logInfoOnSuccess(SharedUserListCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onSuccess(List<SharedUserInfoBean> result) {
        try {
            // Log.i call routed through LogAspect
            String tag = this.activity.TAG;
            // The entire list is serialized into one log line, so a long list gives a long
            // message; a null result is written as "null".
            String msg = "onSuccess: " + (new Gson()).toJson(result);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            // The order must match the indexes SharedUserListCallbackClosure1 reads.
            // Logging runs before the emit. If the aspect throws, onNext is skipped.
            Conversions.intValue(LogAspect.aspectOf().logAround((new SharedUserListCallbackClosure1(new Object[]{this, tag, msg, joinPoint})).linkClosureAndJoinPoint(4096)));
            // The same list reference is emitted without copying or filtering.
            emitter.onNext(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * SharedUserListCallbackClosure3 runs this when the aspect proceeds with the error log.
     */
    static final int logInfoOnError(SharedUserListCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onError(String errorCode, String errorMessage) {
        try {
            String tag = this.activity.TAG;
            // Code "E1" with message "fail" gives "onError: E1:fail".
            String msg = "onError: " + errorCode + ":" + errorMessage;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, msg);
            // The error is logged before the empty list is emitted; if the aspect throws, nothing
            // is emitted.
            Conversions.intValue(LogAspect.aspectOf().logAround((new SharedUserListCallbackClosure3(new Object[]{this, tag, msg, joinPoint})).linkClosureAndJoinPoint(4096)));
            // on failure an empty list is emitted instead of an error
            ArrayList<SharedUserInfoBean> emptyList = new ArrayList<>();
            emitter.onNext(emptyList);
        } catch (Throwable thrown) {
            // Throwables from Gson, the aspect or the emitter pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows the aspect's undeclared throwables unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns; the RuntimeException return type only lets callers write it as
        // a throw statement.
        throw (T) thrown;
    }
}
