// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface WifiSignalListener {
    public default void onSignalValueFind(String p0) {
    }
    public default void onError(String p0, String p1) {
    }
    public default void onSuccess(int p0, int p1) {
    }
    public default void onFailure() {
    }
}
