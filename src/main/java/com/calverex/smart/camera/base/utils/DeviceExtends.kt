package com.calverex.smart.camera.base.utils

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * What the camera pages read off a DeviceBean: its SDK provider, its data points (DPs) by code,
 * whether it is online, asleep or one of the two lenses of a binocular camera, and its SD card
 * state.
 */

private const val CATEGORY_CAMERA = "sp"
private const val DP_SD_STATUS = "sd_status"
private const val DP_SLEEP = "basic_private"

fun DeviceBean?.sdkProvider(): Int = if (this == null) 0 else CameraConstant.getSdkProvider(this)

/** Whether the device's schema has a DP with this code. */
fun DeviceBean?.isDPSupport(dpCode: String): Boolean =
    this?.schemaMap?.values?.any { it?.code == dpCode } == true

@JvmName("isDPSupportOf")
fun isDPSupport(deviceBean: DeviceBean?, dpCode: String): Boolean = deviceBean.isDPSupport(dpCode)

/** Whether the device has the DP and reports a value for it. */
fun DeviceBean?.isDPsSupport(dpCode: String): Boolean =
    isDPSupport(dpCode) && this?.dps?.containsKey(dpIdOf(dpCode)) == true

/** The current value of a DP by its code, or null when it is missing or of another type. */
fun <T> DeviceBean?.getDPCurrentValue(dpCode: String, clazz: Class<T>): T? {
    val value = this?.dps?.get(dpIdOf(dpCode) ?: return null) ?: return null
    val boxed = if (clazz == Int::class.java) Integer::class.java
    else if (clazz == Boolean::class.java) java.lang.Boolean::class.java
    else clazz
    @Suppress("UNCHECKED_CAST")
    return if (boxed.isInstance(value)) value as T else null
}

@JvmName("getDPCurrentValueOf")
fun <T> getDPCurrentValue(deviceBean: DeviceBean?, dpCode: String, clazz: Class<T>): T? =
    deviceBean.getDPCurrentValue(dpCode, clazz)

private fun DeviceBean.dpIdOf(dpCode: String): String? =
    schemaMap?.entries?.firstOrNull { it.value?.code == dpCode }?.key

/** A sub-device counts as online while its parent (gateway, NVR, binocular camera) is. */
fun DeviceBean?.isOnlineOrParentOnline(): Boolean {
    if (this == null) return false
    if (isOnline) return true
    val parentId = parentDevId
    if (parentId.isNullOrEmpty()) return false
    return ThingIPCSdk.getHomeProxy()?.dataInstance?.getDeviceBean(parentId)?.isOnline == true
}

private val DeviceBean.isOnline: Boolean get() = getIsOnline()

/** The camera is in privacy (sleep) mode. */
fun DeviceBean?.isSleeping(): Boolean = getDPCurrentValue(DP_SLEEP, Boolean::class.java) == true

/** The SD card status DP (1 normal, 2 abnormal, 3 out of space, 4 formatting, 5 no card), 5 when unknown. */
fun DeviceBean?.sdCardState(): Int = getDPCurrentValue(DP_SD_STATUS, Int::class.java) ?: 5

@JvmName("sdCardStateOf")
fun sdCardState(deviceBean: DeviceBean?): Int = deviceBean.sdCardState()

fun DeviceBean?.cameraConfigInfo(): ICameraConfigInfo? =
    this?.let { ThingIPCSdk.getCameraInstance()?.getCameraConfig(it.devId) }

/**
 * A binocular camera: a camera whose two lenses the home lists as its own camera sub-devices.
 */
val DeviceBean?.isBinocular: Boolean
    get() {
        if (this == null || productBean?.category != CATEGORY_CAMERA) return false
        val homeDevices = ThingHomeSdk.getDataInstance()
            .getHomeDeviceList(FamilyManagerUtils.getCurrentHomeId()) ?: return false
        return homeDevices.count { it?.parentDevId == devId && it.productBean?.category == CATEGORY_CAMERA } >= 2
    }

/** One lens of a binocular camera. */
fun DeviceBean?.isBinocularSubCamera(): Boolean {
    val parentId = this?.parentDevId
    if (parentId.isNullOrEmpty()) return false
    return ThingIPCSdk.getHomeProxy()?.dataInstance?.getDeviceBean(parentId).isBinocular
}
