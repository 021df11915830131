/*
 * Implements the device detail queries of IDeviceDetailManager by turning each call into an
 * ApiParams request sent through one ApiEndpoints instance. Every method names an endpoint
 * property of that instance plus a version and adds its arguments as post fields. It then picks
 * the call by result shape: asyncRequest with a result class, asyncArrayList for list results, or
 * asyncRequestBoolean for the removal. The caller's listener is passed straight through to each
 * call, and onDestroy forwards teardown to the same instance.
 */
package device.detail

import device.common.ApiEndpoints
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean
import com.calverex.smart.device.group.IDeviceDetailManager

/**
 * 功能：设备详情插件接口
 */
class DetailManager : IDeviceDetailManager {
    /**
     * 服务插件
     */
    private val service = ApiEndpoints()

    override fun getShareDevSourceInfo(
        deviceId: String,
        listener: Business.ResultListener<ShareInfoBean>
    ) {
        service?.apply {
            val apiParams = ApiParams(shareSource, "1.0")
            // Device share info and group share info use the same shareSource endpoint, and
            // resType ("device" here, "device_group" below) tells them apart. Here resId is the
            // device ID string, while the group call passes a numeric group ID. isSessionRequire
            // is not set, so the ApiParams default applies.
            apiParams.putPostData("resId", deviceId)
            apiParams.putPostData("resType", "device")
            asyncRequest(apiParams, ShareInfoBean::class.java, listener)
        }
    }

    /**
     * 获取分组分享信息
     */
    override fun getShareGroupSourceInfo(
        groupId: Long,
        listener: Business.ResultListener<ShareInfoBean>
    ) {
        service?.apply {
            val apiParams = ApiParams(shareSource, "1.0")
            apiParams.putPostData("resId", groupId)
            apiParams.putPostData("resType", "device_group")
            asyncRequest(apiParams, ShareInfoBean::class.java, listener)
        }
    }

    override fun getThirdControlList(listener: Business.ResultListener<ArrayList<ThirdControlInnerBean>>) {
        service?.apply {
            val apiParams = ApiParams(serviceAgreement, "2.0")
            apiParams.isSessionRequire = true
            asyncArrayList(apiParams, ThirdControlInnerBean::class.java, listener)
        }
    }

    override fun isContainProductSpecification(
        productId: String,
        listener: Business.ResultListener<InstructionBean>
    ) {
        service?.apply {
            val apiParams = ApiParams(productSpecification, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("pid", productId)
            asyncRequest(apiParams, InstructionBean::class.java, listener)
        }
    }

    override fun isSupportMall(
        countryCode: String,
        productId: String,
        listener: Business.ResultListener<RecommendGoodsBean>
    ) {
        service?.apply {
            val apiParams = ApiParams(mall, "1.0")
            apiParams.isSessionRequire = true

            // Mall support sends a single post field, input, which holds the three values
            // serialized by fastjson into one JSON object string. For example, site "US", pid "p1"
            // and type 1 become one string with those three keys. The type value is always 1.
            val hashMap: MutableMap<String, Any> = HashMap()

            hashMap["site"] = countryCode
            hashMap["pid"] = productId
            hashMap["type"] = 1

            apiParams.putPostData(
                "input",
                JSON.toJSONString(hashMap)
            )
            asyncRequest(apiParams, RecommendGoodsBean::class.java, listener)
        }
    }

    override fun isSupportRemoteControlByDeviceId(
        deviceId: String,
        listener: Business.ResultListener<Boolean>
    ) {
        service?.apply {
            val apiParams = ApiParams(remoteControlSupport, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            // The reply is parsed as a Boolean for the listener.
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    override fun isSupportShareByDeviceId(
        deviceId: String,
        listener: Business.ResultListener<Int>
    ) {
        service?.apply {
            val apiParams = ApiParams(config, "2.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("resId", deviceId)
            // Unlike the share-source calls, resType here is the number 1 rather than a string,
            // and the reply is parsed as an Int.
            apiParams.putPostData("resType", 1)
            asyncRequest(apiParams, Int::class.java, listener)
        }
    }

    override fun removeShareGroup(groupId: Long, listener: Business.ResultListener<Boolean>) {
        service?.apply {
            val apiParams = ApiParams(shareGroupRemove, "1.0")
            apiParams.putPostData("resId", groupId)
            apiParams.putPostData("resType", "device_group")
            // Removal uses asyncRequestBoolean, which takes no result class; isSessionRequire is
            // left at its default.
            asyncRequestBoolean(apiParams, listener)
        }
    }

    override fun onDestroy() {
        service?.onDestroy()
    }

}
