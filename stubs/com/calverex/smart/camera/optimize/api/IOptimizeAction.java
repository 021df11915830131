// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeAction {
    public default void connectInAdvance(String p0) {
    }
    public default void closeConnect(String p0) {
    }
    public default void optimizeConnectByCapacity(String p0) {
    }
}
