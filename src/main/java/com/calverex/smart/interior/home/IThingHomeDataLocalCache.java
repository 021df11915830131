/*
 * Declares a local cache of home data: reading the cached home list, storing a device response
 * with its product under a home id, and clearing the cache. It also declares two deprecated
 * lookups that deliver their result lists through a data callback rather than a return value.
 */
package com.calverex.smart.interior.home;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

/**
 *  Local Cache of Home
 */
public interface IThingHomeDataLocalCache {
    /**
     * Get the data cached by the home list interface
     * @return refer to {@link HomeBean}
     */
    List<HomeBean> getHomeListLocalCache();

    void saveHomeDevToLocalCache(long homeId, DeviceRespBean deviceRespBean, ProductBean productBean);

    void clearHomeCache();

    @Deprecated
    void getProductRefList(ArrayList<String> ids, long gid, IThingDataCallback<ArrayList<ProductRefBean>> thingResultCallback);

    @Deprecated
    void getStandardProductConfigList(long gid, IThingDataCallback<ArrayList<ProductStandardConfig>> thingResultCallback);
}
