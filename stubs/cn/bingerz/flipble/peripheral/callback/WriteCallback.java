/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told how a characteristic write ended.
 */
package cn.bingerz.flipble.peripheral.callback;

import cn.bingerz.flipble.exception.BLEException;

public abstract class WriteCallback {
    /** The write was done; subclasses take either this or onWriteSuccess(byte[]). */
    public void onWriteSuccess() {
    }

    /** The write of data was done. Calls onWriteSuccess(). */
    public void onWriteSuccess(byte[] data) {
        onWriteSuccess();
    }

    public abstract void onWriteFailure(BLEException exception);
}
