// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder;

/** Activates a broadband router with the settings of its builder. */
public interface IThingSmartBroadbandActivator {
    void startActivator(ThingBroadbandActivatorBuilder builder);

    void stopActivator();
}
