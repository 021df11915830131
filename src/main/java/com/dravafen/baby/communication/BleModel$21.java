/*
 * Logs the outcome of sending a firmware-upgrade packet. accept receives the sent flag and routes
 * one Log.i call on true, or one Log.w call on false, through LogAspect.logAround. Each branch
 * builds a join point from a static part prepared at class load. It packs target, tag, message and
 * join point into a closure's state array, and the closure later calls i_aroundBody0 or
 * w_aroundBody2 to write the log line.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 固件升级指令 回调接口 回调数据包是否已发送
 */
class BleModel$21 implements Consumer<Boolean> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BleModel this$0;

    static {
        // Both static parts must exist before any accept call, because makeJP reads them.
        ajc$preClinit();
    }

    // join points of the Log calls that are routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$21.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1254);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1256);
    }

    BleModel$21(BleModel bleModel) {
        this$0 = bleModel;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        try {
            // Unboxing a null flag throws NullPointerException here, and the catch rethrows it
            // unchanged.
            if (success) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel",
                        "onWriteSuccess: 发送固件升级蓝牙指令蓝牙数据包成功");
                LogAspect aspect = LogAspect.aspectOf();
                Object[] state = {this, "BleModel", "onWriteSuccess: 发送固件升级蓝牙指令蓝牙数据包成功", joinPoint};
                // logAround returns the logged int and Conversions.intValue unboxes it; the value
                // is then dropped, so only the log side effect counts.
                Conversions.intValue(aspect.logAround(new BleModel$21$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
            } else {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel",
                        "onWriteFailure:发送固件升级蓝牙指令蓝牙数据包失败");
                LogAspect aspect = LogAspect.aspectOf();
                Object[] state = {this, "BleModel", "onWriteFailure:发送固件升级蓝牙指令蓝牙数据包失败", joinPoint};
                Conversions.intValue(aspect.logAround(new BleModel$21$AjcClosure3(state).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable throwable) {
            // Any Throwable from the logging path leaves accept as is, even types accept does not
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    static final int i_aroundBody0(BleModel$21 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int w_aroundBody2(BleModel$21 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is unchecked and cannot fail, so the original throwable
        // propagates; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
