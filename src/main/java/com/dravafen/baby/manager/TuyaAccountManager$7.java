/*
 * Handles the result of registering an account. On success it logs the user serialized with Gson,
 * calls TuyaAccountManager.createHome with null, and then saves the user's region code through the
 * owning manager. On failure it only logs the code and message. Neither log calls Log directly:
 * each message goes with a join point to LogAspect.logAround, wrapped in a closure. The static
 * block must fill both static join-point parts before either callback can build a join point from
 * them.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.User;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 创建涂鸦账号,但是没有创建家庭
 */
class TuyaAccountManager$7 implements IRegisterCallback {
    /**
     * Static parts describing the Log.i call (first) and the Log.e call (second); onSuccess and
     * onError pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Owning manager, used only on success to save the user's region code.
     */
    final TuyaAccountManager manager;

    static {
        ajc$preClinit();
    }

    /**
     * 初始化 LogAspect 所需的切点信息
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TuyaAccountManager.java", TuyaAccountManager$7.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 419);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 427);
    }

    TuyaAccountManager$7(TuyaAccountManager manager) {
        this.manager = manager;
    }

    /**
     * 被 LogAspect 环绕的 Log.i 调用
     */
    static final int i_aroundBody0(TuyaAccountManager$7 callback, String tag, String msg, JoinPoint joinPoint) {
        // Returns Log.i's int result; onSuccess gets it back from logAround, unboxes it with
        // Conversions.intValue and discards it.
        return Log.i(tag, msg);
    }

    /**
     * 创建家庭成功
     */
    @Override
    public void onSuccess(User user) {
        try {
            String msg = "onSuccess: 注册涂鸦账号,创建家庭成功 " + new Gson().toJson(user);
            // The join point records this callback as the source, no target, and the tag and
            // message as its arguments, in the same order as the args array below.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "TuyaAccountManager", msg);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] args = {this, "TuyaAccountManager", msg, joinPoint};
            Conversions.intValue(aspect.logAround(new TuyaAccountManager$7$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            // Passes null to createHome, and the region code is saved only after that call returns
            // without throwing.
            TuyaAccountManager.createHome(null);
            manager.saveUserRegionCode(user);
        } catch (Throwable thrown) {
            // Any Throwable from the logging or the later calls is rethrown unchanged, checked or
            // not, rather than being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * 被 LogAspect 环绕的 Log.e 调用
     */
    static final int e_aroundBody2(TuyaAccountManager$7 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.e(tag, msg);
    }

    /**
     * 创建家庭失败
     */
    @Override
    public void onError(String code, String error) {
        try {
            String msg = "onError: 注册涂鸦账号,创建家庭报错 " + code + ":" + error;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "TuyaAccountManager", msg);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] args = {this, "TuyaAccountManager", msg, joinPoint};
            Conversions.intValue(aspect.logAround(new TuyaAccountManager$7$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause; the
        // RuntimeException return type is never produced and exists only so callers can write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
