/*
 * Handles the result of logging in with a uid. The public onSuccess and onError do no work
 * themselves. Each one builds a join point and passes a closure over its static body to
 * DiagnosisAspect.cameraBindDiagnosis, and those bodies hold the logic. The success body logs the
 * user, calls queryUserVideoDom on the manager with the account listener and false, saves the
 * region code, and calls ThingWrapper.onLogin. The error body logs the failure and maps the code
 * to one of three listener calls. Each log goes through LogAspect.logAround as a closure.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.diagnosis.annotations.CameraBind;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.dravafen.baby.listener.AbstractAccountListener;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TuyaAccountManager$9 implements ILoginCallback {
    /**
     * Parts 0 and 2 describe the Log.i calls inside the two bodies; parts 1 and 3 describe the
     * execution of onSuccess and onError themselves, for the diagnosis join points.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    final TuyaAccountManager manager;
    /**
     * Passed on to queryUserVideoDom after a successful login, and called directly with the
     * outcome after a failed one.
     */
    final AbstractAccountListener accountListener;

    static {
        ajc$preClinit();
    }

    /**
     * 初始化 LogAspect 与 DiagnosisAspect 所需的切点信息
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TuyaAccountManager.java", TuyaAccountManager$9.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 499);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.dravafen.baby.manager.TuyaAccountManager$9",
                "com.calverex.smart.android.user.bean.User", "user", "", "void"), 499);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 508);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.dravafen.baby.manager.TuyaAccountManager$9",
                "java.lang.String:java.lang.String", "code:error", "", "void"), 508);
    }

    TuyaAccountManager$9(TuyaAccountManager manager, AbstractAccountListener listener) {
        this.manager = manager;
        accountListener = listener;
    }

    /**
     * 被 LogAspect 环绕的 Log.i 调用
     */
    static final int i_aroundBody0(TuyaAccountManager$9 callback, String tag, String msg, JoinPoint joinPoint) {
        // Body of the success log; the int goes back through the closure and logAround, and is
        // then discarded.
        return Log.i(tag, msg);
    }

    /**
     * 登录涂鸦账号成功
     */
    static final void onSuccess_aroundBody2(TuyaAccountManager$9 callback, User user, JoinPoint joinPoint) {
        try {
            String msg = "onSuccess: loginWithUid 登录tuya SDK成功 " + new Gson().toJson(user);
            // The body is static, so the callback instance is passed in and used wherever an
            // instance method would use this, including as the join point's source.
            JoinPoint logPoint = Factory.makeJP(ajc$tjp_0, callback, null, "TuyaAccountManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaAccountManager$9$AjcClosure1(new Object[]{callback, "TuyaAccountManager", msg, logPoint}).linkClosureAndJoinPoint(4096)));
            // Order matters: queryUserVideoDom, then saving the region code, then
            // ThingWrapper.onLogin; a Throwable in an earlier step skips the later ones and is
            // rethrown.
            callback.manager.queryUserVideoDom(callback.accountListener, false);
            callback.manager.saveUserRegionCode(user);
            ThingWrapper.onLogin();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @CameraBind(type = 313)
    public void onSuccess(User user) {
        try {
            // The join point names this as both source and target and carries the user as its only
            // argument, matching the execution signature in part 1.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, user);
            // The success steps run only through the closure's run method, which calls
            // onSuccess_aroundBody2 with {this, user, joinPoint}; nothing else here performs them.
            DiagnosisAspect.aspectOf().cameraBindDiagnosis(new TuyaAccountManager$9$AjcClosure3(new Object[]{this, user, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 被 LogAspect 环绕的 Log.i 调用
     */
    static final int i_aroundBody4(TuyaAccountManager$9 callback, String tag, String msg, JoinPoint joinPoint) {
        // Body of the error log, reached through the closure built in onError_aroundBody6.
        return Log.i(tag, msg);
    }

    /**
     * 登录涂鸦账号报错
     */
    static final void onError_aroundBody6(TuyaAccountManager$9 callback, String code, String error, JoinPoint joinPoint) {
        try {
            String msg = "onError: loginWithUid 登录tuya SDK报错 " + error + ":" + code;
            JoinPoint logPoint = Factory.makeJP(ajc$tjp_2, callback, null, "TuyaAccountManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaAccountManager$9$AjcClosure5(new Object[]{callback, "TuyaAccountManager", msg, logPoint}).linkClosureAndJoinPoint(4096)));
            // USER_PASSWD_WRONG leads to onUnRegisterAccount, "103" leads to onTimeout, and any
            // other code leads to onFail. Calling equals on the constant means a null code also
            // falls through to onFail instead of throwing.
            if ("USER_PASSWD_WRONG".equals(code)) {
                callback.accountListener.onUnRegisterAccount();
            } else if ("103".equals(code)) {
                callback.accountListener.onTimeout();
            } else {
                callback.accountListener.onFail();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @CameraBind(type = 313, success = false)
    public void onError(String code, String error) {
        try {
            // Join point for the onError execution, with code and error as its arguments in
            // declaration order.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, code, error);
            // Only the closure's run method calls onError_aroundBody6. Unlike onSuccess, the
            // annotation here marks success = false.
            DiagnosisAspect.aspectOf().cameraBindDiagnosis(new TuyaAccountManager$9$AjcClosure7(new Object[]{this, code, error, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable escape without a throws clause; the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
