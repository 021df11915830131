/*
 * Receives the SDK result of stopping playback for one controller and logs it with devId; success
 * and failure both end in onStopPlaybackFinish on the optional listener.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.listener.OnStopPlaybackFinishCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class StopPlaybackCallback(
    private val controller: CameraController,
    private val callback: OnStopPlaybackFinishCallback?,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 结束回放成功")
        callback?.onStopPlaybackFinish()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i(
            "CameraController",
            "onFailure: ${controller.devId} 结束回放失败 sessionId $sessionId requestId $requestId errCode $errCode"
        )
        // Failure calls the same finish callback as success, so the caller goes on whether or not
        // the stop succeeded.
        callback?.onStopPlaybackFinish()
    }
}
