/*
 * Decides whether a device should be displayed. IPC sub-devices are shown only when the product of
 * their parent gateway allows infrared sub-devices in lists. An IPC sub-device is one whose
 * product category is "sp" and that has a non-empty parent id. Any other cached device is shown.
 * An empty devId, or a device missing from the core cache, gives false.
 */
package com.calverex.smart.commonbiz.manager;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

public class IpcSubDevDisplayManagerImpl implements IIPCSubDevDisplayManager  {
    private static final String TAG = "IpcSubDevDisplayManager";

    @Override
    public boolean getIpcSubDevDisplay(Long homeId, String devId) {
        // Rejects the call before touching the cache.
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }

        DeviceBean dev = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        if (dev == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }
        return judgeIPCSubDeviceAndNeedShow(dev);
    }

    @Override
    public boolean isIpcSubDev(DeviceBean deviceBean) {
        return isIPCSubDevice(deviceBean);
    }

    /**
     * Example: a device in category "sp" with parent "gw1" uses the display flag of gw1's product;
     * a device in any other category returns true.
     */
    private static boolean judgeIPCSubDeviceAndNeedShow(DeviceBean dev) {
        boolean isIPCSub = isIPCSubDevice(dev);
        if (isIPCSub) {
            L.i(TAG,
                    String.format("devName:%s is ipc sub dev.",
                            dev.getName()));
            return isSubDevAttrSupportShow(dev);
        }

        return true;
    }

    private static boolean isIPCSubDevice(DeviceBean dev) {
        return isIPCDevice(dev)
                && !TextUtils.isEmpty(dev.getParentDevId());
    }

    private static boolean isIPCDevice(DeviceBean dev) {
        // A null device or a missing product bean counts as not IPC, so the device is shown.
        if (dev == null || dev.getProductBean() == null) {
            return false;
        }

        return TextUtils.equals(dev.getProductBean().getCategory(), "sp");
    }

    /**
     * Returns false in each of these cases: no device plugin, an empty parent id, a parent id
     * equal to the device's own id, an unknown gateway, or a gateway without a product bean.
     */
    private static boolean isSubDevAttrSupportShow(DeviceBean device) {
        boolean display = false;
        String gwId = device.getParentDevId();
        L.d(TAG, "gwId: " + gwId + ", devId: " + device.getDevId());
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin != null && !TextUtils.isEmpty(gwId)
                && !TextUtils.equals(device.getDevId(), gwId)) {
            DeviceBean devbean =
                    iThingDevicePlugin.getThingSmartDeviceInstance().getDev(gwId);
            if (devbean != null) {
                ProductBean productBean = devbean.getProductBean();
                if (productBean != null) {
                    display = productBean.isInfraredSubDevDisplayInList();
                }
            }
        }
        L.d(TAG, "gwId: " + gwId + ", display: " + display);
        return display;
    }
}
