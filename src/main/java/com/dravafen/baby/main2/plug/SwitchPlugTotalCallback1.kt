/*
 * Logs success or failure of an SDK call under the controller's TAG and does nothing else, so
 * neither outcome reaches the view callback.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.calverex.smart.sdk.api.IResultCallback

/**
 * 总开关回调1
 */
class SwitchPlugTotalCallback1(private val utils: PlugControllerUtils):IResultCallback {
    override fun onError(code: String?, error: String?) {
        Log.i(utils.TAG,"下发失败：code:$code,error："+error)
    }

    override fun onSuccess() {
        Log.i(utils.TAG,"下发成功")
    }

}
