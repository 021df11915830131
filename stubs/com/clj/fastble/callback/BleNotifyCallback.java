/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. Told whether notifications were switched on, and of each value they bring.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
