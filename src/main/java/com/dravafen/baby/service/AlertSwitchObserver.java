/*
 * Mirrors a device setting's on_alert flag into the foreground notification's alert switch for one
 * child, then logs the new state. An on_alert of 1 sets the switch ON, and any other value sets it
 * OFF. Each log goes through LogAspect's around advice: onChanged builds a JoinPoint from a static
 * part prepared when the class loads, then hands the advice a closure whose run calls logInfoOn or
 * logInfoOff, which call Log.i. A null bean throws NullPointerException from getOn_alert, and any
 * Throwable leaves onChanged unchecked through sneakyThrow.
 */
package com.dravafen.baby.service;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
class AlertSwitchObserver implements Observer<BabyDeviceSettingResponse.DeviceSettingBean> {
    /**
     * Join point descriptions for the two Log.i calls, filled once by initStaticParts when the
     * class loads, so they are set before onChanged uses them.
     */
    private static JoinPoint.StaticPart logOnStaticPart;
    private static JoinPoint.StaticPart logOffStaticPart;
    private final RealDataService service;
    /**
     * Child whose id picks the notification alert switch to update; it stays fixed for this
     * observer's lifetime.
     */
    private final ChildBean childBean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Records RealDataService.java as the source file, so join points from this class are
        // reported under that file name.
        Factory factory = new Factory("RealDataService.java", AlertSwitchObserver.class);
        logOnStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 471);
        logOffStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 474);
    }

    AlertSwitchObserver(RealDataService service, ChildBean childBean) {
        this.service = service;
        this.childBean = childBean;
    }

    @Override
    public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
        // The try is needed because logAround declares Throwable, which Observer.onChanged cannot
        // declare.
        try {
            // 更新通知开关状态栏
            if (deviceSettingBean.getOn_alert() == 1) {
                //报警开
                ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.ON);
                String msg = "前台服务监听到设备设置发生变化, 同步状态栏开关状态为: 开";
                // Log.i call routed through LogAspect
                JoinPoint point = Factory.makeJP(logOnStaticPart, this, null, "RealDataService", msg);
                // The state order this, tag, msg, point must match the casts in
                // AlertSwitchObserverAjcClosure1.run; the boxed int from the advice is unboxed and
                // dropped.
                Conversions.intValue(LogAspect.aspectOf().logAround(new AlertSwitchObserverAjcClosure1(new Object[]{this, "RealDataService", msg, point})
                        .linkClosureAndJoinPoint(4096)));
            } else {
                //报警关
                ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFF);
                String msg = "前台服务监听到设备设置发生变化, 同步状态栏开关状态为: 关";
                JoinPoint point = Factory.makeJP(logOffStaticPart, this, null, "RealDataService", msg);
                // Same path as the ON branch, but it uses logOffStaticPart and closure 3, so the
                // advice proceeds into logInfoOff.
                Conversions.intValue(LogAspect.aspectOf().logAround(new AlertSwitchObserverAjcClosure3(new Object[]{this, "RealDataService", msg, point})
                        .linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int logInfoOn(AlertSwitchObserver observer, String tag, String msg, JoinPoint point) {
        // Target of the closure's run; it returns the int from Log.i, which the closure boxes for
        // the advice.
        return Log.i(tag, msg);
    }

    static final int logInfoOff(AlertSwitchObserver observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // logAround declares Throwable; rethrow it unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates unchanged and nothing is
        // returned; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
