package com.dravafen.baby.setting.monitor.ui

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

/**
 * 设置总开关接口的回调：蓝牙设备直接更新缓存和开关状态，否则等待mqtt回调
 */
class SwitchBabyAlertObserver(
    private val activity: BabySettingActivity,
    private val value: Boolean
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    /**
     * Calls the base start hook first, then shows the activity's loading state while the switch
     * request runs.
     */
    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading(false)
    }

    override fun onSuccess(t: BaseResponse) {
        // Only Bluetooth devices apply the new value here, and the cast assumes the view model is
        // a BleBabySettingModel for them; other devices change nothing on success.
        if (activity.deviceBean.isBlue()) {
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).switchBabyAlert(value)
        } else {
            Log.i(activity.TAG, "onSuccess: 设置总开关接口调用成功,等待mqtt回调 ${activity.currentRequest?.on_alert}")
        }
    }

    /**
     * e may be null, so the toast receives a null message in that case.
     */
    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG, "onFail: 设置总开关接口调用失败", e)
        // Refreshes the UI before the error toast so the screen shows the activity's current state
        // instead of the attempted switch value.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }
}
