/*
 * Wraps the activator network service found through MicroServiceManager with bind, reset and
 * product-info requests for device activation. Each bind method forwards its arguments to the
 * service, adding the current time zone for NB and GPRS binds, and relays the result to an
 * optional listener, so a null listener simply drops the answer. getProductInfo first asks
 * getCacheByProductId and only goes to the network when the cache has not already answered the
 * listener.
 */
package com.calverex.smart.activator.core.kit.network

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.TimeZoneUtil
import com.calverex.smart.activator.network.request.api.AbsActivatorNetworkRequest
import com.calverex.smart.activator.network.request.api.bean.ProductInfoBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.sdk.bean.DeviceBean

internal class ThingDeviceActivatorBusiness : Business() {

    /**
     * Looked up by the interface's class name when the instance is created; every request in this
     * class goes through this one service.
     */
    private val mNetworkService: AbsActivatorNetworkRequest = MicroServiceManager.getInstance()
        .findServiceByInterface(AbsActivatorNetworkRequest::class.java.name)

    /**
     * Unlike the other bind methods, the listener is handed to the service directly rather than
     * wrapped.
     */
    fun bindNbDevice(uuid: String?, relationId: Long, listener: ResultListener<DeviceBean>?) {
        mNetworkService.bindNbDevice(
            uuid, TimeZoneUtil.getTimeZone(), relationId, listener
        )
    }



    fun bindGprsDevice(
        relationId: Long,
        uuid: String?,
        devId: String?,
        listener: ResultListener<String>?
    ) {
        // The anonymous listener only forwards each result to the caller's listener and skips it
        // when that listener is null.
        mNetworkService.bindGprsDevice(
            relationId, uuid, TimeZoneUtil.getTimeZone(), devId,
            object : ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onFailure(bizResponse, bizResult, apiName)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onSuccess(bizResponse, bizResult, apiName)
                }
            }
        )
    }

    fun bindVirtualDevice(
        relationId: Long, productId: String?,
        token: String?,
        listener: ResultListener<String>?
    ) {
        mNetworkService.bindVirtualDevice(
            relationId, productId,
            token, object : ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onFailure(bizResponse, bizResult, apiName)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onSuccess(bizResponse, bizResult, apiName)
                }
            }
        )
    }

    fun bindThingLinkDevice(
        relationId: Long,
        uuid: String?,
        groupType: String?,
        listener: ResultListener<String>?
    ) {
        mNetworkService.bindThingLinkDevice(
            relationId, uuid, groupType,
            object : ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onFailure(bizResponse, bizResult, apiName)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    listener?.onSuccess(bizResponse, bizResult, apiName)
                }
            }
        )
    }

    fun resetDevice(tokens: List<String>?, devIds: List<String>?) {
        mNetworkService.resetDevice(
            tokens, devIds, object : ResultListener<Boolean> {
                // the reset result is not reported to the caller
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                }
            }
        )
    }

    fun getProductInfo(
        productId: String?,
        uuid: String?,
        mac: String?,
        useCached: Boolean = true,
        listener: ResultListener<ProductInfoBean>
    ) {
        // With useCached at its default of true, a cache hit answers the listener synchronously
        // and no request is sent; passing false always fetches from the network.
        if (useCached) {
            // The key suffix is uuid + mac, and Kotlin turns a null side into the text "null", so
            // uuid "u1" with a null mac gives "u1null".
            if (getCacheByProductId(productId, uuid + mac, listener)) {
                return
            }
        }
        mNetworkService.getProductInfo(
            productId, uuid, mac, object : ResultListener<ProductInfoBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ProductInfoBean?,
                    apiName: String?
                ) {
                    listener.onFailure(bizResponse, bizResult, apiName)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ProductInfoBean?,
                    apiName: String?
                ) {
                    listener.onSuccess(bizResponse, bizResult, apiName)
                }
            }
        )
    }

    private fun getCacheByProductId(
        productId: String?,
        mac: String,
        listener: ResultListener<ProductInfoBean>
    ): Boolean {
        // A null or empty product id never hits the cache, so the request falls through to the
        // network.
        if (TextUtils.isEmpty(productId)) {
            return false
        }
        var productId = productId
        // Only ids starting with "key" get the uuid and mac appended, so those products are cached
        // per device; productId "keyA", uuid "u1", mac "m1" look up "keyAu1m1", while "p1" looks
        // up "p1" alone.
        if (productId!!.startsWith("key")) {
            productId += mac
        }
        val productInfoByCache: ProductInfoBean? = DeviceProductInfoCacheManager.getProductInfoByCache(productId)
        if (productInfoByCache != null) {
            // A cache hit is reported as a success with a new empty BusinessResponse and a fixed
            // API name.
            listener.onSuccess(BusinessResponse(), productInfoByCache, "thing.m.product.guide.get")
            return true
        }
        return false
    }
}
