/*
 * Receives window sensor events: open or closed, online state and battery level.
 */
package com.dravafen.baby.newhome.window

interface IWindowViewCallback {
    fun onWindowOpened()
    fun onWindowClosed()
    fun onDeviceStatusChanged(isOnline: Boolean)
    fun onBatteryLevel(batteryLevel: String?)
}
