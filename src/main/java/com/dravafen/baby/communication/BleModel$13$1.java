/*
 * Write callback that reports a temperature-setting write to an RxJava emitter from BleModel$13:
 * success logs and emits true, failure logs with the exception message and emits false, and both
 * then complete the stream. Logging goes through LogAspect.logAround with a closure around Log.i,
 * built from static join-point parts prepared once at class load. The outer field is stored but
 * not read by these handlers.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$13$1 extends WriteCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel$13 outer;
    /**
     * Receives one Boolean and then completion from whichever handler fires.
     */
    final ObservableEmitter emitter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$13$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1020);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1027);
    }

    BleModel$13$1(BleModel$13 outer, ObservableEmitter observableEmitter) {
        this.outer = outer;
        this.emitter = observableEmitter;
    }

    static final int i_aroundBody0(BleModel$13$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Log calls are routed through LogAspect.logAround
    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel", "onWriteSuccess: 设置温度成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$13$1$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 设置温度成功", joinPoint}).linkClosureAndJoinPoint(4096)));
            // Emission happens only after the log step returns normally; if logAround throws,
            // sneakyThrow propagates it and the emitter is left without a value.
            this.emitter.onNext(true);
            this.emitter.onComplete();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static final int i_aroundBody2(BleModel$13$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            String msg = "onWriteFailure: 设置温度失败 " + e.getMessage();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$13$1$AjcClosure3(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // A failed write is delivered as false rather than through onError, so downstream code
            // sees failure as an ordinary value.
            this.emitter.onNext(false);
            this.emitter.onComplete();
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
