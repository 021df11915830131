/*
 * Activates sub-devices through a gateway. start first reports as successes any sub-search beans
 * that ScanRealDeviceDataDisposeOperator resolves to DeviceBeans, and stops there if every bean
 * resolved. Otherwise it requires gwId, builds a ThingGwSubDevActivatorBuilder whose listener
 * routes errors, limits, successes and bind/find steps to builder.listener with mode SUB,
 * optionally adds one install-code entry, and starts the activator. The activator is kept in
 * mThingActivator so that stop can halt it before clearCache and nextStep.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SubDevInstallBean

class SubDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Set only at the end of start; stays null if start returned early, so stop's call on it is
     * then skipped.
     */
    private var mThingActivator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        // Beans that getDeviceBean cannot resolve are dropped by mapNotNull, so only resolved ones
        // are reported here as successes.
        if (!builder.subSearchBeans.isNullOrEmpty()) {
            val deviceBeans =
                builder.subSearchBeans
                    .mapNotNull { ScanRealDeviceDataDisposeOperator.getDeviceBean(it) }
                    .toList()

            if (deviceBeans.isNotEmpty()) {
                deviceBeans.forEach {
                    if (it != null) {
                        ("getDataFromCache," + "deviceName = " + it.name + " , " + "deviceId = " + it.devId).logi()
                        builder.listener.onActiveSuccess(it)
                    }
                }
            }

            // Compares resolved and requested counts: with 3 search beans and 3 resolved, start
            // returns; with 2 of 3 resolved, the 2 are already reported and gateway activation
            // still runs.
            if (deviceBeans.size == builder.subSearchBeans.size && !builder.subSearchBeans.isNullOrEmpty()) {
                return
            }
        }

        // Without a gateway id no sub-device activator can be built, so INVALID_PARAMETER is
        // reported with an empty message.
        if (TextUtils.isEmpty(builder.gwId)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.SUB
                )
            )
            return
        }

        val gtSubDevActivatorBuilder =
            ThingGwSubDevActivatorBuilder().setDevId(builder.gwId).setTimeOut(builder.timeOut)
                .setExtensions(builder.extensions).setListener(object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        "onError: code = $errorCode  msg = $errorMsg ".trackLoge()
                        // For code "1007", errorMsg is parsed as a JSON array of
                        // ThingDeviceActiveLimitBean; each bean passing checkLimitBean is tagged
                        // SUB and sent to onActiveLimited, and an empty or null result sends
                        // nothing.
                        if ("1007" == errorCode) {
                            val deviceActiveLimitBeans =
                                JSONArray.parseArray(
                                    errorMsg,
                                    ThingDeviceActiveLimitBean::class.java
                                )
                            if (!deviceActiveLimitBeans.isNullOrEmpty()) {
                                deviceActiveLimitBeans.forEach {
                                    if (checkLimitBean(it)) {
                                        it.mode = ThingDeviceActiveModeEnum.SUB
                                        builder.listener.onActiveLimited(it)
                                    }
                                }
                            }
                        } else {
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    errorCode,
                                    errorMsg,
                                    ThingDeviceActiveModeEnum.SUB
                                )
                            )
                        }
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        "onSuccess: deviceBean = ${deviceBean.name}".trackLogi()
                        if (checkSuccessBean(deviceBean)) {
                            builder.listener.onActiveSuccess(deviceBean)
                        }
                    }

                    // Only two step names are handled: a bind step carries a DeviceBean whose
                    // devId is forwarded, a find step carries a String; any other step is ignored.
                    override fun onStep(step: String, data: Any) {

                        if (step == "device_bind_success") {
                            builder.listener.onBind((data as DeviceBean).devId)
                        } else if (step == "device_find") {
                            builder.listener.onFind(data as String)
                        }
                    }
                })

        // Both installCode and subDevMac must be non-empty; the entry's manufaturer_info falls
        // back to "none" when pid is empty.
        if (!TextUtils.isEmpty(builder.installCode) && !TextUtils.isEmpty(builder.subDevMac)) {
            val list: MutableList<SubDevInstallBean?> = ArrayList()

            val subDevInstallBean = SubDevInstallBean()
            subDevInstallBean.installcode = builder.installCode
            subDevInstallBean.mac = builder.subDevMac
            subDevInstallBean.manufaturer_info =
                if (TextUtils.isEmpty(builder.pid)) "none" else builder.pid
            list.add(subDevInstallBean)

            // Request type and install-code list are set only in this branch; without them the
            // builder keeps its defaults.
            gtSubDevActivatorBuilder.setReqType("scan_code")
            gtSubDevActivatorBuilder.setType(1).setSubInstallCodes(list)
        }

        mThingActivator =
            ThingActivatorDeviceCoreKit.getActivatorInstance().newThingGwActivator()
                .newSubDevActivator(gtSubDevActivatorBuilder)

        mThingActivator?.start()
    }

    /**
     * Stops the activator first, then clears cached state, then advances with nextStep.
     */
    override fun stop() {
        "stop".trackLogi()
        mThingActivator?.stop()
        clearCache()
        nextStep()
    }

}
