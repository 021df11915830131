/*
 * Implements the device and group editing operations of IDeviceEditManager: info lookups, default
 * icon lists, name and icon uploads, and icon reset. Each method builds an ApiParams from an
 * endpoint property of the ApiEndpoints held in service and a version, then adds post fields. It
 * passes the result, with the caller's listener, to asyncRequest, or to asyncArrayList for icon
 * lists. The service property is declared after the methods but is initialized when the object is
 * built, and onDestroy forwards teardown to it.
 */
package device.edit

import device.common.ApiEndpoints
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.edit.IDeviceEditManager
import com.calverex.smart.device.edit.bean.ProductImageBean

class EditManager : IDeviceEditManager {
    override fun getDeviceBasicInfo(
        deviceId: String,
        listener: Business.ResultListener<JSONObject>
    ) {
        service?.apply {
            val apiParams = ApiParams(serviceAgreement, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, JSONObject::class.java, listener)
        }
    }

    override fun getDeviceDefaultIconList(
        productId: String,
        listener: Business.ResultListener<ArrayList<ProductImageBean>>
    ) {
        service?.apply {
            val apiParams = ApiParams(shareSource, "1.0")
            apiParams.putPostData("productId", productId)
            // No session flag is set here, so the ApiParams default applies; the listener receives
            // a list of ProductImageBean.
            asyncArrayList(apiParams, ProductImageBean::class.java, listener)
        }
    }

    override fun uploadDeviceNameAndIcon(
        deviceId: String,
        deviceName: String,
        fileName: String,
        listener: Business.ResultListener<String>
    ) {
        service?.apply {
            val apiParams = ApiParams(productSpecification, "1.3.1")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            // Name and icon are each optional: an empty string leaves that field out, so a call
            // with both empty sends only devId.
            if (!TextUtils.isEmpty(deviceName)) {
                apiParams.putPostData("name", deviceName)
            }
            // Because fileName is non-empty here, substring(1) cannot throw. For example, "/a.png"
            // is sent as "a.png", and a one-character name is sent as an empty string.
            if (!TextUtils.isEmpty(fileName)) {
                // 图标路径去掉首字符后上传
                apiParams.putPostData("icon", fileName.substring(1))
            }
            asyncRequest(apiParams, String::class.java, listener)
        }
    }

    override fun uploadDeviceNameAndIconForLocalFile(
        deviceId: String,
        deviceName: String,
        fileName: String,
        listener: Business.ResultListener<Boolean>
    ) {
        service?.apply {
            // This uses the same endpoint, version 1.3.1 and optional fields as
            // uploadDeviceNameAndIcon; only the result differs, parsed as a Boolean instead of a
            // String.
            val apiParams = ApiParams(productSpecification, "1.3.1")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            if (!TextUtils.isEmpty(deviceName)) {
                apiParams.putPostData("name", deviceName)
            }
            if (!TextUtils.isEmpty(fileName)) {
                apiParams.putPostData("icon", fileName.substring(1))
            }
            asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    override fun uploadGroupIcon(
        groupId: Long,
        fileName: String,
        listener: Business.ResultListener<String>
    ) {
        service?.apply {
            val apiParams = ApiParams(mall, "1.0")
            apiParams.isSessionRequire = true
            apiParams.apply {
                putPostData("groupId", groupId)
                // The group icon name is sent unchanged, without the first-character trim or the
                // emptiness check used for device icons.
                putPostData("icon", fileName)
            }
            asyncRequest(apiParams, String::class.java, listener)
        }
    }

    override fun resetDefaultIcon(deviceId: String, listener: Business.ResultListener<JSONObject>) {
        service?.apply {
            val apiParams = ApiParams(remoteControlSupport, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, JSONObject::class.java, listener)
        }
    }

    override fun getDeviceLocalInfo(deviceId: String, listener: Business.ResultListener<JSONObject>) {
        service?.apply {
            val apiParams = ApiParams(config, "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("devId", deviceId)
            asyncRequest(apiParams, JSONObject::class.java, listener)
        }
    }

    override fun onDestroy() {
        service?.onDestroy()
    }

    /**
     * 服务插件
     */
    private var service : ApiEndpoints = ApiEndpoints()
}
