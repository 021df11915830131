// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.chains;

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

/** One activation passed along a chain of steps. */
public interface IRequest {
    ThingDeviceActiveBuilder getBuilder();
}
