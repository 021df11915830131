/*
 * Receives the outcome of the BLE permission request started by BabyBleFunction$5. Each outcome
 * first passes a Log.i closure to LogAspect.logAround. It then looks up the DialogQueue callback
 * under the node's key and calls onEnd, so the queue can move on. On success,
 * checkBleOpenAndStartBle on the parent's function runs only after onEnd. The static join-point
 * parts are built once in the class initializer and shared by every call, and any throwable from
 * these paths is rethrown unchecked through rethrow$.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.utils.DialogQueue;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$5$1 implements PermissionManager.PermissionCallback {
    /**
     * Describe the two Log.i(String, String) call sites, one for success and one for failure. They
     * must exist before onSuccess or onFail builds a join point, which the static initializer
     * guarantees.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The key of this node is how both outcomes find the callback to end in the parent's queue.
     */
    final DialogQueue.Node node;
    final BabyBleFunction$5 parent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$5$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 377);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 385);
    }

    BabyBleFunction$5$1(BabyBleFunction$5 parent, DialogQueue.Node node) {
        this.parent = parent;
        this.node = node;
    }

    // The actual Log.i call, run from inside the LogAspect around advice
    static final int i_aroundBody0(BabyBleFunction$5$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            // The int that logAround returns is unboxed and discarded. The node is ended before
            // the BLE start, so onEnd has already run even if checkBleOpenAndStartBle throws.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleFunction$5$1$AjcClosure1(new Object[]{this, "BabyBleFunction", "获取到蓝牙权限, 开始进入蓝牙扫描连接流程", Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "获取到蓝牙权限, 开始进入蓝牙扫描连接流程")}).linkClosureAndJoinPoint(4096)));
            (this.parent.dialogQueue.getCallback(this.node.getKey())).onEnd();
            this.parent.function.checkBleOpenAndStartBle();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final int i_aroundBody2(BabyBleFunction$5$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFail(boolean isForever) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleFunction$5$1$AjcClosure3(new Object[]{this, "BabyBleFunction", "获取到蓝牙权限失败", Factory.makeJP(ajc$tjp_1, this, null, "BabyBleFunction", "获取到蓝牙权限失败")}).linkClosureAndJoinPoint(4096)));
            // The interface's default failure handling runs before the node is ended, for both
            // temporary and permanent denial.
            PermissionManager.PermissionCallback.super.onFail(isForever);
            (this.parent.dialogQueue.getCallback(this.node.getKey())).onEnd();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
