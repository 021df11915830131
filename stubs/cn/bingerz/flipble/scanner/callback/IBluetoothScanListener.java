/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told when a scan starts and stops, of each advertisement it receives, and when the scan fails.
 */
package cn.bingerz.flipble.scanner.callback;

import cn.bingerz.flipble.scanner.ScanFailure;
import cn.bingerz.flipble.scanner.ScanRecord;

public interface IBluetoothScanListener {
    void onScanStarted(boolean success);

    void onScanning(ScanRecord scanRecord);

    void onScanStopped();

    void onFailure(ScanFailure failure);
}
