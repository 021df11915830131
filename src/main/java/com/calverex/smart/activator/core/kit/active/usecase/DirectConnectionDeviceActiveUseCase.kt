/*
 * Activates a device through the cloud by its uuid, with no local radio step. start checks the
 * uuid and relationId, then calls deviceCloudActivate with the uuid, the fixed "homeGroup" string,
 * relationId and the current time zone. The callback forwards the outcome to builder.listener.
 * stop cancels nothing; it logs and calls nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.TimeZoneUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

class DirectConnectionDeviceActiveUseCase : BaseActiveUseCase() {

    override fun start(builder: ThingDeviceActiveBuilder) {
        // An empty uuid, or a relationId of zero or below, reports INVALID_PARAMETER, and the
        // cloud call is skipped.
        if (TextUtils.isEmpty(builder.uuid) || builder.relationId <= 0L) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.DIRECT_CONNECTION
                )
            )
            return
        }
        // The result arrives only through the callback below, so start returns before activation
        // finishes.
        ThingActivatorDeviceCoreKit.getActivatorInstance().deviceCloudActivate(
            builder.uuid,
            "homeGroup",
            builder.relationId,
            TimeZoneUtil.timeZone,
            object : IThingResultCallback<DeviceBean> {
                // The result is forwarded without checkSuccessBean, unlike the broadband router
                // case.
                override fun onSuccess(result: DeviceBean) {
                    trackLogi("onSuccess: deviceBean = ${result.name}")
                    builder.listener?.onActiveSuccess(result)
                }

                // A null code or message is replaced with an empty string before checkErrorBean.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    trackLoge("onError : errorcode = $errorCode,errorMsg = $errorMessage")
                    builder.listener?.onActiveError(checkErrorBean(
                        errorCode ?: "", errorMessage ?: "", ThingDeviceActiveModeEnum.DIRECT_CONNECTION))
                }
            }
        );
    }

    override fun stop() {
        trackLogi("stop")
        nextStep()
    }
}
