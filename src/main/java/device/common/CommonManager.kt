/*
 * Wraps three remote queries behind IDeviceCommonManager using one ApiEndpoints instance created
 * with the manager. Each method builds an ApiParams from an API name and a version, sets whether a
 * session is required, and hands it to that instance together with the result class and the
 * caller's listener. onDestroy forwards teardown to the same instance.
 */
package device.common

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.common.IDeviceCommonManager
import com.calverex.smart.device.common.bean.ConfigBean
import com.calverex.smart.device.common.bean.ValueAddedUrlBean

class CommonManager : IDeviceCommonManager {
    /**
     * 服务插件
     */
    private val service = ApiEndpoints()

    override fun getConfig(listener: Business.ResultListener<ConfigBean>) {
        service?.apply {
            val apiParams = ApiParams(config, "1.0")
            apiParams.isSessionRequire = true
            asyncRequest(apiParams, ConfigBean::class.java, listener)
        }
    }

    /**
     * 获取服务条款数据
     */
    override fun getServiceAgreement(listener: Business.ResultListener<JSONObject>) {
        service?.apply {
            // This is the only request here with isSessionRequire set to false, so the agreement
            // query is marked as not needing a session.
            val apiParams = ApiParams(serviceAgreement, "2.0")
            apiParams.isSessionRequire = false
            asyncRequest(apiParams, JSONObject::class.java, listener)
        }
    }

    /**
     * 第三方服务跳转H5
     */
    override fun getValueAddedUrl(
        bizCode: String,
        listener: Business.ResultListener<ArrayList<ValueAddedUrlBean>>
    ) {
        service?.apply {
            val apiParams = ApiParams("thing.ia.app.domain.query", "1.0")
            apiParams.putPostData("bizCode", bizCode)
            apiParams.isSessionRequire = true
            // The listener expects a list of ValueAddedUrlBean, so asyncArrayList is used rather
            // than asyncRequest, and bizCode is the only post field.
            asyncArrayList(apiParams, ValueAddedUrlBean::class.java, listener)
        }
    }

    override fun onDestroy() {
        service?.onDestroy()
    }

}
