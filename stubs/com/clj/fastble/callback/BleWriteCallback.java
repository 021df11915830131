/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. Told of each packet written (current of total) or of the failure.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
