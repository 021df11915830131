/*
 * Logs whether an acknowledgement write over BLE succeeded, through the flipble WriteCallback. On
 * success it logs a fixed message. On failure it adds the exception's message to a fixed prefix
 * and logs that. No other work is done, and owner is never read. Log.i is reached via
 * LogAspect.logAround and a closure that calls the static logInfo method for that outcome.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModelWarnWriteCallback extends WriteCallback {
    final BleModel owner;

    BleModelWarnWriteCallback(BleModel owner) {
        this.owner = owner;
    }

    static final int logInfo0(BleModelWarnWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(writeSuccessJoinPoint, this, null,
                "BleModel",
                "onWriteSuccess: baby报警ack消息发送成功"
            );

            // The state slots are cast by position in BleModelWarnWriteCallbackClosure1.run, so
            // keep this order.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelWarnWriteCallbackClosure1(new Object[]{this, "BleModel", "onWriteSuccess: baby报警ack消息发送成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logInfo2(BleModelWarnWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // A null exception fails here before logging; a null message becomes the literal text
            // null.
            String message = "onWriteFailure:baby报警ack消息发送失败 " + exception.getMessage();
            JoinPoint thisJoinPoint = Factory.makeJP(writeFailureJoinPoint, this, null,
                "BleModel",
                message
            );

            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelWarnWriteCallbackClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever logAround threw without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so checked exceptions pass out undeclared.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BleModel.java", BleModelWarnWriteCallback.class);
        writeSuccessJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1179);

        writeFailureJoinPoint = factory.makeSJP("method-call",
            factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1184);
    }

    /**
     * These fields take no initializer, so the static block above, which runs earlier, keeps the
     * values it assigns.
     */
    private static JoinPoint.StaticPart writeSuccessJoinPoint;
    private static JoinPoint.StaticPart writeFailureJoinPoint;
}
