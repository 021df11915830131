// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

public interface IThingLightningActivator {
    void stopActive();
    default void startActive(com.calverex.smart.home.sdk.builder.ThingLightningDevActivatorBuilder builder) {
    }
}
