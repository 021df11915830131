/*
 * When a pairing token arrives, builds an EZ-mode activator from the Wi-Fi name and password typed
 * into the activity, stores it on the activity and starts it, with BindPlugActivatorListener
 * getting the results. A token failure ends loading, reports a bind error and shows timeout help,
 * as a scan error does.
 */
package com.dravafen.baby.main2.plug.bind

import android.util.Log

import com.dravafen.baby.listener.TuyaTokenCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.sdk.enums.ActivatorModelEnum

class BindPlugTuyaTokenCallback(val activity: BindPlugActivity) : TuyaTokenCallback {
    override fun onResultToken(token: String) {
        activity.stopLoading()
        Log.i(activity.TAG, "获取配网token成功：$token")
        // 创建器
        val builder = ActivatorBuilder().setSsid(activity.binding.etWifiName.text.toString()).setContext(activity)
            .setPassword(activity.binding.etWifiPassword.text.toString()).setActivatorModel(
                ActivatorModelEnum.THING_EZ
            ).setTimeOut(60000L).setToken(token)
            .setListener(BindPlugActivatorListener(activity))
        activity.mTuyaActivator = ThingHomeSdk.getActivatorInstance().newMultiActivator(builder)
        activity.mTuyaActivator?.start()
        // This check runs right after starting, before the listener has reported any device.
        activity.checkDeviceBind()
    }

    override fun onFailed(type: Int) {
        activity.stopLoading()
        Log.i(activity.TAG, "获取配网token失败")
        activity.onBindError(1)
        activity.toPairTimeoutHelp()
    }
}
