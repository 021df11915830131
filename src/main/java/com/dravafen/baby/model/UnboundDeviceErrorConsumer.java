/*
 * Error callback for the unbound-device request. It logs a fixed message with the throwable at
 * error level under the tag DeviceModel, routing the Log.e call through LogAspect. accept builds a
 * join point whose arguments are tag, message and throwable, wraps them in a LogClosure and lets
 * logAround drive logError. Nothing is rethrown unless the logging path itself throws.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UnboundDeviceErrorConsumer implements Consumer<Throwable>{

    final DeviceModel outer;

    UnboundDeviceErrorConsumer(DeviceModel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            // With three call arguments the join point takes them as one Object array, unlike the
            // two-argument makeJP form the info-level consumers use.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{"DeviceModel", "accept: 获取未绑定设备报错", throwable});
            // Order must match UnboundDeviceErrorConsumer$LogClosure.run: this, tag, message,
            // throwable, join point.
            // Log.e is routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new UnboundDeviceErrorConsumer$LogClosure(new Object[]{this, "DeviceModel", "accept: 获取未绑定设备报错", throwable, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // A throwable from the logging path reaches the caller of accept unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static part for the Log.e call site; the static initializer fills it before accept can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }

    static final int logError(UnboundDeviceErrorConsumer ajc$this, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        // Handing the throwable to Log.e adds its stack trace to the log entry.
        return Log.e(tag, msg, tr);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceModel.java", UnboundDeviceErrorConsumer.class);
        // Describes Log.e(String, String, Throwable) returning int, so the join point's signature
        // matches the three arguments passed in accept.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 423);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
