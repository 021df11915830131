/*
 * Observes the unbind request that BabyStationFunction$7 sends when the device-lost dialog is
 * dismissed. On success it posts the string "BABY_LOSS" to the default EventBus. On failure it
 * logs the ApiException at error level through LogAspect: it builds a JoinPoint from the static
 * part set up when the class loads, packs the arguments into a closure, and lets the aspect's
 * around advice decide how the Log.e call runs.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BabyStationFunction$7$2 extends UISafeBaseObserver<Boolean, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BabyStationFunction$7 callback;

    static {
        // ajc$tjp_0 must exist before onFail builds its JoinPoint, so it is filled in while the
        // class initializes.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$7$2.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 476);
    }

    BabyStationFunction$7$2(BabyStationFunction$7 callback, LifecycleOwner view) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        EventBus.getDefault().post("BABY_LOSS");
    }

    static final int e_aroundBody0(BabyStationFunction$7$2 target, String tag, String msg, Throwable error,
            JoinPoint joinPoint) {
        // This is the real Log.e call, which runs when LogAspect proceeds on the closure; the int
        // result is passed back to the aspect.
        return Log.e(tag, msg, error);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            // Log.e routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{"BabyStationFunction", "onError: 解绑设备报错", e});
            // Slot order matters: the closure reads this, tag, message, exception and JoinPoint
            // back by index.
            Object[] closureState = {this, "BabyStationFunction", "onError: 解绑设备报错", e, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationErrorObserverClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Casting to the inferred type parameter lets any Throwable, checked or not, leave the caller
     * unwrapped and undeclared; the return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
