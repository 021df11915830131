/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told how a characteristic read ended.
 */
package cn.bingerz.flipble.peripheral.callback;

import cn.bingerz.flipble.exception.BLEException;

public abstract class ReadCallback {
    public abstract void onReadSuccess(byte[] data, String characteristicUuid);

    public abstract void onReadFailure(BLEException exception);
}
