/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told whether notifications of a characteristic were switched on, and of each value they bring.
 */
package cn.bingerz.flipble.peripheral.callback;

import cn.bingerz.flipble.exception.BLEException;

public abstract class NotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BLEException exception);

    public abstract void onCharacteristicChanged(byte[] data, String characteristicUuid);
}
