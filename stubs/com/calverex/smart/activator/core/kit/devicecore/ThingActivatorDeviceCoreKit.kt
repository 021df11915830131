// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.devicecore

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.api.IThingMatterActivator
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshConfig
import com.calverex.smart.api.ThingServiceRegistry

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

    /** The Matter SDK is not here: there is no Matter activator, so Matter activations report that. */
    val matterActivatorInstance: IThingMatterActivator? get() = null

    @JvmName("matterActivatorOf")
    fun getMatterActivatorInstance(): IThingMatterActivator? = matterActivatorInstance

    val blueMeshConfig: IThingBlueMeshConfig get() = ThingServiceRegistry.standIn(IThingBlueMeshConfig::class.java)

    @JvmName("blueMeshConfigOf")
    fun getBlueMeshConfig(): IThingBlueMeshConfig = blueMeshConfig
}
