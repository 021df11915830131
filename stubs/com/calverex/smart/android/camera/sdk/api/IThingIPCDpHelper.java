// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IDevListener;

public interface IThingIPCDpHelper {
    public default String getDPIdByCode(String p0) {
        return null;
    }
    public default void onDestroy() {
    }
    public default boolean querySupportByDPCode(String p0) {
        return false;
    }
    public default String getCurrentValue(String p0, Class<String> p1) {
        return null;
    }
    public default void addWeakRefDevListener(IDevListener p0) {
    }
    public default void removeWeakRefDevListener(IDevListener p0) {
    }
    public default void publishDps(String p0, Object p1, Object p2) {
    }
}
