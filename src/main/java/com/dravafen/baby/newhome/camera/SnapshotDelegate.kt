/*
 * Handles an SDK snapshot result. On success it hands the returned data and the controller's new
 * camera file path to the copy step, records that path and forwards the data to the proxy. On
 * failure it forwards an empty string.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.model.CameraModel
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class SnapshotDelegate(private val controller: CameraController) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // newCameraFilePath must be set before the snapshot succeeds, or the !! throws.
        controller.copyPicToCacheFile(data, controller.newCameraFilePath!!)
        CameraModel.savePathNotifyUrl(controller.newCameraFilePath)
        controller.processProxy.onSnapshotResultCallback(data)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i(
            "CameraController",
            "onFailure: ${controller.devId} 截图失败 sessionId $sessionId requestId $requestId errCode $errCode"
        )
        controller.processProxy.onSnapshotResultCallback("")
    }
}
