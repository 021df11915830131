// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.network.request.api;

import com.calverex.smart.activator.network.request.api.bean.ProductInfoBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

/**
 * The activator's cloud requests, a service of the framework (found by its class name). The
 * answers come to the listeners given.
 */
public abstract class AbsActivatorNetworkRequest extends MicroService {
    public abstract void bindNbDevice(String uuid, String timeZone, long relationId,
            Business.ResultListener<DeviceBean> listener);

    public abstract void bindGprsDevice(long relationId, String uuid, String timeZone, String devId,
            Business.ResultListener<String> listener);

    public abstract void bindVirtualDevice(long relationId, String productId, String token,
            Business.ResultListener<String> listener);

    public abstract void bindThingLinkDevice(long relationId, String uuid, String groupType,
            Business.ResultListener<String> listener);

    public abstract void resetDevice(List<String> tokens, List<String> devIds,
            Business.ResultListener<Boolean> listener);

    public abstract void getProductInfo(String productId, String uuid, String mac,
            Business.ResultListener<ProductInfoBean> listener);
}
