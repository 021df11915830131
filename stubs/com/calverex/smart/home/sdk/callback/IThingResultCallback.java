// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    public default void onSuccess(T p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
