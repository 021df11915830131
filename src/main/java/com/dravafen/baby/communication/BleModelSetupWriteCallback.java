/*
 * Logs the outcome of a single BLE write reported through the flipble WriteCallback. Success logs
 * a fixed message. Failure logs a fixed prefix followed by the exception's message. Neither
 * outcome changes any state, and owner is stored but never read here. Each message reaches Log.i
 * through LogAspect.logAround, via a closure that calls the matching static logInfo method.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModelSetupWriteCallback extends WriteCallback {
    final BleModel owner;

    BleModelSetupWriteCallback(BleModel owner) {
        this.owner = owner;
    }

    static final int logInfo0(BleModelSetupWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(writeSuccessJoinPoint, this, null,
                "BleModel",
                "onWriteSuccess: 发送发烧产品呼吸设置包蓝牙数据包成功"
            );
            // The array order (callback, tag, message, join point) must match the casts in
            // BleModelSetupWriteCallbackClosure1.run.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelSetupWriteCallbackClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 发送发烧产品呼吸设置包蓝牙数据包成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logInfo2(BleModelSetupWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // A null exception throws here before anything is logged, and a null message from it
            // is appended as the text null.
            String message = "onWriteFailure:发送发烧产品呼吸设置包蓝牙数据包失败 " + exception.getMessage();
            JoinPoint thisJoinPoint = Factory.makeJP(writeFailureJoinPoint, this, null,
                "BleModel",
                message
            );
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelSetupWriteCallbackClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever logAround threw without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so checked throwables leave undeclared.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BleModel.java", BleModelSetupWriteCallback.class);
        writeSuccessJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1208);


        writeFailureJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            1213);

    }

    /**
     * These fields are left without initializers so that the static block above, which runs first,
     * keeps the values it assigns.
     */
    private static JoinPoint.StaticPart writeSuccessJoinPoint;
    private static JoinPoint.StaticPart writeFailureJoinPoint;
}
