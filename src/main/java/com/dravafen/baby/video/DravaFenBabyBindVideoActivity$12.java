/*
 * Receives the result of a device rename. On error it only logs the code and message. On success
 * it logs the new name and records a per-device setting flag in SPUtils. Both messages use Log.i,
 * each with its own static part, and each goes through LogAspect.logAround with a closure that
 * calls back into the matching static body method.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$12 implements IResultCallback {
    private static JoinPoint.StaticPart logInfoOnErrorJoinPoint;
    private static JoinPoint.StaticPart logInfoOnSuccessJoinPoint;
    final DravaFenBabyBindVideoActivity activity;
    /**
     * The requested name. It is used only in the success log message.
     */
    final String toRename;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$12.class);
        logInfoOnErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 844);
        logInfoOnSuccessJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 849);
    }

    /**
     * Unlike the other observers here, this callback has no lifecycle owner and keeps just the
     * activity and the name.
     */
    DravaFenBabyBindVideoActivity$12(DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity, String toRename) {
        this.activity = dravaFenBabyBindVideoActivity;
        this.toRename = toRename;
    }

    /**
     * Reached only through DravaFenBabyBindVideoActivity$12$AjcClosure1.run.
     */
    static final int logInfoOnError(DravaFenBabyBindVideoActivity$12 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * A rename error only writes a log entry, so the stored setting flag stays as it was.
     */
    @Override
    public void onError(String code, String error) {
        try {
            String tag = this.activity.TAG;
            String msg = "onError: 重命名设备报错 code = " + code + " error = " + error;
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logInfoOnErrorJoinPoint, this, null, tag, msg);
            Object[] closureState = {this, tag, msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$12$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through DravaFenBabyBindVideoActivity$12$AjcClosure3.run.
     */
    static final int logInfoOnSuccess(DravaFenBabyBindVideoActivity$12 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            String tag = this.activity.TAG;
            String msg = "onSuccess: 重命名设备成功 " + this.toRename;
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logInfoOnSuccessJoinPoint, this, null, tag, msg);
            Object[] closureState = {this, tag, msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$12$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
            // The key is built from the activity's devResp.devId as it is when the callback fires,
            // not at construction. If devResp is null, a NullPointerException is thrown and passed
            // on by rethrow.
            SPUtils.putString("CAMERA_DEVICE_NAME_SETTING_" + this.activity.devResp.devId, "1");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
