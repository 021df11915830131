/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. Told when a scan starts, of each device it finds and of the list when it ends.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
