/*
 * Activates a single multi-mode BLE and Cat.1 device. start checks that a uuid or scan bean exists
 * and that relationId is positive. It then resolves discover data into builder.scanDeviceBean and
 * currentBleUuid, and calls active only from the getOrCreateToken callback. active fills a
 * MultiModeActivatorBean from the scan bean, the builder's token and the home id, using fixed
 * 120-second timeouts, and starts the multi-mode activator. Its callbacks map to success, limited
 * or error on builder.listener. currentBleUuid is shared by start, the callbacks and stop, which
 * uses it to stop BLE config before calling nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

class BleCat1DeviceActiveUseCase : BaseActiveUseCase() {
    /**
     * Set first from builder.uuid for the validity check, then replaced with the scan bean's uuid.
     * It can become null if that bean has no uuid, and stop and the error reports use whatever
     * value is current.
     */
    private var currentBleUuid: String? = null
    override fun start(builder: ThingDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        // Fails only when the uuid and the scan bean are both missing, or when relationId is zero
        // or negative. For example, uuid "" with a scan bean present and relationId 5 passes.
        if ((TextUtils.isEmpty(currentBleUuid) && null == builder.thingActivatorScanDeviceBean) || builder.relationId <= 0L) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_CAT1
                )
            )
            return
        }
        // If no discover data is found, this reports INVALID_PARAMETER and stops.
        val data = ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(
            builder.thingActivatorScanDeviceBean
        ) ?: run {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_CAT1
                )
            )
            return
        }

        // Stored on the builder because active reads it from there later, after the token step
        // finishes.
        builder.scanDeviceBean = data.scanDeviceBean

        currentBleUuid = data.scanDeviceBean?.uuid
        // active runs only inside this callback, so the bean it builds reads builder.token after
        // token handling has completed.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_CAT1) {
            active(builder)
        }
    }

    private fun active(builder: ThingDeviceActiveBuilder) {
        val mBean = MultiModeActivatorBean()
        // data.scanDeviceBean may have been null in start, so this reports the same
        // INVALID_PARAMETER error and starts nothing.
        val scanDeviceBean = builder.scanDeviceBean ?: run {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_CAT1
                )
            )
            return
        }
        mBean.deviceType = scanDeviceBean.deviceType
        // Uses currentBleUuid, which start set from this same scan bean, so stop and the limit and
        // error reports all refer to the same uuid.
        mBean.uuid = currentBleUuid
        mBean.address = scanDeviceBean.address
        mBean.mac = scanDeviceBean.mac
        mBean.token = builder.token
        mBean.productId = scanDeviceBean.productId
        mBean.flag = scanDeviceBean.flag
        mBean.homeId = builder.relationId
        // phase1Timeout 填写 120000
        mBean.phase1Timeout = (120 * 1000).toLong()
        // timeout 填写120000
        mBean.timeout = (120 * 1000).toLong()
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(mBean,
            object : IMultiModeActivatorListener {
                // A null deviceBean is only logged; the listener receives neither success nor
                // error.
                override fun onSuccess(deviceBean: DeviceBean?) {
                    deviceBean?.let {
                        trackLogi("onSuccess: deviceBean = ${it.name}")
                        builder.listener.onActiveSuccess(it)
                    } ?: let {
                        loge("deviceBean is null !!!")
                    }
                }

                // handle is used only when it is a ConfigErrorBean. A null handle or any other
                // type falls through to the generic error path.
                override fun onFailure(code: Int, msg: String, handle: Any?) {
                    trackLoge("onActiveError:code = $code  msg = $msg ")
                    val errorBean = (handle as? ConfigErrorBean)
                    errorBean?.let {
                        // These two codes are reported through onActiveLimited instead of as an
                        // error, carrying the bound device's id, name and icon plus the current
                        // uuid. The return skips onActiveError.
                        if (TextUtils.equals(
                                it.errorCode,
                                "DEVICE_ALREADY_BIND"
                            ) || TextUtils.equals(
                                it.errorCode,
                                "GUEST_NOT_SUPPORT_STRONG_BIND"
                            )
                        ) {
                            val thingDeviceActiveLimitBean = ThingDeviceActiveLimitBean()
                            thingDeviceActiveLimitBean.errorCode = errorBean.errorCode
                            thingDeviceActiveLimitBean.errorMsg = errorBean.errorMsg
                            thingDeviceActiveLimitBean.iconUrl = errorBean.iconUrl
                            thingDeviceActiveLimitBean.id = errorBean.devId
                            thingDeviceActiveLimitBean.name = errorBean.name
                            thingDeviceActiveLimitBean.uuid = currentBleUuid
                            thingDeviceActiveLimitBean.mode = ThingDeviceActiveModeEnum.BLE_CAT1
                            builder.listener.onActiveLimited(thingDeviceActiveLimitBean)
                            return
                        }
                    }

                    // True when the numeric code, as text, equals WIFI_PASSWORD_ERROR's code.
                    // checkErrorBean receives it as a flag.
                    val invalidPassword = TextUtils.equals(
                        code.toString(),
                        ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                    )
                    builder.listener.onActiveError(
                        checkErrorBean(
                            "$code", msg, ThingDeviceActiveModeEnum.BLE_CAT1,
                            currentBleUuid, invalidPassword
                        )

                    )
                }
            })
    }

    /**
     * BLE config is stopped only when a uuid is known, while nextStep runs in either case.
     */
    override fun stop() {
        trackLogi("stop")
        if (!TextUtils.isEmpty(currentBleUuid)) {
            ThingActivatorDeviceCoreKit.getBleManager().stopBleConfig(
                currentBleUuid
            )
        }
        nextStep()
    }

    companion object {
        private const val TOKEN = "token"
    }
}
