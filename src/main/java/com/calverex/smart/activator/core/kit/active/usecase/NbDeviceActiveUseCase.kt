/*
 * Binds an NB device to a relation id by its uuid through ThingDeviceActivatorBusiness, then loads
 * the full device record with queryDev before reporting success. Any failure along the way reaches
 * the builder's listener as an NB error built by checkErrorBean, and stop releases the business
 * object.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.network.ThingDeviceActivatorBusiness
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * nb设备配网操作
 */
internal class NbDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Business object shared by start and stop; stop calls onDestroy on it.
     */
    private val mBusiness = ThingDeviceActivatorBusiness()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Unlike multi-mode pairing, no SSID, token or scanned bean is needed here, only a
        // non-empty uuid and a relationId above zero.
        if (TextUtils.isEmpty(builder.uuid) || builder.relationId <= 0) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.NB
                )
            )
            return
        }
        mBusiness.bindNbDevice(builder.uuid, builder.relationId, object : Business.ResultListener<DeviceBean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                deviceBean: DeviceBean?,
                apiName: String?
            ) {
                // Missing response fields are replaced by empty strings, so checkErrorBean always
                // gets a non-null code and message.
                builder.listener.onActiveError(
                    checkErrorBean(
                        businessResponse?.errorCode ?: "",
                        businessResponse?.errorMsg ?: "",
                        ThingDeviceActiveModeEnum.NB
                    )
                )
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                deviceBean: DeviceBean?,
                aipName: String?
            ) {
                // A bind that succeeds without a device bean is still treated as an error,
                // reported with code 1006 and "data is null".
                if (deviceBean == null) {
                    builder.listener.onActiveError(checkErrorBean("1006", "data is null", ThingDeviceActiveModeEnum.NB))
                    return
                }
                // The bind result is used only for its device id; the listener receives the bean
                // returned by queryDev, not the one from the bind response.
                ThingActivatorDeviceCoreKit.dataInstance.queryDev(
                    deviceBean.getDevId(),
                    object : IThingDataCallback<DeviceBean> {
                        override fun onSuccess(deviceBean: DeviceBean) {
                            trackLogi("queryDev --- onSuccess: deviceBean = ${deviceBean.name}")
                            builder.listener.onActiveSuccess(deviceBean)
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            trackLoge("queryDev --- onError: errorCode = $errorCode  errorMsg = $errorMsg ")
                            builder.listener.onActiveError(checkErrorBean(errorCode ?: "", errorMsg ?: "", ThingDeviceActiveModeEnum.NB))
                        }
                    })
            }
        })
    }

    override fun stop() {
        trackLogi("stop")
        // Releases the business object first, then moves on with nextStep.
        mBusiness.onDestroy()
        nextStep()
    }
}
