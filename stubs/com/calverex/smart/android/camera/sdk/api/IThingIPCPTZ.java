// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCPTZ {
    public default void publishDps(String p0, boolean p1, Object p2) {
    }
    public default boolean querySupportByDPCode(String p0) {
        return false;
    }
}
