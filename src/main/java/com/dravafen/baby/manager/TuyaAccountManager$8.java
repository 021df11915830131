/*
 * Reports the outcome of creating a home to an optional account listener. On success it logs the
 * home id and name and calls onlyLoginAccount on the manager returned by getTuyaManager. It then
 * tells the listener that a home id exists. On error it logs the code and message and calls the
 * listener's onFail. Both logs go to LogAspect.logAround as closures with join points. With a null
 * listener, success still logs and logs in, and error only logs.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.dravafen.baby.listener.AbstractAccountListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 创建家庭的回调
 */
class TuyaAccountManager$8 implements IThingHomeResultCallback {
    /**
     * Static parts for the two Log.i calls, set by the static block; onSuccess builds its join
     * point from the first and onError from the second.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * May be null; both callbacks check it before calling it.
     */
    final AbstractAccountListener createHomeListener;

    static {
        ajc$preClinit();
    }

    /**
     * 初始化 LogAspect 所需的切点信息
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TuyaAccountManager.java", TuyaAccountManager$8.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 449);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 458);
    }

    TuyaAccountManager$8(AbstractAccountListener listener) {
        createHomeListener = listener;
    }

    /**
     * 被 LogAspect 环绕的 Log.i 调用
     */
    static final int i_aroundBody0(TuyaAccountManager$8 callback, String tag, String msg, JoinPoint joinPoint) {
        // Body of the success log; its int result is boxed by the closure and then unboxed and
        // discarded in onSuccess.
        return Log.i(tag, msg);
    }

    /**
     * 创建房间成功
     * @param homeBean HomeBean对象
     */
    @Override
    public void onSuccess(HomeBean homeBean) {
        try {
            // homeBean must not be null, because its id and name are read while building the
            // message.
            String msg = "onSuccess: 创建房间成功 " + homeBean.getHomeId() + " " + homeBean.getName();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "TuyaAccountManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaAccountManager$8$AjcClosure1(new Object[]{this, "TuyaAccountManager", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The login call comes before the listener is notified, so onIsExistHomeId(true) is
            // reached only if onlyLoginAccount returns without throwing.
            TuyaAccountManager.getTuyaManager().onlyLoginAccount();
            AbstractAccountListener listener = createHomeListener;
            if (listener != null) {
                listener.onIsExistHomeId(true);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 被 LogAspect 环绕的 Log.i 调用
     */
    static final int i_aroundBody2(TuyaAccountManager$8 callback, String tag, String msg, JoinPoint joinPoint) {
        // Body of the failure log; it is reached through the second closure from onError, which
        // pairs it with the second static part.
        return Log.i(tag, msg);
    }

    /**
     * 创建房间失败
     */
    @Override
    public void onError(String code, String error) {
        try {
            String msg = "onError: 创建房间失败 " + code + ":" + error;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "TuyaAccountManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new TuyaAccountManager$8$AjcClosure3(new Object[]{this, "TuyaAccountManager", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Only onFail is reported; the code and message go to the log but not to the listener.
            AbstractAccountListener listener = createHomeListener;
            if (listener != null) {
                listener.onFail();
            }
        } catch (Throwable thrown) {
            // A Throwable from the logging or from the listener propagates unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable leave a method that declares none; the returned
        // RuntimeException is never created.
        throw (T) thrown;
    }
}
