/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told of each device a scan finds and of the list when it ends.
 */
package cn.bingerz.flipble.scanner.callback;

import java.util.List;

import cn.bingerz.flipble.scanner.ScanDevice;

public abstract class ScanCallback {
    public abstract void onScanStarted();

    public abstract void onScanning(ScanDevice device);

    public abstract void onScanFinished(List<ScanDevice> scanResultList);

    public abstract void onScanFailed(int errorCode);
}
