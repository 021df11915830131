// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active;

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

/** One way of activating a device. */
public interface IDeviceActiveUseCase {
    void start(ThingDeviceActiveBuilder builder);

    void stop();
}
