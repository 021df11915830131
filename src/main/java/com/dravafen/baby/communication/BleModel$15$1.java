/*
 * Acts as the write callback for the wear-alert packet sent by BleModel$15 and reports the BLE
 * write result as a single Boolean on the captured emitter. onWriteSuccess emits true and
 * onWriteFailure emits false, and each then completes, so a failed write never reaches subscribers
 * as onError. Before emitting, each path logs through LogAspect: it builds a join point from a
 * static descriptor and passes an AjcClosure around the matching static log method to logAround.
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

class BleModel$15$1 extends WriteCallback {
    final BleModel$15 owner;
    private static final JoinPoint.StaticPart logJoinPoint0;
    private static final JoinPoint.StaticPart logJoinPoint1;
    /**
     * The emitter from BleModel$15.subscribe; the Observable's only value is emitted here.
     */
    final ObservableEmitter emitter;

    static {
        // The descriptors are created once per class load and shared by every call to makeJP
        // below.
        Factory factory = new Factory("BleModel.java", BleModel$15$1.class);
        logJoinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1104);
        logJoinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1111);
    }

    BleModel$15$1(BleModel$15 subscriber, ObservableEmitter emitter) {
        super();
        this.owner = subscriber;
        this.emitter = emitter;
    }

    /**
     * This static method is reached only through BleModel$15$1$AjcClosure1.run; it uses only the
     * tag and message.
     */
    static final int logInfoFirst(BleModel$15$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            String tag = "BleModel";
            String message = "onWriteSuccess: 佩戴检测设置成功";
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message);
            // Log.i is run through the around advice of LogAspect
            // The log call's int result is thrown away.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$15$1$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The value must come before onComplete, because the emitter drops anything sent after
            // completion.
            this.emitter.onNext(Boolean.valueOf(true));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            // Throwables declared by logAround are rethrown unchanged, even though the override
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This static method is reached only through BleModel$15$1$AjcClosure3.run.
     */
    static final int logInfoSecond(BleModel$15$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            String tag = "BleModel";
            String message = "onWriteFailure:佩戴检测设置失败 " + e.getMessage();
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint1, this, null, tag, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$15$1$AjcClosure3(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The failure is emitted as false, not through onError, so callers must inspect the
            // value.
            this.emitter.onNext(Boolean.valueOf(false));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
