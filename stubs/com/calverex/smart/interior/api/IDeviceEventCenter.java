// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IDevListener;

public interface IDeviceEventCenter {
    public default void registerGlobalDevListener(IDevListener p0) {
    }
    public default void unRegisterGlobalDevListener(IDevListener p0) {
    }
}
