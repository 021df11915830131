/*
 * Handles the result of a switch command. On failure it logs the code and message and tells the
 * view to end switch 1's progress; on success it only logs.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.calverex.smart.sdk.api.IResultCallback

class SwitchPlug1ResultCallback(private val utils: PlugControllerUtils) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.i(utils.TAG, "下发失败：code:$code,error：$error")
        utils.iPlugViewCallback?.onSwitch1ProgressListener(false)
    }

    override fun onSuccess() {
        Log.i(utils.TAG, "下发成功")
    }

}
