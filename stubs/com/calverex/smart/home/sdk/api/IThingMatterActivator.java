// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;

/** The SDK's Matter activator. The Matter SDK is not here, so the core kit hands out none. */
public interface IThingMatterActivator {
    SetupPayload parseSetupCode(String setupCode);

    void cancelActivator();

    void continueCommissioningDevice(long deviceControllerPtr, long devicePtr, boolean ignoreAttestationFailure);

    void connectDevice(ConnectDeviceBuilder builder);

    void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback callback);
}
