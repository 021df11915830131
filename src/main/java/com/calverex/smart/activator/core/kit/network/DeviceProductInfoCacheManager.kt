package com.calverex.smart.activator.core.kit.network

import com.calverex.smart.activator.network.request.api.bean.ProductInfoBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Product information kept in memory for this run, by product id (or product id plus device for
 * per-device products). A product that is not kept here gives null, and the caller asks the cloud.
 */
internal object DeviceProductInfoCacheManager {

    private val mProductInfoCache = ConcurrentHashMap<String, ProductInfoBean>()

    fun getProductInfoByCache(productId: String): ProductInfoBean? {
        return mProductInfoCache[productId]
    }
}
