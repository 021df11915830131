/*
 * Observer of a String result that logs its outcome through LogAspect. onSuccess logs an info
 * line, and onFail logs an error that includes the ApiException. Each callback packs its arguments
 * into an AroundClosure, whose run reaches Log.i or Log.e, and passes it to
 * LogAspect.aspectOf().logAround. The static join-point parts both callbacks need are built once
 * in the static initializer.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$Worker$1 extends BaseObserver<String> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final ThermometerModel.Worker worker;

    static {
        // Must run before either callback, because both build their join points from these static
        // parts.
        ajc$preClinit();
    }

    ThermometerModel$Worker$1(ThermometerModel.Worker worker) {
        this.worker = worker;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$Worker$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1220);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 1225);
    }

    @Override
    public void onSuccess(String uploadRecord) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "onSuccess: 更新数据库温度记录成功");
            // Slot order must match the casts in ThermometerModel$Worker$1$AjcClosure1: this, tag,
            // message, join point.
            Object[] state = {this, "ThermometerModel", "onSuccess: 更新数据库温度记录成功", joinPoint};
            // The int that comes back through the aspect is unboxed and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$Worker$1$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, propagates unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{"ThermometerModel", "onFail: 更新温度记录失败", apiException});
            // Same layout as onSuccess, but with the exception inserted before the join point,
            // matching ThermometerModel$Worker$1$AjcClosure3.
            Object[] state = {this, "ThermometerModel", "onFail: 更新温度记录失败", apiException, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$Worker$1$AjcClosure3(state).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int infoAroundBody0(ThermometerModel$Worker$1 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int errorAroundBody2(ThermometerModel$Worker$1 ajc$this, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    // Rethrows any throwable from the aspect without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased at run time and the original object is thrown.
        throw (T) thrown;
    }
}
