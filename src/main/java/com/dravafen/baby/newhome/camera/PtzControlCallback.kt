/*
 * Result callbacks for ptz requests that only log the outcome under the CameraController tag.
 * Their onError handlers carry @CameraOperate(type = 321).
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.calverex.smart.sdk.api.IResultCallback

class PtzControlCallback : IResultCallback {

    @CameraOperate(type = 321)
    override fun onError(code: String, error: String) {
        Log.i("CameraController", "ptzDirectionControl onError() -> code:$code error:$error")
    }

    override fun onSuccess() {
        Log.i("CameraController", "ptzDirectionControl onSuccess()")
    }
}

/**
 * Result of the ptz stop request.
 */
class PtzStopCallback : IResultCallback {
    /**
     * Unlike PtzControlCallback, this onError accepts null code and error values.
     */
    @CameraOperate(type = 321)
    override fun onError(code: String?, error: String?) {
        Log.i("CameraController", "ptzStop onError() -> code:$code error:$error")
    }

    override fun onSuccess() {
        Log.i("CameraController", "ptzStop onSuccess()")
    }
}
