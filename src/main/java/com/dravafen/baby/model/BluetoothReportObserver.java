/*
 * Receives the String result of a Bluetooth device-info report and only logs it. onNext writes an
 * info line, and onError writes an error line with the throwable; both use the tag "DeviceModel".
 * Neither log call goes straight to Log. Each is packed with its arguments into a closure and
 * handed to LogAspect.logAround, along with a join point built from static parts that are set up
 * once in the static initializer. Running a closure ends in logInfo or logError, which call
 * android.util.Log. Subscription and completion are ignored.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BluetoothReportObserver implements Observer<String> {

    /**
     * Static descriptions of the Log.i and Log.e call sites. initJoinPoints fills them once,
     * before any instance exists, and every observer shares them.
     */
    private static JoinPoint.StaticPart logInfoPart;
    private static JoinPoint.StaticPart logErrorPart;

    final DeviceModel deviceModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DeviceModel.java", BluetoothReportObserver.class);
        logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 259);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 264);
    }

    BluetoothReportObserver(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Reached through BluetoothReportObserverClosure1.run. The observer and joinPoint are passed
     * along but not read here.
     */
    static final int logInfo(BluetoothReportObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onNext(String info) {
        try {
            // Log.i is routed through LogAspect
            String msg = "onResponse: 上报蓝牙设备信息成功 " + info;
            JoinPoint joinPoint = Factory.makeJP(logInfoPart, this, null, "DeviceModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BluetoothReportObserverClosure1(new Object[]{this, "DeviceModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int logError(BluetoothReportObserver observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Log.e is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null,
                    new Object[]{"DeviceModel", "onError: 上报蓝牙设备信息报错", e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new BluetoothReportObserverClosure3(new Object[]{this, "DeviceModel", "onError: 上报蓝牙设备信息报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, because the cast to T is
     * unchecked. Callers write throw sneakyThrow(...) so each catch block visibly ends in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
