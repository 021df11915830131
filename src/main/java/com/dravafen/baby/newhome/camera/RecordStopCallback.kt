/*
 * Handles the result of a stop-recording request. On success it clears the recording flag, signals
 * that watermarking has started, and passes the new recording to CameraModel. Whichever completion
 * runs, the proxy then gets stop success with the SDK data, followed by watermark finish. On
 * failure it logs the ids and error code, notifies the proxy and clears the flag.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.model.CameraModel
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

internal class RecordStopCallback(private val controller: CameraController) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        controller.setRecording(false)

        controller.recordProxy.onAddWaterStart()
        // The first callback also registers the recorded file; the second only finishes up.
        CameraModel.addWatermarkToVideo(controller.newCameraFilePath!!,
            {
                CameraModel.savePathNotifyUrl(controller.newCameraFilePath)
                controller.recordProxy.onStopRecordSuccess(data)
                controller.recordProxy.onAddWaterFinish()
            },
            {
                controller.recordProxy.onStopRecordSuccess(data)
                controller.recordProxy.onAddWaterFinish()
            })
    }


    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val msg =
            controller.devId + " 停止录制失败 sessionId " + sessionId + " requestId " + requestId + " errCode " + errCode
        Log.i("CameraController", msg)
        controller.recordProxy.onStopRecordFailure()
        controller.setRecording(false)
    }
}
