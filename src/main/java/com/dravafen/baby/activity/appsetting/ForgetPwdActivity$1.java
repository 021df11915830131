/*
 * Handles the result of the password reset request that ForgetPwdActivity makes. Request start and
 * completion show and hide the activity's loading indicator. On success it logs the response,
 * opens LoginActivity with the name and password still in the form, and finishes the activity. On
 * failure it logs the error, stops loading and toasts the exception's display message. Each Log
 * call goes through LogAspect.logAround, which gets a join point built from a static part and a
 * closure that makes the real call through logInfoAroundBody or logErrorAroundBody.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.activity.LoginActivity;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ForgetPwdActivity$1 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
    // AspectJ join points for the Log.i / Log.e calls routed through LogAspect
    private static JoinPoint.StaticPart logInfoPart;
    private static JoinPoint.StaticPart logErrorPart;
    final ForgetPwdActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static parts describe the signatures of the intercepted Log.i and Log.e calls; they
        // are built once when the class loads and reused for every join point.
        Factory factory = new Factory("ForgetPwdActivity.java", ForgetPwdActivity$1.class);
        logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 181);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 188);
    }

    ForgetPwdActivity$1(ForgetPwdActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.startLoading();
    }

    @Override
    public void onRequestComplete() {
        super.onRequestComplete();
        activity.stopLoading();
    }

    static final int logInfoAroundBody(ForgetPwdActivity$1 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            String tag = activity.TAG;
            String msg = "onResponse: 找回密码成功 " + response;
            JoinPoint joinPoint = Factory.makeJP(logInfoPart, this, null, tag, msg);
            // The state array order must match what AjcClosure1.run reads; the int that logAround
            // returns is unboxed and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ForgetPwdActivity$1$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The form still holds the values just submitted, so the login screen receives the new
            // password.
            LoginActivity.start(activity, activity.binding.registerName.getText().toString(),
                    activity.binding.registerPassword.getText().toString());
            activity.finish();
        } catch (Throwable thrown) {
            // logAround may throw any Throwable, and sneakyThrow rethrows it unchanged without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static final int logErrorAroundBody(ForgetPwdActivity$1 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null,
                    new Object[]{tag, "onError: 找回密码报错", e});
            // The slots are this, tag, message, exception and join point, the order that
            // AjcClosure3.run reads.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ForgetPwdActivity$1$AjcClosure3(new Object[]{this, tag, "onError: 找回密码报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
            activity.stopLoading();
            ToastUtil.showError(e.getDisplayMessage());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is thrown as it is.
        throw (T) thrown;
    }
}
