/*
 * Handles the server response to a request that switches the beep sound on or off, and is bound to
 * the fragment's lifecycle through UISafeBaseObserver. onRequestStart shows a saving loader on the
 * hosting BaseActivity, and both onSuccess and onFail stop it again. On success the feedback
 * depends on the requested state; on failure the cached setting and the switch display are put
 * back to currentIsOpen.
 */
package com.dravafen.baby.newhome.baby.base

import androidx.lifecycle.LifecycleOwner
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

/**
 * 提示音开关设置的接口回调处理
 */
internal class BabyDeviceSettingObserver(
    private val fragment: NewBaseBabyDeviceFragment<*>,
    private val openStatusToSet: Boolean,
    private val currentIsOpen: Boolean
) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(fragment) {

    override fun onRequestStart() {
        super.onRequestStart()
        (fragment.activity as BaseActivity?)!!.startLoading(fragment.getString(R.string.saving))
    }

    override fun onSuccess(t: BaseResponse) {
        (fragment.activity as BaseActivity?)!!.stopLoading()
        // openStatusToSet is the requested new state: turning on shows a long toast with a custom
        // layout in the screen centre, while turning off shows a plain success toast.
        if (openStatusToSet) {
            val view = View.inflate(fragment.requireContext(), R.layout.dialog_beep_play_remind_on, null)
            val toast = Toast(fragment.requireContext())
            toast.view = view
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.show()
        } else {
            ToastUtil.showSuccess(fragment.getString(R.string.beep_sound_is_switched_off))
        }
    }

    /**
     * No retry happens here; the error text comes from the ApiException and the UI is rolled back.
     */
    override fun onFail(e: ApiException) {
        Log.e(fragment.TAG, "onFail: 高温报警设置接口调用失败", e)
        (fragment.activity as BaseActivity?)!!.stopLoading()
        ToastUtil.showError(e.displayMessage)
        // 接口调用失败以后回退状态
        fragment.babySettingInfo?.let {
            // Restores beep_sound to its value before the request, encoded as 1 for on and 0 for
            // off; for example, a failed attempt to switch off with currentIsOpen true writes 1
            // back.
            it.beep_sound = if (currentIsOpen) 1 else 0
            // Pushes the restored setting to the shared settings view model keyed by this device's
            // devId, so other observers of that device see the rollback too.
            DravafenGlobalViewModel.deviceSettingViewModel(fragment.deviceInfo?.devId!!).updateSetting(it)
        }
        // 更新界面显示
        fragment.updateBeepByStatus(currentIsOpen)
    }
}
