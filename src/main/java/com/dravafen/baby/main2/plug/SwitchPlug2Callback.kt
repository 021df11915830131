/*
 * Logs the outcome of an SDK call under the controller's TAG; only a failure also reports false to
 * the view callback's switch-2 listener.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.calverex.smart.sdk.api.IResultCallback

/**
 * 插排切換的回調1
 */
class SwitchPlug2Callback(private val utils: PlugControllerUtils):IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.i(utils.TAG,"下发失败：code:$code,error："+error)
        // Safe call: when no view callback is set, the failure is only logged.
        utils.iPlugViewCallback?.onSwitch2ProgressListener(false)
    }

    override fun onSuccess() {
        Log.i(utils.TAG,"下发成功")
    }

}
