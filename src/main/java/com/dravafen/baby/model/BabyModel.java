/*
 * Single shared facade for baby-device questions and preference updates. Lookups go to
 * DeviceModel, checking the bound device first and the unbound one second; type checks then
 * compare type, sub-type or firmware prefix. Last-update times are stored per device id in SPUtils
 * and read back as formatted text. Preference changes become babySet requests returned as
 * Observables for the caller to subscribe to, and showSchedule decides from a firmware version
 * string alone.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.setting.monitor.net.SettingItemRequest;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BabyModel {

    private static final String TAG = "BabyModel";

    private BabyModel() {
    }

    /**
     * The JVM creates instance once, when Holder is first loaded by getInstance, which makes the
     * lazy singleton thread-safe without locking.
     */
    private static class Holder {
        private static final BabyModel instance = new BabyModel();
    }

    public static BabyModel getInstance() {
        return Holder.instance;
    }

    public DeviceBean getDeviceById(String devId) {
        return DeviceModel.getInstance().getDeviceByDevId(devId);
    }


    public DeviceBean getUnbindDeviceById(String devId) {
        return DeviceModel.getInstance().getUnbindDeviceByDevId(devId);
    }

    /**
     * 根据 clientId 获取 DeviceBean
     */
    public DeviceBean getDeviceByClientId(String clientId) {
        return DeviceModel.getInstance().getDeviceByClientId(clientId);
    }

    @Deprecated
    public DeviceBean getBabyDeviceByChildId(String childId) {
        return DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(childId);
    }

    /**
     * Unlike isBaby4 and isFever, the unbound device is also checked when a bound one exists but
     * is not type 1: bound type 2 with unbound type 1 and firmware "4.0.3" returns true.
     */
    public boolean isBabyLite(String devId) {
        boolean isLite = false;
        DeviceBean deviceBean = getDeviceById(devId);
        DeviceBean unbindDevice = getUnbindDeviceById(devId);
        if (deviceBean != null && deviceBean.getType() == 1) {
            String ver = deviceBean.getFirmware_ver();
            // A prefix test: "4.1.0" matches, "40.1" and "3.4" do not.
            if (!TextUtils.isEmpty(ver) && ver.startsWith("4.")) {
                isLite = true;

            }
        } else if (unbindDevice != null && unbindDevice.getType() == 1) {
            String ver = unbindDevice.getFirmware_ver();
            if (!TextUtils.isEmpty(ver) && ver.startsWith("4.")) {
                isLite = true;
            }
        }
        return isLite;
    }

    /**
     * 设备类型为 1 且子类型为 103
     */
    public boolean isBaby4(String devId) {

        boolean isBaby4 = false;
        DeviceBean deviceBean = getDeviceById(devId);
        DeviceBean unbindDevice = getUnbindDeviceById(devId);
        // A bound device decides the answer even when it is false; the unbound one is looked at
        // only when no bound device is found.
        if (deviceBean != null) {
            isBaby4 = deviceBean.getType() == 1
                    && deviceBean.getSub_type() == 103;

        } else if (unbindDevice != null) {
            isBaby4 = unbindDevice.getType() == 1
                    && unbindDevice.getSub_type() == 103;
        }

        return isBaby4;
    }

    /**
     * 设备类型是否为体温贴 (type 6)
     */
    public boolean isFever(String devId) {
        boolean isFever = false;
        DeviceBean deviceBean = getDeviceById(devId);
        DeviceBean unbindDevice = getUnbindDeviceById(devId);
        // Same precedence as isBaby4: the bound device wins if present.
        if (deviceBean != null) {
            isFever = deviceBean.getType() == 6;
        } else if (unbindDevice != null) {
            isFever = unbindDevice.getType() == 6;
        }
        return isFever;
    }

    /**
     * 检查 id 是否为当前蓝牙设备的 id
     */
    public boolean isBlue(String id) {

        DeviceBean deviceBean = getBleDevice();
        // False whenever no BLE device is known; TextUtils.equals also treats two null ids as
        // equal.
        return deviceBean != null && TextUtils.equals(deviceBean.getId(), id);
    }

    public DeviceBean getBleDevice() {
        return DeviceModel.getInstance().getBleDevice();
    }

    public List<DeviceBean> getBoundDravafenDeviceList() {
        return DeviceModel.getInstance().getBoundDravafenDevices();
    }

    /**
     * 保存当前update后时间
     */
    public void saveBabyDataLastUpdateTime(String devId) {
        // One key per device id, holding epoch milliseconds at the time of the call.
        SPUtils.putLong(
                "BABY_DATA_LAST_UPDATE_TIME_" + devId,
                System.currentTimeMillis()
        );
    }

    /**
     * 获取被保存的update后时间
     */
    public String getBabyDataLastUpdateTime(String devId) {
        long time = SPUtils.getLong("BABY_DATA_LAST_UPDATE_TIME_" + devId);
        // Only a negative stored value yields the empty string.
        if (time < 0) {
            return "";
        }
        String timeStr = DateUtil.getJodaNormalFormatTimeByTimeStamp(
                String.valueOf(time), true, true
        );
        // Expects the formatted text to contain ", "; without it split returns one element and
        // index 1 throws ArrayIndexOutOfBoundsException.
        String dateStr = timeStr.split(", ")[0];
        String timeOnlyStr = timeStr.split(", ")[1];
        String selectTimeStr = DateUtil.getJodaFormatTime(System.currentTimeMillis(), "MM-dd-yyyy");
        // When the part after the comma equals today's date in MM-dd-yyyy form, the part before it
        // is returned; otherwise the part after it.
        if (TextUtils.equals(timeOnlyStr, selectTimeStr)) {
            return dateStr;
        }
        return timeOnlyStr;
    }


    /**
     * 判定当前的 bleBaby 是否是 V4
     */
    public boolean isV4BabyBleDevice() {
        // Only the firmware prefix "4." is tested here, not the device type.
        DeviceBean deviceBean = getInstance().getBleDevice();
        if (deviceBean != null) {
            String ver = deviceBean.getFirmware_ver();
            return StringUtil.isNotEmpty(ver) && ver.startsWith("4.");
        }
        return false;
    }

    /**
     * Sends whatever params the request object builds; subscribing is left to the caller.
     */
    public Observable<BaseResponse> updateBabyPreference(String childId, SettingItemRequest settingItemRequest) {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .babySet(childId, settingItemRequest.getParams())
        );
    }

    public Observable<BaseResponse> updateBabyPreference(String childId, Map<String, String> params) {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .babySet(
                                childId,
                                params
                        )
        );
    }

    /**
     * beep_sound becomes 1 when opening and 0 when closing; no_mqtt is always 1.
     */
    public Observable<BaseResponse> setBeepStatus(String childId, boolean isOpen) {

        SettingItemRequest settingItemRequest = new SettingItemRequest();
        settingItemRequest.setBeep_sound(isOpen ? 1 : 0);
        settingItemRequest.setNo_mqtt(1);
        return getInstance().updateBabyPreference(childId, settingItemRequest);
    }




    /**
     * Example results: "" true, "3.9.1" true, "3.7.41" true, "3.7.40" false, "3.6.12" false,
     * "3.5.15" true, "4.0.0" false.
     */
    public boolean showSchedule(String ver) {
        if (TextUtils.isEmpty(ver)) {
            return true;
        }

        // Prefix tests, so "3.80.2" also counts as a 3.8 version.
        if (ver.startsWith("3.8") || ver.startsWith("3.9")) {
            return true;

        } else {
            String[] vs = ver.split("\\.");
            // Versions with only two parts, such as "3.7", are rejected; parts after the third are
            // ignored.
            if (vs.length < 3) return false;

            try {
                int major = Integer.parseInt(vs[0]);
                int minor = Integer.parseInt(vs[1]);
                int revision = Integer.parseInt(vs[2]);

                if (major == 3 && minor == 7 && revision > 40) return true;
                if (major == 3 && minor == 6 && revision > 12) return true;
                if (major == 3 && minor == 5 && revision >= 15) return true;
                if (major == 3 && minor == 4 && revision >= 18) return true;

                return false;
            } catch (NumberFormatException e) {
                // Any non-numeric part among the first three, such as "3.7.4a", gives false.
                return false;
            }
        }
    }

}
