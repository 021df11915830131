/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told when a scan starts and stops, and of each advertisement it receives.
 */
package cn.bingerz.flipble.scanner.callback;

import cn.bingerz.flipble.scanner.ScanRecord;

public interface IBluetoothScanListener {
    void onScanStarted(boolean success);

    void onScanning(ScanRecord scanRecord);

    void onScanStopped();
}
