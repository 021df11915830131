// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    public default void onSuccess() {
    }
    public default void onError(String p0, String p1) {
    }
}
