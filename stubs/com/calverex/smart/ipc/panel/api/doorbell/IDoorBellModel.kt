// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel
import com.calverex.smart.sdk.bean.DeviceBean

/** The doorbell call page's model: loads the bell's device and answers or refuses the call. */
interface IDoorBellModel : IBaseModel {
    fun initDeviceBean(callback: (DeviceBean?, Boolean) -> Unit)

    fun answer(success: (() -> Unit)? = null, fail: ((String?, String?) -> Unit)? = null)

    fun refuse(success: (() -> Unit)? = null, fail: ((String?, String?) -> Unit)? = null)
}
