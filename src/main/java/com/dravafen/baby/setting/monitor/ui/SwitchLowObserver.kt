/*
 * Handles the result of a request that switches the low-temperature alert for
 * BabyTemperatureSettingActivity. It shows a loading state at start, logs and toasts on failure,
 * and on success updates a Bluetooth device's cached settings and model, or only logs the tl_alert
 * field for other devices.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import kotlin.jvm.internal.Ref

class SwitchLowObserver(
    private val activity: BabyTemperatureSettingActivity,
    private val isAlertSetting: Ref.BooleanRef,
    private val value: Boolean
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        super.onRequestStart()
        // The shared ref is read at request start; true shows loading with no text, false shows
        // the saving label.
        if (isAlertSetting.element) {
            activity.startLoading(false)
        } else {
            activity.startLoading(activity.getString(R.string.saving))
        }
    }

    override fun onFail(e: ApiException?) {
        Log.e(activity!!.TAG, "onFail: 低温报警设置接口调用失败", e)
        // This refresh runs before the toast, even when e is null.
        activity!!.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }

    override fun onSuccess(t: BaseResponse?) {
        // Only the Bluetooth path uses value, and the cast fails unless the view model is a
        // BleBabySettingModel.
        if (activity.deviceBean.isBlue) {
            //蓝牙设备：更新缓存并同步到蓝牙设置模型
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).switchLow(value)
        } else {
            Log.i(
                activity!!.TAG,
                "onSuccess: 低温报警设置接口调用成功,等待mqtt回调 ${activity.currentRequest?.tl_alert}"
            )
        }
    }

}
