/*
 * Receives the outcome of the biometric login chain that LoginActivity$11 builds, and updates the
 * login screen from it. Each callback builds a JoinPoint from a static part prepared once in the
 * static initializer and hands a closure to an aspect. Log calls go to LogAspect.logAround.
 * onSuccess and onFail go to DiagnosisAspect.loginDiagnosis, with a closure whose run calls the
 * static handleSuccess or handleFailure. Those handlers log, stop the loading indicator that
 * onRequestStart started, and then open the home screen, open the two-step code screen or show an
 * error toast.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.baby.diagnosis.annotations.AppLogin;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.setting.share.verify.TwoStepCodeEnterActivity;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LoginActivity$11$1 extends UISafeBaseObserver<Boolean, Activity> {
    //AspectJ 织入使用的连接点
    private static JoinPoint.StaticPart requestStartLogJoinPoint;
    private static JoinPoint.StaticPart successLogJoinPoint;
    private static JoinPoint.StaticPart onSuccessJoinPoint;
    private static JoinPoint.StaticPart failureLogJoinPoint;
    private static JoinPoint.StaticPart onFailJoinPoint;

    /**
     * The Function0 that built this observer. Every access to the activity goes through
     * outer.loginActivity.
     */
    final LoginActivity$11 outer;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, before any callback reads the static parts. Each part
     * records the kind of join point, the signature and a position.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity$11$1.class);
        requestStartLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 362);
        successLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 369);
        onSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.dravafen.baby.activity.LoginActivity$11$1",
                "java.lang.Boolean", "hasUnassignDevice", "", "void"), 369);
        failureLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 377);
        onFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail", "com.dravafen.baby.activity.LoginActivity$11$1",
                "com.dravafen.net.exception.ApiException", "e", "", "void"), 377);
    }

    /**
     * 使用UI安全的Observer
     *
     * @param context 执行网络请求所在的Activity
     */
    LoginActivity$11$1(LoginActivity$11 outer, Activity context) {
        // The Activity is passed to UISafeBaseObserver, which ties the callbacks to that screen.
        super(context);
        this.outer = outer;
    }

    @Override
    public void onRequestStart() {
        try {
            // The base start handling runs first, then the log call, then the loading indicator.
            super.onRequestStart();
            String tag = outer.loginActivity.TAG;
            JoinPoint point = Factory.makeJP(requestStartLogJoinPoint, this, null, tag, "onRequestStart: 生物识别登录请求开始");
            // Log.i is not called directly. It is packed into AjcClosure1 with the tag, message
            // and join point, and given to LogAspect's around advice. The advice returns an int,
            // which is unboxed and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$11$1$AjcClosure1(new Object[]{this, tag, "onRequestStart: 生物识别登录请求开始", point}).linkClosureAndJoinPoint(4096)));
            // Both handleSuccess and handleFailure call stopLoading to close this indicator.
            outer.loginActivity.startLoading(outer.loginActivity.getString(R.string.please_wait));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called only through AjcClosure1.run. The observer and join point arguments are not used.
     */
    static final int logRequestStart(LoginActivity$11$1 observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logSuccessInfo(LoginActivity$11$1 observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Called through AjcClosure5. The hasUnassignDevice value is not read, so a successful
     * biometric login always opens NewHomeActivity with false.
     */
    static final void handleSuccess(LoginActivity$11$1 observer, Boolean hasUnassignDevice, JoinPoint point) {
        try {
            String tag = observer.outer.loginActivity.TAG;
            JoinPoint logPoint = Factory.makeJP(successLogJoinPoint, observer, null, tag, "onSuccess: 生物识别登录成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$11$1$AjcClosure3(new Object[]{observer, tag, "onSuccess: 生物识别登录成功", logPoint}).linkClosureAndJoinPoint(4096)));
            // The indicator is stopped before navigation, so it does not outlive the screen
            // change.
            observer.outer.loginActivity.stopLoading();
            NewHomeActivity.Companion.start(observer.outer.loginActivity, false);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The annotation marks a successful login for the diagnosis aspect. The onFail annotation uses
     * false for a failed one.
     */
    @AppLogin
    @Override
    public void onSuccess(Boolean hasUnassignDevice) {
        try {
            // For a method-execution join point the observer is passed as both this and target.
            JoinPoint point = Factory.makeJP(onSuccessJoinPoint, this, this, hasUnassignDevice);
            // The success handling does not run here. It happens only when DiagnosisAspect runs
            // the AjcClosure5 it is handed.
            DiagnosisAspect.aspectOf().loginDiagnosis(new LoginActivity$11$1$AjcClosure5(new Object[]{this, hasUnassignDevice, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logFailure(LoginActivity$11$1 observer, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    /**
     * Called through AjcClosure9. It logs the error, stops loading, and then branches on the
     * ApiException code.
     */
    static final void handleFailure(LoginActivity$11$1 observer, ApiException e, JoinPoint point) {
        try {
            String tag = observer.outer.loginActivity.TAG;
            JoinPoint logPoint = Factory.makeJP(failureLogJoinPoint, observer, null,
                    new Object[]{tag, "onFail: 生物识别登录报错", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$11$1$AjcClosure7(new Object[]{observer, tag, "onFail: 生物识别登录报错", e, logPoint}).linkClosureAndJoinPoint(4096)));
            observer.outer.loginActivity.stopLoading();
            // For code 1001, the server result string is parsed as UserInfo to store the code
            // e-mail. The user name and password are then read from SPUtils, under the keys that
            // LoginActivity$6.handleFailure writes, and passed to the two-step screen.
            if (e.getCode() == 1001) {
                SPUtils.putString("TWO_STEP_VERIVICATION_EMAIL", new Gson().fromJson(e.getServerResultString(), UserInfo.class).getData().getCode_email());
                TwoStepCodeEnterActivity.Companion.start(observer.outer.loginActivity, SPUtils.getString("userName"), SPUtils.getString("password"));
            } else {
                // Any other code only shows the exception's display message as an error toast.
                ToastUtil.showError(e.getDisplayMessage());
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AppLogin(false)
    @Override
    public void onFail(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onFailJoinPoint, this, this, e);
            // As with onSuccess, the failure handling runs only through the closure given to
            // DiagnosisAspect.
            DiagnosisAspect.aspectOf().loginDiagnosis(new LoginActivity$11$1$AjcClosure9(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
     * unchecked. The RuntimeException return type lets callers write throw rethrow(t), but the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
