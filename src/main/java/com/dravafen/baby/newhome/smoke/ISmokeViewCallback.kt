/*
 * Callbacks for a device's online status, battery level as nullable text, and smoke alarm or
 * normal states.
 */
package com.dravafen.baby.newhome.smoke

public interface ISmokeViewCallback {
    open fun onDeviceStatusChanged(isOnline: Boolean)

    open fun onBatteryLevel(batteryLevel: String?)

    open fun onSmokeAlarm()

    open fun onSmokeNormal()
}
