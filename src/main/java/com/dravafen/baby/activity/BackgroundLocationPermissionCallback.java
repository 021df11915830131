/*
 * Handles the result of the location permission request made by BackgroundLocationRequestListener.
 * Each outcome writes an info log under the activity's TAG, but the Log.i call is not made
 * directly. Its arguments and a join point are packed into a closure and handed to LogAspect's
 * around advice, and running that closure reaches logGrantedAround or logDeniedAround. On denial
 * the permission settings page is opened afterwards. The join point descriptions are built in the
 * static initializer, so they exist before either callback runs.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.dravafen.baby.utils.PermissionSettingPage;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BackgroundLocationPermissionCallback implements OnPermissionCallback {

    // Join point descriptions of the woven Log.i calls
    private static JoinPoint.StaticPart grantedLogPart;
    private static JoinPoint.StaticPart deniedLogPart;

    /**
     * Gives access to the activity, whose TAG labels both logs and which is passed to the settings
     * page on denial.
     */
    final BackgroundLocationRequestListener listener;

    static {
        // Runs once at class load, so grantedLogPart and deniedLogPart are non-null before any
        // callback builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The file name and class given here are recorded as the source location in every join
        // point description this factory makes.
        Factory factory = new Factory("BaseCheckBackgroundLocationActivity.java",
                BackgroundLocationPermissionCallback.class);
        grantedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 65);
        deniedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 70);
    }

    BackgroundLocationPermissionCallback(BackgroundLocationRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Target of GrantedLogClosure.run: performs the real Log.i call and returns its int result.
     */
    static final int logGrantedAround(BackgroundLocationPermissionCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        try {
            // The state array order (callback, tag, message, join point) must match the casts in
            // GrantedLogClosure.run, which reads state[0] to state[3]; the advice's Object result
            // is unboxed to int and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new GrantedLogClosure(new Object[]{
                    this,
                    listener.activity.TAG,
                    "onGranted: 已经授权",
                    Factory.makeJP(grantedLogPart, this, null, listener.activity.TAG, "onGranted: 已经授权")
            }).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, leaves unchanged to the caller.
            throw rethrow(thrown);
        }
    }

    static final int logDeniedAround(BackgroundLocationPermissionCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new DeniedLogClosure(new Object[]{
                    this,
                    listener.activity.TAG,
                    "onDenied: 没有授权",
                    Factory.makeJP(deniedLogPart, this, null, listener.activity.TAG, "onDenied: 没有授权")
            }).linkClosureAndJoinPoint(4096)));

            // Reached only if the log advice returns normally, and then on every denial whatever
            // the never flag is.
            PermissionSettingPage.start(listener.activity, true);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the method never
        // returns, and callers write throw rethrow(...) only for flow analysis.
        throw (T) thrown;
    }
}
