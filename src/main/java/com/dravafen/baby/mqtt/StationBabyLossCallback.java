/*
 * Single-method listener that is given the id of a device that was unbound.
 */
package com.dravafen.baby.mqtt;

public interface StationBabyLossCallback {
    void onBabyDeviceUnBind(String deviceId);
}
