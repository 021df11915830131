package com.dravafen.baby.communication;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

/**
 * The write callback of BleModel's commands: told when a write starts, when the device took the
 * data, and when the write failed (the reason is not needed there).
 */
public abstract class IBleWriteCallback extends WriteCallback {

    public abstract void onWriteStart();

    public void onWriteFailure() {
    }

    @Override
    public void onWriteFailure(BLEException exception) {
        onWriteFailure();
    }
}
