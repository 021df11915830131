/*
 * Turns the SDK result for inviting a user to share devices into a single ObservableEmitter
 * signal. On success it stores the returned member id on the activity, emits a
 * ShareDeviceActivity.ChildMember built from the current child's id, the sharable list and that
 * member id, then completes. On error it logs through LogAspect, including the device ids, then
 * fails the emitter. Two known error messages are mapped to localized strings, and any other
 * message is passed on as it is.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class InviteCallback implements IThingResultCallback<SharedUserInfoBean> {

    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Device ids appear only in the error log text; onSuccess does not use them.
     */
    final List devIds;
    final List sharableList;
    final ChildBean currentChild;
    final ObservableEmitter emitter;
    final ShareDeviceActivity$3 parent;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShareDeviceActivity.java", InviteCallback.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 371);
    }

    static {
        ajc$preClinit();
    }

    InviteCallback(ShareDeviceActivity$3 activity, ObservableEmitter emitter, ChildBean currentChild, List sharableList, List devIds) {
        this.parent = activity;
        this.emitter = emitter;
        this.currentChild = currentChild;
        this.sharableList = sharableList;
        this.devIds = devIds;
    }

    public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
        // The member id is written to the activity before onNext, so a subscriber running
        // synchronously already sees the new value.
        this.parent.activity.memeberId = sharedUserInfoBean.getMemeberId();
        emitter.onNext(new ShareDeviceActivity.ChildMember(this.currentChild.getId(), this.sharableList,
                sharedUserInfoBean.getMemeberId()));
        emitter.onComplete();
    }

    static final int logInfoOnError(InviteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void onError(String errorCode, String errorMessage) {
        try {
            // Log.i call routed through LogAspect
            String tag = this.parent.activity.TAG;
            // Arrays.toString renders the ids in brackets, e.g. ids d1 and d2 with message "X" and
            // code "7" give "...X:7:[d1, d2]".
            String msg = "onError: 涂鸦设备分享报错 " + errorMessage + ":" + errorCode + ":" + Arrays.toString(this.devIds.toArray());
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround((new InviteCallbackClosure1(new Object[]{this, tag, msg, joinPoint})).linkClosureAndJoinPoint(4096)));
            // The match is on errorMessage, not errorCode; calling equals on the literal sends a
            // null message to the final branch instead of throwing.
            if ("AFTER_USER_REG_INVITE".equals(errorMessage)) {
                this.emitter.onError(new RuntimeException(this.parent.activity.getString(R.string.unregister_email)));
            } else if ("USER_NOT_REG_INVITE".equals(errorMessage)) {
                this.emitter.onError(new RuntimeException(this.parent.activity.getString(R.string.can_not_find)));
            } else {
                // Any other message is wrapped unchanged, e.g. "SOME_ERROR" becomes
                // RuntimeException("SOME_ERROR").
                this.emitter.onError(new RuntimeException(errorMessage));
            }
        } catch (Throwable thrown) {
            // Throwables from the aspect, getString or the emitter pass through unwrapped.
            throw rethrow(thrown);
        }

    }

    // rethrows the aspect's undeclared throwables unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
