// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

public interface IThingHomeStatusListener {
    public default void onDeviceAdded(String p0) {
    }
    public default void onDeviceRemoved(String p0) {
    }
    public default void onGroupAdded(long p0) {
    }
    public default void onGroupRemoved(long p0) {
    }
    public default void onMeshAdded(String p0) {
    }
}
