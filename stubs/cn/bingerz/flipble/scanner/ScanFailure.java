/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Why a scan could not run: the error code of android.bluetooth.le.ScanCallback#onScanFailed,
 * or NO_SCANNER when Bluetooth is off or missing.
 */
package cn.bingerz.flipble.scanner;

public class ScanFailure {
    public static final int NO_SCANNER = -1;

    private final int errorCode;

    public ScanFailure(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ScanFailure{errorCode=" + errorCode + "}";
    }
}
