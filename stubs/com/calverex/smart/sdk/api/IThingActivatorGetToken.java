// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingActivatorGetToken {
    public default void onSuccess(String p0) {
    }
    public default void onFailure(String p0, String p1) {
    }
}
