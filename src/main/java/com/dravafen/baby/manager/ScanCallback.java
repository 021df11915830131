/*
 * Drives the scan phase for SenseBleManager. When a scan finishes with a null or empty result, it
 * schedules a new scan with this same callback after 10 s on the manager's handler. For each
 * device that onScanning reports, it clears pending handler work, stops the scan and opens a
 * connection to that device. Scan start and found devices are logged through LogAspect.logAround
 * and a closure that ends in the matching ...LogAroundBody method.
 */
package com.dravafen.baby.manager;

import android.util.Log;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ScanCallback extends BleScanCallback {
    private static JoinPoint.StaticPart onScanStartedLogPart;
    private static JoinPoint.StaticPart onScanningLogPart;
    /**
     * Manager whose handler, scanner and connect method this callback uses; set only by the
     * constructor.
     */
    final SenseBleManager outer;

    static {
        initJoinPoints();
    }

    // Describes the Log.i call sites that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SenseBleManager.java", ScanCallback.class);
        onScanStartedLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 107);
        onScanningLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 112);
    }

    ScanCallback(SenseBleManager outer) {
        this.outer = outer;
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        // Only a null or empty list leads to a retry; a list with devices schedules nothing here.
        if (scanResultList == null || scanResultList.size() == 0) {
            // The retry reuses this callback, and stopScan removes the runnable if it is still
            // pending.
            outer.handler.postDelayed(() -> outer.bleManager.scan(ScanCallback.this), 10000);
        }
    }

    static final int onScanStartedLogAroundBody(ScanCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanStarted(boolean success) {
        try {
            String msg = "onScanStarted: " + success;
            JoinPoint point = Factory.makeJP(onScanStartedLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnScanStartedClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int onScanningLogAroundBody(ScanCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanning(BleDevice result) {
        try {
            String msg = "onScanning: 蓝牙扫描到设备 " + result.getName() + " : " + result.getMac();
            JoinPoint point = Factory.makeJP(onScanningLogPart, this, null, "SenseBleManager", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OnScanningClosure(new Object[]{this, "SenseBleManager", msg, point}).linkClosureAndJoinPoint(4096)));
            // Clears any queued rescan before stopping, so a delayed retry cannot restart scanning
            // during the connection.
            outer.handler.removeCallbacksAndMessages(null);
            outer.stopScan();
            // Each onScanning call opens a connection to the reported device with a new
            // ConnectCallback.
            outer.connectDevice(result);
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
