/*
 * Gives camera code typed key-value storage: every instance reads and writes through one lazily
 * built, process-wide ICameraSp, and instances differ only by the name appended to each key. A few
 * static helpers skip that store and go to PreferencesUtil instead, so the device time-zone choice
 * and the flags used by set/get live apart from the suffixed values. Callers need no setup,
 * because the first getSp() call creates the store.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;

public class SharedPreferencesUtil {

    public static final String SPU_IPC_PRODUCT_CONFIG_4G = "spu_ipc_product_config_4g";
    public static final String SPU_CAMERA_MULTI_GUIDE = "is_multi_guide";
    public static final String SPU_CAMERA_MOTION_IVA = "ipc_camera_motion_iva";
    public static final String SPU_CAMERA_MOTION_IVA_STYLE = "ipc_camera_motion_iva_style";
    public static final String SPU_CAMERA_MOTION_IVA_COLOR = "ipc_camera_motion_iva_color";
    public static final String SPU_CAMERA_MOTION_IVA_FPS = "ipc_camera_motion_iva_fps";
    public static final String SPU_CAMERA_MOTION_IVA_WIDTH = "ipc_camera_motion_iva_width";
    public static final String SPU_CAMERA_MOTION_CROSS_LINE_IVA = "ipc_camera_motion_cross_line_iva";
    public static final String SPU_CAMERA_MOTION_CROSS_LINE_FPS= "ipc_camera_motion_cross_line_fps";
    public static final String SPU_CAMERA_MOTION_CROSS_LINE_WIDTH= "ipc_camera_motion_cross_line_width";
    public static final String SPU_IPC = "ipc_sharePreference";
    boolean isLog = false;
    /**
     * Shared by all instances and created once in getSp(); volatile so the double-checked lock
     * publishes a fully built object.
     */
    private static volatile ICameraSp cameraSp;
    public static final String SHARE_PERFRENCE_IPC_UI_THEME = "ipc_ui_theme";
    public static final String SPU_IPC_USE_DEVICE_TIME_ZONE = "spu_ipc_use_device_time_zone";
    public static final String SHARE_PREFERENCE_IPC_MULTI_WAKEUP = "ipc_multi_wakeup";

    public static final String SHARE_PERFRENCE_IPC_PERMISSION = "ipc_permission";
    public static final String SHARE_PERFRENCE_IPC_AUDIO_PERMISSION = "audio_permisson";
    public static final String SHARE_PERFRENCE_IPC_STORAGE_PERMISSION = "storage_permisson";
    public static final String IS_SHOW_PERMISSION = "is_show_permission";
    private String name;

    /**
     * The context argument is ignored; the store is built from AppUtils.getContext().
     */
    public SharedPreferencesUtil(Context context, String name) {
        this.name = name;
    }

    @Deprecated
    public SharedPreferences getSP() {
        return null;
    }

    @Deprecated
    public SharedPreferences.Editor getEditor() {
        return null;
    }

    public ICameraSp getSp() {
        if (cameraSp == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (cameraSp == null) {
                    // The store name comes from the SDK builder when a camera instance exists,
                    // otherwise SPU_IPC; once the store is created, later changes to the builder's
                    // name have no effect.
                    IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
                    String spName = SPU_IPC;
                    if (cameraInstance != null) {
                        spName = cameraInstance.getBuilderInstance().getSpName();
                    }
                    cameraSp = new SecuritySpImpl(AppUtils.getContext(), spName);
                }
            }
        }
        // Logs only on an instance's first getSp() call, since isLog is per instance.
        if (!isLog) {
            L.i("SharedPreferencesUtil", "init: " + cameraSp.toString() + " name: " + name);
            isLog = true;
        }
        return cameraSp;
    }

    /**
     * Clears the entire shared store regardless of this instance's name.
     */
    public void clear() {
        getSp().clear();
    }

    public static void clearAll() {
        new SharedPreferencesUtil(null, null).clear();
    }

    public void putLongValue(String key, long value) {
        getSp().putLong(wrapKey(key), value);
    }

    public void putIntValue(String key, int value) {
        getSp().putInt(wrapKey(key), value);
    }

    public void putStringValue(String key, String value) {
        getSp().putString(wrapKey(key), value);
    }

    public void putBooleanValue(String key, boolean value) {
        getSp().putBoolean(wrapKey(key), value);
    }

    public long getLongValue(String key, long defaultValue) {
        return getSp().getLong(wrapKey(key), defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return getSp().getInt(wrapKey(key), defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return getSp().getBoolean(wrapKey(key), defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return getSp().getString(wrapKey(key), defaultValue);
    }

    /**
     * E.g. key "mode" with name "_dev1" becomes "mode_dev1"; a null name appends the text "null".
     */
    private String wrapKey(String key) {
        return key+name;
    }

    //以sharedPreference形式保持单个设备的配置数据
    public static void setConfigInfoByDevice(String deviceId, String info) {
        // An empty name leaves the key as deviceId + "_ipc_config".
        new SharedPreferencesUtil(null, "").putStringValue(deviceId + "_ipc_config", info);
    }

    //以sharedPreference形式获取单个设备的配置数据
    public static String getConfigInFoByDevice(String deviceId) {
        // The PreferencesUtil value under the same key is read first and used as the default, so
        // data saved there still loads when the shared store has nothing for that device.
        return new SharedPreferencesUtil(null, "").getStringValue(deviceId + "_ipc_config", PreferencesUtil.getString(deviceId + "_ipc_config"));
    }

    /**
     * 是否使用设备时区
     */
    public static void setUseDevTimeZone(boolean isUseDevTimeZone) {
        PreferencesUtil.set(SPU_IPC_USE_DEVICE_TIME_ZONE, isUseDevTimeZone);
    }

    public static boolean isUseDevTimeZone() {
        // Defaults to true, so the device's time zone is used until set otherwise.
        return PreferencesUtil.getBoolean(SPU_IPC_USE_DEVICE_TIME_ZONE, true);
    }
    public static void set(String key, boolean value) {
        PreferencesUtil.set(key, value);
    }

    public static boolean get(String key) {
        return PreferencesUtil.getBoolean(key);
    }

    public static void removePreferencesUtil(String key) {
        PreferencesUtil.remove(key);
    }
}
