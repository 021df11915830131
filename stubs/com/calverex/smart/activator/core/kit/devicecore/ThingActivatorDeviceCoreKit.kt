// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.devicecore

import com.calverex.smart.home.sdk.ThingHomeSdk

/** The activator kit's way to the SDK's activators, Bluetooth manager and home data. */
object ThingActivatorDeviceCoreKit {
    val activator get() = ThingHomeSdk.getActivator()

    @JvmName("activatorManager")
    fun getActivator() = activator

    val activatorInstance get() = ThingHomeSdk.getActivatorInstance()

    @JvmName("activatorInstanceOf")
    fun getActivatorInstance() = activatorInstance

    fun getBleManager() = ThingHomeSdk.getBleManager()

    val dataInstance get() = ThingHomeSdk.getDataInstance()
}
