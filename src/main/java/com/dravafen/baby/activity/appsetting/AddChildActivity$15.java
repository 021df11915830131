/*
 * Final step of the add-child flow: it observes the child-list refresh started by
 * AddChildActivity.syncChildInfo. Success stops loading and opens ChooseDevice2BindActivity with
 * the activity as context. Failure logs the exception through LogAspect, stops loading and shows
 * the exception's display message as an error. The logging uses a static join-point part, a
 * JoinPoint built on each call, and AddChildActivity$15$AjcClosure1 as the path to the real Log.e.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddChildActivity$15 extends UISafeBaseObserver<Boolean, LifecycleOwner> {

    // join point of the Log.e call in onFail, handled by LogAspect
    private static final JoinPoint.StaticPart LOG_E_STATIC_PART;

    static {
        Factory factory = new Factory("AddChildActivity.java", AddChildActivity$15.class);
        LOG_E_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 424);
    }

    final AddChildActivity activity;

    AddChildActivity$15(AddChildActivity activity, LifecycleOwner provider) {
        super(provider);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean success) {
        // Navigation happens for any delivered value; the Boolean itself is not read.
        activity.stopLoading();
        ChooseDevice2BindActivity.start(activity);
    }

    static final int e_aroundBody0(AddChildActivity$15 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            String msg = "onFail: 同步服务端孩子信息到本地报错";
            JoinPoint joinPoint = Factory.makeJP(LOG_E_STATIC_PART, this, null, new Object[]{tag, msg, e});
            // Log.e call routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AddChildActivity$15$AjcClosure1(new Object[]{this, tag, msg, e, joinPoint})
                            .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        // Reached only if the logging call returns normally; the error toast uses
        // getDisplayMessage rather than getMessage.
        activity.stopLoading();
        ToastUtil.showError(e.getDisplayMessage());
    }

    // rethrows the aspect's Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
