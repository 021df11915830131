// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActivatorScanKey {
    public Object scanBuilder;
    public Object scanCallback;
    public ThingActivatorScanKey() {
    }
    public ThingActivatorScanKey(Object p0, Object p1) {
    }
}
