/*
 * Keeps a BleModel's connector list in step with scan events from the flipble scanner. A scan
 * start empties owner.connectors. Each device seen while owner.canAddBLEConnector is true becomes
 * a REGISTER connector. When the scan finishes, one more connector with no device is appended
 * under the same flag. A failure destroys the model and then tells the listeners that are still
 * reachable. Each event first passes its Log.i message through LogAspect.logAround, using a
 * closure that calls the matching static logInfo method.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.scanner.ScanDevice;
import cn.bingerz.flipble.scanner.callback.ScanCallback;

import com.dravafen.baby.ble.model.BLEConnector;
import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.quaderix.aop.LogAspect;

import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModelScanCallback extends ScanCallback {
    final BleModel owner;

    BleModelScanCallback(BleModel owner) {
        this.owner = owner;
    }

    static final int logInfo0(BleModelScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanStarted() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(scanStartedJoinPoint, this, null,
                "BleModel",
                "onScanStarted: 开始扫描"
            );
            // Keep the state array in the order callback, tag, message, join point, because the
            // closure casts each slot by its position; the int result is unboxed and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelScanCallbackClosure1(new Object[]{this, "BleModel", "onScanStarted: 开始扫描", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // The list is cleared after logging, so every scan starts empty and devices from an
            // earlier scan are not kept.
            owner.connectors.clear();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final int logInfo2(BleModelScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanning(ScanDevice bleDevice) {
        try {
            // bleDevice is dereferenced here, so a null device throws before it is logged or
            // added.
            String message = "onScanning: " + bleDevice.getAddress() + " 信号强度 " + bleDevice.getRssi();
            JoinPoint thisJoinPoint = Factory.makeJP(scanningJoinPoint, this, null,
                "BleModel",
                message
            );

            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelScanCallbackClosure3(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // With the flag false the device is logged but dropped; nothing checks for duplicates,
            // so a device reported twice gives two connectors.
            if (owner.canAddBLEConnector) {
                owner.connectors.add(
                    new BLEConnector(
                        bleDevice,
                        BLE_OPERATOR.REGISTER)
                );
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    static final int logInfo4(BleModelScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onScanFinished(final List<ScanDevice> scanResultList) {
        try {
            String message = "onScanFinished: " + scanResultList.size();
            JoinPoint thisJoinPoint = Factory.makeJP(scanFinishedJoinPoint, this, null,
                "BleModel",
                message
            );
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelScanCallbackClosure5(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));


            // The finished list is only used for its size; the connector appended here has a null
            // device and follows the devices gathered during the scan.
            if (owner.canAddBLEConnector) {
                owner.connectors.add(
                    new BLEConnector(
                        null,
                        BLE_OPERATOR.REGISTER)
                );


            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    static final int logInfo6(BleModelScanCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }


    @Override
    public void onScanFailed(int errorCode) {
        try {
            String message = "onScanFailed: 扫描失败 " + errorCode;
            JoinPoint thisJoinPoint = Factory.makeJP(scanFailedJoinPoint, this, null,
                "BleModel",
                message
            );
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModelScanCallbackClosure7(new Object[]{this, "BleModel", message, thisJoinPoint}).linkClosureAndJoinPoint(4096)));
            // Teardown comes before notification, so every listener's onScanFail runs against a
            // model that is already destroyed.
            owner.destroyBle();
            // Listeners are held weakly; an entry whose listener was collected is skipped but
            // stays in the list.
            for (WeakReference<IBLEConnectCallback> _callback : owner.connectCallbacks) {
                if (_callback.get() != null)
                    _callback.get().onScanFail(errorCode);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever logAround threw without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and checked throwables escape undeclared;
        // the catch wraps each whole method body, not only the logging call.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BleModel.java", BleModelScanCallback.class);
        scanStartedJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            493);

        scanningJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            499);


        scanFinishedJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            508);

        scanFailedJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
            516);

    }

    /**
     * These fields have no initializers; one would run after the static block above, because
     * static initializers run in textual order, and overwrite what it set.
     */
    private static JoinPoint.StaticPart scanStartedJoinPoint;
    private static JoinPoint.StaticPart scanningJoinPoint;
    private static JoinPoint.StaticPart scanFinishedJoinPoint;
    private static JoinPoint.StaticPart scanFailedJoinPoint;

}
