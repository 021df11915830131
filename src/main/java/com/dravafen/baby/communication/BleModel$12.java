/*
 * Write callback for a temperature setting that only logs the outcome and returns nothing to a
 * caller. Success logs a fixed message and failure appends the exception message, each by building
 * a join point from a static part set up once in ajc$preClinit and passing a closure around Log.i
 * to LogAspect.logAround, which decides whether the log call runs. Unlike BleModel$13$1, it holds
 * no emitter, so the result of the write is not observable beyond the log.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$12 extends WriteCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel bleModel;

    static {
        ajc$preClinit();
    }

    /**
     * Both static parts describe a static Log.i(String, String) call returning int; they differ
     * only in the trailing number.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$12.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 988);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 993);
    }

    BleModel$12(BleModel bleModel) {
        this.bleModel = bleModel;
    }

    static final int i_aroundBody0(BleModel$12 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Log calls are routed through LogAspect.logAround
    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel", "onWriteSuccess: 设置温度成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$12$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 设置温度成功", joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Failure counterpart of i_aroundBody0; it likewise ignores callback and joinPoint and returns
     * the Log.i result.
     */
    static final int i_aroundBody2(BleModel$12 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            String msg = "onWriteFailure: 设置温度失败 " + e.getMessage();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$12$AjcClosure3(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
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
