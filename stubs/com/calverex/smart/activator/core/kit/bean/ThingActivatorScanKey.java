// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;

/** One running scan: what it looks for and who hears of it. */
public class ThingActivatorScanKey {
    public ThingActivatorScanBuilder scanBuilder;
    public ThingActivatorScanCallback scanCallback;

    public ThingActivatorScanKey() {
    }
    public ThingActivatorScanKey(ThingActivatorScanBuilder scanBuilder, ThingActivatorScanCallback scanCallback) {
        this.scanBuilder = scanBuilder;
        this.scanCallback = scanCallback;
    }
}
