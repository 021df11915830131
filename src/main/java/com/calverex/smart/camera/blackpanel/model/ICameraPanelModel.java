/*
 * A presenter drives the live panel through these calls, most of them start and stop pairs
 * (preview, talk, pan-tilt, video record) or a switch with its query (mute, siren, sleep). The
 * isSupport methods tell which of these controls a device offers. It adds all of this to the base
 * IPanelModel contract.
 */
package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;

/**
 * Model of the live camera panel: connecting and previewing, talk, mute, video clarity, snapshots
 * and recording, pan-tilt, siren, sleep, battery and the wireless wake signal.
 */
public interface ICameraPanelModel extends IPanelModel {

    void bindMonitor(Object monitor);

    void connect();

    void disconnect();

    void enableDeviceSleep(boolean enable);

    int getCallMode();

    int getCurrentVideoClarity();

    String getDeviceName();

    Object getElectricMode();

    float getMaxScaleFactor();

    int getMuteValue();

    /**
     * In BaseMQTTModel the provider value 3 marks a camera behind a gateway, which gets a second
     * MQTT manager for its parent device.
     */
    int getSdkProvider();

    int getVideoNum();

    Object getWirelessElectricity();

    /**
     * BaseMQTTModel answers this from its device bean and gives false when it has no bean.
     */
    boolean inOnline();

    boolean isConnect();

    boolean isDeviceSleep();

    /**
     * BaseMQTTModel keeps a flag of this name that is true after onResume and false after onPause.
     */
    boolean isFont();

    boolean isMuting();

    boolean isNotSupportOSDByDevice();

    boolean isOpenAlertSiren();

    boolean isPreview();

    boolean isRecording();

    boolean isSupportAlertSiren();

    boolean isSupportPTZ();

    boolean isSupportScaleButton();

    boolean isSupportSleep();

    boolean isTalking();

    void onDestroy();

    void requestAlertSiren(boolean open);

    void requestWifiSignal();

    void requestWirelessWakeValue();

    void setLocalCallMode();

    void setMute(int mode);

    void setPauseMute();

    void setReConnectOnListener(OnReConnectListener reConnectListener);

    void setResumeMute();

    void setVideoClarity(int clarity);

    void snapShot(String fileName);

    void snapshot(String fileName, String snapshotPic);

    void startPreview();

    void startTalk();

    void startVideoRecord(String path, String fileName);

    void stopPreview();

    void startPtz(PTZDirection direction);

    void stopPtz();

    void stopTalk();

    void stopVideoRecord();

    void stopVideoRecordWithoutCallback();

    void switchMute();

    void updateMuteValue();

    boolean isInitCamera();
}
