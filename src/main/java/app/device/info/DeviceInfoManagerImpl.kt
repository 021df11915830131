/*
 * Sends device-info queries to the cloud through a DeviceInfoRequester. Each query builds
 * ApiParams with an API name and version, marks the call as needing a session, adds devId (and
 * meshId for mesh sub-devices) as post data, and hands the request to asyncRequest, which reports
 * a DeviceInfoBean to the listener. onDestroy passes teardown on to the requester.
 */
package app.device.info

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.info.DeviceInfoBean
import com.calverex.smart.device.info.IDeviceInfoManager

class DeviceInfoManagerImpl : IDeviceInfoManager {

    private var requester: DeviceInfoRequester? = DeviceInfoRequester()

    /**
     * 查询设备信息
     * @param deviceId 设备ID
     * @param listener
     */
    override fun queryDeviceInfo(
        deviceId: String,
        listener: Business.ResultListener<DeviceInfoBean>
    ) {
        // If requester is null, requester?.run skips the whole request and the listener is never
        // called.
        requester?.run {
            val apiParams = ApiParams(queryDeviceInfoApi, "4.1")
            apiParams.sessionRequire = true
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, DeviceInfoBean::class.java, listener)
        }
    }

    /**
     * 查询mesh id和设备id查询子设备信息
     * @param meshId
     * @param deviceId
     * @param listener
     */
    override fun queryMeshSubDeviceInfo(
        meshId: String,
        deviceId: String,
        listener: Business.ResultListener<DeviceInfoBean>
    ) {
        requester?.run {
            val apiParams = ApiParams(meshSubDeviceInfoApi, "2.1")
            apiParams.sessionRequire = true
            apiParams.putPostData("meshId", meshId)
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, DeviceInfoBean::class.java, listener)
        }
    }

    override fun onDestroy() {
        requester?.onDestroy()
    }
}
