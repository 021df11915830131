/*
 * Receives the result of sending the format command, which the activity's format button publishes
 * to data point 111. On failure it logs, shows a format-failed toast, stops the loading indicator,
 * disposes any format subscriptions and clears isFormatting. On success it stores two RxJava
 * subscriptions on the activity. The first is a 180-second timer that treats the format as failed
 * if it fires. The second is a poll that runs at once and then every three seconds and publishes
 * data point 117 through DravafenVideoSDStorageActivity$1$1. removeSubscribe cancels both; the
 * activity calls it when progress reaches 100, on errors and in onDestroy.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.ToastUtil;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravafenVideoSDStorageActivity$1 implements IResultCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Owning activity. The callbacks read its TAG, device and flags and write its subscription
     * fields, so they act on the screen that sent the command.
     */
    final DravafenVideoSDStorageActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity$1.class);
        // Each of the three static parts describes one Log.i call site: onError with AjcClosure1,
        // onSuccess with AjcClosure3 and the timer's error handler with AjcClosure5.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 91);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 100);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 110);
    }

    DravafenVideoSDStorageActivity$1(DravafenVideoSDStorageActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the send failure and tells the user, then resets the screen: loading stops, pending
     * subscriptions are disposed and isFormatting returns to false, so parseDp applies sd_storge
     * updates again.
     */
    @Override
    public void onError(String code, String error) {
        try {
            String tag = this.activity.TAG;
            String message = "video_sdcard_格式化指令发送失败！";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
            Object[] args = new Object[]{this, tag, message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            ToastUtil.showError(this.activity.getResources().getString(R.string.format_fail));
            this.activity.stopLoading();
            this.activity.removeSubscribe();
            this.activity.isFormatting = false;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Performs the real Log.i for the onError message when LogAspect proceeds; it carries the
     * callback and join point arguments but never reads them.
     */
    static final int i_aroundBody0(DravafenVideoSDStorageActivity$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(DravafenVideoSDStorageActivity$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            String tag = this.activity.TAG;
            String message = "video_sdcard_格式化指令发送成功！接下来监听进度";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, message);
            Object[] args = new Object[]{this, tag, message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$1$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            // isFormatting is cleared as soon as the command is accepted, so from here on parseDp
            // applies sd_storge updates even while the format runs.
            this.activity.isFormatting = false;
            // Timeout: if 180 seconds pass before parseDp sees progress 100 and calls
            // removeSubscribe, this fires on the main thread, stops loading, disposes both
            // subscriptions and reports the format as failed.
            this.activity.formatSubscribe = Observable.timer(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                this.activity.stopLoading();
                this.activity.removeSubscribe();
                this.activity.showErrorMsg(this.activity.getString(R.string.format_fail));
                this.activity.isFormatting = false;
            }, (throwable) -> {
                // An error from the timer is logged and both subscriptions are disposed; unlike
                // the timeout path, no message is shown to the user.
                try {
                    String errorTag = this.activity.TAG;
                    String errorMessage = "格式化失败:" + throwable.getMessage();
                    JoinPoint errorPoint = Factory.makeJP(ajc$tjp_2, this, null, errorTag, errorMessage);
                    Object[] errorArgs = new Object[]{this, errorTag, errorMessage, errorPoint};
                    Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$1$AjcClosure5(errorArgs).linkClosureAndJoinPoint(4096)));
                    this.activity.removeSubscribe();
                    this.activity.isFormatting = false;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            // Progress poll: it emits immediately and then every 3 seconds on a new thread, with
            // delivery on the main thread. Each tick is handled by
            // DravafenVideoSDStorageActivity$1$1 and errors by DravafenVideoSDStorageActivity$1$2.
            this.activity.formatProcessSubscribe = Observable.interval(0L, 3L, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DravafenVideoSDStorageActivity$1$1(this), new DravafenVideoSDStorageActivity$1$2(this));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final int i_aroundBody4(DravafenVideoSDStorageActivity$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Lets the try blocks rethrow any caught Throwable unchanged, getting past checked-exception
     * rules through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
