/*
 * Pan-tilt control through the device's data-point helper; nothing is published unless the device
 * reports support for the "ptz_control" code.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameraplayer

import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection

fun IThingIPCDpHelper.startPtz(ptzDirection: PTZDirection) {
    if (querySupportByDPCode("ptz_control")) {
        when (ptzDirection) {
            // Only the four cardinal directions are sent; any other direction is silently ignored.
            PTZDirection.LEFT, PTZDirection.UP, PTZDirection.RIGHT, PTZDirection.DOWN -> {
                this.publishDps("ptz_control", ptzDirection.dpValue, null)
            }
            else -> {

            }

        }
    }
}

fun IThingIPCDpHelper.stopPtz() {
    if (querySupportByDPCode("ptz_control")) {
        // Support is checked on "ptz_control", while the stop command goes out on "ptz_stop" with
        // the value true.
        this.publishDps("ptz_stop", true, null)
    }
}
