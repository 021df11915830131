/*
 * Handles scan events from the flipble scanner while pairing: it logs each event and keeps the
 * owning BleModel's connectors in step. Each handler builds a JoinPoint from a static part made
 * once in the static initializer. It then packs this, the tag, the message and that join point
 * into a matching Pair*Closure and passes the linked join point to LogAspect.logAround. The Log.i
 * call runs only through the closure's run. After logging, a scan clears the connectors on start,
 * adds a PAIR connector carrying code for each accepted device, appends a device-less connector
 * when the scan ends, and on failure calls onConnectFail on each listener that is still live.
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
 * 配对扫描回调：为扫描到的设备创建带 code 的连接器。
 */
class PairScanCallback extends ScanCallback {
    /**
     * The four static parts are filled once, when the class is initialized, and every instance
     * shares them; makeJP pairs one of them with the per-call this and arguments.
     */
    private static JoinPoint.StaticPart startedPart;
    private static JoinPoint.StaticPart scanningPart;
    private static JoinPoint.StaticPart finishedPart;
    private static JoinPoint.StaticPart failedPart;
    /**
     * Owning model that these handlers read and change: its connectors, pairConfig,
     * canAddBLEConnector and connectCallbacks.
     */
    final BleModel bleModel;
    /**
     * Pairing code that is copied onto every connector made in onScanning.
     */
    final String code;

    static {
        initStaticParts();
    }

    // Log.i 调用点的连接点信息，供 LogAspect 环绕使用
    private static void initStaticParts() {
        // Every static part describes the same static Log.i(String, String) call that returns int.
        // Only the last argument to makeSJP differs.
        Factory factory = new Factory("BleModel.java", PairScanCallback.class);
        startedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 651);
        scanningPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 657);
        finishedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 671);
        failedPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 679);
    }

    PairScanCallback(BleModel bleModel, String code) {
        this.bleModel = bleModel;
        this.code = code;
    }

    /**
     * Called only from PairScanStartedClosure.run. The callback and joinPoint arguments are not
     * used. The value returned is Log.i's int.
     */
    static final int logStarted(PairScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanStarted() {
        try {
            String msg = "onScanStarted: 开始扫描";
            // The target is null because Log.i is static. The join point's arguments are the tag
            // and message that the closure will pass on.
            JoinPoint joinPoint = Factory.makeJP(startedPart, this, null, "BleModel", msg);
            // The closure's state slots must stay in the order callback, tag, msg, joinPoint,
            // since run casts them by position. The unboxed int result is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairScanStartedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Clearing comes after the log, so each scan starts from an empty connector
            // collection.
            bleModel.connectors.clear();
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the model update leaves the handler unwrapped.
            throw rethrow(throwable);
        }
    }

    static final int logScanning(PairScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanning(ScanDevice result) {
        try {
            // This dereferences result before any check, so a null device throws here, before
            // anything is logged.
            String msg = "onScanning: " + result.getAddress() + " 信号强度 " + result.getRssi();
            JoinPoint joinPoint = Factory.makeJP(scanningPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairScanningClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // A device is accepted when there is no pairConfig, when its mac is empty, or when
            // both addresses match after each goes through insertColonInMac. TextUtils.equals also
            // treats two nulls as equal. For example, with pairConfig null every scanned device
            // passes this test.
            if (bleModel.pairConfig == null || StringUtil.isEmpty(bleModel.pairConfig.mac)
                    || TextUtils.equals(StringUtil.insertColonInMac(result.getAddress()), StringUtil.insertColonInMac(bleModel.pairConfig.mac))) {
                // canAddBLEConnector is the gate for adding, so even a matching device adds
                // nothing while it is false.
                if (bleModel.canAddBLEConnector) {
                    // Each accepted result gets a fresh PAIR connector stamped with code.
                    BLEConnector bleConnector = new BLEConnector(result, BLE_OPERATOR.PAIR);
                    bleConnector.setCode(code);
                    bleModel.connectors.add(bleConnector);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logFinished(PairScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanFinished(List<ScanDevice> scanResult) {
        try {
            // scanResult.size() goes into the message, so a null list throws before anything is
            // logged.
            String msg = "onScanFinished: " + scanResult.size();
            JoinPoint joinPoint = Factory.makeJP(finishedPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairScanFinishedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // After the scan, when adding is allowed, one more PAIR connector is added with a null
            // ScanDevice and no code set.
            if (bleModel.canAddBLEConnector) bleModel.connectors.add(new BLEConnector(null, BLE_OPERATOR.PAIR));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int logFailed(PairScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanFailed(int errorCode) {
        try {
            String msg = "onScanFailed: 扫描失败 " + errorCode;
            JoinPoint joinPoint = Factory.makeJP(failedPart, this, null, "BleModel", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new PairScanFailedClosure(new Object[]{this, "BleModel", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Listeners are held weakly. Entries whose referent has been collected are skipped
            // rather than removed.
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
        // The unchecked cast to the inferred T lets a checked Throwable pass through a method with
        // no throws clause.
        throw (T) thrown;
    }
}
