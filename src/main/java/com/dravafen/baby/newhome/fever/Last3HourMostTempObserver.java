/*
 * Receives the last-three-hours temperature result and passes the parsed minimum and maximum to
 * the fragment; on failure it logs an error through LogAspect instead. A static initializer builds
 * the join point static part that onFail needs. onFail then packs the observer, tag, message,
 * exception and join point into Last3HourMostTempObserverErrorClosure and hands it to LogAspect's
 * around advice.
 */
package com.dravafen.baby.newhome.fever;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.fever.bean.Last3HourMostTempBean;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description : 过去三小时最高最低体温观察者
 */
class Last3HourMostTempObserver extends UISafeBaseObserver<Last3HourMostTempBean, LifecycleOwner> {

    // Static join point part describing the Log.e call woven in onFail
    private static JoinPoint.StaticPart logErrorStaticPart;

    /**
     * Receives parsed temperatures in onSuccess and supplies the log tag in onFail.
     */
    final FeverStationFragment fragment;

    static {
        // Runs once at class load, so logErrorStaticPart is set before any onFail call can use it.
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("FeverStationFragment.java", Last3HourMostTempObserver.class);
        // Signature of Log.e(String, String, Throwable) returning int; modifier value 9 is public
        // plus static.
        logErrorStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 235);
    }

    Last3HourMostTempObserver(FeverStationFragment fragment,LifecycleOwner lifecycleOwner) {
        super( lifecycleOwner);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Last3HourMostTempBean last3HourMostTempBean) {

        try{

            // Min is passed first and max second. Both are parsed before the call, so a
            // NumberFormatException from either leaves the fragment untouched by this result.
            fragment.resetLast3HoursHighAndLowTemp( MyFloat.parseFloat(last3HourMostTempBean.getData().getMin_tem()) , MyFloat.parseFloat(last3HourMostTempBean.getData().getMax_tem()));

        }catch (NumberFormatException e){

            e.printStackTrace();

        }
    }

    // Original Log.e call, invoked by the log aspect through its closure
    static final int errorAroundBody0(Last3HourMostTempObserver observer, String tag, String msg, Throwable throwable, JoinPoint joinPoint) {
        return Log.e(tag, msg, throwable);
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            String tag = fragment.TAG;
            String msg = "获取发烧产品近3小时最高最低温出错";
            // The target is null because Log.e is static; this observer is the executing object.
            JoinPoint joinPoint = Factory.makeJP(logErrorStaticPart, this, null, new Object[]{tag, msg, apiException});
            // Slot order must match the casts in Last3HourMostTempObserverErrorClosure.run.
            // Log.e runs only if the aspect proceeds, and its int result is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new Last3HourMostTempObserverErrorClosure(new Object[]{this, tag, msg, apiException, joinPoint})
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, propagates as is instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
