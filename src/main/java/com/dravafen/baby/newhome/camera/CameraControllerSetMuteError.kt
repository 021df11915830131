/*
 * Error handler for a set-mute stream that logs the devId and requested mute value, but not the
 * Throwable.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

class CameraControllerSetMuteError(
    private val controller: CameraController,
    private val mute: Int
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("CameraController", "setMute: ${controller.devId} 设置背景音报错 $mute")
    }
}
