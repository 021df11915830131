/*
 * Handles the save request for the slow active period setting, with the same flow: a saving
 * spinner on start, then on success a BLE command built from the activity's setting or only a log
 * for other devices, and on failure a redraw plus an error toast.
 */
package com.dravafen.baby.setting.monitor.ui.fever

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class SetMovementSlowActivePeriodObserver(private val activity: FeverMovementSettingActivity) :
    UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {

    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading(activity.getString(R.string.saving))
    }


    override fun onSuccess(t: BaseResponse?) {
        // BLE devices get the new values sent directly; others are confirmed later over MQTT
        if (activity.deviceBean.isBlue) {
            // Runs before the command is built; each !! on setting and the cast to
            // BleBabySettingModel throw if the activity lacks that state.
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).feverMovementCmd(
                activity.setting!!.breath_check,
                activity.setting!!.os_breath_alert,
                activity.setting!!.os_breath_sensitivity,
                activity.setting!!.null_breath_alert,
                activity.setting!!.breath_sensitivity,
            )
        } else {
            Log.i(
                activity.TAG,
                "onSuccess: 设置呼吸报警阈值接口调用成功,等待mqtt回调 ${activity.currentRequest?.breath_sensitivity}"
            )
        }
    }


    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG, "onFail: 设置呼吸报警阈值接口调用失败", e)
        // updateUI runs before the toast; a null e passes null to showError.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }
}
