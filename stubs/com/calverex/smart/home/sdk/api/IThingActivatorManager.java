// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

public interface IThingActivatorManager {
    public default IThingBleActivator newBleActivator() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBleActivator.class);
    }
    public default IThingMultiModeActivator newMultiModeActivator() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingMultiModeActivator.class);
    }
}
