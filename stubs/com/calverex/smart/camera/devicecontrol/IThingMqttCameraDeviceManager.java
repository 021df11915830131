// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;

import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import java.util.List;

public interface IThingMqttCameraDeviceManager {
    public default void registorThingDeviceListener() {
    }
    public default void unRegistorThingDeviceListener() {
    }
    public default void onDestroy() {
    }
    public default boolean isSupportStationSDState() {
        return false;
    }
    public default void requestStationSDState() {
    }
    public default boolean isSupportStationSDFormat() {
        return false;
    }
    public default void formatStationSdcard() {
    }
    public default <T> T queryValueByDPCode(String p0, Class<T> p1) {
        return null;
    }
    public default boolean isSupportStationSDFormatStatus() {
        return false;
    }
    public default void requestStationSDFormatStatus() {
    }
    public default boolean isSupportStationSDStorage() {
        return false;
    }
    public default void requestStationSDStorage() {
    }
    public default boolean isSupportStationSDUninstall() {
        return false;
    }
    public default void uninstallStationSdcard() {
    }
    public default boolean isSupportStationStorageCurSet() {
        return false;
    }
    public default void setStationStorageCurSet(int p0) {
    }
    public default boolean isSupportStationStorageType() {
        return false;
    }
    public default Object getStationStorageType() {
        return null;
    }
    public default Object getStationStorageCurSet() {
        return null;
    }
    public default boolean querySupportByDPCode(String p0) {
        return false;
    }
    public default boolean isSupportStationAlertSiren() {
        return false;
    }
    public default void requestStationAlertSiren(boolean p0) {
    }
    public default boolean isOpenStationAlertSiren() {
        return false;
    }
    IThingIPCPTZ getPTZManager();
    public default boolean enableSleep(boolean p0) {
        return false;
    }
    public default boolean isSupportPresetAction() {
        return false;
    }
    public default void setPresetAction(String p0) {
    }
    public default boolean isSleepOpen() {
        return false;
    }
    public default boolean isOpenFaceRecognition() {
        return false;
    }
    public default boolean enableFaceRecognition(boolean p0) {
        return false;
    }
    public default boolean isSupportAIValueAddedService() {
        return false;
    }
    public default boolean isSupportFaceRecognition() {
        return false;
    }
    public default void publishDP(String p0, String p1, IPublishDpsCallback p2) {
    }
    public default void requestWifiSignal() {
    }
    public default boolean isSupportSDcardStatus() {
        return false;
    }
    public default Object getSDCardStatusValue() {
        return null;
    }
    public default <T> T querySchemaPropertyByDPCode(String p0, Class<T> p1) {
        return null;
    }
    public default void publishDP(String p0, int p1, IPublishDpsCallback p2) {
    }
    /** A data point value of any type (number, text, switch) sent to the device. */
    public default void publishDP(String p0, Object p1, IPublishDpsCallback p2) {
    }
    public default boolean isSupportDoorBellRingSounds() {
        return false;
    }
    public default List<String> getBellRingSoundModeRange() {
        return null;
    }
    public default Object getDoorBellRingSounds() {
        return null;
    }
    public default boolean isSupportSirenVolumeProgress() {
        return false;
    }
    public default boolean isSupportSirenDurationProgress() {
        return false;
    }
    public default boolean isSupportSirenSound() {
        return false;
    }
    public default List<String> getSirenSoundRange() {
        return null;
    }
    public default Object getSirenSoundValue() {
        return null;
    }
    public default Object getSoundSensitivityValue() {
        return null;
    }
    public default boolean isSupportSoundSensitivity() {
        return false;
    }
    public default void setSoundSensitivity(SoundSensitivityMode p0) {
    }
    public default boolean isSupportChimeTime() {
        return false;
    }
    public default Integer getChimeTimeValue() {
        return null;
    }
    public default Object getMotionMonitorSensitivityValue() {
        return null;
    }
    public default boolean isSupportMotionMonitorSensitivity() {
        return false;
    }
    public default void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode p0) {
    }
    public default void publishDP(String p0, boolean p1, IPublishDpsCallback p2) {
    }
    public default Object getChimeValue() {
        return null;
    }
    public default boolean isSupportChime() {
        return false;
    }
    public default List<String> getChimeRange() {
        return null;
    }
    public default boolean isSupportStationDoorbellSet() {
        return false;
    }
    public default List<String> getStationDoorbellRingtoneRange() {
        return null;
    }
    public default Object getStationDoorbellRingtone() {
        return null;
    }
    public default boolean isSupportStorage() {
        return false;
    }
    public default Object getSDCardStorageValue() {
        return null;
    }
    public default boolean isSupportStationDetectionAlarmAudio() {
        return false;
    }
    public default List<String> getStationDetectionAlarmAudioRange() {
        return null;
    }
    public default Object getStationDetectionAlarmAudio() {
        return null;
    }
    public default boolean isSupportCloudStorage() {
        return false;
    }
    public default boolean enableWirelessWake() {
        return false;
    }
    public default Object getWifiSignalValue() {
        return null;
    }
    public default Object getStationSDState() {
        return null;
    }
    public default void formatSdcard() {
    }
    public default void requestFormatStatus() {
    }
    public default void requestWirelessWakeValue() {
    }
    public default boolean isSupportAlertSiren() {
        return false;
    }
    public default void requestAlertSiren(boolean p0) {
    }
    public default boolean isOpenAlertSiren() {
        return false;
    }
    public default boolean isSupportSleep() {
        return false;
    }
    public default boolean isSupportElectric() {
        return false;
    }
    public default Object getElectricValue() {
        return null;
    }
    public default boolean isSupportElectricMode() {
        return false;
    }
    public default Object getElectricModeValue() {
        return null;
    }
    public default boolean isSupportRemoteUnlockRequest() {
        return false;
    }
    public default void sendRemoteUnlockRequest() {
    }
    public default boolean isSupportRemoteUnlockResult() {
        return false;
    }
    public default boolean isSupportRemoteUnlockMonitor() {
        return false;
    }
    public default boolean isSupportRemoteUnlockBluetooth() {
        return false;
    }
    public default IThingDevice getThingDevice() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingDevice.class);
    }
    public default boolean isSoundCheckOpen() {
        return false;
    }
    public default boolean isSDCardRecordSwitch() {
        return false;
    }
    public default void requestSDStatus() {
    }
    public default void requestSDStorage() {
    }
    public default Object getDoorBellPicture() {
        return null;
    }
}
