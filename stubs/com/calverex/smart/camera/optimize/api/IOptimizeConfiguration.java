// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeConfiguration {
    boolean isGetPreConnectConfig(String p0);
    boolean isSupportPreConnect(String p0);
    boolean isGetRealConnectConfig(String p0);
    boolean isSupportRealConnect(String p0);
    void setSupportPreConnect(String p0, boolean p1);
    void setSupportRealConnect(String p0, boolean p1);
}
