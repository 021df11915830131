/*
 * Write callback that only logs the outcome of sending a BLE packet. Success logs a fixed message;
 * failure logs it with the exception message appended. Neither path emits or notifies anything
 * besides the log. Each Log.i call passes through LogAspect.logAround via BleModel$8$AjcClosure1
 * or BleModel$8$AjcClosure3, which call back into i_aroundBody0 or i_aroundBody2 to do the real
 * log. The join-point static parts are created in the static initializer before either callback
 * runs.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$8 extends WriteCallback {
    /**
     * Describes the Log.i call made in onWriteSuccess; ajc$tjp_1 describes the one in
     * onWriteFailure. Both are set once during class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel bleModel;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$8.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 822);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 827);
    }

    BleModel$8(BleModel bleModel) {
        this.bleModel = bleModel;
    }

    /**
     * Target reached when the aspect proceeds from BleModel$8$AjcClosure1; its int result is
     * unboxed by the caller and dropped.
     */
    static final int i_aroundBody0(BleModel$8 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel",
                    "onWriteSuccess: 发送通知前后台蓝牙数据包成功");
            // Order must match BleModel$8$AjcClosure1.run: this, tag, message, join point.
            // The aspect's result is discarded. Anything it throws escapes onWriteSuccess
            // unchecked through sneakyThrow.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$8$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 发送通知前后台蓝牙数据包成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target reached from BleModel$8$AjcClosure3 when the aspect proceeds on the failure log.
     */
    static final int i_aroundBody2(BleModel$8 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // A null exception message becomes the text "null" through string concatenation.
            String message = "onWriteFailure: 发送通知前后台蓝牙数据包失败 " + exception.getMessage();
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", message);
            // The state array order is the one BleModel$8$AjcClosure3.run reads; as on the success
            // path, an aspect throw escapes unchecked and nothing else reports the failure.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$8$AjcClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
