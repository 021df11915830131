/*
 * Receives the result of the create-child request sent by AddChildActivity.postChild. On success
 * it logs through LogAspect, stops loading and starts syncChildInfo, which chains the next
 * request. On failure it logs the exception, stops loading and toasts the exception message. Both
 * callbacks follow the same pattern: a JoinPoint is built from a static part made once in the
 * static block, and the same values are packed into a closure. LogAspect.logAround can then run
 * the real Log call through i_aroundBody0 or e_aroundBody2.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddChildActivity$14 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {

    // join points of the Log.i / Log.e calls, handled by LogAspect
    private static final JoinPoint.StaticPart LOG_I_STATIC_PART;
    private static final JoinPoint.StaticPart LOG_E_STATIC_PART;

    static {
        Factory factory = new Factory("AddChildActivity.java", AddChildActivity$14.class);
        LOG_I_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 395);
        LOG_E_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 402);
    }

    final AddChildActivity activity;

    AddChildActivity$14(AddChildActivity activity, LifecycleOwner provider) {
        super(provider);
        this.activity = activity;
    }

    static final int i_aroundBody0(AddChildActivity$14 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            String tag = activity.TAG;
            String msg = "onResponse: 注册流程添加孩子信息成功";
            // Log.i takes no Throwable, so only tag and message go into the join point and into
            // the four-slot closure.
            JoinPoint joinPoint = Factory.makeJP(LOG_I_STATIC_PART, this, null, tag, msg);
            // Log.i call routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AddChildActivity$14$AjcClosure1(new Object[]{this, tag, msg, joinPoint})
                            .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        // Runs only after the aspect returns normally; a Throwable from the logging step skips
        // both stopLoading and the sync.
        activity.stopLoading();
        activity.syncChildInfo();
    }

    /**
     * Target of AddChildActivity$14$AjcClosure3; forwards to Log.e and returns its int, which
     * onFail discards.
     */
    static final int e_aroundBody2(AddChildActivity$14 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            String msg = "onError: 注册流程添加孩子信息报错";
            JoinPoint joinPoint = Factory.makeJP(LOG_E_STATIC_PART, this, null, new Object[]{tag, msg, e});
            // Log.e call routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AddChildActivity$14$AjcClosure3(new Object[]{this, tag, msg, e, joinPoint})
                            .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        // The raw exception message is shown here, while AddChildActivity$15 shows
        // getDisplayMessage instead.
        activity.stopLoading();
        ToastUtil.showMsg(e.getMessage());
    }

    // rethrows the aspect's Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
