/*
 * Counts unassigned devices in the all-devices response and tells the fragment whether to show the
 * unassigned reminder. Forehead thermometers are skipped. Baby scales are also skipped, but their
 * client_id and id are saved first. A failure is only logged.
 */
package com.dravafen.baby.newhome.devices

import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.bean.AllDeviceResponse
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.exception.ApiException

class UnbindDeviceListObserver(
    private val fragment: DeviceFragment
) : UISafeBaseObserver<AllDeviceResponse, LifecycleOwner>(fragment) {

    override fun onSuccess(bindBabyListBean: AllDeviceResponse?) {
        // 判断是否有未分配设备
        bindBabyListBean?.run {
            var unbindCount = 0
            for (deviceBean in allDevices) {
                if (deviceBean.type == DeviceType.DEVICE_FOREHEAD_THERMOMETER) {
                    continue
                }
                // 记录秤的 MAC 和 id
                if (deviceBean.type == DeviceType.DEVICE_BABY_SCALE) {
                    SPUtils.putString("BABY_SCALE_MAC", deviceBean.client_id)
                    SPUtils.putInt("BABY_SCALE_ID_2", StringUtil.safeParseInt(deviceBean.id))
                    continue
                }
                // In picture-in-picture on API 24+, the loop stops at the first device that would
                // be counted. For example, [scale, other device] gives 0 here and 1 otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fragment.isInPip) {
                    break
                }
                unbindCount++
            }
            fragment.showUnAssignedRemind(unbindCount > 0)
        }
    }

    override fun onFail(e: ApiException) {
        Log.e(fragment.TAG, "onFail: 首页查询未绑定设备报错", e)
    }

}
