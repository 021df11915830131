/*
 * Receives the result of the notification permission request made by BabyBleFunction$7 and ends
 * the matching node in the parent's notification queue on either outcome. Success first passes a
 * Log.i closure to LogAspect.logAround and then calls onEnd. Failure runs the interface's default
 * onFail and then onEnd, with no logging. The single static join-point part is built once in the
 * class initializer and reused by every success call.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.utils.DialogQueue;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$7$1 implements PermissionManager.PermissionCallback {
    /**
     * Describes the one Log.i(String, String) call site, which only onSuccess uses.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final DialogQueue.Node node;
    final BabyBleFunction$7 parent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$7$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 501);
    }

    BabyBleFunction$7$1(BabyBleFunction$7 parent, DialogQueue.Node node) {
        this.parent = parent;
        this.node = node;
    }

    // The actual Log.i call, run from inside the LogAspect around advice
    static final int i_aroundBody0(BabyBleFunction$7$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            // Only success goes through the log advice, so only this path has the try block that
            // rethrows throwables unchecked; the logged result is discarded before the node is
            // ended.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleFunction$7$1$AjcClosure1(new Object[]{this, "BabyBleFunction", "onSuccess: 通知权限获取成功", Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "onSuccess: 通知权限获取成功")}).linkClosureAndJoinPoint(4096)));
            (this.parent.notificationDialogQueue.getCallback(this.node.getKey())).onEnd();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onFail(boolean isForever) {
        // A denial, permanent or not, still reaches onEnd for this node, after the default
        // handling returns.
        PermissionManager.PermissionCallback.super.onFail(isForever);
        (this.parent.notificationDialogQueue.getCallback(this.node.getKey())).onEnd();
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
