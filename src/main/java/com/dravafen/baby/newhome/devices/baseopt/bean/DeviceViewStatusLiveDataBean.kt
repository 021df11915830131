/*
 * Mutable holder pairing a device view status with an optional message.
 */
package com.dravafen.baby.newhome.devices.baseopt.bean

class DeviceViewStatusLiveDataBean(var viewStatus: SenseDeviceViewStatus) {

    var msg: String? = null
}
