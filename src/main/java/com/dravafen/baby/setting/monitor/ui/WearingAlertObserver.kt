/*
 * Handles the reply to the wearing-alert switch request made from BabyWearingSettingActivity. A
 * success on a Bluetooth device updates the cache and BleBabySettingModel, then redraws. Other
 * devices only log. A failure redraws from the unchanged cache and shows the error.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class WearingAlertObserver(
    val activity: BabyWearingSettingActivity, val value: Boolean
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        // Here super.onRequestStart() runs before loading starts.
        super.onRequestStart()
        activity.startLoading(false)
    }

    override fun onSuccess(t: BaseResponse?) {
        if (activity.deviceBean.isBlue) {
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).switcWearinghAlert(value)
            // This runs after updateCache, so the redraw shows the new wear_alert value.
            activity.updateUI()
        } else {
            // Non-Bluetooth devices confirm the change later through MQTT
            Log.i(
                activity.TAG, "onSuccess:佩戴检测开关接口调用成功,等待mqtt回调 ${activity.currentRequest?.wear_alert}"
            )
        }
    }

    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG, "onFail: 佩戴检测开关接口调用失败", e)
        // Because the cache was left untouched, this resets the switch to the last stored state.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }
}
