// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IDevListener {
    public default void onDpUpdate(String p0, String p1) {
    }
    public default void onRemoved(String p0) {
    }
    public default void onStatusChanged(String p0, boolean p1) {
    }
    public default void onNetworkStatusChanged(String p0, boolean p1) {
    }
    public default void onDevInfoUpdate(String p0) {
    }
}
