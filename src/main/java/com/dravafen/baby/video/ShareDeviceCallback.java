/*
 * Receives the result of sharing devList with an email, which the activity's share button starts.
 * On success it stops loading, logs the whole result as JSON and shows an invitation message. It
 * then clears the email field and reloads the shared users through getShareUsers. On error it
 * logs, stops loading and maps the SDK code to a message. All logging goes through LogAspect,
 * using closures that call this class's static log helpers.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.utils.ToastUtil;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class ShareDeviceCallback implements IThingResultCallback<SharedUserInfoBean> {
    /**
     * Join point descriptions for the success and error log sites, built once at class load.
     */
    private static JoinPoint.StaticPart shareSuccessLogPart;
    private static JoinPoint.StaticPart shareErrorLogPart;
    final DravafenVideoSharedActivity owner;

    static {
        initLogParts();
    }

    // Join points for the Log.i calls that are routed through LogAspect
    private static void initLogParts() {
        Factory factory = new Factory("DravafenVideoSharedActivity.java", ShareDeviceCallback.class);
        shareSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 103);
        shareErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 111);
    }

    ShareDeviceCallback(DravafenVideoSharedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
        try {
            // Here loading is stopped before logging; the error path stops it after logging.
            owner.stopLoading();
            String tag = owner.TAG;
            // Gson serializes the whole result bean into the log message, so the message grows
            // with the bean's contents.
            String msg = "onSuccess: 涂鸦设备分享成功 " + new Gson().toJson(sharedUserInfoBean);
            JoinPoint point = Factory.makeJP(shareSuccessLogPart, this, null, tag, msg);
            // Slot order must match the casts in ShareSuccessLogClosure.run.
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ShareSuccessLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
            ToastUtil.showMsg(owner.getResources().getString(R.string.invitation_send));
            // Clears the email so the next share starts from an empty field.
            owner.binding.etEmail.setText("");
            // Reloads the list so the newly invited user can appear.
            owner.getShareUsers();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called when LogAspect proceeds; only tag and msg reach Log.i.
     */
    static final int logShareSuccess(ShareDeviceCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logShareError(ShareDeviceCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String code, String error) {
        try {
            String tag = owner.TAG;
            // Code and error are joined by a colon, e.g. code "X" and error "y" end the message
            // with "X:y".
            String msg = "onError: 涂鸦设备分享报错 " + code + ":" + error;
            JoinPoint point = Factory.makeJP(shareErrorLogPart, this, null, tag, msg);
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ShareErrorLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
            // Loading is stopped before any error message is shown.
            owner.stopLoading();
            // Two SDK error codes map to localized text. Any other code is shown as the raw code
            // string, not the error message.
            if ("AFTER_USER_REG_INVITE".equals(code))
                owner.showErrorMsg(owner.getString(R.string.unregister_email));
            else if ("USER_NOT_REG_INVITE".equals(code))
                owner.showErrorMsg(owner.getString(R.string.can_not_find));
            else
                owner.showErrorMsg(code);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the aspect's checked throwables without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
