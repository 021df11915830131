/*
 * Reacts to the result of a start-recording request. Success marks the controller as recording
 * before telling its record proxy. Failure logs the device id, session, request and error code,
 * notifies the proxy, then clears the recording flag.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

internal class RecordStartCallback(private val controller: CameraController) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        controller.setRecording(true)
        controller.recordProxy.onStartRecordSuccess()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val msg =
            controller.devId + " 开始录制失败 sessionId " + sessionId + " requestId " + requestId + " errCode " + errCode
        Log.i("CameraController", msg)
        controller.recordProxy.onStartRecordFailure()
        controller.setRecording(false)
    }
}
