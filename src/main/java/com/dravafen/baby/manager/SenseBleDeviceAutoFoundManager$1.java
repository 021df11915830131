/*
 * Scan callback for the auto-found manager: it logs scan start through LogAspect, reports devices
 * whose advertised name matches to the manager's listener, and schedules the next scan when one
 * finishes. A device is reported only while a listener is set and BabyModel holds no BLE device.
 * The restart is posted ten seconds later on the manager's main-thread handler, so scanning
 * repeats until stopScan clears that handler.
 */
package com.dravafen.baby.manager;

import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SenseBleDeviceAutoFoundManager$1 extends BleScanCallback {
    // 日志切面使用的连接点
    private static JoinPoint.StaticPart ajc$tjp_0;
    final SenseBleDeviceAutoFoundManager manager;

    static {
        // Runs when the class is initialized, so ajc$tjp_0 is set before onScanStarted builds a
        // join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SenseBleDeviceAutoFoundManager.java", SenseBleDeviceAutoFoundManager$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 99);
    }

    SenseBleDeviceAutoFoundManager$1(SenseBleDeviceAutoFoundManager manager) {
        this.manager = manager;
    }

    /**
     * 被日志切面包裹的 Log.i 调用
     */
    static final int i_aroundBody0(SenseBleDeviceAutoFoundManager$1 callback, String tag, String msg, JoinPoint joinPoint) {
        // Returns Log.i's result, which the closure boxes and onScanStarted unboxes and drops.
        return Log.i(tag, msg);
    }

    public void onScanStarted(boolean success) {
        try {
            String msg = "onScanStarted: " + success;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "device_found", msg);
            // The closure's state is this, tag, message and join point in that order, matching the
            // casts in its run method.
            Conversions.intValue(LogAspect.aspectOf().logAround(new SenseBleDeviceAutoFoundManager$1$AjcClosure1(new Object[]{this, "device_found", msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public void onScanning(BleDevice bleDevice) {
        if (bleDevice != null) {
            String name = bleDevice.getName();
            // An empty name, no listener, or a device already set in BabyModel ends the call with
            // no report; the empty check also keeps a null name out of the switch.
            if (!TextUtils.isEmpty(name) && this.manager.onDravaFenBleDeviceAutoFoundCallback != null && BabyModel.getInstance().getBleDevice() == null) {
                // Names must match exactly; any other name falls to default and is ignored.
                switch (name) {
                    case SenseBleDeviceAutoFoundManager.SENSE_BLE_DEVICE_NAME_BABY:
                        this.manager.onDravaFenBleDeviceAutoFoundCallback.onBabyFind();
                        return;
                    case SenseBleDeviceAutoFoundManager.SENSE_BLE_DEVICE_NAME_BABY4:
                        this.manager.onDravaFenBleDeviceAutoFoundCallback.onBaby4Find();
                        return;
                    case SenseBleDeviceAutoFoundManager.SENSE_BLE_DEVICE_NAME_STATION:
                        // A station is reported only while TopicFactory has no station id yet.
                        if (!StringUtil.isEmpty(TopicFactory.getStationId())) {
                            return;
                        }
                        this.manager.onDravaFenBleDeviceAutoFoundCallback.onStationFind();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void onScanFinished(List<BleDevice> list) {
        // startScanBle calls stopScan first, which removes any other pending restart from this
        // handler before the new scan starts.
        this.manager.handler.postDelayed(() -> this.manager.startScanBle(), 10000L);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
