/*
 * Subscription hook for a set-mute stream that logs the devId and requested mute value and does
 * not keep the Disposable.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import io.reactivex.disposables.Disposable

class CameraControllerSetMuteStart(
    private val controller: CameraController,
    private val mute: Int
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Log.i("CameraController", "setMute: ${controller.devId} 设置背景音开始 $mute")
    }
}
