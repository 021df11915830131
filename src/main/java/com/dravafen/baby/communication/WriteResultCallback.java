/*
 * Reports the result of a BLE write by logging it, and has no other effect. Both handlers build a
 * join point from a static part made once per class. Each wraps the Log.i call in
 * WriteSuccessClosure or WriteFailureClosure, with state this, tag, message and join point, and
 * hands it to LogAspect.logAround. Log.i runs only when that advice calls run on the closure.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 发送获取生产批次数据包的写入回调，只记录结果日志。
 */
class WriteResultCallback extends WriteCallback {
    /**
     * Created once by the static initializer and shared across instances, one for each logging
     * handler.
     */
    private static JoinPoint.StaticPart successPart;
    private static JoinPoint.StaticPart failurePart;
    final BleModel bleModel;

    static {
        initStaticParts();
    }

    // Log.i 调用点的连接点信息，供 LogAspect 环绕使用
    private static void initStaticParts() {
        // Both parts describe the same static Log.i(String, String) call that returns int. Only
        // the last makeSJP argument differs between them.
        Factory factory = new Factory("BleModel.java", WriteResultCallback.class);
        successPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 769);
        failurePart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 774);
    }

    WriteResultCallback(BleModel bleModel) {
        this.bleModel = bleModel;
    }

    /**
     * Reached only through WriteSuccessClosure.run. It ignores callback and joinPoint and returns
     * Log.i's int.
     */
    static final int logSuccess(WriteResultCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            String msg = "onWriteSuccess: 发送获取生产批次包蓝牙数据包成功";
            JoinPoint joinPoint = Factory.makeJP(successPart, this, null, "BleModel", msg);
            // The closure's state order must match the casts in its run. The int result is unboxed
            // and then ignored.
            Conversions.intValue(LogAspect.aspectOf().logAround(new WriteSuccessClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through WriteFailureClosure.run, with the same unused parameters as logSuccess.
     */
    static final int logFailure(WriteResultCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // The message includes exception.getMessage(), so a null exception throws here before
            // anything is logged.
            String msg = "onWriteFailure: 发送获取生产批次包蓝牙数据包失败 " + exception.getMessage();
            JoinPoint joinPoint = Factory.makeJP(failurePart, this, null, "BleModel", msg);
            // The advice's int result is discarded, as it is in onWriteSuccess.
            Conversions.intValue(LogAspect.aspectOf().logAround(new WriteFailureClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样重新抛出，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of the cast to the inferred T, any Throwable, checked or not, leaves unchanged.
        throw (T) thrown;
    }
}
