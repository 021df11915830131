// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
@file:JvmName("ActivatorLogKt")

package com.calverex.smart.activator.core.kit.utils

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.bean.DeviceBean

/** The activator kit's log lines go to the SDK log, under the caller's tag or the kit's own. */
private const val TAG = "ThingActivatorCoreKit"

fun logd(msg: String, tag: String = TAG) = L.d(tag, msg)
fun logi(msg: String, tag: String = TAG) = L.i(tag, msg)
fun logw(msg: String, tag: String = TAG) = L.w(tag, msg)
fun loge(msg: String, tag: String = TAG) = L.e(tag, msg)

@JvmName("logdText")
fun String.logd(tag: String = TAG) = logd(this, tag)
@JvmName("logiText")
fun String.logi(tag: String = TAG) = logi(this, tag)
@JvmName("logwText")
fun String.logw(tag: String = TAG) = logw(this, tag)
@JvmName("logeText")
fun String.loge(tag: String = TAG) = loge(this, tag)

/**
 * The bean an activation reports: the activated device, carrying the uuid it was found under when
 * the cloud's answer has none.
 */
fun deviceBeanTransform(deviceBean: DeviceBean, uuid: String?): DeviceBean {
    if (deviceBean.uuid.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
        deviceBean.uuid = uuid
    }
    return deviceBean
}

@JvmName("deviceBeanTransformOf")
fun DeviceBean.deviceBeanTransform(uuid: String?): DeviceBean = deviceBeanTransform(this, uuid)
