// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.devicecore;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;

public interface IThingMatterOperate {
    public default boolean isSupportMatter() {
        return false;
    }
    public default SetupPayload checkMatterCodeInvalid(String p0) {
        return null;
    }
    public default void cancelActivator() {
    }
    public default void continueCommissioningAfterAttestationFailure(long p0, long p1, boolean p2) {
    }
    public default void connectDevice(ConnectDeviceBuilder p0) {
    }
}
