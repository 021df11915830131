/*
 * Drives activation of a Matter device found by a scan. It runs in two phases: connect first, then
 * commission. start checks the inputs, stores the setup payload on the builder and obtains a
 * token; it then keeps the builder in mBuilder and opens a connection through
 * matterOperateManager. A connect result that carries a discovery type is turned into
 * commissioning parameters. Those go to the Matter activator with this object as its callback, so
 * success, errors and attestation failures come back to the overrides below. mBuilder and uniqueId
 * are set in start before any of these callbacks read them.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.deviceBeanTransform
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback
import com.calverex.smart.sdk.api.MatterActivatorCallback
import com.calverex.smart.sdk.bean.CommissioningParameters
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum

/**
 * Reports every outcome to the builder's listener, tagged with the scanned device's uniqueId.
 */
internal class MatterDiscoverDeviceActiveUseCase : BaseActiveUseCase(), MatterActivatorCallback {
    private val TAG = "MatterDiscoverDeviceUseCase"
    private lateinit var mBuilder: ThingDeviceActiveBuilder
    private lateinit var uniqueId: String

    /**
     * Connect-phase timeout in milliseconds, 30 s. It is also subtracted from the commissioning
     * budget in startActive.
     */
    private val connectTimeOut = 30000L

    override fun start(builder: ThingDeviceActiveBuilder) {
        val matterBean =
            ScanRealDeviceDataDisposeOperator.getMatterBean(builder.thingActivatorScanDeviceBean)
        // If the relation id is not positive, no Matter activator exists, the timeout is zero or
        // the scan bean yields no Matter data, the listener gets INVALID_PARAMETER and nothing is
        // started. The uniqueId field is not yet assigned here, so the id is read from the scan
        // bean directly.
        if (builder.relationId <= 0 || ThingActivatorDeviceCoreKit.matterActivatorInstance == null ||
            builder.timeOut == 0L || matterBean == null
        ) {
            ThingDeviceActiveErrorCode.INVALID_PARAMETER.let {
                builder.listener.onActiveError(
                    checkErrorBean(
                        it.errorCode,
                        "",
                        ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
                        builder.thingActivatorScanDeviceBean.uniqueId
                    )
                )
            }
            return
        }
        this.uniqueId = builder.thingActivatorScanDeviceBean.uniqueId
        // The payload is kept on the builder because both connect and startActive read it back
        // through mBuilder.
        builder.matterPayload = matterBean.payload

        // Connecting starts from the block handed to getOrCreateToken. mBuilder is assigned there
        // first because connect, startActive and every callback dereference it.
        getOrCreateToken(
            builder,
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
        ) {
            this.mBuilder = builder
            connect()
        }

    }

    /**
     * Builds the connect request from the stored builder and hands it to matterOperateManager. The
     * anonymous callback either moves on to commissioning or reports an error.
     */
    private fun connect() {
        trackLogi(" ---- connect ----")
        val connectBuilder = ConnectDeviceBuilder().apply {
            spaceId = mBuilder.relationId
            setupPayload = mBuilder.matterPayload
            timeout = connectTimeOut
            gwId = mBuilder.gwId
            connectCallback = object : IThingConnectDeviceCallback {
                override fun onFound(isThingMatter: Boolean, deviceType: MatterDeviceTypeEnum?) {
                    trackLogi("onFound ---- deviceType = $deviceType, isThingMatter:$isThingMatter")
                }

                override fun onConnected(connectResult: ConnectResult?) {
                    trackLogi("onConnect connectResult = $connectResult")
                    // Commissioning proceeds only when the result and its discoveryType are both
                    // non-null. Otherwise the listener gets INVALID_PARAMETER with an empty
                    // message.
                    connectResult?.discoveryType?.let {
                        startActive(connectResult)
                    } ?: also {
                        loge("onDiscovered discoveryResult == null !!!", TAG)
                        mBuilder.listener.onActiveError(
                            checkErrorBean(
                                ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                                "",
                                ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
                                this@MatterDiscoverDeviceActiveUseCase.uniqueId
                            )
                        )
                    }
                }

                // Connect-phase errors pass the platform's code and message through unchanged.
                override fun onError(errorCode: String?, errorMsg: String?) {
                    trackLoge("onError ---- errorCode = $errorCode  errorMsg = $errorMsg")
                    mBuilder.listener?.onActiveError(
                        checkErrorBean(
                            errorCode,
                            errorMsg,
                            ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
                            this@MatterDiscoverDeviceActiveUseCase.uniqueId
                        )
                    )
                }

            }
        }
        ThingActivatorCoreKit.matterOperateManager.connectDevice(connectBuilder)
    }

    /**
     * For example, a builder timeout of 120 gives 120 * 1000 - 30000 = 90000 ms for commissioning.
     */
    private fun startActive(connectResult: ConnectResult) {
        trackLogi(" ----  startActive ---- ")
        // the builder's timeout is in seconds; the connect phase's share is taken off
        val parameter = CommissioningParameters.Builder()
            .spaceId(mBuilder.relationId)
            .connectDeviceResult(connectResult)
            .setupPayload(mBuilder.matterPayload)
            .token(mBuilder.token)
            .timeOut(mBuilder.timeOut * 1000 - connectTimeOut)
            .ssid(mBuilder.ssid)
            .password(mBuilder.password)
            .gwId(mBuilder.gwId)
            .build()

        // Passing this as the callback routes the commissioning outcome to onActivatorSuccess,
        // onError and onDeviceAttestationFailed.
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.commissionDevice(parameter, this)
    }

    override fun onActivatorSuccess(result: DeviceBean?) {
        // A null result is dropped without any listener call.
        result ?: return
        trackLogi("onActivatorSuccess: deviceId = ${result.devId},devName = ${result.name}")
        // deviceBeanTransform pairs the created device with the scanned uniqueId before the
        // listener sees it.
        mBuilder.listener?.onActiveSuccess(
            deviceBeanTransform(
                result,
                this@MatterDiscoverDeviceActiveUseCase.uniqueId
            )
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        trackLoge("onActiveError: code = $errorCode  msg = $errorMessage ")
        mBuilder.listener?.onActiveError(
            checkErrorBean(
                errorCode,
                errorMessage,
                ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
                uniqueId
            )
        )
    }

    /**
     * Cancels any running Matter activation, then hands control to the base class through
     * nextStep.
     */
    override fun stop() {
        trackLogi("stop")
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.let {
            it.cancelActivator()
        }
        nextStep()
    }

    // attestation failures are logged and commissioning is not allowed to go on
    override fun onDeviceAttestationFailed(
        deviceControllerPtr: Long,
        devicePtr: Long,
        errorCode: Int
    ) {
        logw(" --- onDeviceAttestationFailed --- uniqueId : $uniqueId ",TAG)
        ThingActivatorDeviceCoreKit.matterActivatorInstance?.let {
            it.continueCommissioningDevice(deviceControllerPtr, devicePtr, false)
        }
    }
}
