/*
 * Activates a single scanned BLE device through the multi-mode activator. start checks the scan
 * bean, its discovery data and a positive relationId. It records the device's unique id for stop
 * and for error reports, and stores the resolved scan bean on the builder. It then defers the real
 * activation to the callback of getOrCreateToken. realActivate copies the scan bean, token, home
 * id and timeout into the activator request and sorts failures into limited-binding reports or
 * plain errors. stop stops by the recorded id and calls nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

internal class MultBleModeActivateUseCase : BaseActiveUseCase() {

    /**
     * Unique id of the scanned device, set in start after validation, and used both as the stop
     * key and as the id in error beans. It stays null if start returned early.
     */
    private var uuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        if (builder.getThingActivatorScanDeviceBean() == null) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    mode = ThingDeviceActiveModeEnum.MULT_BLE
                )
            )
            return;
        }
        val discoverDeviceData =
            ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(builder.getThingActivatorScanDeviceBean())
        // A scan bean with no resolvable discovery data, or a relationId of zero or less, is
        // rejected with the same INVALID_PARAMETER error as a missing scan bean.
        if (discoverDeviceData == null || builder.relationId <= 0) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    mode = ThingDeviceActiveModeEnum.MULT_BLE
                )
            )
            return
        }
        uuid = builder.getThingActivatorScanDeviceBean().uniqueId;
        // realActivate reads every device field from builder.scanDeviceBean, so this assignment
        // must happen before the token callback runs.
        builder.scanDeviceBean = discoverDeviceData.scanDeviceBean
        // Activation happens only when getOrCreateToken invokes this callback, by which point
        // builder.token is expected to hold the token placed into the request.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.MULT_BLE) {
            realActivate(builder)
        }
    }

    private fun realActivate(builder: ThingDeviceActiveBuilder) {
        val bean = MultiModeActivatorBean()
        bean.apply {
            deviceType = builder.scanDeviceBean.deviceType
            uuid = builder.scanDeviceBean.uuid
            address = builder.scanDeviceBean.address
            token = builder.token
            productId = builder.scanDeviceBean.productId
            flag = builder.scanDeviceBean.flag
            homeId = builder.relationId
            // builder.timeOut is scaled by 1000 into a Long, so 120 becomes 120000.
            timeout = builder.timeOut * 1000L
        }
        ThingActivatorDeviceCoreKit.activator.newMultiModeActivator()
            .startBleActivator(bean, object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    trackLogi("onSuccess: deviceBean = ${deviceBean?.name}")
                    builder.listener.onActiveSuccess(deviceBean!!)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    trackLoge("onFailure: code = $code  msg = $msg")
                    // Only a handle that is a ConfigErrorBean carrying DEVICE_ALREADY_BIND or
                    // GUEST_NOT_SUPPORT_STRONG_BIND is routed to onActiveLimited, with its icon,
                    // device id and name copied. Every other failure, including a null or
                    // different handle, goes to onActiveError.
                    val bean = handle as? ConfigErrorBean
                    if (bean != null && (TextUtils.equals(
                            bean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(bean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                    ) {
                        val limitBean = ThingDeviceActiveLimitBean()
                        limitBean.errorCode = bean.errorCode
                        limitBean.errorMsg = bean.errorMsg
                        limitBean.iconUrl = bean.iconUrl
                        limitBean.id = bean.devId
                        limitBean.name = bean.name
                        limitBean.uuid = builder.uuid
                        limitBean.mode = ThingDeviceActiveModeEnum.MULT_BLE
                        builder.listener.onActiveLimited(limitBean)
                    } else {
                        // The numeric code is passed as a string, and the last argument is true
                        // only when that string equals the WIFI_PASSWORD_ERROR error code.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                ThingDeviceActiveModeEnum.MULT_BLE,
                                uuid,
                                TextUtils.equals(code.toString(), ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
                            )
                        )
                    }
                }
            })
    }

    override fun stop() {
        trackLogi("stop")
        // A fresh multi-mode activator is requested and told to stop the device identified by
        // uuid, which is null if start never got past validation.
        ThingActivatorDeviceCoreKit.activator.newMultiModeActivator().stopActivator(uuid)
        nextStep()
    }

    companion object {
        private const val TAG = "MultBleModeActivateUseCase"
    }

}
