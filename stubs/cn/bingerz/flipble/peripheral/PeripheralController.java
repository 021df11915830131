/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Names one characteristic of a connected Peripheral, then reads it or switches its notifications
 * on through that Peripheral's queue.
 */
package cn.bingerz.flipble.peripheral;

import java.util.UUID;

import cn.bingerz.flipble.peripheral.callback.NotifyCallback;
import cn.bingerz.flipble.peripheral.callback.ReadCallback;

public class PeripheralController {
    private final Peripheral peripheral;
    private UUID serviceUUID;
    private UUID charactUUID;

    PeripheralController(Peripheral peripheral) {
        this.peripheral = peripheral;
    }

    public PeripheralController withUUID(UUID serviceUUID, UUID charactUUID) {
        this.serviceUUID = serviceUUID;
        this.charactUUID = charactUUID;
        return this;
    }

    /** Reads the characteristic; key is handed back with the value. */
    public void readCharacteristic(ReadCallback callback, String key) {
        peripheral.read(serviceUUID, charactUUID, callback, key);
    }

    /** Switches the characteristic's notifications on; each value then goes to the callback. */
    public void enableCharacteristicNotify(NotifyCallback callback, String key) {
        peripheral.enableNotify(serviceUUID, charactUUID, callback);
    }
}
