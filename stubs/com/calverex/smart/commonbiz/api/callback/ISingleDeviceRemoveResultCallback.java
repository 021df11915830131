// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.callback;

import com.calverex.smart.sdk.api.IResultCallback;

public interface ISingleDeviceRemoveResultCallback extends IResultCallback {
    public default void onError(String p0, String p1) {
    }
    public default void startUnboundDevice() {
    }
    public default void endUnboundDevice(String p0, String p1) {
    }
    public default void onSuccess() {
    }
}
