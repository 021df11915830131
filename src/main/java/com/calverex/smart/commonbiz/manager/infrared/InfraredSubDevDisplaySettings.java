/*
 * Stores whether infrared sub-devices are shown, as one Boolean per gateway ID grouped by home.
 * Each home's map is saved as JSON in preferences under a key made of a fixed prefix plus the home
 * ID. After the first load the map is kept in memory, so reads, updates and removals share the
 * same map instance. Reads resolve a device to the gateway that owns its setting. When nothing is
 * saved, they fall back to the default configured in the gateway's product.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplaySettings;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.stencil.utils.PreferencesUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InfraredSubDevDisplaySettings implements IInfraredSubDevDisplaySettings {
    private static final String TAG = "InfraredSubDevDisplaySettings";

    private static final String INFRARED_SUB_DEV_SHOWN_SETTINGS = "infrared_sub_device_display_settings_json";
    /**
     * Maps each home ID to that home's gateway-ID map; update and remove change these maps in
     * place, so their changes show up here without a reload.
     */
    private final Map<Long, LinkedHashMap<String, Object>> mSettingsInMemory = new ConcurrentHashMap<>();

    InfraredSubDevDisplaySettings() {
    }

    @Override
    public boolean get(Long homeId, String devId) {
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        if (deviceBean == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }

        // Picks the gateway ID whose setting applies. An infrared Wi-Fi device is its own gateway.
        // Other devices need infrared in their product and use the parent ID, which
        // findDevRealCachedKey overrides when it finds a key. If both are empty, the device's own
        // ID is used.
        String tempGwId;
        if (deviceBean.isInfraredWifi()) {
            L.d(TAG, "isInfraredWifi.");
            tempGwId = deviceBean.getDevId();
        } else {
            if (deviceBean.getProductBean() == null || !deviceBean.getProductBean().hasInfrared()) {
                L.w(TAG, "Not Infrared Dev.");
                return false;
            } else {
                L.d(TAG, "has infrared ability.");
                tempGwId = deviceBean.getParentDevId();
                // homeId is unboxed to long for this call, so it must not be null on this path.
                String devRealKey = findDevRealCachedKey(homeId, deviceBean);
                tempGwId = !TextUtils.isEmpty(devRealKey) ? devRealKey : tempGwId;
                if (TextUtils.isEmpty(tempGwId)) {
                    tempGwId = devId;
                }
            }
        }

        final String gwId = tempGwId;
        L.d(TAG, "gwId: " + gwId + ", devId: " + devId);

        // 首先读取产品配置，作为没有保存设置时的默认展示值
        boolean fallbackDisplay = false;
        // The default comes from the product of the resolved gateway, not of the device asked
        // about; a missing plugin or gateway bean leaves it false.
        IThingDevicePlugin devPlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devPlugin != null) {
            DeviceBean tempDeviceBean = devPlugin.getThingSmartDeviceInstance().getDev(gwId);
            if (tempDeviceBean != null) {
                ProductBean productBean = tempDeviceBean.getProductBean();
                fallbackDisplay = productBean != null && productBean.isInfraredSubDevDisplayInList();
            } else {
                L.w(TAG, "gwId: " + gwId + " can't found DeviceBean.");
            }
        }

        L.d(TAG, "gwId: " + gwId + " fallbackDisplay: " + fallbackDisplay);

        // For example, home ID 42 gives the key infrared_sub_device_display_settings_json42.
        final String devSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> settings = getHomeSettingsMap(homeId, devSettingsKey);
        if (settings != null) {
            Object result = settings.get(gwId);
            // A saved entry wins over the default; stored values are cast to Boolean.
            return (result != null) ? (Boolean) result : fallbackDisplay;
        } else {
            L.e(TAG, "Deserialization key: " + devSettingsKey + "'s content failed.");
            return fallbackDisplay;
        }
    }

    /**
     * Finds the device ID that settings are keyed under. A node ID such as ab-v-01 is split on
     * -v-, and the home's device list is searched for a device whose node ID is the first part,
     * ab; no match or an empty list gives null. A node ID without -v- gives the parent ID when the
     * product capability is 8192, and the device's own ID otherwise.
     */
    private String findDevRealCachedKey(long homeId, DeviceBean deviceBean) {
        final String nodeId = deviceBean.getNodeId();
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        } else if (nodeId.contains("-v-")) {
            String[] nodes = nodeId.split("-v-");
            String parentNodeId = nodes[0];
            List<DeviceBean> deviceBeans = BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(homeId);
            if (!TextUtils.isEmpty(parentNodeId) && deviceBeans != null && !deviceBeans.isEmpty()) {
                for (DeviceBean tempDevice : deviceBeans) {
                    if (TextUtils.equals(tempDevice.getNodeId(), parentNodeId)) {
                        L.d(TAG, "find the parent node: " + tempDevice.devId);
                        return tempDevice.getDevId();
                    }
                }
            }
        } else {
            if (deviceBean.getProductBean() != null && deviceBean.getProductBean().getCapability() == 8192) {
                return deviceBean.getParentDevId();
            }
            return deviceBean.getDevId();
        }
        return null;
    }

    @Override
    public boolean remove(Long homeId, String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.w(TAG, "remove illegal params, gwId: " + gwId);
            return false;
        }

        final String devSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> settings = getHomeSettingsMap(homeId, devSettingsKey);
        if (settings != null) {
            // An absent key returns false without writing, so removing the same gateway twice
            // notifies only once.
            if (!settings.containsKey(gwId)) {
                return false;
            }

            Object old = settings.remove(gwId);
            L.d(TAG, "gwId: " + gwId + " old settings-{" + old + "} removed.");
            // A key mapped to null counts as nothing to remove and preferences are not rewritten,
            // although the key has already been dropped from the in-memory map.
            if (old != null) {
                PreferencesUtil.set(devSettingsKey, JSON.toJSONString(settings));
                return true;
            } else {
                L.w(TAG, "gwId: " + gwId + " doesn't have settings to remove.");
            }
        } else {
            L.e(TAG, "Deserialization key: " + devSettingsKey + "'s content failed.");
        }
        return false;
    }

    @Override
    public boolean update(Long homeId, String gwId, Boolean shown) {
        if (TextUtils.isEmpty(gwId) || shown == null) {
            L.w(TAG, "update illegal params, gwId: " + gwId + ", shown: " + shown);
            return false;
        }

        final String devSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> settings = getHomeSettingsMap(homeId, devSettingsKey);
        if (settings != null) {
            settings.put(gwId, shown);
            // The whole home map is serialized and written back on each update.
            PreferencesUtil.set(devSettingsKey, JSON.toJSONString(settings));
            return true;
        } else {
            L.e(TAG, "Deserialization key: " + devSettingsKey + "'s content failed.");
            return false;
        }
    }

    /**
     * Returns the cached map for the home, or loads it from preferences: missing or empty data
     * gives a new empty map, and anything else is parsed as JSON. Only a non-null result is
     * cached. If parsing yields null, this returns null, the callers log a deserialization
     * failure, and the next call tries the load again.
     */
    private LinkedHashMap<String, Object> getHomeSettingsMap(Long homeId, String devSettingsKey) {
        LinkedHashMap<String, Object> settings = null;
        if (mSettingsInMemory.containsKey(homeId)) {
            settings = mSettingsInMemory.get(homeId);
        }

        if (settings == null) {
            String savedData = PreferencesUtil.getString(devSettingsKey, "");
            if (!TextUtils.isEmpty(savedData)) {
                settings = JSON.parseObject(savedData, new TypeReference<LinkedHashMap<String, Object>>() {
                });
            } else {
                settings = new LinkedHashMap<>();
            }

            if (settings != null) {
                mSettingsInMemory.put(homeId, settings);
            }
        }
        return settings;
    }

    @Override
    public void clearMemCache() {
        // After clearing, the next access for each home reloads its map from preferences.
        mSettingsInMemory.clear();
    }
}
