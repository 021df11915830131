/*
 * Settings hook that passes an integer status for the device sound.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IDeviceSoundSetAPI {

    fun setDeviceSound(status: Int)
}
