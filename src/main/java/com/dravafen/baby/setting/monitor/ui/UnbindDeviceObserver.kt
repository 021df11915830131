/*
 * Handles the response to unbinding a device from the base station. Loading starts with the
 * request, success returns to the home page, and failure stops loading and shows the error in a
 * toast.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException

class UnbindDeviceObserver(private val activity: BabySettingActivity, private val hasScenes: Boolean) :
    UISafeBaseObserver<Boolean, LifecycleOwner>(
        activity
    ) {
    override fun onSuccess(response: Boolean) {
        Log.i(activity.TAG, "onResponse: 基站解绑baby设备成功 " + activity.deviceBean.id)
        // toHomePage runs from the third callback, which ignores its resultList and errorMsg,
        // while the second callback does nothing.
        if (hasScenes) {
            // Reload the scene list before returning to the home page
            DravafenGlobalViewModel.sceneViewModel().getScenesList(
                activity,
                {},
                { resultList, errorMsg ->
                    activity.toHomePage()
                })
        } else {
            activity.toHomePage()
        }
    }

    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading()
    }

    override fun onFail(e: ApiException?) {
        activity.stopLoading()
        // A null exception passes a null message to showError.
        ToastUtil.showError(e?.displayMessage)
    }
}
