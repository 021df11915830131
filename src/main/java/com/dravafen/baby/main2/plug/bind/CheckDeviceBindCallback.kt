/*
 * Handles each home-detail result requested by checkDeviceBind. It looks for a device whose
 * category fits the activity's deviceType and whose devId equals currentBindDeviceDevId. On a
 * match it calls afterBindToTuya, moves the UI to step 2 and clears the target id. Errors are only
 * logged, so the handler's next scheduled poll serves as the retry.
 */
package com.dravafen.baby.main2.plug.bind

import android.text.TextUtils
import android.util.Log
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback

class CheckDeviceBindCallback(private val activity: BindPlugActivity): IThingHomeResultCallback {

    override fun onSuccess(bean: HomeBean?) {
        bean?.let {
            it.deviceList?.forEach { deviceBean ->
                Log.i(activity.TAG, "设备类型：${deviceBean.productBean.category} 绑定业务类型 ${activity.deviceType}")  //pc  cz mcs
                // Each deviceType accepts exactly one category string, so a devId match in any
                // other category is ignored.
                if ((activity.deviceType == 12 && deviceBean.productBean.category == "pc")
                    || (activity.deviceType == 11 && deviceBean.productBean.category == "cz")
                    || (activity.deviceType == 4 && deviceBean.productBean.category == "mcs")
                    || (activity.deviceType == 5 && deviceBean.productBean.category == "ywbj")
                ) {
                    if (TextUtils.equals(activity.currentBindDeviceDevId, deviceBean.devId)) {
                        activity.isDeviceSearched = true
                        activity.afterBindToTuya(deviceBean)
                        activity.onBindStep(2)
                        activity.currentBindDeviceDevId = ""
                    }
                }
            }
        }
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Log.e(activity.TAG,"onError: 绑定涂鸦设备，检测是否有新设备报错 $errorCode $errorMsg")
    }
}
