/*
 * Handles the result of one device-information characteristic read for a BLEConnector and moves
 * the chain of reads forward. A successful read is logged through LogAspect and stored on
 * connectedPeripheral when it is the firmware or hardware characteristic. It then either asks
 * readDeviceInfo for the next index or, after the last characteristic, opens notifications for
 * register or pair. A failed read is logged and calls continueNextRunnable, which ends the chain.
 */
package com.dravafen.baby.ble.model;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.ReadCallback;

import com.dravafen.baby.ble.util.UUIDUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnector$6 extends ReadCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BLEConnector bleConnector;
    /**
     * The position of this read within deviceInfoService.getCharacteristics(); the next read uses
     * index + 1.
     */
    final int index;
    final BluetoothGattService deviceInfoService;
    /**
     * Passed on unchanged to the next readDeviceInfo call. The choice between register and pair
     * reads bleConnector.code instead.
     */
    final String bleCode;
    final String uuid;

    static {
        ajc$preClinit();
    }

    // Join point descriptors for the Log.i calls routed through LogAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("BLEConnector.java", BLEConnector$6.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 387);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 408);
    }

    BLEConnector$6(BLEConnector connector, int index, BluetoothGattService deviceInfoService, String bleCode, String uuid) {
        this.bleConnector = connector;
        this.index = index;
        this.deviceInfoService = deviceInfoService;
        this.bleCode = bleCode;
        this.uuid = uuid;
    }

    static final int i_aroundBody0(BLEConnector$6 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onReadSuccess(byte[] data, String characteristicUuid) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onReadSuccess: 读取设备信息成功 ");
            sb.append(characteristicUuid);
            sb.append(":");
            // The bytes are decoded with the platform default charset, both for the log and for
            // the stored version strings.
            sb.append(new String(data));
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$6$AjcClosure1(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // 2A26 is stored as the firmware version and 2A27 as the hardware version. Any other
            // characteristic is only logged.
            if (characteristicUuid.equals(UUIDUtils.getDeviceCharatersiticUUIDByID("2A26").toString())) {
                this.bleConnector.connectedPeripheral.setFirmwareVersion(new String(data));
            } else if (characteristicUuid.equals(UUIDUtils.getDeviceCharatersiticUUIDByID("2A27").toString())) {
                this.bleConnector.connectedPeripheral.setHardwareVersion(new String(data));
            }
            int i = this.index + 1;
            // For example, with 3 characteristics the read at index 2 gives i = 3, which equals
            // the size, so notifications are opened; at index 0 or 1 the next read starts instead.
            if (i == this.deviceInfoService.getCharacteristics().size()) {
                // A null code selects the register notify path. Any non-null code, even an empty
                // one, selects the pair path starting at 0.
                if (this.bleConnector.code == null) {
                    this.bleConnector.openServerNotifyRegiester();
                } else {
                    this.bleConnector.openServerNotifyPair(0, this.bleConnector.code);
                }
            } else {
                this.bleConnector.readDeviceInfo(this.deviceInfoService, i, this.bleCode);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final int i_aroundBody2(BLEConnector$6 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onReadFailure(BLEException exception) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onReadFailure: 读取设备信息报错 ");
            sb.append(this.uuid);
            sb.append(":");
            sb.append(exception.getMessage());
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$6$AjcClosure3(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // No further characteristics are read after a failure; control goes back to the
            // connector.
            this.bleConnector.continueNextRunnable();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked throwables from the aspect without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
