// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.listener;

/** An activation listener that also hears of a Matter device's failed attestation. */
public interface IThingMatterThirdPartDeviceActiveExt extends IThingDeviceActiveListener {
    void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode);
}
