/*
 * Handles a tap on the full-screen exit image: while the camera controller reports a recording,
 * the tap is only logged and ignored; otherwise it clears the controller's needStopPreviewOnPause
 * flag and finishes the host activity.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import android.widget.ImageView

class CameraAtNewHomeFragmentFullScreenExitAction(private val cameraAtNewHomeFragment: CameraAtNewHomeFragment) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        Log.i(cameraAtNewHomeFragment.TAG, "initListener: 点击退出全屏")
        if (cameraAtNewHomeFragment.cameraController.isRecording()) {
            Log.i(cameraAtNewHomeFragment.TAG, "正在录制中，不响应按钮点击操作")
            return
        }
        cameraAtNewHomeFragment.cameraController.needStopPreviewOnPause = false
        cameraAtNewHomeFragment.requireActivity().finish()
    }
}
