// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.scan.base;

public class AbsScanUseCase {
    public void startScan(Object p0, Object p1) {
    }
    public void stopScan() {
    }
}
