/*
 * Builds the camera list for the multi-view panel as wrapped device beans, each wrapped in a new
 * MultiCameraBean. The id-list overload resolves each id through the IPC home proxy's data and
 * keeps the ids' order. The home overload sorts the home's devices by display order, drops
 * sub-devices whose parent product does not allow them in lists, and keeps only IPC devices. Both
 * overloads return a new, possibly empty list and never null.
 */
package com.calverex.smart.ipc.camera.multi.presenter.task;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiDataTask {

    /**
     * Ids that the proxy's data does not know are skipped; when the proxy or the id list is null
     * the result is empty.
     */
    public static List<MultiCameraBean> getDeviceList(List<String> mSubDeviceIds) {
        List<MultiCameraBean> cameraList = new ArrayList<>();
        IThingIPCHomeProxy homeProxy = ThingIPCSdk.getHomeProxy();
        if (homeProxy != null && mSubDeviceIds != null) {
            for (String deviceId : mSubDeviceIds) {
                DeviceBean bean = homeProxy.getDataInstance().getDeviceBean(deviceId);
                if (null == bean) continue;
                MultiCameraBean cameraBean = new MultiCameraBean();
                cameraBean.setDeviceBean(bean);
                cameraList.add(cameraBean);
            }
        }
        return cameraList;
    }


    public static List<MultiCameraBean> getDeviceList(HomeBean mHomeBean) {
        List<MultiCameraBean> cameraList = new ArrayList<>();
        if (null != mHomeBean) {
            List<DeviceBean> tempList = mHomeBean.getDeviceList();
            if (tempList != null) {
                // Sorts the list obtained from the home in place, highest display order first:
                // orders 1, 3, 2 become 3, 2, 1.
                Collections.sort(tempList, new Comparator<DeviceBean>() {
                    @Override
                    public int compare(DeviceBean o1, DeviceBean o2) {
                        return o2.getHomeDisplayOrder() - o1.getHomeDisplayOrder();
                    }
                });
                for (DeviceBean device : tempList) {
                    // Filtered devices are skipped before the IPC check.
                    if (deviceFilter(device)) {
                        continue;
                    }
                    // Only IPC devices are kept; with no camera instance, nothing is added and the
                    // result is empty.
                    if (ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().isIPCDevice(device.devId)) {
                        MultiCameraBean cameraBean = new MultiCameraBean();
                        cameraBean.setDeviceBean(device);
                        cameraList.add(cameraBean);
                    }
                }
            }
        }
        return cameraList;
    }


    /**
     * Returns true when the device should be hidden. An infrared sub-device is hidden unless its
     * parent product allows display in the list, and an IPC device that has a parent id is hidden
     * under the same condition.
     */
    private static boolean deviceFilter(DeviceBean deviceBean) {
        if (deviceBean.isInfraredSubDev()) {
            if (!isSubDevAttrSupportShow(deviceBean))
                return true;
        }
        return isIPCSubDevice(deviceBean) && !isSubDevAttrSupportShow(deviceBean);
    }

    /**
     * True only when the device is a sub-device, its parent is found in the device data, and the
     * parent's product bean has the display flag set; every other case returns false.
     */
    private static boolean isSubDevAttrSupportShow(DeviceBean deviceBean) {
        if (CameraConstant.isSubDevice(deviceBean)) {
            DeviceBean parent = PluginManager.service(IThingDevicePlugin.class).getDataInstance().getDeviceBean(deviceBean.getParentDevId());
            if (parent != null) {
                ProductBean productBean = parent.getProductBean();
                if (productBean != null) {
                    return productBean.isInfraredSubDevDisplayInList();
                }
            }
        }
        return false;
    }

    /**
     * An IPC device counts as a sub-device here only when its parent id is non-empty.
     */
    private static boolean isIPCSubDevice(DeviceBean deviceBean) {
        return ThingIPCSdk.getCameraInstance() != null && ThingIPCSdk.getCameraInstance().isIPCDevice(deviceBean.getDevId())
                && !TextUtils.isEmpty(deviceBean.getParentId());
    }
}
