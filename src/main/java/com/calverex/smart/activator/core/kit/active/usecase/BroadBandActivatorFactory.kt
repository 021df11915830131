package com.calverex.smart.activator.core.kit.active.usecase

import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartBroadbandActivator

/**
 * Makes the activator of a broadband router. The router is found on the LAN (hgwBean) and bound
 * with a token like a wired gateway, so each start runs the SDK's gateway activator with the
 * builder's token, hgwBean, time-out, context and listener.
 */
internal object BroadBandActivatorFactory {

    fun create(): IThingSmartBroadbandActivator = object : IThingSmartBroadbandActivator {

        private var mThingActivator: IThingActivator? = null

        override fun startActivator(builder: ThingBroadbandActivatorBuilder) {
            val gwActivatorBuilder = ThingGwActivatorBuilder()
                .setContext(builder.context)
                .setToken(builder.token)
                .setHgwBean(builder.hgwBean)
                .setTimeOut(builder.timeOut)
                .setListener(builder.listener)
            mThingActivator = ThingActivatorDeviceCoreKit.getActivatorInstance().newGwActivator(gwActivatorBuilder)
            mThingActivator?.start()
        }

        override fun stopActivator() {
            mThingActivator = null
        }
    }
}
