/*
 * Handles the result of a request that switches the drop-temperature alert for
 * BabyTemperatureSettingActivity. onRequestStart shows a loading state, onFail logs the error,
 * calls updateUI and shows an error toast, and onSuccess either syncs a Bluetooth device's
 * settings model or, for other devices, only logs. The companion holds static forwarders to Log.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log
import org.aspectj.lang.JoinPoint

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import kotlin.jvm.internal.Ref

class SwitchDropObserver(
    private val activity: BabyTemperatureSettingActivity,
    private val isAlertSetting: Ref.BooleanRef,
    private val value: Boolean,
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        super.onRequestStart()
        // The shared ref is read when the request starts, not when the observer is built, so a
        // later change by the caller still counts; true shows loading with no text, false shows
        // the saving label.
        if (isAlertSetting.element) {
            activity.startLoading(false)
        } else {
            activity.startLoading(activity.getString(R.string.saving))
        }
    }

    override fun onFail(e: ApiException?) {
        Log.e(
            activity.TAG,
            "onFail: 降温报警设置接口调用失败",
            e
        )
        // This runs even when e is null; the toast then gets a null message.
        activity.updateUI()
        ToastUtil.showError(e?.displayMessage)
    }

    override fun onSuccess(t: BaseResponse?) {
        // Only the Bluetooth path uses value; the cast below throws if the view model is not a
        // BleBabySettingModel.
        if (activity.deviceBean.isBlue) {
            //蓝牙设备：更新缓存并同步到蓝牙设置模型
            activity.updateCache()
            (activity.babySettingViewModel as BleBabySettingModel).switchDrop(value)
        } else {
            Log.i(activity.TAG, "onSuccess: 降温报警设置接口调用成功,等待mqtt回调 ${activity.currentRequest?.null_quilt_alert}")
        }
    }

    companion object {
        // The two log calls above as the AjcClosure classes run them for LogAspect.
        @JvmStatic
        fun logI(observer: SwitchDropObserver, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        /**
         * Like logI, this returns the int that Log gives back.
         */
        @JvmStatic
        fun logE(observer: SwitchDropObserver, tag: String, msg: String, e: Throwable?, point: JoinPoint): Int = Log.e(tag, msg, e)
    }

}
