/*
 * Wraps the device-sharing network calls behind IDeviceShareManager. Each method builds an
 * ApiParams for one endpoint name and version, fills its post data, and passes it to
 * ShareBusinessProvider.asyncRequest along with the expected result class and the caller's
 * listener. Some endpoints take a single "param" field holding a JSON string; others take flat
 * fields. While businessProvider is null, every call returns without sending anything or invoking
 * its listener.
 */
package app.device.share

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.share.IDeviceShareManager
import com.calverex.smart.device.share.bean.AcceptShareRequestBean
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean
import com.calverex.smart.device.share.bean.ShareShortLinkResult
import com.calverex.smart.device.share.bean.SharedUserInfoListBean
import com.calverex.smart.device.share.bean.ShortLinkScanBean

class ShareManagerImpl : IDeviceShareManager {

    /**
     * Public and mutable, so Java callers can read or replace it directly; setting it to null
     * turns every method here into a no-op that never calls back.
     */
    @JvmField
    var businessProvider: ShareBusinessProvider? = ShareBusinessProvider()

    override fun acceptSharedDevice(
        request: AcceptShareRequestBean,
        listener: Business.ResultListener<Boolean>
    ) {
        businessProvider?.let {
            // The whole request bean is serialized by fastjson, so the keys sent come from the
            // bean's properties, not from names written here.
            val requestJson = JSONObject.toJSONString(request)
            val apiParams = ApiParams("thing.m.sharing.member.accept", "2.0")
            apiParams.putPostData("param", requestJson)
            it.asyncRequest(apiParams, Boolean::class.java, listener)
        }
    }

    override fun checkDeviceIsSupportShare(
        resId: String,
        resType: Int,
        listener: Business.ResultListener<Boolean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.share.resources.permit", "3.0").apply {
                // In this file, only this endpoint asks for a session explicitly; the other
                // sharing calls leave that flag as ApiParams sets it.
                setSessionRequire(true)
                putPostData("resId", resId)
                // resId and resType go as separate post fields here, unlike createShareLink, which
                // nests them in one JSON string.
                putPostData("resType", resType)
                it.asyncRequest(this, Boolean::class.java, listener)
            }
        }
    }

    override fun createShareLink(
        resId: String,
        resType: Int,
        groupId: Long,
        shareSource: Int,
        shareCount: Int,
        listener: Business.ResultListener<ShareDeviceLinkResultBean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.resource.member.link.create", "1.0").apply {
                // The five values are packed into one JSON object and sent as its string under
                // "param". For example, resId "d1", resType 1, groupId 5, shareSource 0 and
                // shareCount 3 yield an object with exactly those five keys and values.
                val jsonObject = JSONObject()
                jsonObject["resId"] = resId
                jsonObject["resType"] = resType
                jsonObject["groupId"] = groupId
                jsonObject["shareSource"] = shareSource
                jsonObject["shareCount"] = shareCount
                putPostData("param", jsonObject.toString())
                it.asyncRequest(this, ShareDeviceLinkResultBean::class.java, listener)
            }
        }
    }

    override fun parseSharedDeviceLinkResult(
        shortCode: String,
        listener: Business.ResultListener<ShareShortLinkResult>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.link.attribute.get", "1.0").apply {
                putPostData("code", shortCode)
                it.asyncRequest(this, ShareShortLinkResult::class.java, listener)
            }
        }
    }

    override fun parseShortLinkScanResult(
        code: String,
        listener: Business.ResultListener<ShortLinkScanBean>
    ) {
        businessProvider?.let {
            // Same post shape as parseSharedDeviceLinkResult, a single "code" field, but a
            // different endpoint and result class.
            ApiParams("thing.m.qrcode.parse", "5.0").apply {
                putPostData("code", code)
                it.asyncRequest(this, ShortLinkScanBean::class.java, listener)
            }
        }
    }

    override fun queryDeviceSharedUserList(
        resId: String,
        resType: Int,
        page: Int,
        pageSize: Int,
        listener: Business.ResultListener<SharedUserInfoListBean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.resource.member.page", "1.0").apply {
                // page and pageSize are passed through unchecked, so the numbering base and any
                // size limit are left to the server.
                val jsonObject = JSONObject()
                jsonObject["resId"] = resId
                jsonObject["resType"] = resType
                jsonObject["page"] = page
                jsonObject["pageSize"] = pageSize
                putPostData("param", jsonObject.toString())
                it.asyncRequest(this, SharedUserInfoListBean::class.java, listener)
            }
        }
    }

    override fun queryShareDeviceContactListByPage(
        page: Int,
        pageSize: Int,
        listener: Business.ResultListener<ShareDevicesContactListResultBean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.resource.member.relation.page", "1.0").apply {
                val jsonObject = JSONObject()
                jsonObject["page"] = page
                jsonObject["pageSize"] = pageSize
                putPostData("param", jsonObject.toString())
                it.asyncRequest(this, ShareDevicesContactListResultBean::class.java, listener)
            }
        }
    }

    override fun querySharedCount(
        resId: String,
        resType: Int,
        listener: Business.ResultListener<Long>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.resource.surplus.count", "1.0").apply {
                putPostData("resId", resId)
                putPostData("resType", resType)
                // Long::class.java is the primitive long class in Kotlin, which is how the
                // response is read for the Long listener.
                it.asyncRequest(this, Long::class.java, listener)
            }
        }
    }

    override fun updateSharedDeadline(
        relationId: Long,
        resId: String,
        resType: Int,
        shareMode: Int,
        endTime: Long,
        listener: Business.ResultListener<Boolean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.sharing.resource.member.update", "1.0").apply {
                val jsonObject = JSONObject()
                jsonObject["relationId"] = relationId
                jsonObject["resId"] = resId
                jsonObject["resType"] = resType
                jsonObject["shareMode"] = shareMode
                jsonObject["endTime"] = endTime
                // All five values, relationId included, go into one "param" JSON string; endTime
                // is sent as the raw Long given, with no unit conversion here.
                putPostData("param", jsonObject.toString())
                it.asyncRequest(this, Boolean::class.java, listener)
            }
        }
    }

    override fun onDestroy() {
        // Forwards teardown to the provider but keeps the reference, so later calls still reach
        // the same provider object.
        businessProvider?.onDestroy()
    }

}
