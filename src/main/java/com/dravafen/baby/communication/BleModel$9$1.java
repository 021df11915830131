/*
 * Turns the result of writing a schedule packet into one Boolean on an RxJava emitter. The success
 * path logs and emits true; the failure path logs with the exception message and emits false. Both
 * paths then complete the emitter. The logging goes through LogAspect.logAround with
 * BleModel$9$1$AjcClosure1 or BleModel$9$1$AjcClosure3, which call back into i_aroundBody0 or
 * i_aroundBody2 for the actual Log.i. The static join-point parts are filled in the static
 * initializer before any callback runs.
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

class BleModel$9$1 extends WriteCallback {
    /**
     * Static part for the Log.i call in onWriteSuccess; ajc$tjp_1 serves onWriteFailure. Both are
     * assigned once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel$9 outer;
    /**
     * Emitter of the BleModel$9 subscription that created this callback; it gets exactly one
     * Boolean and then completion from whichever callback fires.
     */
    final ObservableEmitter emitter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$9$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 844);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 851);
    }

    BleModel$9$1(BleModel$9 outer, ObservableEmitter observableEmitter) {
        this.outer = outer;
        this.emitter = observableEmitter;
    }

    /**
     * Proceed target for BleModel$9$1$AjcClosure1; its Log.i result travels back through the
     * aspect and is discarded.
     */
    static final int i_aroundBody0(BleModel$9$1 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteSuccess() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel",
                    "onWriteSuccess: 发送日程蓝牙数据包成功");
            // Element order must match the indices read in BleModel$9$1$AjcClosure1.run: this,
            // tag, message, join point.
            // The returned int is discarded. If the aspect throws, onNext and onComplete never run
            // and the subscriber receives no value.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$9$1$AjcClosure1(new Object[]{this, "BleModel", "onWriteSuccess: 发送日程蓝牙数据包成功", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // True marks a successful write; the subscriber learns the outcome only from this
            // value, because no onError is ever sent here.
            this.emitter.onNext(Boolean.valueOf(true));
            this.emitter.onComplete();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Proceed target for BleModel$9$1$AjcClosure3, reached from the failure log.
     */
    static final int i_aroundBody2(BleModel$9$1 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // If getMessage() returns null, concatenation appends the text "null".
            String message = "onWriteFailure: 发送日程蓝牙数据包失败 " + exception.getMessage();
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", message);
            // The array order is what BleModel$9$1$AjcClosure3.run reads. An aspect throw skips
            // the emit steps below and is rethrown unchecked.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$9$1$AjcClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // A failed write still ends in onComplete rather than onError, so the subscriber sees
            // false and a normal end.
            this.emitter.onNext(Boolean.valueOf(false));
            this.emitter.onComplete();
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
