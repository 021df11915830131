/*
 * Intercepts onError of network observers and turns ApiException codes 401, 1004 and 1002 into a
 * forced return to LoginActivity. If the current screen is not LoginActivity, the advice starts
 * LoginActivity, sets IS_LOGIN to false in SPUtils and closes other screens through AppManager. It
 * then returns null, so the observer's own onError does not run for these codes. Every other error
 * proceeds to the original onError. needNextHandle lets requests whose URL contains fault-add be
 * dropped without any logout.
 */
package com.dravafen.baby.aspect;

import android.app.Activity;
import android.content.Intent;

import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.exception.ApiException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.Rxjava2AdapterThrowable;

@Aspect
public class NetRequestCallbackAspect {
    private static final String TAG = "NetRequestAspect";

    private static final NetRequestCallbackAspect INSTANCE = new NetRequestCallbackAspect();

    /**
     * Returns the one shared instance, which is how AspectJ obtains a singleton aspect.
     */
    public static NetRequestCallbackAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Matches execution of onError(Throwable) in BaseObserver, UISafeBaseObserver or any subclass
     * of either.
     */
    @Pointcut("execution(* com.dravafen.net.BaseObserver+.onError(Throwable)) || execution(* com.dravafen.baby.net.base.UISafeBaseObserver+.onError(Throwable))")
    public void netRequestOnError() {

    }

    @Around(value = "netRequestOnError() && args(e)")
    public Object onErrorAround(ProceedingJoinPoint joinPoint, Throwable e) throws Throwable {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code = apiException.getCode();
            String message = apiException.getDisplayMessage();
            // This branch finishes every activity before starting LoginActivity. If the user is
            // already on LoginActivity, it only stops that screen's loading indicator.
            if (code == 401 || code == 1004) {//401、1004未登录
                // When needNextHandle is false the error is dropped: returning null without
                // proceeding means neither logout nor the observer's onError happens.
                if (!needNextHandle(e)) {
                    return null;
                }
                Activity activity = AppManager.getInstance().currentActivity();
                // With no current activity there is nothing to start from, and the error is still
                // swallowed.
                if (activity == null) return null;
                ToastUtil.showError(apiException.getDisplayMessage());
                if (!activity.getLocalClassName().contains("LoginActivity")) {
                    AppManager.getInstance().finishAllActivity();
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.dravafen.baby.activity.LoginActivity");
                    activity.startActivity(intent);
                    SPUtils.putBoolean("IS_LOGIN", false);
                } else {
                    ((BaseActivity) activity).stopLoading();
                }
                return null;
            } else if (code == 1002) {
                if (!needNextHandle(e)) {
                    return null;
                }
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity == null) return null;
                String activityName = activity.getLocalClassName();
                if (activityName.contains("NewHomeActivity")) {
                    EventBus.getDefault().post("LOGIN_OUT");
                }
                if (!activityName.contains("LoginActivity")) {
                    ToastUtil.showError(message);
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.dravafen.baby.activity.LoginActivity");
                    activity.startActivity(intent);
                    SPUtils.putBoolean("IS_LOGIN", false);
                    AppManager.getInstance().finishActivityAfterIntoLogin();
                } else {
                    ((BaseActivity) activity).stopLoading();
                    ToastUtil.showError(message);
                }
                return null;
            }
        }
        // Only reached for errors not handled above, so the observer's own onError runs unchanged.
        return joinPoint.proceed();
    }

    private boolean needNextHandle(Throwable e) {
        // The cause carries the Retrofit Call, so the original request URL can be inspected.
        // Errors without such a cause always go on to logout handling.
        if (e.getCause() instanceof Rxjava2AdapterThrowable) {
            //故障添加无论登录过期与令牌失效都无需登出
            return !((Rxjava2AdapterThrowable) e.getCause()).getCall().request().url().toString().contains("fault-add");
        }
        return true;
    }
}
