/*
 * Consumes a Boolean write result and only logs it: true is logged at info level and false at warn
 * level, each through LogAspect's around advice. Each branch builds a join point from its own
 * static descriptor and wraps the matching static log method, logInfo or logWarn, in an AjcClosure
 * for logAround. Nothing else reacts to the result, so a false value ends here with no retry.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$16 implements Consumer<Boolean> {
    private static final JoinPoint.StaticPart logJoinPoint0;
    private static final JoinPoint.StaticPart logJoinPoint1;
    /**
     * Kept by the constructor but not read in accept.
     */
    final BleModel owner;

    static {
        // The info and warn descriptors differ only in the Log method they describe, i or w, and
        // are built once when the class loads.
        Factory factory = new Factory("BleModel.java", BleModel$16.class);
        logJoinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1135);
        logJoinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1137);
    }

    BleModel$16(BleModel model) {
        super();
        this.owner = model;
    }

    static final int logInfo(BleModel$16 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logWarn(BleModel$16 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    @Override
    public void accept(Boolean success) throws Exception {
        try {
            // Unboxing a null Boolean throws NullPointerException here; the catch below rethrows
            // it unchanged.
            if (success) {
                String tag = "BleModel";
                String message = "onWriteSuccess: 活动报警设置成功";
                JoinPoint joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message);
                // Log.i is run through the around advice of LogAspect
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$16$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            }
            else {
                String tag = "BleModel";
                String message = "onWriteFailure: 活动报警设置失败";
                // The failure message carries no exception detail, because this consumer receives
                // only the Boolean.
                JoinPoint joinPoint = Factory.makeJP(logJoinPoint1, this, null, tag, message);
                // Log.w is run through the around advice of LogAspect
                // The int returned by Log.w is discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$16$AjcClosure3(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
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
