/*
 * Activates a single Bluetooth LE device through the device core kit's BLE activator and reports
 * the outcome to builder.listener. start checks its input and resolves the scan data through
 * ScanRealDeviceDataDisposeOperator. It stores that data on the builder and copies its fields into
 * a BleActivatorBean before starting the activator with an inline listener. currentBleUuid is
 * shared state: start sets it, the callbacks tag success, limit and error reports with it, and
 * stop uses it to end that device's activation.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.deviceBeanTransform
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IBleActivatorListener
import com.calverex.smart.sdk.bean.BleActivatorBean
import com.calverex.smart.sdk.bean.DeviceBean

internal class SingleBleDeviceActiveUseCase: BaseActiveUseCase() {

    /**
     * Starts as builder.uuid, then is replaced by the uuid of the discovered scan bean once
     * discovery data is found.
     */
    private var currentBleUuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        currentBleUuid = builder.uuid
        // Fails only when both the uuid and the scan bean are missing; either one is enough to go
        // on to the discovery lookup.
        if (TextUtils.isEmpty(currentBleUuid) && builder.thingActivatorScanDeviceBean == null) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    ""
                    , ThingDeviceActiveModeEnum.SINGLE_BLE
                )
            )
            return
        }
        val discoverDeviceData =
            ScanRealDeviceDataDisposeOperator
                .getDiscoverDeviceData(builder.thingActivatorScanDeviceBean) ?: run {
                    builder.listener.onActiveError(
                        checkErrorBean(
                            ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                            ""
                            , ThingDeviceActiveModeEnum.SINGLE_BLE
                        )
                    )
                    return
                }
        // The scan bean is written back to the builder, and the BleActivatorBean fields below are
        // read from it.
        builder.scanDeviceBean = discoverDeviceData.scanDeviceBean
        currentBleUuid = discoverDeviceData.scanDeviceBean?.uuid
        val deviceBean = BleActivatorBean(builder.scanDeviceBean)
        deviceBean.homeId = builder.relationId
        deviceBean.address = builder.scanDeviceBean.address
        deviceBean.deviceType = builder.scanDeviceBean.deviceType
        deviceBean.productId = builder.scanDeviceBean.productId
        deviceBean.uuid = builder.scanDeviceBean.uuid
        // Bit 2 of the advertised flag marks a shared device
        deviceBean.isShare = (builder.scanDeviceBean.flag shr 2 and 1 == 1)
        // The builder's timeout is multiplied by 1000 into a Long, e.g. 60 becomes 60000.
        deviceBean.timeout = builder.timeOut * 1000L
        ThingActivatorDeviceCoreKit.getActivator().newBleActivator().startActivator(
            deviceBean,
            object : IBleActivatorListener {
                override fun onSuccess(devciceBean: DeviceBean?) {
                    // A null result is ignored, so no callback reaches the listener for it.
                    if (devciceBean == null) {
                        return
                    }
                    trackLogi("onSuccess: devciceBean = ${devciceBean.getName()}")
                    // The bean is passed through deviceBeanTransform with currentBleUuid before it
                    // reaches the listener.
                    builder.listener.onActiveSuccess(
                        devciceBean.deviceBeanTransform(currentBleUuid)
                    )
                }

                // A ConfigErrorBean handle with error code DEVICE_ALREADY_BIND or
                // GUEST_NOT_SUPPORT_STRONG_BIND is reported as a limit. Any other handle,
                // including null or another type, becomes an error built from the numeric code as
                // a string and carrying currentBleUuid.
                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    trackLoge("onActiveError: code = $code  msg = $msg ")
                    loge("onFailure: code = $code  msg = $msg", TAG)
                    (handle as? ConfigErrorBean).let { configErrorBean ->
                        if (configErrorBean != null && (
                                TextUtils.equals(configErrorBean.errorCode, "DEVICE_ALREADY_BIND") ||
                                        TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND")
                                )){
                            // The limit bean copies the config error's code, message, icon, device
                            // id and name, and takes its uuid and SINGLE_BLE mode from this use
                            // case.
                            val thingDeviceActiveLimitBean = ThingDeviceActiveLimitBean()
                            thingDeviceActiveLimitBean.setErrorCode(configErrorBean.errorCode)
                            thingDeviceActiveLimitBean.setErrorMsg(configErrorBean.errorMsg)
                            thingDeviceActiveLimitBean.setIconUrl(configErrorBean.iconUrl)
                            thingDeviceActiveLimitBean.setId(configErrorBean.devId)
                            thingDeviceActiveLimitBean.setName(configErrorBean.name)
                            thingDeviceActiveLimitBean.setUuid(currentBleUuid)
                            thingDeviceActiveLimitBean.setMode(ThingDeviceActiveModeEnum.SINGLE_BLE)
                            builder.listener.onActiveLimited(thingDeviceActiveLimitBean)
                            logw("onActiveLimited: $configErrorBean", TAG)
                        }else{
                            logw("onActiveError: code = $code  msg = $msg ", TAG)
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    code.toString(),
                                    msg,
                                    ThingDeviceActiveModeEnum.SINGLE_BLE,
                                    currentBleUuid
                                )
                            )
                        }
                    }
                }

            })
    }

    override fun stop() {
        trackLogi("stop")
        // Stopping needs a uuid; without one no activator stop is sent, but nextStep still runs.
        if (!TextUtils.isEmpty(currentBleUuid)) {
            // A new BLE activator is requested and told to stop the activation for currentBleUuid.
            ThingActivatorDeviceCoreKit.getActivator()
                .newBleActivator().stopActivator(currentBleUuid)
        }
        nextStep()
    }

    companion object {
        private const val TAG = "SingleBleDeviceActiveUsecase"
    }
}
