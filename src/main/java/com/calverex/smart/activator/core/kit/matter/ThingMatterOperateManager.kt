/*
 * Routes Matter operations to ThingActivatorDeviceCoreKit.matterActivatorInstance and guards every
 * call with isSupportMatter, so a kit without a Matter instance logs an error and does nothing
 * else. In that case parsing returns null, cancel and continue-commissioning return silently, and
 * connectDevice reports the failure through the builder's callback.
 */
package com.calverex.smart.activator.core.kit.matter

import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.devicecore.IThingMatterOperate
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder

/**
 * Matter 相关操作封装
 */
internal object ThingMatterOperateManager : IThingMatterOperate {


    override fun isSupportMatter(): Boolean {
       // The shared instance is read on every call rather than cached, so support follows whatever
       // the core kit holds at that moment.
       return if (ThingActivatorDeviceCoreKit.matterActivatorInstance == null) {
            "current sdk is not support matter ability !!!".loge()
            false
        } else{
            true
        }
    }

    override fun checkMatterCodeInvalid(qrCodeStr: String): SetupPayload? {
        if (!isSupportMatter()) return null
        return ThingActivatorDeviceCoreKit.matterActivatorInstance?.parseSetupCode(qrCodeStr)
    }

    override fun cancelActivator() {
        if (!isSupportMatter()) return
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.cancelActivator()
    }

    override fun continueCommissioningAfterAttestationFailure(
        deviceControllerPtr: Long,
        devicePtr: Long,
        ignoreAttestationFailure: Boolean
    ) {
        if (!isSupportMatter()) return
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.continueCommissioningDevice(
            deviceControllerPtr,
            devicePtr,
            ignoreAttestationFailure
        )
    }

    override fun connectDevice(builder: ConnectDeviceBuilder) {
        if (!isSupportMatter()) {
            // Only connectDevice reports the missing ability to its caller, using error code 6004
            // with the same message that is logged.
            builder.connectCallback.onError("6004","current sdk is not support matter ability !!!")
            return
        }
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.connectDevice(builder)
    }

}
