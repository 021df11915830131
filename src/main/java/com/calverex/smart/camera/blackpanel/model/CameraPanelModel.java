/*
 * Runs the live camera panel for one device. It drives the P2P camera object (mThingSmartCamera)
 * for connecting, preview, mute, clarity, talk, recording and snapshots, and the MQTT-side camera
 * (mMQTTCamera) for siren, sleep, PTZ, wifi signal and battery queries. Results come back
 * asynchronously: each callback updates a local flag such as isPreview, isRecording or isTalking
 * and posts a numbered message to the shared SafeHandler. Bus events (CameraNotifyModel, network
 * status, SelfRemove) arrive through the onEvent methods, and several handlers drop events whose
 * hash is not this instance's identity hash. Per-device preferences keep call mode, clarity and
 * video count between sessions.
 */
package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;

import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.sdk.api.IResultCallback;

import java.nio.ByteBuffer;

/**
 * @description 业务实现类
 */
public class CameraPanelModel extends BaseCameraModel implements ICameraPanelModel, CameraNotifyEvent, NetWorkStatusEvent {
    private static final String TAG = "CameraPanelModel";
    /**
     * Preferences scoped to this devId, created in the constructor; read for "callmode",
     * "camera_video_clarity" and "video_num".
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private HBusiness mHBusiness;
    /**
     * Clarity passed to startPreview; it starts at 4 and is replaced by the stored value in
     * getCurrentVideoClarity or by the value the SDK confirms in setVideoClarity.
     */
    private int mCurrentVideoClarity = 4;
    /**
     * Stays -1 until updateMuteValue or a successful setMute fills it; isMuting treats -1 as muted
     * because it only tests against 0.
     */
    private int muteValue = -1;
    private boolean isPreview;
    private boolean isRecording;
    /**
     * Keeps connect to one request at a time; cleared by either connect callback, by disconnect,
     * and by a network-regained event.
     */
    private boolean isRequesting;

    private boolean isTalking;
    /**
     * Width, height and codec of the last frame seen, all starting at 0; onReceiveFrameYUVData
     * compares each new frame against them to detect a format change.
     */
    private int curWidth;
    private int curHeight;
    private int codecId;
    /**
     * Consulted before the base class handles session statuses -105 and -3, and may suppress that
     * handling.
     */
    private OnReConnectListener mReConnectListener;

    /**
     * HBusiness is built before getCameraThemeUI because that call receives it; the numeric
     * arguments 2 and 1 are passed as they stand.
     */
    public CameraPanelModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mHBusiness = new HBusiness();
        CameraSettingThemeUtils.getCameraThemeUI(context, mHBusiness, devId, 2, 1);
        sharedPreferencesUtil = new SharedPreferencesUtil(context, devId);
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public void requestWirelessWakeValue() {
        mMQTTCamera.requestWirelessWakeValue();
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean.getName();
    }

    /**
     * Posts message 2094 with the stored call mode as obj, which is -1 when nothing is stored.
     */
    @Override
    public void setLocalCallMode() {
        mHandler.sendMessage(MessageUtil.getMessage(2094, 0, getCallMode()));
    }

    /**
     * Returns -1 when the preference store is absent or the "callmode" key was never written.
     */
    @Override
    public int getCallMode() {
        if (sharedPreferencesUtil != null) {
            return sharedPreferencesUtil.getIntValue("callmode", -1);
        }
        return -1;
    }

    /**
     * Reads the live-mode mute state synchronously, caches it in muteValue and posts it as message
     * 2090; nothing happens without a P2P camera.
     */
    @Override
    public void updateMuteValue() {
        if (mThingSmartCamera != null) {
            muteValue = mThingSmartCamera.getMute(ICameraP2P.PLAYMODE.LIVE);
            mHandler.sendMessage(MessageUtil.getMessage(2090, 0, muteValue));
        }
    }

    /**
     * For statuses -105 and -3 the listener is asked first. A true return ends the method, so the
     * base class never sees that status. Any other status, or no listener, falls through to the
     * base class.
     */
    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        L.d(TAG, "onSessionStatusChanged: sessionStatus: " + sessionStatus);
        if (sessionStatus == -105
                || sessionStatus == -3) {
            if (mReConnectListener != null) {
                if (mReConnectListener.interceptReConnect()) return;
            }
        }
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
    }

    @Override
    public int getMuteValue() {
        return muteValue;
    }

    @Override
    public boolean isMuting() {
        return muteValue != 0;
    }

    /**
     * Toggles from 1 to 0 and from anything else to 1, so the unknown state -1 becomes muted.
     */
    @Override
    public void switchMute() {
        setMute((muteValue == 1) ? 0 : 1);
    }

    /**
     * muteValue is taken from the callback's data, not from mode, so the cache holds the state the
     * device confirmed; data that is not an integer makes parseInt throw inside the callback.
     * Message 2024 carries arg 0 with the value on success and arg 1 on failure.
     */
    @Override
    public void setMute(int mode) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.LIVE, mode, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    muteValue = Integer.parseInt(data);
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
                }
            });
        }
    }

    /**
     * Forces mute on with no callback and leaves muteValue untouched, so a later setResumeMute can
     * restore the earlier state; call these two as a pair.
     */
    @Override
    public void setPauseMute() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.LIVE, 1, null);
        }
    }

    /**
     * Reapplies the cached muteValue without a callback; if it is still -1, the -1 is passed to
     * the SDK as is.
     */
    @Override
    public void setResumeMute() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.LIVE, muteValue, null);
        }
    }

    /**
     * On success the confirmed clarity is stored under "camera_video_clarity", through a temporary
     * store for this devId when the field is null, and posted as 2054 with arg 0. Failure posts
     * 2054 with arg 1 and keeps the old value.
     */
    @Override
    public void setVideoClarity(int clarity) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setVideoClarity(clarity, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mCurrentVideoClarity = Integer.parseInt(data);
                    if (sharedPreferencesUtil != null) {
                        sharedPreferencesUtil.putIntValue("camera_video_clarity", mCurrentVideoClarity);
                    } else if (getDevId() != null) {
                        SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil(mContext, getDevId());
                        mSharedPreferencesUtil.putIntValue("camera_video_clarity", mCurrentVideoClarity);
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(2054, 0, mCurrentVideoClarity));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2054, 1));
                }
            });
        }
    }

    /**
     * isRecording is cleared on both outcomes, so a failed stop still leaves the model treating
     * recording as stopped; success posts 2020 with the SDK's data, failure 2020 with arg 1.
     */
    @Override
    public void stopVideoRecord() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isRecording = false;
                    mHandler.sendMessage(MessageUtil.getMessage(2020, 0, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isRecording = false;
                    mHandler.sendMessage(MessageUtil.getMessage(2020, 1));
                }
            });
        }
    }

    /**
     * Same state change as stopVideoRecord, but it posts no message to the handler.
     */
    @Override
    public void stopVideoRecordWithoutCallback() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isRecording = false;
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isRecording = false;
                }
            });
        }
    }

    /**
     * The stored value wins, and the current field is the default, so before any set or store this
     * returns 4.
     */
    @Override
    public int getCurrentVideoClarity() {
        if (sharedPreferencesUtil != null) {
            mCurrentVideoClarity = sharedPreferencesUtil.getIntValue("camera_video_clarity", mCurrentVideoClarity);
        }
        return mCurrentVideoClarity;
    }

    @Override
    public boolean isSupportAlertSiren() {
        return mMQTTCamera.isSupportAlertSiren();
    }

    @Override
    public void requestAlertSiren(boolean open) {
        mMQTTCamera.requestAlertSiren(open);
    }

    @Override
    public boolean isOpenAlertSiren() {
        return mMQTTCamera.isOpenAlertSiren();
    }

    @Override
    public void bindMonitor(Object monitor) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.generateCameraView(monitor);
        }
    }

    /**
     * True only when a P2P camera exists and its isConnecting reports true.
     */
    @Override
    public boolean isConnect() {
        return mThingSmartCamera != null && mThingSmartCamera.isConnecting();
    }

    /**
     * A second call while one is pending returns at once. Both outcomes post 2033, with arg 0 or
     * with arg 1 and the error code, and send a CONNECT event tagged with this instance's identity
     * hash so handlers can tell its replies from other instances'.
     */
    @Override
    public void connect() {
        if (mThingSmartCamera != null) {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPanelModel.this));
                    isRequesting = false;
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errCode));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, String.valueOf(errCode), "", System.identityHashCode(CameraPanelModel.this));
                    isRequesting = false;
                }
            });
        }
    }

    /**
     * isRequesting is cleared even with no camera object, so a later connect is never left
     * blocked.
     */
    @Override
    public void disconnect() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.disconnect(null);
        }
        isRequesting = false;
    }

    /**
     * Uses the mCurrentVideoClarity field as it stands, so the stored clarity applies only after
     * getCurrentVideoClarity has loaded it. On failure with sessionId -1 or errCode -20002 the
     * session is dropped through disconnect, which also clears isRequesting. The fail event always
     * carries the fixed code "10004".
     */
    @Override
    public void startPreview() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.startPreview(mCurrentVideoClarity, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPreview = true;
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPanelModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isPreview = false;
                    if (sessionId == -1 || errCode == -20002) {
                        disconnect();
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, "10004", "", System.identityHashCode(CameraPanelModel.this));
                }
            });
        }
    }

    /**
     * isPreview is cleared before the stop request, and both outcomes of the request are ignored.
     */
    @Override
    public void stopPreview() {
        if (mThingSmartCamera != null) {
            isPreview = false;
            mThingSmartCamera.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    /**
     * The base class handles the event first. A SESSION event stops any recording or talk and
     * clears isPreview. SLEEP and FIRMWARE_UPGRADE are handled only while isFont is set;
     * WIFI_SIGNAL and ALERT_SIREN are handled in either case.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel eventModel) {
        super.onEventMainThread(eventModel);
        switch (eventModel.getAction()) {

            case SESSION: {
                if (isRecording) {
                    stopVideoRecord();
                }
                if (isTalking) {
                    stopTalk();
                }
                isPreview = false;
                break;
            }
            case WIFI_SIGNAL:
                parseWifiSignal(eventModel);
                break;
            case SLEEP:
                if (isFont) {
                    sleepEventDeal(eventModel);
                }
                break;
            case FIRMWARE_UPGRADE:
                if (isFont) {
                    firmwareVersionDeal(eventModel);
                }
                break;
            case ALERT_SIREN:
                alertSirenEventDeal(eventModel);
                break;
            default:
                break;

        }
    }

    /**
     * Drops events raised for other instances. Status 1 posts 7200 with arg 0 and the event's obj,
     * status 2 posts 7200 with arg 1 and the error message, and any other status is ignored.
     */
    private void rotateDeal(CameraNotifyModel eventModel) {
        if (eventModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (eventModel.getStatus()) {
            case 1: {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 0, eventModel.getObj()));
                break;
            }
            case 2: {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 1, eventModel.getErrorMsg()));
                break;
            }
        }
    }

    /**
     * Unlike the wifi and sleep handlers, every status other than 1 is reported as an error under
     * code 2005.
     */
    private void alertSirenEventDeal(CameraNotifyModel eventModel) {
        if (eventModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        if (eventModel.getStatus() == 1) {
            resultSuccess(2005, eventModel.getObj());
        } else {
            resultError(2005, eventModel.getErrorCode(), eventModel.getErrorMsg());
        }
    }

    /**
     * Only REQUEST_STATUS is forwarded, as a 3010 success carrying the event's obj; no hash filter
     * is applied.
     */
    private void firmwareVersionDeal(CameraNotifyModel eventModel) {
        switch (eventModel.getSubAction()) {
            case REQUEST_STATUS: {
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(3010, eventModel.getObj());
                break;
            }
        }
    }

    /**
     * Forwards only VIDEO_INFO sub-actions, and only while isFont is set, as message 2080 with arg
     * 1.
     */
    private void cloudvideoEventDeal(CameraNotifyModel eventModel) {
        if (eventModel.getSubAction() == CameraNotifyModel.SUB_ACTION.VIDEO_INFO) {
            if (isFont) {
                mHandler.sendMessage(MessageUtil.getMessage(2080, 1, eventModel.getObj()));
            }
        }
    }

    /**
     * A success reports the current isSleepOpen value instead of the event payload; statuses other
     * than 1 and 2 are dropped.
     */
    private void sleepEventDeal(CameraNotifyModel eventModel) {
        switch (eventModel.getStatus()) {
            case 1: {
                resultSuccess(2082, mMQTTCamera.isSleepOpen());
                break;
            }
            case 2: {
                resultError(2082, eventModel.getErrorCode(), eventModel.getErrorMsg());
                break;
            }
        }
    }

    /**
     * Success is posted under 2000 with the obj turned into a string, which is "null" when obj is
     * null; failure goes out under a separate code, 1999.
     */
    private void parseWifiSignal(CameraNotifyModel eventModel) {
        if (eventModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (eventModel.getStatus()) {
            case 1: {
                resultSuccess(2000, String.valueOf(eventModel.getObj()));
                break;
            }
            case 2: {
                resultError(1999, eventModel.getErrorCode(), eventModel.getErrorMsg());
                break;
            }
        }
    }

    @Override
    public void requestWifiSignal() {
        mMQTTCamera.requestWifiSignal();
    }

    /**
     * Success sets isTalking and posts 2022; failure clears it and posts 2021.
     */
    @Override
    public void startTalk() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.startAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = true;
                    mHandler.sendEmptyMessage(2022);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2021);
                }
            });
        }
    }

    /**
     * isTalking is cleared and 2023 posted on both outcomes, so callers cannot tell a failed stop
     * from a successful one.
     */
    @Override
    public void stopTalk() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    mHandler.sendEmptyMessage(2023);
                }
            });
        }
    }

    /**
     * Asks the PTZ manager about the "ptz_control" data point; false when no MQTT camera exists.
     */
    @Override
    public boolean isSupportPTZ() {
        return mMQTTCamera != null && mMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
    }

    @Override
    public boolean isSupportScaleButton() {
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("ipc_magnification");
    }

    /**
     * Posts 2017 with the SDK's data on success and 2017 with arg 1 on failure.
     */
    @Override
    public void snapShot(String fileName) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.snapshot(fileName, mContext, ICameraP2P.PLAYMODE.LIVE, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2017, 0, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2017, 1));
                }
            });
        }
    }

    /**
     * Silent capture: no callback is given and no message is posted.
     */
    @Override
    public void snapshot(String fileName, String snapshotPic) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.snapshotSilence(fileName, snapshotPic);
        }
    }

    /**
     * Only path and the context are passed to the SDK. Success sets isRecording and posts 2019;
     * failure clears it and posts 2018.
     */
    @Override
    public void startVideoRecord(String path, String fileName) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.startRecordLocalMp4(path, mContext, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isRecording = true;
                    mHandler.sendEmptyMessage(2019);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isRecording = false;
                    mHandler.sendEmptyMessage(2018);
                }
            });
        }
    }

    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.isSleepOpen();
    }

    @Override
    public void enableDeviceSleep(boolean enable) {
        mMQTTCamera.enableSleep(enable);
    }

    @Override
    public boolean isPreview() {
        return isPreview;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * The base class is torn down first, then HBusiness is destroyed and nulled so a repeated call
     * skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
            mHBusiness = null;
        }
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public boolean isFont() {
        return isFont;
    }

    /**
     * Publishes the direction's data-point value on "ptz_control". The result goes to message
     * 7200, the same code rotateDeal uses, with arg 0 or 1 and a null obj.
     */
    @Override
    public void startPtz(PTZDirection direction) {
        mMQTTCamera.getPTZManager().publishDps("ptz_control", direction.getDpValue(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 1, null));
            }

            @Override
            public void onSuccess() {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 0, null));
            }
        });
    }

    /**
     * Publishes true on "ptz_stop" with no callback, so a failed stop is not reported.
     */
    @Override
    public void stopPtz() {
        mMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);
    }

    @Override
    public boolean isSupportSleep() {
        return mMQTTCamera.isSupportSleep();
    }

    /**
     * Returns -1 when the store is absent or "video_num" was never written.
     */
    @Override
    public int getVideoNum() {
        if (sharedPreferencesUtil != null) {
            return sharedPreferencesUtil.getIntValue("video_num", -1);
        }
        return -1;
    }

    /**
     * Falls back to the boxed Integer 0 when unsupported, while getElectricMode falls back to
     * null, so callers must handle both fallbacks.
     */
    @Override
    public Object getWirelessElectricity() {
        return (mMQTTCamera != null && mMQTTCamera.isSupportElectric()) ? mMQTTCamera.getElectricValue() : 0;
    }

    @Override
    public Object getElectricMode() {
        return (mMQTTCamera != null && mMQTTCamera.isSupportElectricMode()) ? mMQTTCamera.getElectricModeValue() : null;
    }

    /**
     * Reads the zoom limit from the SDK's per-device camera config and returns 0 when the SDK
     * instance or the config is unavailable.
     */
    @Override
    public float getMaxScaleFactor() {
        IThingIPCCore cid = ThingIPCSdk.getCameraInstance();
        float maxScaleFactor = 0;
        if (cid != null) {
            ICameraConfigInfo cameraConfigInfo = cid.getCameraConfig(getDevId());
            if (cameraConfigInfo != null) {
                maxScaleFactor = cameraConfigInfo.getMaxScaleFactor();
            }
        }
        return maxScaleFactor;
    }

    @Override
    public boolean isNotSupportOSDByDevice() {
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("ipc_float_osd");
    }

    /**
     * Sets the inherited selfRemove flag; nothing else happens here.
     */
    public void onEvent(SelfRemove selfRemove) {
        this.selfRemove = true;
    }

    /**
     * Only a network-available event acts. An existing session is dropped with disconnectDirect
     * and isRequesting is cleared so the next connect can start. Message 2034 is posted only while
     * isFont is set.
     */
    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusModel) {
        if (netWorkStatusModel.isAvailable()) {
            if (isConnect()) {
                if (mThingSmartCamera != null) {
                    mThingSmartCamera.disconnectDirect(null);
                }
                isRequesting = false;
            }
            if (isFont) {
                mHandler.sendMessage(MessageUtil.getMessage(2034, 0));
            }
        }
    }

    @Override
    public void setReConnectOnListener(OnReConnectListener reConnectListener) {
        this.mReConnectListener = reConnectListener;
    }

    /**
     * The base class receives the frame first, and a null frame info ends the method. The first
     * frame posts 2111. If width, height or codec differs from the last frame, for example
     * 1920x1080 changing to 640x360, the fields are updated, and any recording is stopped and 2029
     * posted. The fields update even when nothing is recording.
     */
    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
        if (videoFrameInfo == null) return;
        if (videoFrameInfo.isFirstFrame()) {
            mHandler.sendMessage(MessageUtil.getMessage(2111, 0));
        }
        if (curWidth != videoFrameInfo.nWidth || curHeight != videoFrameInfo.nHeight || codecId != videoFrameInfo.codecId) {
            curWidth = videoFrameInfo.nWidth;
            curHeight = videoFrameInfo.nHeight;
            codecId = videoFrameInfo.codecId;
            if (isRecording) {
                stopVideoRecord();
                mHandler.sendMessage(MessageUtil.getMessage(2029, 0));
            }
        }
    }
}
