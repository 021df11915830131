/*
 * Receives the outcome of a send-verification-code request made by RegisterModel.sendCode. On
 * success it logs, tells the model's OnSendResult listener, shows the server message as a toast
 * and starts the model's 60-second countdown. On failure it logs the ApiException, shows its
 * display message and calls the listener's onFail so sending can be offered again. Log.i and Log.e
 * are routed through LogAspect.logAround as closures, using join points prepared once when the
 * class loads.
 */
package com.dravafen.baby.model;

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

class RegisterCodeObserver extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {

    private static JoinPoint.StaticPart logInfoPart;
    private static JoinPoint.StaticPart logErrorPart;

    /**
     * Shared with the caller: this observer reads the model's onSendResult listener and drives its
     * timer.
     */
    final RegisterModel registerModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterModel.java", RegisterCodeObserver.class);
        logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 61);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 69);
    }

    /**
     * The lifecycle owner is handed to UISafeBaseObserver. registerModel must already have its
     * listener set, since both callbacks call it without a null check.
     */
    RegisterCodeObserver(RegisterModel registerModel, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.registerModel = registerModel;
    }

    static final int logInfo(RegisterCodeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BaseResponse data) {
        try {
            // Log.i is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logInfoPart, this, null, "RegisterModel",
                    "onResponse: 发送验证码成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new RegisterCodeObserverClosure1(new Object[]{this, "RegisterModel", "onResponse: 发送验证码成功", joinPoint}).linkClosureAndJoinPoint(4096)));
            // The listener hears of success before startTimekeeper begins feeding countdown values
            // to the same onSendResult.
            registerModel.onSendResult.onSuccess();
            ToastUtil.showMsg(data.msg);
            registerModel.startTimekeeper();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int logError(RegisterCodeObserver observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            // Log.e is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null,
                    new Object[]{"RegisterModel", "onError: 发送验证码报错", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new RegisterCodeObserverClosure3(new Object[]{this, "RegisterModel", "onError: 发送验证码报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
            ToastUtil.showMsg(e.getDisplayMessage());
            // 设置重新发送
            registerModel.onSendResult.onFail();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped, which is why each catch ends with throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
