/*
 * Consumes a Boolean write result and only logs it: true goes to Log.i and false to Log.w, both
 * run through LogAspect's around advice. Each branch builds a join point from its own static
 * descriptor and hands logAround an AjcClosure that calls logInfo or logWarn. Apart from the log
 * entry, the result has no further effect.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$17 implements Consumer<Boolean> {
    private static final JoinPoint.StaticPart logJoinPoint0;
    private static final JoinPoint.StaticPart logJoinPoint1;
    /**
     * Kept by the constructor but not read in accept.
     */
    final BleModel owner;

    static {
        // The two descriptors are created once per class load; they differ only in the Log method
        // they describe, i or w.
        Factory factory = new Factory("BleModel.java", BleModel$17.class);
        logJoinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1159);
        logJoinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1161);
    }

    BleModel$17(BleModel model) {
        super();
        this.owner = model;
    }

    static final int logInfo(BleModel$17 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logWarn(BleModel$17 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    @Override
    public void accept(Boolean success) throws Exception {
        try {
            // A null Boolean fails on unboxing with NullPointerException, which the catch below
            // rethrows.
            if (success) {
                String tag = "BleModel";
                String message = "onWriteSuccess: 活动报警设置成功";
                JoinPoint joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message);
                // Log.i is run through the around advice of LogAspect
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$17$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            }
            else {
                String tag = "BleModel";
                // Only the Boolean reaches this consumer, so the failure log has no exception
                // message.
                String message = "onWriteFailure: 活动报警设置失败";
                JoinPoint joinPoint = Factory.makeJP(logJoinPoint1, this, null, tag, message);
                // Log.w is run through the around advice of LogAspect
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$17$AjcClosure3(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            // Throwables declared by logAround are rethrown without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
