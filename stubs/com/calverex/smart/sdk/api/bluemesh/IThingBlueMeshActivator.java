// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api.bluemesh;

public interface IThingBlueMeshActivator {
    public default void startActivator() {
    }
    public default void stopActivator() {
    }
}
