/*
 * Handles the result of switching the alert on, sharing mOnOpenAlertListener,
 * alertSetTimeOutSubscribe and iview with BabyStationFunction. onStatus calls
 * removeSetTimeoutListener and then starts a new 15-second timer. If the timer fires while a
 * listener is still set, that listener receives a failure with an empty message and is cleared.
 * onError passes the error to any waiting listener, clears it and shows the error on the view.
 * Each Log.i call goes through LogAspect using one of three static parts and its closure.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import com.dravafen.baby.listener.OnStatusOff;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyStationFunction$9 implements OnStatusOff {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    final BabyStationFunction babyStationFunction;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$9.class);
        // ajc$tjp_0 serves onStatus, ajc$tjp_1 serves onError, and ajc$tjp_2 serves the timer
        // callback.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 692);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 711);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 703);
    }

    BabyStationFunction$9(BabyStationFunction babyStationFunction) {
        this.babyStationFunction = babyStationFunction;
    }

    /**
     * Runs Log.i for the onStatus message, reached through $9$AjcClosure1.
     */
    static final int i_aroundBody0(BabyStationFunction$9 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onStatus(int status) {
        try {
            // Log.i calls are routed through LogAspect
            String message = "onStatus: baby状态更新 " + status;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BabyStationFunction", message);
            Object[] closureState = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$9$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // This is called while alertSetTimeOutSubscribe still holds the previous subscription,
            // before the field is overwritten below.
            babyStationFunction.removeSetTimeoutListener();
            // The timer waits on a new thread, but the callback runs on the Android main thread,
            // where the listener and view are used.
            babyStationFunction.alertSetTimeOutSubscribe = Observable.timer(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        try {
                            // If onError or an earlier timeout has already set the listener to
                            // null, the timeout does nothing.
                            if (babyStationFunction.mOnOpenAlertListener != null) {
                                String error = "";
                                // The failure is reported with an empty message. The listener is
                                // cleared right after, so this path notifies it at most once.
                                babyStationFunction.mOnOpenAlertListener.onOpenAlertFailure(error);
                                babyStationFunction.mOnOpenAlertListener = null;
                                // Inside the lambda, this is the $9 instance, so the JoinPoint
                                // records it as the caller.
                                JoinPoint joinPoint1 = Factory.makeJP(ajc$tjp_2, this, null, "BabyStationFunction",
                                        "openAlertClicked: onStatus 开启报警开关失败");
                                Object[] closureState1 = {this, "BabyStationFunction",
                                        "openAlertClicked: onStatus 开启报警开关失败", joinPoint1};
                                Conversions.intValue(LogAspect.aspectOf().logAround(
                                        new BabyStationFunction$9$AjcClosure5(closureState1)
                                                .linkClosureAndJoinPoint(4096)));
                            }
                        } catch (Throwable throwable) {
                            // Rethrows a Throwable from the timer callback unchanged, on the main
                            // thread.
                            throw sneakyThrow(throwable);
                        }
                    });
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs Log.i for the timeout message, reached through $9$AjcClosure5.
     */
    static final int i_aroundBody4(BabyStationFunction$9 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Runs Log.i for the onError message, reached through $9$AjcClosure3.
     */
    static final int i_aroundBody2(BabyStationFunction$9 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String err) {
        try {
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BabyStationFunction",
                    "openAlertClicked: onError 开启报警开关失败");
            Object[] closureState = {this, "BabyStationFunction",
                    "openAlertClicked: onError 开启报警开关失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$9$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // Clearing the listener after notifying it means a later timer callback finds null and
            // does not report a second failure.
            if (babyStationFunction.mOnOpenAlertListener != null) {
                babyStationFunction.mOnOpenAlertListener.onOpenAlertFailure(err);
                babyStationFunction.mOnOpenAlertListener = null;
            }
            // The view shows the error even when no listener was waiting.
            babyStationFunction.iview.onShowFail(err);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it or declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
