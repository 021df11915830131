/*
 * Single-method listener with no payload, so receivers learn only that the event occurred.
 */
package com.dravafen.baby.main2.baby;

/**
 * BLE 设备电量低
 */
public interface OnBleBatteryLowCallback {
    void onBatteryLow();
}
