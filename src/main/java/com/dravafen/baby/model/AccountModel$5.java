/*
 * Logs the success or failure of a binding request for a second kind of device. onSuccess sends an
 * info line and onFail an error line with the ApiException, each through LogAspect's around advice
 * instead of a direct Log call. The advice gets a closure whose run method reaches Log.i or Log.e
 * through the static body methods. The join-point descriptors are static, built once at class
 * load, and used by every callback.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.api.response.BindDeviceResponse;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AccountModel$5 extends BaseObserver<BindDeviceResponse> {
    /**
     * Filled by the static block at class initialization, so neither callback ever meets a null
     * descriptor.
     */
    private static JoinPoint.StaticPart infoJoinPoint;
    private static JoinPoint.StaticPart errorJoinPoint;
    final AccountModel accountModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AccountModel.java", AccountModel$5.class);
        infoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 357);
        errorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 362);
    }

    AccountModel$5(AccountModel model) {
        accountModel = model;
    }

    /**
     * Executes Log.i once the advice proceeds; its observer and join-point parameters exist to
     * match the closure's four-slot state.
     */
    static final int logInfoBody0(AccountModel$5 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BindDeviceResponse bindDeviceResponse) {
        try {
            // The slots this, tag, message and join point are read back by position in
            // AccountModel$5$AjcClosure1.run. The target is null because the logged call is
            // static, and the returned int is unboxed and ignored.
            Conversions.intValue(LogAspect.aspectOf().logAround(new AccountModel$5$AjcClosure1(new Object[]{this, "AccountModel", "onResponse: 涂鸦有但是senseu没有,同步涂鸦摄像头成功", Factory.makeJP(infoJoinPoint, this, null, "AccountModel", "onResponse: 涂鸦有但是senseu没有,同步涂鸦摄像头成功")}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Throwables leave unchanged, including checked ones that onSuccess does not declare.
            throw rethrow(throwable);
        }
    }

    /**
     * Executes Log.e with the exception; its parameters match AccountModel$5$AjcClosure3's five
     * slots.
     */
    static final int logErrorBody2(AccountModel$5 observer, String tag, String msg, Throwable error, JoinPoint joinPoint) {
        return Log.e(tag, msg, error);
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            // Same shape as onSuccess, with the exception inserted before the join point; any
            // change to the slot order breaks the closure's casts.
            Conversions.intValue(LogAspect.aspectOf().logAround(new AccountModel$5$AjcClosure3(new Object[]{this, "AccountModel", "onError: 涂鸦有但是senseu没有,同步涂鸦摄像头报错", apiException, Factory.makeJP(errorJoinPoint, this, null, new Object[]{"AccountModel", "onError: 涂鸦有但是senseu没有,同步涂鸦摄像头报错", apiException})}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
