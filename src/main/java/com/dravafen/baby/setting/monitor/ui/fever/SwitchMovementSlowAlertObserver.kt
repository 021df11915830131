/*
 * Handles the reply to a request that changes breath-related settings from
 * FeverMovementSettingActivity, and drives that activity's loading state and cache. On start it
 * shows loading. On success, a Bluetooth device gets its cache updated and a feverMovementCmd
 * built from the activity's setting; for other devices only a log line is written. On failure,
 * loading stops and an error toast appears.
 */
package com.dravafen.baby.setting.monitor.ui.fever

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class SwitchMovementSlowAlertObserver(private val activity: FeverMovementSettingActivity) :
    UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        super.onRequestStart()
        // This observer calls stopLoading only in onFail, so the success paths leave loading
        // running.
        activity.startLoading(false)
    }

    override fun onSuccess(data: BaseResponse?) {
        // BLE devices receive the new settings directly; others are confirmed later over MQTT
        if (activity.deviceBean.isBlue) {
            // The cache is updated before the command is built. The command reads activity.setting
            // with !!, so a null setting throws here, and the cast fails unless the view model is
            // a BleBabySettingModel.
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel)
                .feverMovementCmd(
                    activity.setting!!.breath_check,
                    activity.setting!!.os_breath_alert,
                    activity.setting!!.os_breath_sensitivity,
                    activity.setting!!.null_breath_alert,
                    activity.setting!!.breath_sensitivity
                )
        } else Log.i(
            activity.TAG,
            "onSuccess: 设置呼吸报警接口调用成功,等待mqtt回调 ${activity.currentRequest?.null_breath_alert}"
        )
    }

    override fun onFail(throwable: ApiException?) {
        Log.e(activity.TAG, "onFail: 设置呼吸报警接口调用失败", throwable)
        activity.stopLoading()
        ToastUtil.showError(throwable?.displayMessage)
    }
}
