/*
 * Reports the result of another BLE write for a BleModel by logging alone. Success logs a fixed
 * message. Failure appends the exception's message to a fixed prefix. The owner is kept but never
 * consulted, so a failed write is not retried or propagated. Both handlers send their text to
 * Log.i through LogAspect.logAround, each using its own closure class and its own static
 * join-point part.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModelSoundWriteCallback extends WriteCallback {
    final BleModel owner;

    BleModelSoundWriteCallback(BleModel owner) {
        this.owner = owner;
    }

    static final int logInfo0(BleModelSoundWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(writeSuccessJoinPoint, this, null,
                "BleModel",
                "onWriteSuccess: 发送设备声音设置(1:关闭 0:打开)蓝牙数据包成功"
            );

            // The closure casts the state slots by position, so the order callback, tag, message,
            // join point must not change.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelSoundWriteCallbackClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 发送设备声音设置(1:关闭 0:打开)蓝牙数据包成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    static final int logInfo2(BleModelSoundWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // The exception is dereferenced before logging, so a null exception throws here; if
            // getMessage returns null, the text null is logged.
            String message = "onWriteFailure:发送设备声音设置(1:关闭 0:打开)蓝牙数据包失败 " + exception.getMessage();
            JoinPoint thisJoinPoint = Factory.makeJP(writeFailureJoinPoint, this, null,
                "BleModel",
                message
            );

            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelSoundWriteCallbackClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // Rethrows whatever logAround threw without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, which lets checked throwables escape methods that
        // declare none.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BleModel.java", BleModelSoundWriteCallback.class);
        writeSuccessJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1232);


        writeFailureJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1237);

    }

    /**
     * There are no initializers here, because they would run after the static block and replace
     * the parts it built.
     */
    private static JoinPoint.StaticPart writeSuccessJoinPoint;
    private static JoinPoint.StaticPart writeFailureJoinPoint;

}
