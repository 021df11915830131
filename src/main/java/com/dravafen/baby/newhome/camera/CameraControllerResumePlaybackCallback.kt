/*
 * Adapts the player's resume-playback result to the app's optional ResumePlaybackCallback. Both
 * outcomes are logged with the controller's devId and then forwarded.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.listener.ResumePlaybackCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class CameraControllerResumePlaybackCallback(
    private val controller: CameraController,
    private val callback: ResumePlaybackCallback?
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 恢复回放成功")
        callback?.onResumePlaybackSuccess()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i("CameraController", "onFailure: ${controller.devId} 恢复回放失败 sessionId $sessionId requestId $requestId errCode $errCode")
        // The session id, request id and error code go only to the log, because the listener's
        // failure method is called with no arguments.
        callback?.onResumePlaybackFail()
    }
}
