/*
 * Wraps three SIM-card cloud calls behind an IotCardRequester: fetching card info by ICCID and
 * device, fetching the real-name authentication record for a device, and syncing real-name state.
 * Each call builds session-bound ApiParams, fills the post data and calls asyncRequest with the
 * bean type the listener expects. onDestroy forwards to the requester.
 */
package app.device.iotcard

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.iotcard.IDeviceIotCardManager
import com.calverex.smart.device.iotcard.bean.IotCardInfoBean
import com.calverex.smart.device.iotcard.bean.RealNameAuthBean

class IotCardManagerImpl : IDeviceIotCardManager {

    private var requester: IotCardRequester? = IotCardRequester()

    /**
     * 查询iot-card
     * @param iccid ICCID
     * @param deviceId
     * @param listener
     */
    override fun queryIotCardInfo(
        iccid: String,
        deviceId: String,
        listener: Business.ResultListener<IotCardInfoBean>
    ) {
        requester?.run {
            val apiParams = ApiParams(
                "thing.m.simcenter.card.info",
                "2.0"
            )
            apiParams.sessionRequire = true
            apiParams.putPostData("iccid", iccid)
            // The simcenter calls send the device under the key deviceId, whereas
            // queryRealNameAuthData sends it as devId.
            apiParams.putPostData("deviceId", deviceId)
            asyncRequest(apiParams, IotCardInfoBean::class.java, listener)
        }
    }

    override fun queryRealNameAuthData(
        deviceId: String,
        listener: Business.ResultListener<RealNameAuthBean>
    ) {
        // As with the other calls, nothing is sent and the listener is never called when requester
        // is null.
        requester?.run {
            val apiParams = ApiParams("thing.m.app.dev.authInfo.get", "1.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, RealNameAuthBean::class.java, listener)
        }
    }

    override fun syncRealNameState(
        iccid: String,
        deviceId: String,
        userSource: Int,
        listener: Business.ResultListener<Boolean>
    ) {
        requester?.run {
            val apiParams = ApiParams("thing.m.simcenter.card.auth.sync", "2.0")
            apiParams.sessionRequire = true
            apiParams.putPostData("iccid", iccid)
            apiParams.putPostData("deviceId", deviceId)
            apiParams.putPostData("userSource", userSource)
            // The reply is parsed with Boolean::class.java, so the listener receives a Boolean.
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    override fun onDestroy() {
        requester?.onDestroy()
    }
}
