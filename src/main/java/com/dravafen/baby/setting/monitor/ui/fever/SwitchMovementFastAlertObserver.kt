/*
 * Reacts to the request that switches the fast breath alert on the fever-movement screen. Loading
 * starts with the request, and on failure it stops and the API error's display message is shown.
 * On success a Bluetooth device is sent the activity's current settings as one command, while
 * other devices only log and wait for an MQTT callback.
 */
package com.dravafen.baby.setting.monitor.ui.fever

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class SwitchMovementFastAlertObserver(private val activity: FeverMovementSettingActivity) :
    UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        super.onRequestStart()
        // Loading is not stopped in onSuccess, so it remains after a successful reply until the
        // activity ends it elsewhere.
        activity.startLoading(false)
    }

    override fun onSuccess(t: BaseResponse) {
        if (activity.deviceBean.isBlue()) {
            // Bluetooth devices get the new settings sent directly as a command
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).feverMovementCmd(
                activity.setting!!.breath_check,
                activity.setting!!.os_breath_alert,
                activity.setting!!.os_breath_sensitivity,
                activity.setting!!.null_breath_alert,
                activity.setting!!.breath_sensitivity
            )
        } else {
            Log.i(activity.TAG,
                "onSuccess: 设置呼吸报警接口调用成功,等待mqtt回调 ${activity.currentRequest?.null_breath_alert}")
        }
    }

    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG, "onFail: 设置呼吸报警接口调用失败", e)
        activity.stopLoading()
        // displayMessage is read through ?., so a null exception passes null to showError.
        ToastUtil.showError(e?.displayMessage)
    }
}
