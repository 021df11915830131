/*
 * Receives the result of removing a user's share, which the activity's delete tap starts. Both
 * outcomes log through LogAspect and then stop the loading indicator. onError shows the SDK's
 * error text, while onSuccess shows a success message and calls getShareUsers to rebuild the list.
 * The owner reference supplies the activity's TAG, loading controls and reload method.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.ToastUtil;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class RemoveShareCallback implements IResultCallback {
    /**
     * Join point descriptions for the two log sites, built once when the class loads.
     */
    private static JoinPoint.StaticPart removeErrorLogPart;
    private static JoinPoint.StaticPart removeSuccessLogPart;
    /**
     * The activity whose loading state and list this callback updates.
     */
    final DravafenVideoSharedActivity owner;

    static {
        initLogParts();
    }

    // Join points for the Log.i calls that are routed through LogAspect
    private static void initLogParts() {
        Factory factory = new Factory("DravafenVideoSharedActivity.java", RemoveShareCallback.class);
        removeErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 128);
        removeSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 135);
    }

    RemoveShareCallback(DravafenVideoSharedActivity owner) {
        this.owner = owner;
    }

    /**
     * Called when LogAspect proceeds. Only tag and msg reach Log.i, and its return value is handed
     * back through the closure.
     */
    static final int logRemoveError(RemoveShareCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String code, String error) {
        try {
            String tag = owner.TAG;
            // Code and error are joined with a colon; code 11 and error "fail" end the message
            // with "11:fail".
            String msg = "onError: 删除分享的tuya设备报错 " + code + ":" + error;
            JoinPoint point = Factory.makeJP(removeErrorLogPart, this, null, tag, msg);
            // Slot order (callback, tag, message, join point) must match the casts in
            // RemoveErrorLogClosure.run.
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new RemoveErrorLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
            // Loading is stopped after the log, then the SDK's error message is shown. Share errors
            // show the code instead.
            owner.stopLoading();
            ToastUtil.showMsg(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called when LogAspect proceeds; it logs tag and msg through Log.i and returns its value.
     */
    static final int logRemoveSuccess(RemoveShareCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            String tag = owner.TAG;
            JoinPoint point = Factory.makeJP(removeSuccessLogPart, this, null, tag,
                    "onSuccess: 删除分享的tuya成功");
            Object[] state = {this, tag, "onSuccess: 删除分享的tuya成功", point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new RemoveSuccessLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
            // Loading is stopped before the toast and the reload, so the reload runs without it.
            owner.stopLoading();
            owner.showSuccessMsg(owner.getString(R.string.remove_successfully));
            // Reloads from the home details down. Both lists are cleared before the shared-user
            // query refills them, so the removed user drops out.
            owner.getShareUsers();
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
