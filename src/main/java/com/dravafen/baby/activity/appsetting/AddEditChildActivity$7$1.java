/*
 * Counts completions of the per-device removeReceivedDevShare calls that AddEditChildActivity$7
 * issues after a shared child has been deleted on the server. One instance is made per device, but
 * every instance adds to the activity's deleteShareDeviceCount, so the count is shared; whichever
 * callback brings it up to the device list's size resets it to 0, shows a toast and closes the
 * activity. The toast depends only on the last callback: with 3 devices, success, error, success
 * toasts the server's msg, while success, success, error toasts setup_failed. Both callbacks log
 * through LogAspect first.
 */
package com.dravafen.baby.activity.appsetting;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddEditChildActivity$7$1 implements IResultCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Gives access to the activity, whose TAG, deleteShareDeviceCount and finish every callback
     * uses.
     */
    final AddEditChildActivity$7 observer;
    /**
     * The list the caller loops over; its size is the completion count to reach, so it must keep
     * its size until every callback has arrived.
     */
    final List thingDeviceList;
    /**
     * Response of the server delete; its msg is the success toast.
     */
    final BaseResponse response;

    static {
        ajc$preClinit();
    }

    AddEditChildActivity$7$1(AddEditChildActivity$7 observer, List thingDeviceList, BaseResponse response) {
        this.observer = observer;
        this.thingDeviceList = thingDeviceList;
        this.response = response;
    }

    static final int i_aroundBody0(AddEditChildActivity$7$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String code, String error) {
        try {
            String tag = this.observer.activity.TAG;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "从涂鸦解除共享孩子的共享设备失败");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$7$1$AjcClosure1(new Object[]{this, tag, "从涂鸦解除共享孩子的共享设备失败", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // Incremented before the compare, so the n-th completion matches a list of size n;
            // errors count as completions so the activity still closes when a removal fails.
            this.observer.activity.deleteShareDeviceCount = this.observer.activity.deleteShareDeviceCount + 1;
            if (this.observer.activity.deleteShareDeviceCount == this.thingDeviceList.size()) {
                // Reset so a later delete from the same activity starts counting from zero.
                this.observer.activity.deleteShareDeviceCount = 0;
                ToastUtil.showError(this.observer.activity.getString(R.string.setup_failed));
                this.observer.activity.finish();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody2(AddEditChildActivity$7$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            String tag = this.observer.activity.TAG;
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "从涂鸦解除共享孩子的共享设备成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$7$1$AjcClosure3(new Object[]{this, tag, "从涂鸦解除共享孩子的共享设备成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // Same counting as onError; only the toast differs when this is the last completion.
            this.observer.activity.deleteShareDeviceCount = this.observer.activity.deleteShareDeviceCount + 1;
            if (this.observer.activity.deleteShareDeviceCount == this.thingDeviceList.size()) {
                this.observer.activity.deleteShareDeviceCount = 0;
                ToastUtil.showSuccess(this.response.msg);
                this.observer.activity.finish();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Run once from the static block; both static parts describe Log.i because both callbacks log
     * at info level.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddEditChildActivity.java", AddEditChildActivity$7$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 610);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 621);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
