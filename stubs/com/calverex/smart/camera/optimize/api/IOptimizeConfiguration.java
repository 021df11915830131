// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeConfiguration {
    public default boolean isGetPreConnectConfig(String p0) {
        return false;
    }
    public default boolean isSupportPreConnect(String p0) {
        return false;
    }
    public default boolean isGetRealConnectConfig(String p0) {
        return false;
    }
    public default boolean isSupportRealConnect(String p0) {
        return false;
    }
    /**
     * Setters store nothing here; every getter still gives false or 0 after a set.
     */
    public default void setSupportPreConnect(String p0, boolean p1) {
    }
    public default void setSupportRealConnect(String p0, boolean p1) {
    }
    public default boolean isSupportOptimize(String p0) {
        return false;
    }
    public default void setSupportOptimize(String p0, boolean p1) {
    }
    public default int getConfigValue(String p0) {
        return 0;
    }
}
