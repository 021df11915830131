// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.scan.base;

import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder;
import com.calverex.smart.activator.core.kit.scan.callback.ScanInnerCallback;

/**
 * One way of scanning for devices. The SDK's scanners (Wi-Fi EZ, Bluetooth, LAN gateways, ...) are
 * not here: a scan finds no device, and it ends when the caller's time runs out.
 */
public abstract class AbsScanUseCase {
    protected ThingActivatorScanBuilder scanBuilder;
    protected ScanInnerCallback callback;

    public void startScan(ThingActivatorScanBuilder scanBuilder, ScanInnerCallback callback) {
        this.scanBuilder = scanBuilder;
        this.callback = callback;
    }

    public void stopScan() {
        this.callback = null;
    }
}
