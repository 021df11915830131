/*
 * Drives OptimizeAction from app lifecycle and home events, opening or closing connections for
 * every qualifying camera of the current home. Foreground, background and home-ready work runs on
 * the io executor, while panel open, device removal and logout run on the caller's thread. A
 * global switch, isTurnOnOptimize, is 0 while unknown, 1 for on and 2 for off. It is loaded from
 * preferences and then refreshed from the server when the object is built. connectAll acts only
 * while the switch is on and the home has at most MAX_DEVICE_NUM qualifying cameras, whereas
 * closeAll closes them regardless.
 */
package com.calverex.smart.camera.optimize;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.HomeDataManagerUtil;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.optimize.api.IOptimizeAction;
import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.IOptimizeTimeCallback;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class OptimizeTime implements IOptimizeTimeCallback {
    private static final String TAG = "CameraConnectOptimizer";
    private static final String LOGIC_SWITCH = "LogicSwitch";
    /**
     * A home with more qualifying cameras than this gets no automatic connects.
     */
    private static int MAX_DEVICE_NUM = 5;
    private int isTurnOnOptimize;
    private int deviceNumOfHome;
    private long currentHomeId;
    private IOptimizeConfiguration configuration;
    private IOptimizeAction action;

    public OptimizeTime(IOptimizeConfiguration capacity, ISktCameraManager manager) {
        configuration = capacity;
        action = new OptimizeAction(capacity, manager);
        initOptimizerSwitch();
    }

    @Override
    public void onOpenPanel(String devId) {
        // Goes straight to a full connect with preview, ignoring the switch and the device count.
        action.connectInAdvance(devId);
    }

    @Override
    public void onBackground() {
        ThreadEnv.io().execute(() -> closeAll());
    }

    @Override
    public void onForeground() {
        ThreadEnv.io().execute(() -> connectAll());
    }

    @Override
    public void onHomeDevicesReady() {
        ThreadEnv.io().execute(() -> {
            long firstHomeId = FamilyManagerUtils.getCurrentHomeId();
            // The old home's cameras are closed before currentHomeId changes, because closeAll
            // selects cameras by currentHomeId; reversing the order would close the new home's
            // cameras instead.
            if (currentHomeId != firstHomeId) {
                closeAll();
                currentHomeId = firstHomeId;
            }
            connectAll();
        });
    }

    private void connectAll() {
        List<DeviceBean> deviceBeanList = filterIPCDeviceBeanListOfHome(currentHomeId);
        // The count is updated before isOptimizerEffect reads it; for example, 6 qualifying
        // cameras make it false and nothing is connected.
        deviceNumOfHome = deviceBeanList.size();
        L.i(TAG, "getDeviceNumOfHome, size=" + deviceNumOfHome + ", isTurnOnOptimize=" + isTurnOnOptimize);
        if (!isOptimizerEffect() || deviceBeanList.isEmpty()) {
            return;
        }
        for (DeviceBean dev : deviceBeanList) {
            action.optimizeConnectByCapacity(dev.getDevId());
        }
    }

    private void closeAll() {
        List<DeviceBean> deviceBeanList = filterIPCDeviceBeanListOfHome(currentHomeId);
        if (deviceBeanList.isEmpty()) {
            return;
        }
        for (DeviceBean dev : deviceBeanList) {
            action.closeConnect(dev.getDevId());
        }
    }

    @Override
    public void onLogout() {
        // Closes only when the switch is on, and on the caller's thread rather than the io
        // executor.
        if (isTurnOnOptimize == 1) {
            closeAll();
        }
    }

    @Override
    public void onDeviceRemoved(String devId) {
        action.closeConnect(devId);
    }

    private boolean isOptimizerEffect() {
        return isTurnOnOptimize == 1 && deviceNumOfHome <= MAX_DEVICE_NUM;
    }

    private void initOptimizerSwitch() {
        // The field is always 0 when the constructor calls this, so the stored value is loaded and
        // the server is always queried.
        if (isTurnOnOptimize == 0) {
            final SharedPreferencesUtil util = new SharedPreferencesUtil(null, TAG);
            final ICameraSp sp = util.getSp();
            isTurnOnOptimize = sp.getInt(LOGIC_SWITCH, 0);
            ConnectOptimizeBusiness business = new ConnectOptimizeBusiness();
            business.getP2pPreConnectStatus(new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                    L.e(TAG, "getP2pPreConnectStatus onFailure");
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                    L.i(TAG, "getP2pPreConnectStatus onSuccess result=" + bizResult);
                    // The server answer overwrites the stored value and is persisted; on failure,
                    // the value loaded from preferences stays in effect.
                    isTurnOnOptimize = bizResult ? 1 : 2;
                    sp.putInt(LOGIC_SWITCH, isTurnOnOptimize);
                }
            });
        }
    }

    private List<DeviceBean> filterIPCDeviceBeanListOfHome(long homeId) {
        List<DeviceBean> deviceList = new ArrayList<>();
        IThingHomeDataManager manager = HomeDataManagerUtil.getDataInstance();
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        if (manager != null && core != null) {
            HomeBean homeBean = manager.getHomeBean(homeId);
            if (homeBean != null) {
                List<DeviceBean> deviceBeans = homeBean.getDeviceList();
                if (deviceBeans != null) {
                    for (DeviceBean deviceBean : deviceBeans) {
                        // A camera qualifies only if deviceFilter keeps it, it is online, its
                        // category is "sp", it is not virtual, it is not low power, and optimizing
                        // is not disabled for it.
                        if (!deviceFilter(deviceBean) && deviceBean.getIsOnline() && TextUtils.equals(deviceBean.getProductBean().getCategory(), "sp") && !deviceBean.isVirtual() && !core.isLowPowerDevice(deviceBean.getDevId()) && configuration.isSupportOptimize(deviceBean.getDevId())) {
                            deviceList.add(deviceBean);
                        } else if (!deviceFilter(deviceBean) && TextUtils.equals(deviceBean.getProductBean().getCategory(), "sp") && deviceBean.getIsOnline()) {
                            L.d(TAG, "filter device:" + deviceBean.getName() + ", dev.isVirtual()=" + deviceBean.isVirtual() + ", isSubDev=" + !deviceBean.getDevId().equals(deviceBean.getCommunicationId()) + ", isLowPowerDevice=" + core.isLowPowerDevice(deviceBean.getDevId()));
                        }
                    }
                }
            }
        }
        return deviceList;
    }

    /**
     * Returns true to exclude a device: an infrared sub-device its parent does not list, or any
     * device whose id differs from its communication id.
     */
    private static boolean deviceFilter(DeviceBean device) {
        if (device.isInfraredSubDev() && !isSubDevAttrSupportShow(device)) {
            return true;
        }

        if (!device.getDevId().equals(device.getCommunicationId())) {
            return true;
        }

        return false;
    }

    private static boolean isIPCSubDevice(DeviceBean device) {
        return TextUtils.equals(device.getProductBean().getCategory(), "sp") && !TextUtils.isEmpty(device.getParentId());
    }

    private static boolean isSubDevAttrSupportShow(DeviceBean device) {
        // Returns false unless the device is a sub-device whose parent and parent product are both
        // found; in that case the parent product's display flag decides.
        if (CameraConstant.isSubDevice(device)) {
            DeviceBean parentDevBean = PluginManager.service(IThingDevicePlugin.class).getDataInstance().getDeviceBean(device.getParentDevId());
            if (parentDevBean != null) {
                ProductBean productBean = parentDevBean.getProductBean();
                if (productBean != null) {
                    return productBean.isInfraredSubDevDisplayInList();
                }
            }
        }

        return false;
    }
}
