/*
 * Handles a failed all-devices request by logging the throwable at error level under the tag
 * "DeviceModel", and does nothing more. As in the other observers, Log.e is reached by handing
 * LogAspect.logAround a DeviceListErrorConsumerClosure1 that holds the tag, message, throwable and
 * a join point.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceListErrorConsumer implements Consumer<Throwable> {

    /**
     * Describes the Log.e call site. The static initializer sets it once, before accept can run.
     */
    private static JoinPoint.StaticPart logErrorPart;

    final DeviceModel deviceModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DeviceModel.java", DeviceListErrorConsumer.class);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 175);
    }

    DeviceListErrorConsumer(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    static final int logError(DeviceListErrorConsumer consumer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            // Log.e is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null,
                    new Object[]{"DeviceModel", "accept: 获取所有设备列表报错", throwable});
            // The Throwable is logged, not rethrown, so the error ends here unless logging itself
            // fails. Such a failure is rethrown unwrapped by sneakyThrow.
            Conversions.intValue(LogAspect.aspectOf().logAround(new DeviceListErrorConsumerClosure1(new Object[]{this, "DeviceModel", "accept: 获取所有设备列表报错", throwable, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
