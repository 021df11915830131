/*
 * Receives the SDK's playback operation result. On success it resets the controller's realtime
 * rate and then notifies the optional callback. On failure it logs the session, request and error
 * codes and notifies the callback.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.listener.OnPlaybackCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class PlaybackDelegate(private val controller: CameraController, private val onPlaybackCallback: OnPlaybackCallback?) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 回放成功")
        controller.resetRealtimeRate()
        // When the callback is null, a success only logs and resets the rate.
        onPlaybackCallback?.onPlaybackSuccess()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i(
            "CameraController",
            "onFailure: ${controller.devId} 回放失败 $sessionId $requestId $errCode"
        )
        onPlaybackCallback?.onPlaybackError()
    }
}
