// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.callback;

public class ThingActivatorScanCallback {
    public void deviceRepeat(Object p0) {
    }
    public void deviceUpdate(Object p0) {
    }
    public void deviceFound(Object p0) {
    }
    public void scanFailure(Object p0) {
    }
}
