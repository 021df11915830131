// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The settings of one camera, through its data points in the stand-in cloud (ThingHomeSdk's memory), named by
// code as the device's schema gives them: what is read is the device's current value, what is set is published
// to the device and kept on it. The listener handed in hears of the device's data point reports by code, and a
// setter without a callback reports its outcome on the camera event bus. What no data point of the project names
// (sleep, sirens, stations, wake-up, ...) is not supported.
package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.panel.api.AbsCameraSDcardService;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.base.activity.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MqttIPCCameraDeviceManager implements IThingMqttCameraDeviceManager {
    private static final String MOTION_SENSITIVITY = "motion_sensitivity";
    private static final String SOUND_SENSITIVITY = "decibel_sensitivity";
    private static final String SOUND_SWITCH = "decibel_switch";
    private static final String CHIME = "chime_settings";
    private static final String SD_STATUS = "sd_status";
    /** "total|used|free", in KB. */
    private static final String SD_STORAGE = "sd_storge";
    private static final String SD_RECORD_SWITCH = "sd_record_switch";

    private String devId;
    private OnDeviceChangedListener changes;
    private IThingIPCPTZ ptz;
    private IThingDevice device;

    public MqttIPCCameraDeviceManager() {
    }
    public MqttIPCCameraDeviceManager(String devId, BaseModel owner, int p2, BaseModel listener) {
        this(devId, (Object) owner, p2, (Object) listener);
    }
    public MqttIPCCameraDeviceManager(String devId, BaseModel owner) {
        this(devId, (Object) owner);
    }
    public MqttIPCCameraDeviceManager(String devId, AbsCameraSDcardService owner) {
        this(devId, (Object) owner);
    }
    public MqttIPCCameraDeviceManager(String devId, ICameraManager owner) {
        this(devId, (Object) owner);
    }
    public MqttIPCCameraDeviceManager(String devId, BaseActivity owner) {
        this(devId, (Object) owner);
    }
    public MqttIPCCameraDeviceManager(String devId, Object owner) {
        this(devId, owner, 0, null);
    }
    public MqttIPCCameraDeviceManager(String devId, Object owner, int p2) {
        this(devId, owner, p2, null);
    }
    /** owner or listener, whichever is an OnDeviceChangedListener, hears of the device's changes. */
    public MqttIPCCameraDeviceManager(String devId, Object owner, int p2, Object listener) {
        this.devId = devId;
        this.changes = listener instanceof OnDeviceChangedListener ? (OnDeviceChangedListener) listener
                : owner instanceof OnDeviceChangedListener ? (OnDeviceChangedListener) owner : null;
    }
    /** The camera's pan-tilt-zoom, made once; null when the manager was made without a device id. */
    public IThingIPCPTZ getPTZManager() {
        if (ptz == null && devId != null) {
            ptz = ThingIPCSdk.getPTZInstance(devId);
        }
        return ptz;
    }
    private IThingIPCPTZ dps() {
        IThingIPCPTZ dps = getPTZManager();
        return dps != null ? dps : ThingIPCSdk.getPTZInstance("");
    }
    private String text(String dpCode) {
        Object value = queryValueByDPCode(dpCode, Object.class);
        return value == null ? null : String.valueOf(value);
    }
    /** Sends a value to the device; the outcome goes to the callback, or else to the event bus under action/sub. */
    private void publish(String dpCode, Object value, IPublishDpsCallback callback, ACTION action, SUB_ACTION sub) {
        dps().publishDps(dpCode, value, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onPublishDpsSuccess();
                } else if (action != null) {
                    CameraEventSender.sendSuccessEvent(devId, action, sub, value, 0);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onPublishDpsFail(code, error);
                } else if (action != null) {
                    CameraEventSender.sendFailEvent(devId, action, sub, code, error, 0);
                }
            }
        });
    }
    /** The listener given at creation hears, by code, of each data point the device reports, and of its other changes. */
    public void registorThingDeviceListener() {
        if (changes == null || devId == null || device != null) {
            return;
        }
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dps) {
                DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                Map<String, SchemaBean> schema = bean == null ? null : bean.getSchemaMap();
                try {
                    for (Iterator<String> it = new JSONObject(dps).keys(); it.hasNext(); ) {
                        SchemaBean dp = schema == null ? null : schema.get(it.next());
                        if (dp != null) {
                            changes.onDeviceDpUpdate(dp.getCode());
                        }
                    }
                } catch (org.json.JSONException ignored) {
                }
            }

            @Override
            public void onRemoved(String id) {
                changes.onDeviceRemoved();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                changes.onDeviceStatusChanged(online);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean online) {
                changes.onDeviceNetworkStatusChanged(online);
            }

            @Override
            public void onDevInfoUpdate(String id) {
                changes.onDeviceInfoUpdate();
            }
        });
    }
    public void unRegistorThingDeviceListener() {
        if (device != null) {
            device.unRegisterDevListener();
            device = null;
        }
    }
    public void onDestroy() {
        unRegistorThingDeviceListener();
    }
    public void requestWirelessWakeValue() {
    }
    public boolean enableWirelessWake() {
        return false;
    }
    public boolean isSupportWirelessAwake() {
        return false;
    }
    public boolean isSleepOpen() {
        return false;
    }
    public void publishDP(String dpCode, boolean value, IPublishDpsCallback callback) {
        publish(dpCode, value, callback, null, null);
    }
    public boolean isSupportStationSDState() {
        return false;
    }
    public void requestStationSDState() {
    }
    public boolean isSupportStationSDFormat() {
        return false;
    }
    public void formatStationSdcard() {
    }
    public <T> T queryValueByDPCode(String dpCode, Class<T> type) {
        return dps().getCurrentValue(dpCode, type);
    }
    public boolean isSupportStationSDFormatStatus() {
        return false;
    }
    public void requestStationSDFormatStatus() {
    }
    public boolean isSupportStationSDStorage() {
        return false;
    }
    public void requestStationSDStorage() {
    }
    public boolean isSupportStationSDUninstall() {
        return false;
    }
    public void uninstallStationSdcard() {
    }
    public boolean isSupportStationStorageCurSet() {
        return false;
    }
    public void setStationStorageCurSet(int p0) {
    }
    public boolean isSupportStationStorageType() {
        return false;
    }
    public Object getStationStorageType() {
        return null;
    }
    public Object getStationStorageCurSet() {
        return null;
    }
    public boolean querySupportByDPCode(String dpCode) {
        return dps().querySupportByDPCode(dpCode);
    }
    public boolean isSupportStationAlertSiren() {
        return false;
    }
    public void requestStationAlertSiren(boolean p0) {
    }
    public boolean isOpenStationAlertSiren() {
        return false;
    }
    public boolean enableSleep(boolean p0) {
        return false;
    }
    public boolean isSupportPresetAction() {
        return false;
    }
    public void setPresetAction(String p0) {
    }
    public boolean isOpenFaceRecognition() {
        return false;
    }
    public boolean enableFaceRecognition(boolean p0) {
        return false;
    }
    public boolean isSupportAIValueAddedService() {
        return false;
    }
    public boolean isSupportFaceRecognition() {
        return false;
    }
    public void requestWifiSignal() {
    }
    public boolean isSupportSDcardStatus() {
        return querySupportByDPCode(SD_STATUS);
    }
    public Object getSDCardStatusValue() {
        return queryValueByDPCode(SD_STATUS, Integer.class);
    }
    public <T> T querySchemaPropertyByDPCode(String dpCode, Class<T> type) {
        return dps().getSchemaProperty(dpCode, type);
    }
    public boolean isSupportDoorBellRingSounds() {
        return false;
    }
    public List<String> getBellRingSoundModeRange() {
        return null;
    }
    public Object getDoorBellRingSounds() {
        return null;
    }
    public boolean isSupportSirenVolumeProgress() {
        return false;
    }
    public boolean isSupportSirenDurationProgress() {
        return false;
    }
    public boolean isSupportSirenSound() {
        return false;
    }
    public List<String> getSirenSoundRange() {
        return null;
    }
    public Object getSirenSoundValue() {
        return null;
    }
    public Object getSoundSensitivityValue() {
        return text(SOUND_SENSITIVITY);
    }
    public boolean isSupportSoundSensitivity() {
        return querySupportByDPCode(SOUND_SENSITIVITY);
    }
    public void setSoundSensitivity(SoundSensitivityMode mode) {
        publish(SOUND_SENSITIVITY, mode.getDpValue(), null, ACTION.SOUND_SENSITIVITY, SUB_ACTION.NONE);
    }
    public boolean isSupportChimeTime() {
        return false;
    }
    public Integer getChimeTimeValue() {
        return null;
    }
    public Object getMotionMonitorSensitivityValue() {
        return text(MOTION_SENSITIVITY);
    }
    public boolean isSupportMotionMonitorSensitivity() {
        return querySupportByDPCode(MOTION_SENSITIVITY);
    }
    /** The level's value is its position, low "0" to high "2", as the app's own camera settings send it. */
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode) {
        publish(MOTION_SENSITIVITY, String.valueOf(mode.ordinal()), null, ACTION.MOTION_MONITOR, SUB_ACTION.SENSITIVITY);
    }
    public Object getChimeValue() {
        return text(CHIME);
    }
    public boolean isSupportChime() {
        return querySupportByDPCode(CHIME);
    }
    /** The values the chime's schema offers; none without one. */
    public List<String> getChimeRange() {
        EnumSchemaExBean range = querySchemaPropertyByDPCode(CHIME, EnumSchemaExBean.class);
        return range == null || range.getRange() == null ? new ArrayList<>() : range.getRange();
    }
    public boolean isSupportStationDoorbellSet() {
        return false;
    }
    public List<String> getStationDoorbellRingtoneRange() {
        return null;
    }
    public Object getStationDoorbellRingtone() {
        return null;
    }
    public boolean isSupportStorage() {
        return querySupportByDPCode(SD_STORAGE);
    }
    public Object getSDCardStorageValue() {
        return text(SD_STORAGE);
    }
    public boolean isSupportStationDetectionAlarmAudio() {
        return false;
    }
    public List<String> getStationDetectionAlarmAudioRange() {
        return null;
    }
    public Object getStationDetectionAlarmAudio() {
        return null;
    }
    public boolean isSupportCloudStorage() {
        return false;
    }
    public Object getWifiSignalValue() {
        return null;
    }
    public Object getStationSDState() {
        return null;
    }
    public void formatSdcard() {
    }
    public void requestFormatStatus() {
    }
    public boolean isSupportAlertSiren() {
        return false;
    }
    public void requestAlertSiren(boolean p0) {
    }
    public boolean isOpenAlertSiren() {
        return false;
    }
    public boolean isSupportSleep() {
        return false;
    }
    public boolean isSupportElectric() {
        return false;
    }
    public Object getElectricValue() {
        return null;
    }
    public boolean isSupportElectricMode() {
        return false;
    }
    public Object getElectricModeValue() {
        return null;
    }
    public boolean isSupportRemoteUnlockRequest() {
        return false;
    }
    public void sendRemoteUnlockRequest() {
    }
    public boolean isSupportRemoteUnlockResult() {
        return false;
    }
    public boolean isSupportRemoteUnlockMonitor() {
        return false;
    }
    public boolean isSupportRemoteUnlockBluetooth() {
        return false;
    }
    public IThingDevice getThingDevice() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingDevice.class);
    }
    public void publishDP(String dpCode, String value, IPublishDpsCallback callback) {
        publish(dpCode, value, callback, null, null);
    }
    public void publishDP(String dpCode, int value, IPublishDpsCallback callback) {
        publish(dpCode, value, callback, null, null);
    }
    public void publishDP(String dpCode, Object value, IPublishDpsCallback callback) {
        publish(dpCode, value, callback, null, null);
    }
    public boolean isSoundCheckOpen() {
        return Boolean.TRUE.equals(queryValueByDPCode(SOUND_SWITCH, Boolean.class));
    }
    public boolean isSDCardRecordSwitch() {
        return Boolean.TRUE.equals(queryValueByDPCode(SD_RECORD_SWITCH, Boolean.class));
    }
    /** The card's state as the device last reported it; without one the request fails. */
    public void requestSDStatus() {
        Object status = getSDCardStatusValue();
        if (status != null) {
            CameraEventSender.sendSuccessEvent(devId, ACTION.SDCARD, SUB_ACTION.SDCARD_STATUS, status, 0);
        } else {
            CameraEventSender.sendFailEvent(devId, ACTION.SDCARD, SUB_ACTION.SDCARD_STATUS, "NO_REPORT", "the device reported no card state", 0);
        }
    }
    /** The card's space as the device last reported it ("total|used|free"); without it the request fails. */
    public void requestSDStorage() {
        String[] space = text(SD_STORAGE) == null ? new String[0] : text(SD_STORAGE).split("\\|");
        if (space.length == 3) {
            CameraEventSender.sendSuccessEvent(devId, ACTION.SDCARD, SUB_ACTION.REQUEST_STORAGE,
                    new CameraSDInfoBean(space[0], space[1], space[2]), 0);
        } else {
            CameraEventSender.sendFailEvent(devId, ACTION.SDCARD, SUB_ACTION.REQUEST_STORAGE, "NO_REPORT", "the device reported no card space", 0);
        }
    }
    public Object getDoorBellPicture() {
        return null;
    }
}
