package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.calverex.smart.sdk.api.IResultCallback

class PtzControlCallback() : IResultCallback {
    /**
     * Failures are only logged here. The stop request is not retried and the caller is not told.
     */
    @CameraOperate(type = 321)
    override fun onError(code: String?, error: String?) {
        Log.i("CameraController", "ptzStop onError() -> code:$code error:$error")
    }

    override fun onSuccess() {
        Log.i("CameraController", "ptzStop onSuccess()")
    }
}
