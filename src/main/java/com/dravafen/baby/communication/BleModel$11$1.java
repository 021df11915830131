/*
 * Write callback that turns the outcome of a settings packet write into a single Boolean on the
 * RxJava emitter supplied by BleModel$11.subscribe: true on success, false on failure, each
 * followed by onComplete. Before emitting, each handler logs the five setting values from the
 * outer subscriber's settingBean (success through Log.i, failure through Log.e with the exception
 * message), routing the call through LogAspect.logAround via a closure. Because the emit steps
 * follow the log step inside the same try, an exception from the log path is rethrown and the
 * emitter then receives neither a value nor completion.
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

class BleModel$11$1 extends WriteCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Gives access to settingBean, the same object the packet was built from in
     * BleModel$11.subscribe, so the logged values are the ones that were packed.
     */
    final BleModel$11 outer;
    final ObservableEmitter emitter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$11$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 943);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 954);
    }

    BleModel$11$1(BleModel$11 outer, ObservableEmitter observableEmitter) {
        this.outer = outer;
        this.emitter = observableEmitter;
    }

    static final int i_aroundBody0(BleModel$11$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Log calls are routed through LogAspect.logAround
    @Override
    public void onWriteSuccess() {
        try {
            String msg = "发送设置蓝牙数据包成功  -> 呼吸总开关：" + this.outer.settingBean.getBreath_check() + " 过速开关：" + this.outer.settingBean.getOs_breath_alert() + " 过速触发值：" + this.outer.settingBean.getOs_breath_sensitivity() + " 呼吸缓慢开关：" + this.outer.settingBean.getNull_breath_alert() + " 呼吸缓慢触发值：" + this.outer.settingBean.getBreath_sensitivity();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$11$1$AjcClosure1(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // true followed by onComplete gives the subscriber exactly one result for this write.
            this.emitter.onNext(true);
            this.emitter.onComplete();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike the success path, the failure body logs at error level through Log.e.
     */
    static final int e_aroundBody2(BleModel$11$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.e(tag, msg);
    }

    @Override
    public void onWriteFailure(BLEException e) {
        try {
            String msg = "发送设置蓝牙数据包失败" + e.getMessage() + " -> 呼吸总开关：" + this.outer.settingBean.getBreath_check() + " 过速开关：" + this.outer.settingBean.getOs_breath_alert() + " 过速触发值：" + this.outer.settingBean.getOs_breath_sensitivity() + " 呼吸缓慢开关：" + this.outer.settingBean.getNull_breath_alert() + " 呼吸缓慢触发值：" + this.outer.settingBean.getBreath_sensitivity();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$11$1$AjcClosure3(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // false reports the failed write as a normal value rather than through onError, so
            // subscribers must check the Boolean.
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
