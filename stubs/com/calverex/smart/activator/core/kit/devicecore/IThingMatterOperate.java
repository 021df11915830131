// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.devicecore;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;

/** The Matter operations of the activator kit (the kit's ThingMatterOperateManager implements them). */
public interface IThingMatterOperate {
    boolean isSupportMatter();

    SetupPayload checkMatterCodeInvalid(String qrCodeStr);

    void cancelActivator();

    void continueCommissioningAfterAttestationFailure(long deviceControllerPtr, long devicePtr, boolean ignoreAttestationFailure);

    void connectDevice(ConnectDeviceBuilder builder);
}
