/*
 * Decides how to load the home after an upstream item. If the SDK user is already logged in, it
 * logs through LogAspect, fetches home detail for the stored TUYA_HOME_ID, syncs it locally via
 * SyncHomeConsumer and falls back to an empty HomeBean on error. Otherwise it returns a deferred
 * Observable that logs in through TuyaLoginSubscriber. Logging runs as around advice, which
 * reaches i_aroundBody0 through LoginHomeFunctionClosure1.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 涂鸦已登录时直接获取家庭详情并同步设备，否则先登录涂鸦
 */
class LoginHomeFunction implements Function<Object, ObservableSource<?>> {

    /**
     * Filled once by ajc$preClinit and read by every apply call to build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final AccountModel accountModel;

    static {
        // Must run before any apply call, since Factory.makeJP needs ajc$tjp_0 to be set.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccountModel.java", LoginHomeFunction.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String",
                        "tag:msg", "", "int"), 402);
    }

    LoginHomeFunction(AccountModel model) {
        accountModel = model;
    }

    @Override
    public ObservableSource<?> apply(Object obj) throws Exception {
        try {
            if (ThingHomeSdk.getUserInstance().isLogin()) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "AccountModel",
                        "subscribe: Tuya已经登录,直接调用接口获取设备信息即可");
                Conversions.intValue(LogAspect.aspectOf().logAround(new LoginHomeFunctionClosure1(new Object[]{this, "AccountModel", "subscribe: Tuya已经登录,直接调用接口获取设备信息即可", joinPoint}).linkClosureAndJoinPoint(4096)));
                // observeOn comes before doOnNext, so the local sync runs on an io thread.
                // onErrorResumeNext comes last, so an error thrown by the sync is also replaced by
                // an empty HomeBean.
                return DravafenGlobalViewModel.Companion.homeDetailViewModel()
                        .getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID"))
                        .observeOn(Schedulers.io())
                        .doOnNext(new SyncHomeConsumer(this))
                        .onErrorResumeNext(new FallbackHomeSource(this));
            }

            // Nothing happens until subscription; each subscriber starts its own login attempt.
            return Observable.create(new TuyaLoginSubscriber(this));
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged, so checked exceptions from the aspect are
            // not wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * The real Log.i call, which runs only if the aspect proceeds through the closure.
     */
    static final int i_aroundBody0(LoginHomeFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // 不经包装地重新抛出切面抛出的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Always throws t. The return type exists only so callers can write throw sneakyThrow(t).
        throw (T) t;
    }
}
