// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.panel.api.AbsCameraSDcardService;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.stencil.base.activity.BaseActivity;
import java.util.List;

public class MqttIPCCameraDeviceManager implements IThingMqttCameraDeviceManager {
    private String devId;
    private IThingIPCPTZ ptz;
    public MqttIPCCameraDeviceManager() {
    }
    public MqttIPCCameraDeviceManager(String p0, BaseModel p1, int p2, BaseModel p3) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, BaseModel p1) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, AbsCameraSDcardService p1) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, ICameraManager p1) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, BaseActivity p1) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, Object p1) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, Object p1, int p2) {
        this.devId = p0;
    }
    public MqttIPCCameraDeviceManager(String p0, Object p1, int p2, Object p3) {
        this.devId = p0;
    }
    /** The camera's pan-tilt-zoom, made once; null when the manager was made without a device id. */
    public IThingIPCPTZ getPTZManager() {
        if (ptz == null && devId != null) {
            ptz = ThingIPCSdk.getPTZInstance(devId);
        }
        return ptz;
    }
    public void requestWirelessWakeValue() {
    }
    public boolean enableWirelessWake() {
        return false;
    }
    public void unRegistorThingDeviceListener() {
    }
    public void registorThingDeviceListener() {
    }
    public boolean isSupportWirelessAwake() {
        return false;
    }
    public boolean isSleepOpen() {
        return false;
    }
    public void publishDP(String p0, boolean p1, IPublishDpsCallback p2) {
    }
    public void onDestroy() {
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
    public <T> T queryValueByDPCode(String p0, Class<T> p1) {
        return null;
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
    public boolean querySupportByDPCode(String p0) {
        return false;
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
        return false;
    }
    public Object getSDCardStatusValue() {
        return null;
    }
    public <T> T querySchemaPropertyByDPCode(String p0, Class<T> p1) {
        return null;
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
        return null;
    }
    public boolean isSupportSoundSensitivity() {
        return false;
    }
    public void setSoundSensitivity(SoundSensitivityMode p0) {
    }
    public boolean isSupportChimeTime() {
        return false;
    }
    public Integer getChimeTimeValue() {
        return null;
    }
    public Object getMotionMonitorSensitivityValue() {
        return null;
    }
    public boolean isSupportMotionMonitorSensitivity() {
        return false;
    }
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode p0) {
    }
    public Object getChimeValue() {
        return null;
    }
    public boolean isSupportChime() {
        return false;
    }
    public List<String> getChimeRange() {
        return null;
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
        return false;
    }
    public Object getSDCardStorageValue() {
        return null;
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
    public void publishDP(String p0, String p1, IPublishDpsCallback p2) {
    }
    public void publishDP(String p0, int p1, IPublishDpsCallback p2) {
    }
    public boolean isSoundCheckOpen() {
        return false;
    }
    public boolean isSDCardRecordSwitch() {
        return false;
    }
    public void requestSDStatus() {
    }
    public void requestSDStorage() {
    }
    public Object getDoorBellPicture() {
        return null;
    }
}
