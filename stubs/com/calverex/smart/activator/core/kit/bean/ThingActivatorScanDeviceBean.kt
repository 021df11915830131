// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum

/**
 * A device a scan found: its id, name and icon, the scans that saw it and the ways it can be
 * activated (both lists grow when another scan sees it too).
 */
class ThingActivatorScanDeviceBean @JvmOverloads constructor(
    @JvmField var uniqueId: String,
    @JvmField var name: String?,
    @JvmField var icon: String?,
    @JvmField var scanDeviceTypeList: MutableList<ThingActivatorScanType>,
    @JvmField var supprotActivatorTypeList: MutableList<ThingDeviceActiveModeEnum>,
    @JvmField var productId: String? = null,
    @JvmField var deviceType: ThingDeviceBlueActiveTypeEnum? = null
)
