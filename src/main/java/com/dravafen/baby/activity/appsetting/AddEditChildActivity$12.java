/*
 * Receives the result of updateUserInfo's profile request after its doOnNext step has written the
 * new avatar, nickname, gender and birthday into the current user, if there is one; observeOn
 * switches back to the main thread before these callbacks run. On success it logs the response,
 * stops the loading indicator, toasts the server's msg and closes the activity. On failure it logs
 * the ApiException, stops loading and toasts its display message, so the user can correct the form
 * and save again. Both Log calls go through LogAspect.logAround as AddEditChildActivity$12
 * closures.
 */
package com.dravafen.baby.activity.appsetting;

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

class AddEditChildActivity$12 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final AddEditChildActivity activity;

    static {
        ajc$preClinit();
    }

    AddEditChildActivity$12(AddEditChildActivity addEditChildActivity, LifecycleOwner owner) {
        super(owner);
        this.activity = addEditChildActivity;
    }

    static final int i_aroundBody0(AddEditChildActivity$12 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            String tag = this.activity.TAG;
            // Built once so makeJP and the closure receive the same string, and LogAspect sees
            // exactly what Log.i is given; the response is appended through its toString.
            String msg = "onResponse: 修改用户信息 " + response;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$12$AjcClosure1(new Object[]{this, tag, msg, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            this.activity.stopLoading();
            // The success text comes from the server's response, not from a string resource as in
            // the child observers.
            ToastUtil.showSuccess(response.msg);
            this.activity.finish();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that AddEditChildActivity$12$AjcClosure3 runs; Log.e receives the ApiException as the
     * throwable so its stack trace is logged.
     */
    static final int e_aroundBody2(AddEditChildActivity$12 observer, String tag, String msg, Throwable e, JoinPoint joinPoint) {
        return Log.e(tag, msg, e);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = this.activity.TAG;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{tag, "onError: 修改用户信息报错", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$12$AjcClosure3(new Object[]{this, tag, "onError: 修改用户信息报错", e, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            this.activity.stopLoading();
            ToastUtil.showError(e.getDisplayMessage());
        } catch (Throwable thrown) {
            // Rethrows whatever logAround throws as the same object, without a checked-exception
            // wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Called once from the static block, so both static parts exist before onSuccess or onFail
     * builds a join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddEditChildActivity.java", AddEditChildActivity$12.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 729);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 737);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
