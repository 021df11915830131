/*
 * Handles the result of a request to end a voice talk. Success updates the controller's speaking
 * flag and reports talk off to the process proxy, passing showMsg along. Failure is only logged,
 * so no state changes.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

internal class SpeakCloseCallback(
    private val controller: CameraController,
    private val showMsg: Boolean
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        controller.isSpeaking = !controller.isSpeaking
        controller.processProxy.onAudioTalkStatusChange(false, showMsg)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val msg =
            controller.devId + " 关闭通话失败 sessionId " + sessionId + " requestId " + requestId + " errCode " + errCode
        Log.i("CameraController", msg)
    }
}
