/*
 * Tracks a pending close-alert request for the owning BabyStationFunction and reports failure to
 * its mOnCloseAlertListener. A status callback does not end the wait. It logs the state, calls
 * removeSetTimeoutListener and starts a 15-second timer whose subscription is kept in the outer
 * alertSetTimeOutSubscribe field. When the timer fires while the listener is still set, or when
 * onError arrives, the listener receives a failure and is cleared, and openAlertClicked(null) is
 * called. Log calls run through LogAspect's around advice via this class's closures.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import com.dravafen.baby.listener.OnStatusOff;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyStationFunction$10 implements OnStatusOff {
    private static final String TAG = "BabyStationFunction";
    /**
     * Pairing is by name, not by position: logPoint0 serves the status log, logPoint1 the onError
     * log and logPoint2 the timer log, matching AjcClosure1, 3 and 5.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    final BabyStationFunction outer;
    
    BabyStationFunction$10(BabyStationFunction babyStationFunction) {
        this.outer = babyStationFunction;
    }
    
    static final int i_aroundBody0(BabyStationFunction$10 listener, String tag, String msg, JoinPoint jp) {
        return Log.i(tag, msg);
    }

    public void onStatus(int state) {
        try {
            String msg = "onStatus: baby状态更新 " + state;
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, TAG, msg);
            Object[] args = {this, TAG, msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$10$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            outer.removeSetTimeoutListener();
            // Subscribes on a new thread but delivers on the Android main thread, so the listener
            // and openAlertClicked run on the UI thread; the new disposable replaces whatever the
            // field held.
            outer.alertSetTimeOutSubscribe = Observable.timer(15, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                public void accept(Long l) {
                    try {
                        // If onError has already run, the listener is null and the timer does
                        // nothing.
                        if (outer.mOnCloseAlertListener != null) {
                            outer.mOnCloseAlertListener.onCloseAlertFailure("");
                            // Cleared right after reporting, so neither onError nor a later timer
                            // reports the same failure again.
                            outer.mOnCloseAlertListener = null;
                            // Uses BabyStationFunction$10.this because plain this here is the
                            // Consumer, and the closure casts state[0] to BabyStationFunction$10.
                            JoinPoint joinPoint = Factory.makeJP(logPoint2, BabyStationFunction$10.this, null, TAG, "closeAlertClicked: onStatus 关闭报警开关失败");
                            Object[] args = {BabyStationFunction$10.this, TAG, "closeAlertClicked: onStatus 关闭报警开关失败", joinPoint};
                            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$10$AjcClosure5(args).linkClosureAndJoinPoint(4096)));
                            outer.openAlertClicked(null);
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }
            });
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    static final int i_aroundBody4(BabyStationFunction$10 listener, String tag, String msg, JoinPoint jp) {
        return Log.i(tag, msg);
    }

    public void onError(String msg) {
        try {
            // The onError message is forwarded as given, unlike the timer path, which sends an
            // empty string.
            if (outer.mOnCloseAlertListener != null) {
                outer.mOnCloseAlertListener.onCloseAlertFailure(msg);
                outer.mOnCloseAlertListener = null;
            }
            JoinPoint joinPoint = Factory.makeJP(logPoint1, this, null, TAG, "closeAlertClicked: onError 关闭报警开关失败");
            Object[] args = {this, TAG, "closeAlertClicked: onError 关闭报警开关失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$10$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            // Unlike the timer path, this runs even when no listener was waiting.
            outer.openAlertClicked(null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final int i_aroundBody2(BabyStationFunction$10 listener, String tag, String msg, JoinPoint jp) {
        return Log.i(tag, msg);
    }

    // Lets checked throwables from the log advice pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once at class load, so the three static parts are set before any join point is
        // made.
        logPoint(); 
    }

    // autoGenerated
    private static void logPoint() { 
          Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$10.class);
          logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "i","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),730);
          logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "i","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),755);
          logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "i","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),741);
        }
}
