/*
 * Activates a multi-mode device into a home with a MultiModeActivatorBean. start rejects a missing
 * scan bean or a relationId of zero or less, stores the scan bean's uniqueId in uuid and calls
 * realActivate. realActivate fills the activator bean from builder.scanDeviceBean (replaced by
 * discover data when available), relationId as homeId and gwId as devId, then starts a new
 * multi-mode activator whose failures become either limit beans or error beans. stop passes the
 * stored uuid to stopActivator, so before start has run it passes null.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

class ZigbeeSubMultModeActivateUseCase : BaseActiveUseCase() {

    /**
     * Written by start and read both by error reporting and by stop to identify which activation
     * to stop.
     */
    private var uuid: String? = null

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }

    /**
     * 激活设备
     */
    override fun start(builder: ThingDeviceActiveBuilder) {

        "start: $builder".logi(TAG)

        // relationId is used as homeId, so any value of zero or less is reported as
        // INVALID_PARAMETER with an empty message.
        if (builder.thingActivatorScanDeviceBean == null
            || builder.relationId <= 0L
        ) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.ZIGBEE_SUB
                )
            )
            return
        }

        uuid = builder.thingActivatorScanDeviceBean?.uniqueId

        realActivate(builder)
    }

    private fun realActivate(builder: ThingDeviceActiveBuilder) {

        val discoverDeviceData =
            ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(builder.thingActivatorScanDeviceBean)
        // When no discover data resolves, builder.scanDeviceBean keeps whatever value it already
        // held and is used as is.
        if (discoverDeviceData != null) {
            builder.scanDeviceBean = discoverDeviceData.scanDeviceBean
        }

        val activatorBean = MultiModeActivatorBean()
        activatorBean.deviceType = builder.scanDeviceBean.deviceType
        activatorBean.uuid = builder.scanDeviceBean.uuid
        activatorBean.address = builder.scanDeviceBean.address
        activatorBean.mac = builder.scanDeviceBean.mac
        activatorBean.homeId = builder.relationId
        activatorBean.devId = builder.gwId
        // The first phase is fixed at 60 000 ms regardless of the builder, while the overall
        // timeout treats timeOut as seconds, e.g. 120 becomes 120 000 ms.
        activatorBean.phase1Timeout = 60 * 1000L
        activatorBean.timeout = builder.timeOut * 1000L
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
            .startActivator(activatorBean, object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    ("onSuccess: deviceBean : ${deviceBean?.name}").trackLogi()
                    builder.listener.onActiveSuccess(deviceBean!!)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    ("onError: errorCode = $code  errorMsg = $msg ").trackLoge()
                    val errorBean = handle as? ConfigErrorBean
                    // Only a ConfigErrorBean with code DEVICE_ALREADY_BIND or
                    // GUEST_NOT_SUPPORT_STRONG_BIND is turned into a limit bean; any other handle,
                    // including null, takes the error path.
                    if (errorBean != null
                        && (TextUtils.equals(
                            errorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(
                            errorBean.errorCode,
                            "GUEST_NOT_SUPPORT_STRONG_BIND"
                        ))
                    ) {
                        val bean = ThingDeviceActiveLimitBean()
                        bean.errorCode = errorBean.errorCode
                        bean.errorMsg = errorBean.errorMsg
                        bean.iconUrl = errorBean.iconUrl
                        bean.id = errorBean.devId
                        bean.name = errorBean.name
                        // The limit bean takes its uuid from builder.uuid, whereas the error path
                        // passes the uuid field set in start.
                        bean.uuid = builder.uuid
                        bean.mode = ThingDeviceActiveModeEnum.ZIGBEE_SUB
                        builder.listener.onActiveLimited(bean)
                    } else {
                        // The numeric code is compared as a string with WIFI_PASSWORD_ERROR's
                        // code, e.g. code 5 matches only if that errorCode is "5".
                        val isPwdError = code.toString() == ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                ThingDeviceActiveModeEnum.ZIGBEE_SUB,
                                uuid,
                                isPwdError
                            )
                        )
                    }
                }
            })
    }

    /**
     * 停止激活
     */
    override fun stop() {
        "stop".trackLogi()
        // A new multi-mode activator is obtained for stopping; the stop is addressed only by uuid,
        // after which nextStep runs.
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uuid)
        nextStep()
    }

}
