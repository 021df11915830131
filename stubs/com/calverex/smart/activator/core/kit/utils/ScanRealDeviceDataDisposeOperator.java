// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.utils;

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per found device (its uniqueId), the data the scanner that found it reported, and hands
 * it back in the form an activation needs; null when the device wasn't found that way.
 */
public class ScanRealDeviceDataDisposeOperator {
    private static final ConcurrentHashMap<String, Object> REAL_DATA = new ConcurrentHashMap<>();

    public static void add(ThingActivatorScanDeviceBean scanDeviceBean, Object realDeviceBean) {
        if (scanDeviceBean == null || scanDeviceBean.uniqueId == null || realDeviceBean == null) {
            return;
        }
        REAL_DATA.put(scanDeviceBean.uniqueId, realDeviceBean);
    }

    public static ThingDiscoverDeviceData getDiscoverDeviceData(ThingActivatorScanDeviceBean scanDeviceBean) {
        return get(scanDeviceBean, ThingDiscoverDeviceData.class);
    }

    public static SearchDeviceInfoBean getSearchDeviceInfoBean(ThingActivatorScanDeviceBean scanDeviceBean) {
        return get(scanDeviceBean, SearchDeviceInfoBean.class);
    }

    public static DeviceBean getDeviceBean(ThingActivatorScanDeviceBean scanDeviceBean) {
        return get(scanDeviceBean, DeviceBean.class);
    }

    public static ThingMatterDiscovery getMatterBean(ThingActivatorScanDeviceBean scanDeviceBean) {
        return get(scanDeviceBean, ThingMatterDiscovery.class);
    }

    private static <T> T get(ThingActivatorScanDeviceBean scanDeviceBean, Class<T> type) {
        if (scanDeviceBean == null || scanDeviceBean.uniqueId == null) {
            return null;
        }
        Object realData = REAL_DATA.get(scanDeviceBean.uniqueId);
        return type.isInstance(realData) ? type.cast(realData) : null;
    }
}
