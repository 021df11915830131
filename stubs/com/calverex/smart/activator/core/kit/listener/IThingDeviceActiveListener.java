// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** What an activation reports to the one who started it. */
public interface IThingDeviceActiveListener {
    void onActiveSuccess(DeviceBean deviceBean);

    void onActiveError(ThingDeviceActiveErrorBean errorBean);

    void onActiveLimited(ThingDeviceActiveLimitBean limitBean);

    /** The cloud bound the device with this id. */
    default void onBind(String devId) {
    }

    /** The device with this id was found on the network. */
    default void onFind(String devId) {
    }
}
