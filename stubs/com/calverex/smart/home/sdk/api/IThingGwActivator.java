// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;

/** Activations through a gateway: its sub-devices. No gateway answers this stand-in. */
public interface IThingGwActivator {
    default IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingActivator.class);
    }
}
