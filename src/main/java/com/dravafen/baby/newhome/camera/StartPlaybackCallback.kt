/*
 * Receives the result of a camera SDK operation for one controller, logs it with the controller's
 * devId, and passes success to onPlaybackEnd and failure to onPlaybackEndError on the optional
 * listener.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.listener.OnPlaybackCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class StartPlaybackCallback(
    private val controller: CameraController,
    private val callback: OnPlaybackCallback?
) : OperationDelegateCallBack {

    /**
     * sessionId, requestId and data are only received here, not read; a null callback leaves just
     * the log line.
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 回放结束成功")
        callback?.onPlaybackEnd()
    }

    /**
     * Failure codes are logged for tracing.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i(
            "CameraController",
            "onFailure: ${controller.devId} 回放结束失败 $sessionId $requestId $errCode"
        )
        callback?.onPlaybackEndError()
    }

}
