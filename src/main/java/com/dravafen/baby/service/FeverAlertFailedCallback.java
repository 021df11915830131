/*
 * Kotlin one-argument callback that logs a failed attempt to turn the alert switch on and then
 * returns null as its Unit result. The message appends on_alert == 1 of the bean captured at
 * construction, so on_alert 1 logs true and 0 logs false. Logging goes from a JoinPoint and a
 * closure through LogAspect to logInfo and Log.i, and any Throwable leaves invoke unchecked.
 */
package com.dravafen.baby.service;

import android.util.Log;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.quaderix.aop.LogAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
class FeverAlertFailedCallback implements Function1<String, Unit> {
    private static JoinPoint.StaticPart logStaticPart;
    private final RealDataService service;
    /**
     * Captured at construction; its on_alert is read only when invoke runs.
     */
    private final BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RealDataService.java", FeverAlertFailedCallback.class);
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 277);
    }

    FeverAlertFailedCallback(RealDataService service, BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
        this.service = service;
        this.deviceSettingBean = deviceSettingBean;
    }

    static final int logInfo(FeverAlertFailedCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public Unit invoke(String it) {
        // The try is needed because logAround declares Throwable, which invoke cannot declare.
        try {
            String msg = "Baby/Fever 开启报警开关失败, 当前状态:" + (deviceSettingBean.getOn_alert() == 1);
            // Log.i call routed through LogAspect
            JoinPoint point = Factory.makeJP(logStaticPart, this, null, "RealDataService", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new FeverAlertFailedCallbackAjcClosure1(new Object[]{this, "RealDataService", msg, point})
                    .linkClosureAndJoinPoint(4096)));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // logAround declares Throwable; rethrow it unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
