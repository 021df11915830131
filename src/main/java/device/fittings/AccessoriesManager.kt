/*
 * Lists and deletes a device's fittings through the ApiEndpoints instance held in business, naming
 * the APIs by literal strings rather than by endpoint properties. Listing returns a list of
 * AccessoryBean through asyncArrayList, and deletion goes through asyncRequestBoolean. onDestroy
 * forwards teardown to business.
 */
package device.fittings

import device.common.ApiEndpoints
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.accessories.IDeviceAccessoriesManager
import com.calverex.smart.device.accessories.bean.AccessoryBean

class AccessoriesManager : IDeviceAccessoriesManager {
    override fun queryDeviceFittingList(
        deviceId: String,
        listener: Business.ResultListener<ArrayList<AccessoryBean>>
    ) {
        business?.apply {
            val apiParams = ApiParams("thing.m.device.fittings.list", "1.0")
            apiParams.putPostData("devId", deviceId)
            asyncArrayList(apiParams, AccessoryBean::class.java, listener)
        }

    }


    /**
     * 删除单个配件
     */
    override fun deleteDeviceFitting(
        deviceId: String,
        mac: String,
        bizType: Int,
        listener: Business.ResultListener<Boolean>
    ) {
        business?.apply {
            val apiParams = ApiParams("thing.m.device.fittings.single.delete", "1.0")
            apiParams.putPostData("devId", deviceId)
            // The fitting is identified by mac, sent under the field name key, together with devId
            // and bizType; neither request in this class sets a session flag.
            apiParams.putPostData("key", mac)
            apiParams.putPostData("bizType", bizType)
            asyncRequestBoolean(apiParams, listener)
        }
    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    /**
     * 服务插件
     */
    private var business = ApiEndpoints()

}
