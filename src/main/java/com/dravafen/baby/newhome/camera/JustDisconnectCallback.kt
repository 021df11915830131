/*
 * Logs the outcome of a disconnect request for the controller's device, with the session id,
 * request id and error code on failure, and changes no state.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class JustDisconnectCallback(val cameraController: CameraController) : OperationDelegateCallBack {
    /**
     * The data payload is not used.
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "${cameraController.devId} 断开连接成功")
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i(
            "CameraController",
            "${cameraController.devId} 断开连接失败 sessionId $sessionId requestId $requestId errCode $errCode"
        )
    }
}
