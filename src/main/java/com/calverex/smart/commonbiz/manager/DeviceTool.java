/*
 * Builds parse beans and status managers for devices, and passes device events on to every
 * registered OnDeviceStatusListener. When the global-listener config flag is on, one IDevListener
 * is registered with the device plugin's event center. Its dp, status and info events go through
 * only for device ids in deviceDevListener. generateManager adds ids to that set;
 * removeDevListener and onDestroy take them out. After onDestroy, the next generateManager call
 * creates a fresh global listener. The static helpers look up the BLE plugin again on each call.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.commonbiz.utils.TangramSDKConfig;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceTool implements IClientTool<DeviceBean, OnDeviceStatusListener>, OnDeviceStatusListener {
    public final static String TAG = "DeviceTool";

    private static IThingBlePlugin mThingBlePlugin = null;
    /**
     * Device ids whose global events are passed on. An id is added when its manager is built and
     * removed by removeDevListener; onDestroy empties the whole set.
     */
    private Set<String> deviceDevListener = new HashSet<>();
    private IDevListener iDevListener = null;

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener that registers or unregisters
     * during dispatch does not cause a ConcurrentModificationException.
     */
    private List<OnDeviceStatusListener> mOnDeviceStatusListenerList = new CopyOnWriteArrayList<>();
    private IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
    /**
     * Read once, when the object is built. If it is false, no global listener is ever created, and
     * generateManager only builds managers.
     */
    private Boolean isOpenGlobalListener = TangramSDKConfig.isOpenGlobalListener();

    /**
     * Registers the global listener here, so events for a device are forwarded as soon as
     * generateManager adds its id.
     */
    public DeviceTool() {
        initGloabDevListener();
    }

    /**
     * Status events for ids without a manager from generateManager are dropped after the debug
     * line.
     */
    private void notifyStatusChanged(final String devId, final boolean online) {
        Boolean hasDevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyStatusChanged  " + devId + ",hasdevListener:" + hasDevListener);
        if (hasDevListener) {
            onStatusChanged(devId, online);
        }
    }

    /**
     * Same id filter as notifyStatusChanged, applied to dp updates.
     */
    private void notifyDpUpdate(final String devId, final String dpStr) {
        Boolean hasDevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyDpUpdate  " + devId + ",hasdevListener:" + hasDevListener);
        if (hasDevListener) {
            onDpUpdate(devId, dpStr);
        }
    }

    /**
     * Same id filter, applied to device info updates.
     */
    private void notifyDevInfoUpdate(final String devId) {
        Boolean hasDevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyDevInfoUpdate  " + devId + ",hasdevListener:" + hasDevListener);
        if (hasDevListener) {
            onDevInfoUpdate(devId);
        }
    }

    @Override
    public ClientParseBean generateDeviceParseBean(DeviceBean data) {
        return new ClientParseBean(data.getProductBean(), data.getDps(), data.getDpName());
    }

    @Override
    public void updateClientParseBean(IClientParseBean clientParseBean, DeviceBean data) {
        // Applies only to a BLE mesh device that is not SIG mesh Wi-Fi, is offline in the cloud
        // and is online locally. In that case the cached mesh dps replace the DeviceBean's own dps
        // in place.
        if (data.isBleMesh() &&
                !data.isSigMeshWifi() &&
                !data.isCloudOnline() &&
                data.getIsLocalOnline()) {
            Map<String, Object> cache = getMeshDeviceCacheDps(data.getMeshId(), data.getNodeId());
            // A null cache, which includes a missing mesh plugin, keeps the bean's existing dps.
            if (cache != null) {
                data.setDps(cache);
            }
        }

        clientParseBean.update(data.getProductBean(), data.getDps(), data.getDpName());
    }

    private Map<String, Object> getMeshDeviceCacheDps(String meshId, String nodeId) {
        IThingBlueMeshPlugin iThingBlueMeshPlugin = PluginManager.service(IThingBlueMeshPlugin.class);
        if (iThingBlueMeshPlugin == null) {
            // The mesh plugin is missing, so there is no cache to read.
            return null;
        }
        return iThingBlueMeshPlugin.getMeshStatusInstance().getMeshDeviceCacheDps(meshId, nodeId);
    }

    @Override
    public String generateKey(DeviceBean data) {
        return data.getDevId();
    }

    /**
     * Every manager gets this tool as its listener. Per-manager callbacks therefore reach the same
     * fan-out methods as the filtered global events.
     */
    @Override
    public OperateAndStatusManager generateManager(DeviceBean data) {
        if (isOpenGlobalListener) {
            // iDevListener is null only after onDestroy, so the global listener is rebuilt on
            // first use.
            if (iDevListener == null) {
                initGloabDevListener();
            }
            deviceDevListener.add(data.getDevId());
        }

        return new OperateAndStatusWifiDevManager(data.getDevId(), this);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        // Fan-out target shared by the global listener's filtered events and by the managers built
        // here.
        for (OnDeviceStatusListener listener : mOnDeviceStatusListenerList) {
            listener.onStatusChanged(devId, online);
        }
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        for (OnDeviceStatusListener listener : mOnDeviceStatusListenerList) {
            listener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onDpUpdate(String devId, String dps) {
        for (OnDeviceStatusListener listener : mOnDeviceStatusListenerList) {
            listener.onDpUpdate(devId, dps);
        }
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener listener) {
        // Null and duplicate registrations are ignored, so the list holds each listener once, in
        // registration order.
        if (listener == null) {
            return;
        }
        if (mOnDeviceStatusListenerList.contains(listener)) {
            return;
        }
        mOnDeviceStatusListenerList.add(listener);
    }

    private void initGloabDevListener() {
        if (!isOpenGlobalListener) {
            L.d(TAG, "initGloabDevListener no config OpenGlobal Listener");
            return;
        }
        // onRemoved and onNetworkStatusChanged are ignored; only dp, status and info events pass
        // through the id filter.
        iDevListener = new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                notifyDpUpdate(devId, dpStr);
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean value) {
                notifyStatusChanged(devId, value);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                notifyDevInfoUpdate(devId);
            }
        };
        // Without the device plugin, the listener object exists but is never registered.
        // removeDevListener and onDestroy then return early.
        if (iThingDevicePlugin != null) {
            iThingDevicePlugin.getEventCenter().registerGlobalDevListener(iDevListener);
        }
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (mOnDeviceStatusListenerList.contains(listener)) {
            mOnDeviceStatusListenerList.remove(listener);
        }
    }

    /**
     * Overwrites the static plugin field on each call. Returns null when the BLE plugin is absent.
     */
    public static IThingBleManager getBleManager() {
        mThingBlePlugin = PluginManager.service(IThingBlePlugin.class);
        return mThingBlePlugin == null ? null : mThingBlePlugin.getThingBleManager();
    }

    public static IThingBleOperator getBleOperator() {
        mThingBlePlugin = PluginManager.service(IThingBlePlugin.class);
        return mThingBlePlugin == null ? null : mThingBlePlugin.getThingBleOperator();
    }

    /**
     * Does nothing unless both the device plugin and the global listener exist. Once an id is
     * removed, events for it are dropped.
     */
    public void removeDevListener(String dveId) {
        if (iThingDevicePlugin == null ||
                iDevListener == null) {
            return;
        }
        deviceDevListener.remove(dveId);
    }

    /**
     * Unregisters the listener, empties the id set and nulls the listener. The same object can be
     * used again, because generateManager rebuilds the listener.
     */
    public void onDestroy() {
        if (iThingDevicePlugin == null ||
                iDevListener == null) {
            return;
        }
        iThingDevicePlugin.getEventCenter().unRegisterGlobalDevListener(iDevListener);
        deviceDevListener.clear();
        iDevListener = null;
    }
}
