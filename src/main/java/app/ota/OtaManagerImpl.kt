/*
 * Implements the device OTA manager by turning each call into one remote request. An ApiParams
 * with a fixed API name and version is configured in an apply block. It is then sent through the
 * shared OtaBusiness together with the bean class the reply is parsed into. The result reaches the
 * caller only through the listener. Upgrade info comes back as a list via asyncArrayList, and the
 * other three queries use asyncRequest.
 */
package app.ota

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.ota.IDeviceOTAManager
import com.calverex.smart.device.ota.bean.OTAProgressBean
import com.calverex.smart.device.ota.bean.RssiSupportBean
import com.calverex.smart.device.ota.bean.UpgradeDevListBean

class OtaManagerImpl() : IDeviceOTAManager {
    /**
     * Public and nullable: if it is null, each method skips its request and the listener is never
     * called.
     */
    var business: OtaBusiness? = OtaBusiness()
    override fun getBLEOTAUpgradeInfo(
        deviceId: String,
        listener: Business.ResultListener<ArrayList<BLEUpgradeBean>>
    ) {
        business?.let {
            val params = ApiParams("thing.m.device.upgrade.info", "1.2").apply {
                isSessionRequire = true
                putPostData("devId", deviceId)
            }
            it.asyncArrayList(params, BLEUpgradeBean::class.java, listener)
        }
    }

    override fun queryDeviceRssi(deviceId: String, listener: Business.ResultListener<RssiSupportBean>) {
        business?.let {
            val params = ApiParams("thing.m.device.upgrade.rssi.info.query", "1.1").apply {
                putPostData("devId", deviceId)
                isSessionRequire = true
            }
            it.asyncRequest(params, RssiSupportBean::class.java, listener)
        }
    }

    /**
     * gid is a String here and is sent only as post data; params.gid is not set.
     */
    override fun queryHasUpgradeInfoDeviceList(gid: String, listener: Business.ResultListener<UpgradeDevListBean>) {
        business?.let {
            val params = ApiParams("thing.m.d.upgrade.list", "1.0").apply {
                putPostData("gid", gid)
                isSessionRequire = true
            }
            it.asyncRequest(params,UpgradeDevListBean::class.java, listener)
        }
    }

    override fun queryOTAProgress(deviceId: String, type: Int, listener: Business.ResultListener<OTAProgressBean>) {
        business?.let {
            // The only request in this class that leaves isSessionRequire unset; type is forwarded
            // unchanged.
            val params = ApiParams("thing.m.device.upgrade.process.info", "1.1").apply {
                putPostData("devId", deviceId)
                putPostData("type", type)
            }
            it.asyncRequest(params, OTAProgressBean::class.java, listener)
        }
    }

    override fun onDestroy() {
         business?.onDestroy()
    }

}
