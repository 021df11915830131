/*
 * Handles the notification subscription that SenseBleManager.notifyWrite opens on the station's
 * service. Each event passes its message to LogAspect.logAround through a closure that ends in the
 * matching ...LogAroundBody method. After logging, a successful subscription makes the manager
 * send its handshake command, and each notified byte array goes to the manager's ReceiveProtocol.
 * A failed subscription is only logged, at error level.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NotifyCallback extends BleNotifyCallback {
    private static JoinPoint.StaticPart onNotifySuccessLogPart;
    private static JoinPoint.StaticPart onNotifyFailureLogPart;
    private static JoinPoint.StaticPart onCharacteristicChangedLogPart;
    /**
     * Manager that supplies the handshake command and the ReceiveProtocol; set only by the
     * constructor.
     */
    final SenseBleManager outer;

    static {
        initJoinPoints();
    }

    // Describes the Log call sites that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SenseBleManager.java", NotifyCallback.class);
        onNotifySuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 194);
        // This description names Log.e, matching the error-level call in
        // onNotifyFailureLogAroundBody.
        onNotifyFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 200);
        onCharacteristicChangedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 205);
    }

    NotifyCallback(SenseBleManager outer) {
        this.outer = outer;
    }

    /**
     * Log body for a successful subscription, reached through OnNotifySuccessClosure.run.
     */
    static final int onNotifySuccessLogAroundBody(NotifyCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onNotifySuccess() {
        try {
            String msg = "onNotifySuccess: 更新写属性成功";
            JoinPoint point = Factory.makeJP(onNotifySuccessLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnNotifySuccessClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            // The first command is sent only after the subscription succeeds. It uses
            // currentDeviceMac, which ConnectCallback.onConnectSuccess recorded.
            outer.shakeHandler();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs at error level, unlike the other bodies.
     */
    static final int onNotifyFailureLogAroundBody(NotifyCallback callback, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        try {
            // Gson serialises the exception's fields to JSON for the message.
            String msg = "onNotifyFailure: 更新写属性报错" + new Gson().toJson(exception);
            JoinPoint point = Factory.makeJP(onNotifyFailureLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnNotifyFailureClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int onCharacteristicChangedLogAroundBody(NotifyCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        try {
            // The raw bytes are logged as a hex string before they are handed on.
            String msg = "onCharacteristicChanged: 更新写属性发生改变 " + StringUtil.bytesToHexString(data);
            JoinPoint point = Factory.makeJP(onCharacteristicChangedLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnCharacteristicChangedClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            // receiveProtocol is created by initBleManager, so that call must come before any
            // notification arrives.
            outer.receiveProtocol.onReceiveData(data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the aspect's checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged.
        throw (T) thrown;
    }
}
