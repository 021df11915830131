/*
 * Reacts to the connection events of one BLE device for the owning SenseBleManager. Each event
 * first hands a log message to LogAspect.logAround. The advice runs a closure whose run method
 * calls the matching static ...LogAroundBody method, and that method calls Log.i. When connecting
 * starts, the manager's scan is stopped. A failed connection schedules a new scan after 10 s. A
 * successful one picks the first GATT service whose UUID string starts with 0000ffa0, records it
 * and the device MAC on the manager, and enables notifications through notifyWrite. Disconnects
 * are only logged. All shared state lives on the outer manager.
 */
package com.dravafen.baby.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConnectCallback extends BleGattCallback {
    /**
     * One static description per logged call, built once in the static initializer and shared by
     * every instance when a JoinPoint is made.
     */
    private static JoinPoint.StaticPart onStartConnectLogPart;
    private static JoinPoint.StaticPart onConnectFailLogPart;
    private static JoinPoint.StaticPart onConnectSuccessLogPart;
    private static JoinPoint.StaticPart onServiceFoundLogPart;
    private static JoinPoint.StaticPart onDisConnectedLogPart;
    /**
     * Manager whose handler, scanner and connection fields these callbacks read and write; set
     * only by the constructor.
     */
    final SenseBleManager outer;

    static {
        // Must run before any callback builds a JoinPoint, because Factory.makeJP reads these
        // static parts.
        initJoinPoints();
    }

    // Describes the Log.i call sites that are routed through LogAspect
    private static void initJoinPoints() {
        // Each description names the static method Log.i(String tag, String msg) that returns int.
        Factory factory = new Factory("SenseBleManager.java", ConnectCallback.class);
        onStartConnectLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 145);
        onConnectFailLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 151);
        onConnectSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 157);
        onServiceFoundLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 167);
        onDisConnectedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 181);
    }

    ConnectCallback(SenseBleManager outer) {
        this.outer = outer;
    }

    /**
     * Final step of the logging chain for onStartConnect, reached through
     * OnStartConnectClosure.run. The callback and JoinPoint arguments are not used in the body.
     */
    static final int onStartConnectLogAroundBody(ConnectCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onStartConnect() {
        try {
            String msg = "onStartConnect: 开始连接基站";
            // The JoinPoint binds this callback as its target, with tag and message as arguments.
            // The closure array holds the same values in the order callback, tag, message, point,
            // and run casts them back by index.
            JoinPoint point = Factory.makeJP(onStartConnectLogPart, this, null, "SenseBleManager", msg);
            // logAround returns an Object that Conversions.intValue unboxes to Log.i's int. The
            // value is discarded, so only the call's effects matter.
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnStartConnectClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            // stopScan also removes every pending message on the manager's handler, so a queued
            // rescan cannot start during this connection attempt.
            outer.stopScan();
        } catch (Throwable thrown) {
            // logAround is declared to throw Throwable. Rethrowing it unchanged lets a checked
            // exception leave this override, whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Log body for connection failures, reached through OnConnectFailClosure.run.
     */
    static final int onConnectFailLogAroundBody(ConnectCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        try {
            String msg = "onConnectFail: 连接基站失败，10s后重新开始扫描";
            JoinPoint point = Factory.makeJP(onConnectFailLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnConnectFailClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            // Retries after 10000 ms with the manager's latest scan callback. A stopScan call
            // before then removes this pending runnable.
            outer.handler.postDelayed(() -> outer.bleManager.scan(outer.bleScanCallback), 10000);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Log body for a successful connection, reached through OnConnectSuccessClosure.run.
     */
    static final int onConnectSuccessLogAroundBody(ConnectCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        try {
            String msg = "onConnectSuccess: 绑定基站，手机蓝牙连接基站成功 " + bleDevice.getMac();
            JoinPoint point = Factory.makeJP(onConnectSuccessLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnConnectSuccessClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            final List<BluetoothGattService> services = gatt.getServices();
            // Cleared first, so a service from an earlier connection is never kept when this
            // device has no matching service.
            outer.mService = null;
            for (BluetoothGattService service : services) {
                // Only the first service whose UUID string starts with 0000ffa0 is taken; the
                // break below ends the loop once it is found.
                if (!service.getUuid().toString().startsWith("0000ffa0"))
                    continue;
                // The pairing listener is held weakly, so it is told only while it is still
                // reachable.
                if (outer.callbackWeakReference != null && outer.callbackWeakReference.get() != null)
                    outer.callbackWeakReference.get().onFindStation();

                String foundMsg = "onConnectSuccess: 找到了基站的BLE服务 PRIMARY_SERVICE_SIGN";
                JoinPoint foundPoint = Factory.makeJP(onServiceFoundLogPart, this, null, "SenseBleManager", foundMsg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new OnServiceFoundClosure(new Object[]{this, "SenseBleManager", foundMsg, foundPoint}).linkClosureAndJoinPoint(4096)));
                outer.mService = service;
                break;
            }
            // With no matching service nothing more happens: the MAC is not recorded and
            // notifications are not enabled.
            if (outer.mService != null) {
                // Stored before notifyWrite, so the handshake sent after a successful subscription
                // can include this MAC.
                outer.currentDeviceMac = bleDevice.getMac();
                outer.notifyWrite(bleDevice, outer.mService.getUuid().toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Log body for the found service, reached through OnServiceFoundClosure.run.
     */
    static final int onServiceFoundLogAroundBody(ConnectCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Log body for disconnects, reached through OnDisConnectedClosure.run.
     */
    static final int onDisConnectedLogAroundBody(ConnectCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        try {
            // Both gatt and device are dereferenced to build the message.
            String msg = "onDisConnected: 丢失连接 " + gatt.toString() + ":" + device.getMac() + ":" + status;
            JoinPoint point = Factory.makeJP(onDisConnectedLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnDisConnectedClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the aspect's checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
