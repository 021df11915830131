/*
 * Handles pairing scan events in the same way as the code-only pair scan, but stamps each
 * connector with a uuid as well as the code. Each handler gets a join point from a static part
 * shared by all instances. It wraps the Log.i call in a PairUuid*Closure whose state is this, the
 * tag, the message and that join point, and passes it to LogAspect.logAround. After that it
 * updates the owning BleModel: it empties the connectors on start, adds accepted devices, appends
 * a device-less PAIR connector at the end, and on failure calls onConnectFail on each listener
 * that is still reachable.
 */
package com.dravafen.baby.communication;

import android.text.TextUtils;
import android.util.Log;

import cn.bingerz.flipble.scanner.ScanDevice;
import cn.bingerz.flipble.scanner.callback.ScanCallback;

import com.dravafen.baby.ble.model.BLEConnector;
import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 配对扫描回调：为扫描到的设备创建带 code 与 uuid 的连接器。
 */
class PairUuidScanCallback extends ScanCallback {
    /**
     * Built once in the static initializer and shared by every instance. Each handler picks the
     * part that matches its own log call.
     */
    private static JoinPoint.StaticPart startedPart;
    private static JoinPoint.StaticPart scanningPart;
    private static JoinPoint.StaticPart finishedPart;
    private static JoinPoint.StaticPart failedPart;
    /**
     * The model whose connectors, pairConfig, canAddBLEConnector flag and connectCallbacks these
     * handlers use.
     */
    final BleModel bleModel;
    /**
     * The code and uuid are both set on each connector that onScanning creates. The device-less
     * connector from onScanFinished gets neither.
     */
    final String code;
    final String uuid;

    static {
        initStaticParts();
    }

    // Log.i 调用点的连接点信息，供 LogAspect 环绕使用
    private static void initStaticParts() {
        // The four parts share one Log.i(String, String) method signature. Only the final makeSJP
        // argument varies between them.
        Factory factory = new Factory("BleModel.java", PairUuidScanCallback.class);
        startedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 715);
        scanningPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 721);
        finishedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 735);
        failedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 743);
    }

    PairUuidScanCallback(BleModel bleModel, String code, String uuid) {
        this.bleModel = bleModel;
        this.code = code;
        this.uuid = uuid;
    }

    /**
     * Reached only through PairUuidScanStartedClosure.run. It ignores callback and joinPoint and
     * returns Log.i's int.
     */
    static final int logStarted(PairUuidScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanStarted() {
        try {
            String msg = "onScanStarted: 开始扫描";
            // The target is null because Log.i is a static method. The arguments recorded are the
            // tag and the message.
            JoinPoint joinPoint = Factory.makeJP(startedPart, this, null, "BleModel", msg);
            // The state array order must match the casts in the closure's run. The int that comes
            // back is unboxed and then dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairUuidScanStartedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The connectors are cleared after the start event is logged, so devices from an
            // earlier scan do not carry over.
            bleModel.connectors.clear();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logScanning(PairUuidScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanning(ScanDevice result) {
        try {
            // The log message reads result before anything checks it, so a null result throws
            // here.
            String msg = "onScanning: " + result.getAddress() + " 信号强度 " + result.getRssi();
            JoinPoint joinPoint = Factory.makeJP(scanningPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairUuidScanningClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The test passes when no pairConfig is set, when its mac is empty, or when the
            // scanned and configured addresses are equal after both go through insertColonInMac.
            // With an empty configured mac, any device passes.
            if (bleModel.pairConfig == null || StringUtil.isEmpty(bleModel.pairConfig.mac)
                    || TextUtils.equals(StringUtil.insertColonInMac(result.getAddress()), StringUtil.insertColonInMac(bleModel.pairConfig.mac))) {
                // Even a matching device is dropped while canAddBLEConnector is false.
                if (bleModel.canAddBLEConnector) {
                    BLEConnector bleConnector = new BLEConnector(result, BLE_OPERATOR.PAIR);
                    bleConnector.setCode(code);
                    // The uuid is the only thing that sets this handler apart from the code-only
                    // pair scan.
                    bleConnector.setUuid(uuid);
                    bleModel.connectors.add(bleConnector);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logFinished(PairUuidScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanFinished(List<ScanDevice> scanResult) {
        try {
            // The message uses scanResult.size(), so a null list throws before anything is logged.
            String msg = "onScanFinished: " + scanResult.size();
            JoinPoint joinPoint = Factory.makeJP(finishedPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairUuidScanFinishedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // When adding is allowed, a PAIR connector with a null ScanDevice, no code and no uuid
            // follows the scanned devices.
            if (bleModel.canAddBLEConnector) bleModel.connectors.add(new BLEConnector(null, BLE_OPERATOR.PAIR));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logFailed(PairUuidScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanFailed(int errorCode) {
        try {
            String msg = "onScanFailed: 扫描失败 " + errorCode;
            JoinPoint joinPoint = Factory.makeJP(failedPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairUuidScanFailedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Weak references let listeners be collected. A cleared entry is skipped and stays in
            // the collection.
            for (WeakReference<IBLEConnectCallback> callback : bleModel.connectCallbacks) {
                if (null != callback.get()) callback.get().onConnectFail();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样重新抛出，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at each call site, so the cast compiles, and the original Throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
