// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeAction {
    void connectInAdvance(String p0);
    void closeConnect(String p0);
}
