/*
 * Logs the outcome of sending one data-point value to the controller's device, with the device id,
 * dp id and value in each log line.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.calverex.smart.sdk.api.IResultCallback

class PublishDpsCallback(val controller: CameraController, val dpId: String, val dpValue: Any?, val onSetFailure: () -> Unit) :
    IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.i("CameraController", "dp指令:${controller.devId} $dpId value:$dpValue 下发失败 $code $error")
        // Only the error path runs onSetFailure; a success is just logged.
        onSetFailure()
    }

    override fun onSuccess() {
        Log.i("CameraController", "dp指令:${controller.devId} $dpId value:$dpValue 下发成功")
    }
}
