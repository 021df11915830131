/*
 * Receives the outcome of a device removal and turns it into one emission on the RxJava emitter
 * from ThermometerModel$8$1.subscribe, followed by completion; neither callback signals an error
 * to the emitter. On success, and on two specific error cases, it destroys the device instance and
 * emits the entity the removal was started for. On any other error it emits a new, empty
 * ForeheadThermometerEntity, so subscribers can tell the outcomes apart by which entity arrives.
 * Each callback logs through LogAspect first.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$8$1$1 implements IResultCallback {
    /**
     * Call-site descriptors for the two Log.i calls: index 0 serves onError through AjcClosure1,
     * and index 1 serves onSuccess through AjcClosure3.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final ThermometerModel$8$1 parent;
    final IThingDevice device;
    final ObservableEmitter emitter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$8$1$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 434);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 449);
    }

    ThermometerModel$8$1$1(ThermometerModel$8$1 parent, IThingDevice device, ObservableEmitter emitter) {
        this.parent = parent;
        this.device = device;
        this.emitter = emitter;
    }

    static final int i_aroundBody0(ThermometerModel$8$1$1 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String code, String error) {
        try {
            // Log.i call routed through LogAspect
            String msg = "onError: 额温枪涂鸦api删除报错 " + code + ":" + error;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", msg);
            Object[] state = {this, "ThermometerModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$8$1$1$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
            // The comparisons ignore case. Code "permission_denied" with error "NO ACCESS" takes
            // this branch, but "PERMISSION_DENIED" with any other error text falls through to the
            // empty-entity emission.
            if ("11002".equalsIgnoreCase(code) || ("PERMISSION_DENIED".equalsIgnoreCase(code) && "No access".equalsIgnoreCase(error))) {
                this.device.onDestroy();
                this.emitter.onNext(this.parent.entity);
                this.emitter.onComplete();
                // Without this return, the fallback below would emit a second item after
                // onComplete.
                return;
            }
            // A null code or error simply fails the comparisons above and lands here.
            this.emitter.onNext(new ForeheadThermometerEntity());
            this.emitter.onComplete();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final int i_aroundBody2(ThermometerModel$8$1$1 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onSuccess() {
        try {
            // Log.i call routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "ThermometerModel",
                    "onSuccess: 额温枪涂鸦api删除成功");
            Object[] state = {this, "ThermometerModel", "onSuccess: 额温枪涂鸦api删除成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$8$1$1$AjcClosure3(state).linkClosureAndJoinPoint(4096)));
            this.device.onDestroy();
            this.emitter.onNext(this.parent.entity);
            this.emitter.onComplete();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
