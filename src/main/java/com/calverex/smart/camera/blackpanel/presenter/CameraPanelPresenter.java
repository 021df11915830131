/*
 * Connects a camera preview panel's view to its model. The constructor builds a CameraPanelModel
 * and gives it the presenter's mHandler; handleMessage routes each result message by its what code
 * to a handler that updates the view. Lifecycle calls drive the connection: onResume either starts
 * preview on a live connection or connects, and onPause stops recording, talk and preview, then
 * disconnects unless keepConnect asked to keep the link. The flags isAddPoint, muteNoToast and
 * needConnect carry a user action's intent to the later message or lifecycle call that completes
 * it. An optional event report service times preview; each use is null-checked.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.ota.OTAManagerUtils;
import com.calverex.smart.camera.blackpanel.model.CameraPanelModel;
import com.calverex.smart.camera.blackpanel.model.ICameraPanelModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;

public class CameraPanelPresenter extends BasePresenter implements ICameraPanelPresenter {


    private static final String TAG = "CameraPanelPresenter";
    /**
     * Only stored by setPortrait and returned by isPortrait.
     */
    private boolean isPortrait = true;
    /**
     * True after onResume and onPause, false after switchMute and stopSingleSpeaking; while true,
     * handleMute does not report a failed mute change to the view.
     */
    private boolean muteNoToast = false;
    /**
     * True until the first 2080 message takes a silent snapshot; onDestroy sets it back to true.
     */
    private boolean isDefaultSnap = true;
    /**
     * Tells handleMessage which callback gets the shared 2017 snapshot result:
     * snapshotPointCallback when true, snapshotCallBack when false.
     */
    private boolean isAddPoint;
    /**
     * True while the listener's automatic retry runs; connect() clears it, and so does
     * handleConnect once reconnectCount has reached the maximum.
     */
    private boolean isReconnect;
    private final ICameraPanelModel mModel;

    private AbsCameraEventReportService eventReportService;
    private final Context mContext;
    private final ICameraPanelView mView;
    /**
     * One-shot: set by keepConnect, then consumed by the next onPause, which skips disconnect once
     * and resets it.
     */
    private boolean needConnect;
    /**
     * Automatic retries since the last connect(); with MAX_RECONNECT_COUNT at 1 the listener
     * allows one.
     */
    private int reconnectCount;
    private static final int MAX_RECONNECT_COUNT = 1;
    /**
     * Read once from the model; showVideoOsd shows a timestamp only when this is true.
     */
    private final boolean showOsd;
    private final String mDevId;

    public CameraPanelPresenter(Context context, String devId, ICameraPanelView view) {
        super(context);
        this.mDevId = devId;
        // The service lookup can return null, so every use of eventReportService is null-checked.
        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraEventReportService.class.getName());
        if (eventReportService != null) {
            // Starts the preview timing event; a 2111 message ends it and clearTrack removes it.
            eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "device Preview outflow time"));
        }
        mContext = context;
        mView = view;
        // The model gets the presenter's handler, through which it can post the result messages
        // that handleMessage dispatches.
        mModel = new CameraPanelModel(context, mHandler, devId);
        // Returns false when the retry budget is spent. Otherwise it counts the retry, marks
        // isReconnect and schedules toConnect, not connect, so the count is not reset. Example:
        // after connect() the count is 0; the first call raises it to 1 and retries; the next call
        // sees 1 >= 1 and declines.
        mModel.setReConnectOnListener(() -> {
            if (reconnectCount >= MAX_RECONNECT_COUNT) {
                L.d(TAG, "no need reconnect");
                return false;
            } else {
                L.d(TAG, "start reconnect");
                reconnectCount++;
                isReconnect = true;
                // Posting runs toConnect on the handler's thread later, not inside the listener
                // call.
                mHandler.post(() -> {
                    toConnect();
                });
            }
            return true;
        });

        checkCameraVersion();
        showOsd = mModel.isNotSupportOSDByDevice();
    }

    @Override
    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    @Override
    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    @Override
    public boolean isReconnect() {
        return isReconnect;
    }

    /**
     * 版本更新
     */
    @Override
    public void checkCameraVersion() {
        // A firmware check runs only for devices that are not shared and are online.
        if (!mModel.isShare() && mModel.inOnline())
            OTAManagerUtils.checkUpgradeFirmware(mContext, mModel.getDevId());
    }

    @Override
    public void onResume() {
        // If the first timing event is no longer tracked, for example after clearTrack ran on
        // pause, a separate return event is started; a 2111 message closes it.
        if (eventReportService != null && !eventReportService.containsEvent("device Preview outflow time")) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "return device Preview outflow time"));
        }
        muteNoToast = true;
        mModel.onResume();
        checkDeviceOnline();
        // The call mode is stored per device under "callmode" and is -1 when absent; the view is
        // told talk is off.
        int callMode = new SharedPreferencesUtil(mContext, mDevId).getIntValue("callmode", -1);
        mView.onTalkStatusChanged(false, callMode);
    }

    @Override
    public void onPause() {
        // Stops recording before preview, so the recording is not cut off by the preview ending
        // first.
        muteNoToast = true;
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        onPauseMute();
        if (mModel.isTalking()) {
            mModel.stopTalk();
        }
        // Takes a silent snapshot before preview stops, while a frame is still available.
        snapshotSilence();
        // Preview keeps running while a floating window plays this device.
        if (!mView.isPlayInFloatWindow(mModel.getDevId())) {
            mModel.stopPreview();
        }
        mModel.onPause();
        // keepConnect(true), or SDK provider 3, skips this one disconnect; the flag then resets,
        // so the next pause disconnects.
        if (!needConnect) {
            disconnect();
        } else {
            needConnect = false;
        }
        // Drops pending timing events so a timing started before the pause is not closed later.
        clearTrack();
    }

    @Override
    public void checkDeviceOnline() {
        if (mModel.inOnline()) {
            initCamera();
        } else {
            mView.onDeviceOffline();
        }
    }

    @Override
    public boolean isDeviceOnline() {
        return mModel.inOnline();
    }

    @Override
    public void setPortrait(boolean portrait) {
        this.isPortrait = portrait;
    }

    private void initCamera() {
        // Sleep is checked first: a sleeping device is neither previewed nor connected.
        if (mModel.isDeviceSleep()) {
            mView.onDeviceSleep();
            return;
        }
        if (mModel.isConnect()) {
            if (!mModel.isPreview()) {
                mView.onPreviewing();
                mModel.startPreview();
                // A mute value of -1 means it is not yet known, so it is requested from the
                // device; otherwise the saved mute is restored.
                if (mModel.getMuteValue() == -1) {
                    updateMuteValue();
                } else {
                    onResumeMute();
                }
            }
        } else {
            // For SDK provider 3 the wireless wake value is requested before connecting.
            if (mModel.getSdkProvider() == 3) {
                mModel.requestWirelessWakeValue();
            }
            connect();
        }
    }


    @Override
    public void connect() {
        L.d(TAG, "connect --------------");
        // A user-driven connect resets the retry state so the reconnect listener gets a fresh
        // budget; toConnect is the path it shares with the automatic retry.
        isReconnect = false;
        reconnectCount = 0;
        toConnect();
    }

    private void toConnect() {
        mView.onConnecting();
        mModel.connect();
    }

    @Override
    public void disconnect() {
        // Returns early while a floating window plays this device, so the connection stays up.
        if (mView.isPlayInFloatWindow(mModel.getDevId())) {
            return;
        }
        mModel.disconnect();
    }

    @Override
    public void onDestroy() {
        isDefaultSnap = true;
        mModel.onDestroy();
        // Removes all pending callbacks and messages so none reach the view after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    @Override
    public void bindMonitor(Object monitor) {
        mModel.bindMonitor(monitor);
    }

    @Override
    public boolean isRecording() {
        return mModel.isRecording();
    }

    @Override
    public boolean isPortrait() {
        return isPortrait;
    }

    @Override
    public void switchClarity() {
        // Toggles clarity between 4 and 2: a current 4 gives 2, any other value gives 4. The
        // result arrives as message 2054.
        int landingClarityOfP2P = mModel.getCurrentVideoClarity() == 4 ? 2 : 4;
        mModel.setVideoClarity(landingClarityOfP2P);
    }

    private void updateMuteValue() {
        mModel.updateMuteValue();
    }

    @Override
    public boolean isSupportPTZ() {
        return mModel.isSupportPTZ();
    }

    @Override
    public boolean isSupportScaleButton() {
        return mModel.isSupportScaleButton();
    }

    @Override
    public float getMaxScaleFactor() {
        return mModel.getMaxScaleFactor();
    }

    @Override
    public void switchMute() {
        muteNoToast = false;
        // In call mode 1, talk and sound are not on together: if talk is running while muted, talk
        // stops before the toggle unmutes.
        if (mModel.getCallMode() == 1 && mModel.isMuting() && mModel.isTalking()) {
            mModel.stopTalk();
        }
        mModel.switchMute();
    }

    @Override
    public boolean isMuting() {
        return mModel.isMuting();
    }

    @Override
    public void stopSingleSpeaking() {
        muteNoToast = false;
        // Acts only in call mode 1: stops talk if it is running, then calls setMute(0).
        if (mModel.getCallMode() == 1) {
            if (mModel.isTalking()) {
                mModel.stopTalk();
            }
            mModel.setMute(0);
        }
    }

    @Override
    public void keepConnect(boolean flag) {
        // SDK provider 3 always keeps the connection through the next onPause, whatever the flag.
        if (mModel.getSdkProvider() == 3 || flag) {
            needConnect = true;
        } else {
            needConnect = false;
        }
    }

    @Override
    public boolean startSingeSpeaking() {
        // Toggles talk; returns true only when talk was started, and false when it was stopped or
        // permission was missing.
        boolean result = false;
        if (mModel.isTalking()) {
            mModel.stopTalk();
        } else {
            // Uses request code 11. When permission is not yet granted, the view stops speaking
            // without changing mute, and permission is requested again.
            if (PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11)) {
                mModel.startTalk();
                // After talk starts, mute is aligned with the call mode: mode 1 ends muted and
                // mode 2 ends unmuted.
                if (mModel.getCallMode() == 1
                        && !mModel.isMuting()) {
                    mModel.switchMute();
                } else if (mModel.getCallMode() == 2
                        && mModel.isMuting()) {
                    mModel.switchMute();
                }
                result = true;
            } else {
                mView.stopSingleSpeakingWithOutMute();
                PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11);
            }
        }
        return result;
    }

    @Override
    public boolean isSupportSleep() {
        return mModel.isSupportSleep();
    }

    @Override
    public boolean isNotShare() {
        return !mModel.isShare();
    }

    @Override
    public boolean isDoubleTalking() {
        // Two-way talk means talk is running in call mode 2.
        return mModel.isTalking() && mModel.getCallMode() == 2;
    }

    @Override
    public void stopVideoRecord() {
        mModel.stopVideoRecord();
    }

    @Override
    public void setPointDirection(PTZDirection pointDirection) {
        mModel.startPtz(pointDirection);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void stopPTZ() {
        mModel.stopPtz();
    }

    @Override
    public boolean isDeviceSleep() {
        return mModel.isDeviceSleep();
    }

    @Override
    public void enableDeviceSleep(boolean enable) {
        mModel.enableDeviceSleep(enable);
    }

    @Override
    public void setPauseMute() {
        mModel.setPauseMute();
    }

    @Override
    public boolean isTalking() {
        return mModel.isTalking();
    }

    @Override
    public void stopTalk() {
        mModel.stopTalk();
    }

    @Override
    public boolean isPlaying() {
        return mModel.isPreview();
    }

    @Override
    public void stopPlay() {
        mModel.stopPreview();
    }

    @Override
    public boolean snapshot() {
        // Clears isAddPoint so the 2017 result goes to snapshotCallBack. Returns false when
        // storage permission (code 10) is not yet granted.
        isAddPoint = false;
        if (PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            String recordSnapshotPath = IPCCameraUtils.recordSnapshotPath(mModel.getDevId());
            mModel.snapShot(recordSnapshotPath);
            return true;
        }
        return false;
    }

    @Override
    public void startRecord() {
        // Toggles recording. A new recording gets the device's record path and the current epoch
        // milliseconds as a string.
        isAddPoint = false;
        if (PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            if (mModel.isRecording()) {
                mModel.stopVideoRecord();
            } else {
                String filePath = IPCCameraUtils.recordPath(mModel.getDevId());
                mModel.startVideoRecord(filePath, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Unknown codes fall through to the superclass. Code 1999 clears the Wi-Fi signal, 2000
        // carries it, and 2029 and 2018 report record failure as 1 and 0. 2021 and 2023 both mark
        // talk off, and only 2021 also reports a start failure.
        switch (msg.what) {
            case 1999:
                updateWifiSignalCallback(null);
                break;
            case 2033:
                handleConnect(msg);
                break;
            case 2034:
                mView.doRetry();
                break;
            case 2041:
                handlePlayMonitor(msg);
                break;
            case 2019:
                mView.onRecordBegin();
                break;
            case 2024:
                handleMute(msg);
                break;
            case 2020:
                handleRecordOver(msg);
                break;
            case 2017:
                if (isAddPoint) {
                    handleMsgAddPoint(msg);
                } else {
                    handleMsgSnapShot(msg);
                }
                break;
            case 2021:
                handleSpeak(false);
                mView.startTalkFail();
                break;
            case 2023:
                handleSpeak(false);
                break;
            case 2022:
                handleSpeak(true);
                break;
            case 2054:
                handleClarity(msg);
                break;
            case 2090:
                handleGetMute(msg);
                break;
            case 2000:
                updateWifiSignalCallback(msg);
                break;
            case 2094:
                handleCallMode(msg);
                break;
            case 2080:
                handleCloudVideoInfo(msg);
                break;
            case 2082:
                handleSleep(msg);
                break;
            case 2029:
                mView.onRecordFail(1);
                break;
            case 2018:
                mView.onRecordFail(0);
                break;
            case 2070:
                mView.onDeviceUpdate();
                break;
            case 3010:
                versionCheckSuccessCallback(msg);
                break;
            case 2005:
                handleAlertSiren(msg);
                break;
            case 2111:
                if (eventReportService != null) {
                    eventReportService.trackEventOut(TrackEventOut.create(mDevId, "return device Preview outflow time", "device Preview outflow time"));
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public int getElectricValue() {
        // Returns the battery value only when the electric mode parses to 0. Any other mode
        // returns -1, and so does a failed cast or parse, for example a null or non-Integer value.
        int wirelessElectricity = -1;
        try {
            wirelessElectricity = (Integer) mModel.getWirelessElectricity();
            if (Integer.parseInt(String.valueOf(mModel.getElectricMode())) == 0) {
                return wirelessElectricity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void handleAlertSiren(Message msg) {
        Result result = (Result) msg.obj;
        // A missing Result or payload is ignored.
        if (result == null || result.obj == null) {
            return;
        }
        boolean supportSds = (Boolean) result.obj;
        mView.updateAlertSirenState(supportSds);
    }

    private void versionCheckSuccessCallback(Message msg) {
        Result result = (Result) msg.obj;
        UpgradeInfoBean upgradeInfoBean = (UpgradeInfoBean) result.obj;
        // The view is notified only when the upgrade status equals 1.
        if (upgradeInfoBean == null || upgradeInfoBean.getUpgradeStatus() != 1)
            return;
        mView.versionCheckSuccessCallback(upgradeInfoBean.getVersion(), upgradeInfoBean);
    }

    private void handleSpeak(boolean start) {
        // Re-reads the call mode from preferences on every talk change, so the view gets the
        // stored value.
        int callMode = new SharedPreferencesUtil(mContext, mDevId).getIntValue("callmode", -1);
        mView.onTalkStatusChanged(start, callMode);
    }

    private void updateWifiSignalCallback(Message msg) {
        // A null message (code 1999) or null payload clears the signal with null; a Result with a
        // null object changes nothing.
        if (msg == null || msg.obj == null) {
            mView.onWifiSignalUpdate(null);
        } else {
            Result result = (Result) msg.obj;
            if (result.getObj() != null) {
                String networkInfo = String.valueOf(result.getObj());
                mView.onWifiSignalUpdate(networkInfo);
            }
        }
    }

    private void handleCallMode(Message msg) {
        // The payload here is a bare Integer, not a Result.
        int modeValue = (Integer) msg.obj;
        mView.onCallModeChanged(modeValue);
    }

    private void handleCloudVideoInfo(Message msg) {
        // Only the first cloud video info message after creation or destroy takes the silent
        // snapshot.
        if (isDefaultSnap) {
            isDefaultSnap = false;
            snapshotSilence();
        }
        showVideoOsd(msg.obj);
    }

    private void showVideoOsd(Object msgObj) {
        // Only Long payloads are shown, read as seconds and converted to milliseconds; for
        // example, 1700000000 becomes 1700000000000. A formatting failure is printed and the OSD
        // is skipped.
        if (showOsd && msgObj instanceof Long) {
            long timeStampSeconds = (Long) msgObj;
            try {
                String videoTimeOsd = CameraTimeUtil.timeYMDHMSFormat(timeStampSeconds * 1000L, mDevId);
                mView.showVideoOsd(videoTimeOsd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void snapshotSilence() {
        // Writes to the device's silent snapshot path under a fixed file name.
        String recordSnapshotPath = IPCCameraUtils.silenceSnapshotPath(mModel.getDevId());
        mModel.snapshot(recordSnapshotPath, "thing_camera.jpg");
    }

    private void handleSleep(Message msg) {
        Result result = (Result) msg.obj;
        if (result == null || result.obj == null) {
            return;
        }
        boolean isSleep = (Boolean) result.obj;
        // Waking re-runs the online check, which previews or connects. Sleeping stops the record
        // refresh, ends any recording through the variant without a callback, and disconnects if
        // connected.
        if (!isSleep) {
            checkDeviceOnline();
        } else {
            mView.stopRecordRefresh();
            mView.onDeviceSleep();
            if (mModel.isRecording()) {
                mModel.stopVideoRecordWithoutCallback();
            }
            if (mModel.isConnect()) {
                disconnect();
            }
        }
    }

    private void handleRecordOver(Message msg) {
        // An arg1 of 0 means success, with the file path in obj; otherwise the path passed on is
        // null.
        boolean result = msg.arg1 == 0;
        String filePath = null;
        if (result) {
            filePath = (String) msg.obj;
        }
        mView.videoRecordCallBack(result, filePath);
    }

    @Override
    public boolean isEnableClarity() {
        int value = mModel.getVideoNum();
        // Clarity switching is enabled unless the video number is 1 or -1.
        return value != 1 && value != -1;
    }

    private void handleConnect(Message msg) {
        // An arg1 of 1 drops pending preview timing events.
        if (msg.arg1 == 1) {
            clearTrack();
        }
        // 达到最大重连尝试次数，转成标准 ipc 手动重连
        if (reconnectCount >= MAX_RECONNECT_COUNT) {
            isReconnect = false;
        }
        // Sleep is checked before the connection result: a sleeping device is disconnected and
        // shown as asleep.
        if (mModel.isDeviceSleep()) {
            disconnect();
            mView.onDeviceSleep();
            return;
        }
        boolean result = mModel.isConnect();
        if (result) {
            L.d(TAG, "p2p connect success");
            // On success the local call mode is set and preview starts only when isFont is true;
            // mute is then restored or fetched as in initCamera.
            mModel.setLocalCallMode();
            mView.onPreviewing();
            if (mModel.isFont()) {
                mModel.startPreview();
            } else {
                L.d(TAG, "not font, do not startPlay");
            }

            if (mModel.getMuteValue() == -1) {
                updateMuteValue();
            } else {
                onResumeMute();
            }
        } else {
            L.d(TAG, "p2p connect failure");
            // A failure while the device sleeps does not report a connect failure.
            if (mModel.isDeviceSleep()) {
                return;
            }
            mView.onConnectFail();
        }
    }

    private void clearTrack() {
        if (eventReportService != null) {
            // Removes both the first and the return timing event.
            eventReportService.removeTrackEvent("device Preview outflow time", "return device Preview outflow time");
        }
    }

    private void handlePlayMonitor(Message msg) {
        // On success the Wi-Fi signal is requested, and its result arrives as message 2000; on
        // failure timing events are cleared.
        boolean result = msg.arg1 == 0;
        if (result) {
            L.d(TAG, "payMonitor success");
            mView.onPreviewCallback(true);
            displayWifi();
        } else {
            L.d(TAG, "payMonitor failure");
            mView.onPreviewCallback(false);
            clearTrack();
        }
    }

    @Override
    public void displayWifi() {
        mModel.requestWifiSignal();
    }

    private void handleClarity(Message msg) {
        boolean result = msg.arg1 == 0;
        // Clarity is reported as 0 when the change failed.
        int clarity = 0;
        if (result) {
            clarity = (Integer) msg.obj;
        }
        mView.setClarityCallback(result, clarity);
    }

    private void handleMute(Message msg) {
        if (msg.arg1 == 0) {
            int mute = (Integer) msg.obj;
            mView.onMuteChanged(mute);
        } else {
            // Failures from lifecycle mute changes are not shown, because onResume and onPause set
            // muteNoToast.
            if (muteNoToast) {
                return;
            }
            mView.setMuteFail();
        }
    }

    private void handleGetMute(Message msg) {
        // Failed mute reads are ignored without telling the view.
        if (msg.arg1 == 0) {
            int mute = (Integer) msg.obj;
            mView.onMuteChanged(mute);
        }
    }

    private void handleMsgSnapShot(Message msg) {
        boolean result = msg.arg1 == 0;
        String filePath = null;
        if (result) {
            filePath = (String) msg.obj;
        }
        mView.snapshotCallBack(result, filePath);
    }

    @Override
    public void addSnapshotPoint() {
        // isAddPoint is set after the request even without permission; handleMsgAddPoint resets it
        // when the 2017 result arrives.
        if (PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            String recordSnapshotPath = IPCCameraUtils.recordSnapshotPath(mModel.getDevId());
            mModel.snapShot(recordSnapshotPath);
        }
        isAddPoint = true;
    }

    private void handleMsgAddPoint(Message msg) {
        boolean result = msg.arg1 == 0;
        String filePath = null;
        if (result) {
            filePath = (String) msg.obj;
        }
        mView.snapshotPointCallback(result, filePath);
        isAddPoint = false;
    }

    @Override
    public boolean isSupportAlertSiren() {
        return mModel.isSupportAlertSiren();
    }

    @Override
    public void requestAlertSiren(boolean enable) {
        mModel.requestAlertSiren(enable);
    }

    @Override
    public boolean isOpenAlertSiren() {
        return mModel.isOpenAlertSiren();
    }

    @Override
    public void onResumeMute() {
        mModel.setResumeMute();
    }

    @Override
    public void onPauseMute() {
        // Pause-mute is applied only when sound is on, so an already muted device is left as it
        // is.
        if (!mModel.isMuting()) {
            mModel.setPauseMute();
        }
    }

    @Override
    public int getCurrentVideoClarity() {
        return mModel.getCurrentVideoClarity();
    }
}
