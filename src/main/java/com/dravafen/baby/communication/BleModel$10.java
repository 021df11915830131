/*
 * Write callback whose handlers only log the outcome of a write: success logs a fixed message, and
 * failure appends the exception message. Each handler builds a join point from a static part
 * prepared once in the static initializer, wraps the Log.i call in a closure and passes it to
 * LogAspect.logAround, so the log line is written only if that advice runs the closure. Nothing is
 * reported back to BleModel; the bleModel reference is stored but not read here.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$10 extends WriteCallback {
    /**
     * Static join-point descriptions for the success and failure Log.i calls, filled by
     * ajc$preClinit before any instance, and so any handler, can use them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel bleModel;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$10.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 873);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 878);
    }

    BleModel$10(BleModel bleModel) {
        this.bleModel = bleModel;
    }

    /**
     * Performs the actual Log.i for onWriteSuccess when closure 1 is run; callback and joinPoint
     * are accepted but unused, and the int from Log.i goes back boxed through the closure.
     */
    static final int i_aroundBody0(BleModel$10 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Log calls are routed through LogAspect.logAround
    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel",
                    "onWriteSuccess: 获取实时数据蓝牙指令发送成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$10$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 获取实时数据蓝牙指令发送成功", joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Failure counterpart of i_aroundBody0, reached through closure 3, with the same unused
     * callback and joinPoint parameters.
     */
    static final int i_aroundBody2(BleModel$10 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            // A null exception message is concatenated as the text null rather than failing.
            String msg = "onWriteFailure: 获取实时数据蓝牙指令发送失败 " + e.getMessage();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$10$AjcClosure3(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows without wrapping, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
