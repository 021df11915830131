/*
 * Handles the user-info request started by AddChildActivity.getUserInfo: success only calls
 * stopLoading on the activity, and failure logs an error through LogAspect without telling the
 * user. The static block builds the join-point description once per class. onFail pairs that
 * description with the tag, message and exception in a JoinPoint and packs the same values into
 * AddChildActivity$13$AjcClosure1. It then hands the closure to LogAspect.logAround, which can
 * reach the real Log.e in e_aroundBody0 through it.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.api.response.UserInfo;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddChildActivity$13 extends UISafeBaseObserver<UserInfo, LifecycleOwner> {

    // join point of the Log.e call in onFail, handled by LogAspect
    private static final JoinPoint.StaticPart LOG_E_STATIC_PART;

    static {
        Factory factory = new Factory("AddChildActivity.java", AddChildActivity$13.class);
        LOG_E_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 355);
    }

    final AddChildActivity activity;

    AddChildActivity$13(AddChildActivity activity, LifecycleOwner provider) {
        super(provider);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        activity.stopLoading();
    }

    /**
     * Real Log.e call that the closure's run reaches; the observer and join point parameters are
     * accepted but not used.
     */
    static final int e_aroundBody0(AddChildActivity$13 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            String msg = "onFail: 获取用户信息报错";
            // The argument order tag, msg, e must match the state slots that the closure casts in
            // run.
            JoinPoint joinPoint = Factory.makeJP(LOG_E_STATIC_PART, this, null, new Object[]{tag, msg, e});
            // Log.e call routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AddChildActivity$13$AjcClosure1(new Object[]{this, tag, msg, e, joinPoint})
                            .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, propagates unchanged out of onFail.
            throw rethrow(throwable);
        }
    }

    // rethrows the aspect's Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
