/*
 * Takes pairing progress from the SDK activator and acts on the BindPlugActivity it was given. A
 * device found with category pc, cz, ywbj or mcs becomes the activity's device to bind, and a bind
 * check then runs; an error reports a failed bind and moves to timeout help.
 */
package com.dravafen.baby.main2.plug.bind

import android.text.TextUtils
import android.util.Log

import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class BindPlugActivatorListener(private val activity: BindPlugActivity) : IThingSmartActivatorListener {
    override fun onStep(step: String?, data: Any?) {
        Log.i(activity.TAG, "设备扫描 onStep step:$step date:$data")
    }

    override fun onActiveSuccess(devResp: DeviceBean?) {
        // 触发这个代表扫到新设备了
        Log.i(
            activity.TAG,
            "扫描配网，搜索到设备mac：" + devResp!!.mac + " 设备类型：" + devResp.productBean.category + " 设备DevId:" + devResp.devId
        )
        // Devices of any other category are only logged and ignored.
        if (devResp.productBean.category == "pc"
            || devResp.productBean.category == "cz"
            || devResp.productBean.category == "ywbj"
            || devResp.productBean.category == "mcs"
        ) {
            // Only the first matching device is taken; later successes leave
            // currentBindDeviceDevId unchanged while it is non-empty.
            if (TextUtils.isEmpty(activity.currentBindDeviceDevId)) {
                activity.currentBindDeviceDevId = devResp.devId
                Log.i(activity.TAG, "currentBindDeviceDevId:${activity.currentBindDeviceDevId}")
                activity.checkDeviceBind()
            }
        }
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Log.i(activity.TAG, "设备扫描失败，errorCode：$errorCode errorMsg:$errorMsg")
        activity.onBindError(1)
        activity.toPairTimeoutHelp()
    }
}
