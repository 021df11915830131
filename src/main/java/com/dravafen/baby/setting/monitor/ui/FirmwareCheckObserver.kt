/*
 * Reacts to the result of a firmware update check on the settings screen by toggling the station
 * binding's ivDot indicator. Success shows the dot only when the response has data with a non-null
 * firmware entry. Any failure hides it.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.layout.databinding.ActivityBabySettingStationBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean
import com.dravafen.net.exception.ApiException

class FirmwareCheckObserver(private val activity: BabySettingActivity) :
    UISafeBaseObserver<FirmwareCheckBean, LifecycleOwner>(
        activity
    ) {
    /**
     * Assumes activity.binding is an ActivityBabySettingStationBinding, because the cast throws
     * for any other binding type.
     */
    override fun onSuccess(t: FirmwareCheckBean) {
        Log.i(activity.TAG, "onSuccess: 检测固件升级成功")
        val data = t.data
        // Show the update dot only when a firmware update is available
        if (data != null && data.firmware != null) {
            (activity.binding as ActivityBabySettingStationBinding).ivDot.setVisibility(
                View.VISIBLE
            )
        } else {
            (activity.binding as ActivityBabySettingStationBinding).ivDot.setVisibility(
                View.GONE
            )
        }
    }

    /**
     * Setting GONE here also clears a dot left VISIBLE by an earlier successful check.
     */
    override fun onFail(e: ApiException) {
        Log.e(activity.TAG, "onFail: 检测固件升级报错", e)
        (activity.binding as ActivityBabySettingStationBinding).ivDot.setVisibility(View.GONE)
    }
}
