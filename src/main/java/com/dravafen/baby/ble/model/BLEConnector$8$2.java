/*
 * Reports the outcome of a second Bluetooth write to the log, with its own success and failure
 * messages. On failure it also calls continueNextRunnable on outer.bleConnector. Each Log.i call
 * goes through LogAspect.logAround: the callback, tag, message and join point go into a
 * BLEConnector$8$2 AjcClosure, whose run calls back into i_aroundBody0 or i_aroundBody2 to make
 * the real Log.i call. The two join point static parts are created once at class load and shared
 * by every instance.
 */
package com.dravafen.baby.ble.model;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnector$8$2 extends WriteCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BLEConnector$8 outer;

    static {
        ajc$preClinit();
    }

    /**
     * Called once from the static block, before either callback can build a join point from
     * ajc$tjp_0 or ajc$tjp_1.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BLEConnector.java", BLEConnector$8$2.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 560);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 565);
    }

    static final int i_aroundBody0(BLEConnector$8$2 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    BLEConnector$8$2(BLEConnector$8 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onWriteSuccess() {
        try {
            // A per-call join point carrying this callback, a null target for the static Log.i,
            // and the tag and message as arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BLEConnector", "onWriteSuccess: 注册包写入成功");
            // The order in the Object array must match the casts in AjcClosure1.run: callback at
            // 0, tag at 1, message at 2, join point at 3.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$8$2$AjcClosure1(new Object[]{this, "BLEConnector", "onWriteSuccess: 注册包写入成功", joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody2(BLEConnector$8$2 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        try {
            // A null getMessage() is concatenated as the text null.
            String message = "onWriteFailure: 注册包写入失败 " + exception.getMessage();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$8$2$AjcClosure3(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Reached only when logging completes without throwing.
            this.outer.bleConnector.continueNextRunnable();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked throwables from the aspect without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the throwable leaves unchanged, and the method never
        // returns normally.
        throw (T) thrown;
    }
}
