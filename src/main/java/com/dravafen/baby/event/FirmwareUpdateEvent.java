package com.dravafen.baby.event;

/**
 * Posted when the firmware of a device has been updated, so its screens refresh.
 */
public class FirmwareUpdateEvent {
    private final String deviceId;

    public FirmwareUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
