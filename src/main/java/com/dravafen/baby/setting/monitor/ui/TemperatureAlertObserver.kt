/*
 * Handles the server reply to the temperature-alert switch request made from
 * BabyTemperatureSettingActivity. For Bluetooth devices, a success writes currentRequest into the
 * cache and passes the value to BleBabySettingModel. Other devices only log and wait.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class TemperatureAlertObserver(
    val activity: BabyTemperatureSettingActivity, val value: Boolean
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        activity.startLoading(false)
        super.onRequestStart()
    }

    override fun onSuccess(t: BaseResponse?) {
        if (activity.deviceBean.isBlue) {
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).switchTemperatureAlert(value)
        } else {
            // Non-Bluetooth devices confirm the change later through MQTT
            Log.i(activity.TAG, "onSuccess:温度报警总开关接口调用成功,等待mqtt回调 ${activity.currentRequest?.t_alert}")
        }
    }


    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG, "onFail: 温度报警总开关接口调用失败", e)
        // The cache was not updated, so redrawing puts the switch back to its stored value.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }


}
