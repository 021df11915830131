/*
 * Acts as the write callback for the packet sent by BleModel$14 and turns the BLE write result
 * into a single Boolean on the captured emitter. Success emits true and failure emits false, and
 * both then complete the stream, so subscribers never receive onError from a failed write. Each
 * result is logged through LogAspect first: the method builds a join point from a static
 * descriptor, wraps the matching static log method in an AjcClosure, and passes it to logAround.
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

class BleModel$14$1 extends WriteCallback {
    final BleModel$14 owner;
    private static final JoinPoint.StaticPart logJoinPoint0;
    private static final JoinPoint.StaticPart logJoinPoint1;
    /**
     * The emitter from BleModel$14.subscribe; onNext and onComplete are called on it only inside
     * this callback.
     */
    final ObservableEmitter emitter;

    static {
        // The static join-point descriptors are built once, when the class loads, and makeJP
        // reuses them on every log call.
        Factory factory = new Factory("BleModel.java", BleModel$14$1.class);
        logJoinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1058);
        logJoinPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1065);
    }

    BleModel$14$1(BleModel$14 subscriber, ObservableEmitter emitter) {
        super();
        this.owner = subscriber;
        this.emitter = emitter;
    }

    /**
     * This static method is reached only through BleModel$14$1$AjcClosure1.run; it takes the
     * target and join point but uses only the tag and message.
     */
    static final int logInfoFirst(BleModel$14$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            String tag = "BleModel";
            String message = "onWriteSuccess: 降温设置成功";
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message);
            // Log.i is run through the around advice of LogAspect
            // The int result of the log call is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$14$1$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The value is emitted before onComplete because the emitter accepts no values after
            // completion.
            this.emitter.onNext(Boolean.valueOf(true));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            // Throwables that logAround declares leave the method unchanged, even though the
            // callback signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This static method is reached only through BleModel$14$1$AjcClosure3.run.
     */
    static final int logInfoSecond(BleModel$14$1 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            String tag = "BleModel";
            // The exception's message is appended to the text, so a null message shows up as
            // "null".
            String message = "onWriteFailure: 降温设置失败 " + e.getMessage();
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint1, this, null, tag, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$14$1$AjcClosure3(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The failure is reported as the value false, not through onError, so downstream code
            // must check the Boolean.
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
