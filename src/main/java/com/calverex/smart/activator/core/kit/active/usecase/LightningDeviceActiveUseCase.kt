/*
 * Runs lightning-mode device activation. start resolves the builder's search beans into a list,
 * obtains a token through getOrCreateToken, and then active builds an SDK activator from that
 * list, the builder's timeout and its token, and starts it. The SDK listener passes successes that
 * clear checkSuccessBean to builder.listener, and splits errors into limit notices and ordinary
 * errors. stop halts the stored activator, clears the cache and moves to the next step.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.home.sdk.api.IThingLightningActivator
import com.calverex.smart.home.sdk.bean.LightningSearchBean
import com.calverex.smart.home.sdk.builder.ThingLightningDevActivatorBuilder
import com.calverex.smart.sdk.api.IThingDevActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * @des: 闪电配网激活流程
 */
internal class LightningDeviceActiveUseCase : BaseActiveUseCase() {

    companion object {
        private const val TAG = "LightningDeviceActiveUsecase"
    }

    /**
     * Assigned only after startActive in active, so a stop before activation reaches stopActive
     * through a null safe call and stops nothing.
     */
    private var mThingLightningActivator: IThingLightningActivator? = null

    /**
     * Collects the resolved beans from start and is the list handed to the SDK builder, so it must
     * be filled before active runs.
     */
    private var lightningSearchDeviceList = mutableListOf<LightningSearchBean>()

    override fun start(builder: ThingDeviceActiveBuilder) {
        val lightningSearchBeans = builder.lightningSearchBeans
        // Null or empty input returns without any listener callback, unlike the all-unresolvable
        // case below, which reports an error.
        if (lightningSearchBeans.isNullOrEmpty()) {
            loge("thingActivatorScanDeviceBean != null ,lightningSearchBeans is null")
            return
        }
        // An unresolvable bean is skipped, and the remaining beans are still collected.
        lightningSearchBeans.forEach {
            val searchDeviceInfoBean =
                ScanRealDeviceDataDisposeOperator.getSearchDeviceInfoBean(it) ?: return@forEach
            lightningSearchDeviceList.add(searchDeviceInfoBean.lightningSearchBean)
        }
        // Reached when no bean could be resolved; the listener gets INVALID_PARAMETER with an
        // empty message and the LIGHTNING mode.
        if (lightningSearchDeviceList.isEmpty()) {
            logi("lightningSearchBeans is null", TAG)
            builder.listener.onActiveError(
                checkErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.LIGHTNING
                )
            )
            return
        }
        // Activation is deferred into this callback because active passes builder.token to the SDK
        // builder.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.LIGHTNING) {
            active(builder)
        }
    }

    private fun active(builder: ThingDeviceActiveBuilder) {
        val activatorBuilder = ThingLightningDevActivatorBuilder()
            .setLightningSearchBeanList(lightningSearchDeviceList)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object : IThingDevActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    trackLogi("onActiveSuccess : ${deviceBean.name}")
                    // A success that fails checkSuccessBean is dropped, so the caller gets no
                    // callback for that device.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    trackLoge("onError : errorcode: $errorCode  ----- errorMsg: $errorMsg")
                    // The string code "1007" is treated as a limit report: errorMsg is parsed as a
                    // JSON array of ThingDeviceActiveLimitBean, so a two-element array can produce
                    // two onActiveLimited calls.
                    if ("1007" == errorCode) {
                        val bean = JSONArray.parseArray(
                            errorMsg,
                            ThingDeviceActiveLimitBean::class.java
                        )
                        // A null or empty parse result ends handling with no callback at all.
                        if (bean.isNullOrEmpty()) {
                            return
                        }
                        bean.forEach {
                            if (checkLimitBean(it)) {
                                // Each bean that passes checkLimitBean is tagged with the
                                // LIGHTNING mode before it is delivered.
                                it.mode = ThingDeviceActiveModeEnum.LIGHTNING
                                builder.listener.onActiveLimited(it)
                            }
                        }
                    } else {
                        // Every other code, null included, is wrapped by checkErrorBean with the
                        // LIGHTNING mode.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                ThingDeviceActiveModeEnum.LIGHTNING
                            )
                        )
                    }
                }
            })
        // A new activator is created on each call and stored after startActive, so stop can halt
        // the most recent one.
        val activator = ThingActivatorDeviceCoreKit.activatorInstance.newLightningActivator()
        activator.startActive(activatorBuilder)
        mThingLightningActivator = activator
    }

    override fun stop() {
        trackLogi("stop")
        // stopActive runs before clearCache and nextStep. nextStep is still called when no
        // activator was ever stored.
        mThingLightningActivator?.stopActive()
        clearCache()
        nextStep()
    }
}
