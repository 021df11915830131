// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public class IThingResultCallback<T> {
    public void onSuccess(T p0) {
    }
    public void onError(String p0, String p1) {
    }
}
