/*
 * Runs a doorbell call screen: it connects to the camera, plays the live stream, handles two-way
 * talk and speaker output, and lets an answered call unlock a bound door lock. Lifecycle callbacks
 * hand work to the model (mIModel), and results come back through success and failure lambdas that
 * update the view (mIView), mostly after a null check on the view. The shared state is messageId,
 * set through setMessageId, which isAccept looks up in the SDK doorbell manager; most talk, mute,
 * lock and unlock steps depend on that lookup. Unlock progress arrives as observed keys that
 * onObserverChanged routes to handlers, while isOpening and isShowedUnlockResult stop the slide
 * view and the result prompt from repeating.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraPresenter;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.MediaUtils;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class DoorBellDirectCameraPresenter extends BaseCameraPresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> implements IDoorBellDirectCameraPresenter {
    private static final String TAG = "DoorBellDirectPresenter";
    private final Context mContext;
    /**
     * Identifies the current call to the SDK doorbell manager; it stays null until setMessageId
     * runs, and isAccept, hangOff and cancel all pass it through.
     */
    private String messageId;
    /**
     * Set once a result prompt is shown so later results for the same attempt are dropped;
     * showSlideUnlockView clears it to begin a new attempt.
     */
    private boolean isShowedUnlockResult = false;
    /**
     * True while the slide unlock view is open from an unlock request, so repeated positive counts
     * do not reopen it.
     */
    private boolean isOpening = false;
    /**
     * Filled by queryBoundDoorLock's callback; hasBindLock treats null or empty as no bound lock.
     */
    private String bindLockId;

    public DoorBellDirectCameraPresenter(Context context, String devId) {
        super(devId);
        mContext = context;
    }

    @Override
    public void onObserver() {
        super.onObserver();
        // Each key is registered with a value type, and onObserverChanged casts to that same type,
        // so the two lists must change together.
        observer("4110", Integer.class);
        observer("4111", Boolean.class);
        observer("4112", Integer.class);
        observer("4113", Integer.class);
        observer("4115", Integer.class);
    }

    @Override
    public void onCreate() {
        // The three requests run independently; the lock query's callback shows the lock view only
        // if the call is already accepted when it arrives.
        queryBoundDoorLock();
        getSupportVoiceType();
        accessLockSupport();
    }


    @Override
    public IDoorBellDirectCameraPanelModel getModel() {
        return new DoorBellDirectCameraPanelModel(mContext, devId);
    }

    @Override
    public void onResume() {
        // Resumes the model before doRetry so that reconnecting and restarting playback undo what
        // onPause stopped.
        mIModel.onResume();
        doRetry();
    }

    @Override
    public void onPause() {
        // Talk and speaker are stopped before the stream, and the model is paused last.
        stopTalk();
        turnOffSound();
        stopPlay();
        mIModel.onPause();
    }

    @Override
    public boolean isAccept() {
        if (ThingIPCSdk.getDoorbell() == null) {
            return false;
        }
        // Answered-by-self comes from the SDK's record for messageId; when no record exists the
        // call counts as not accepted.
        ThingDoorBellCallModel callModel = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(messageId);
        return callModel != null && callModel.isAnsweredBySelf();
    }

    @Override
    public void initMedia() {
        // Any exception from starting the ring is swallowed, so a playback problem does not stop
        // the screen from opening.
        try {
            long[] pattern = {2000, 1000};
            MediaUtils.playMedia(mContext, true, true, pattern, true, PlayMediaEnum.LONGBELL);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isSupportReply() {
        return mIModel.isSupportReply();
    }

    @Override
    public void reply(AudioBean bean) {
        // Builds a message such as {"code":"DoorbellVoice","id":<chosen id>}; on success the view
        // confirms and then ends the call, on failure it only shows a toast.
        JSONObject replyMsg = new JSONObject();
        replyMsg.put("code", "DoorbellVoice");
        replyMsg.put("id", bean.getId());
        L.d(TAG, "chooseAudioId: replyMsg: " +  replyMsg.toJSONString() + " toString: " + replyMsg.toString());
        mIModel.replyVoice(replyMsg.toJSONString(),
                () -> {
                    if (mIView != null) {
                        mIView.hideLoading();
                        mIView.showReplySuccess();
                        mIView.finishDoorBellCall();
                    }
                    return null;
                },
                () -> {
                    if (mIView != null) {
                        mIView.hideLoading();
                        mIView.showToast(R.string.fail);
                    }
                    return null;
                }
        );
    }

    @Override
    public void getReplyData(Function2<? super Boolean, ? super List<? extends AudioBean>, Unit> callBack) {
        // Forwards the model's result unchanged, skipping the invoke when callBack is null.
        mIModel.getReplyData((success, audioList) -> {
            if (callBack != null) {
                callBack.invoke(success, audioList);
            }
            return null;
        });
    }

    @Override
    public void stopMedia() {
        MediaUtils.stopMedia(mContext);
    }

    @Override
    public int getSdkProvider() {
        return mIModel.getSdkProvider();
    }

    @Override
    public void generateMonitor(Object observable) {
        mIModel.generateMonitor(observable);
    }

    @Override
    public void doRetry() {
        // An offline device gets no connect attempt and no view update.
        if (!mIModel.inOnline()) {
            return;
        }
        // Once connected the stream starts, and talk resumes only if this user already answered,
        // so an unanswered call shows video alone.
        connect(success -> {
            if (success) {
                if (mIView != null) {
                    startPlay();
                    if (isAccept()) {
                        startTalk();
                    }
                }
            }
            return null;
        });
    }

    /**
     * 准备连接
     */
    private void connect(Function1<Boolean, Unit> result) {
        // An existing connection reports true at once; otherwise the success callback rechecks
        // isConnect, and that recheck and the error callback both show the failure state and
        // report false.
        if (!mIModel.isConnect()) {
            L.d("ThingCameraPlayer", "connect requestCameraInfo --------------");
            mIView.showCameraInfoConnect(mContext.getString(R.string.ipc_errmsg_stream_connect));
            mIModel.connect(() -> {
                if (mIModel.isConnect()) {
                    L.d("ThingCameraPlayer", "connect p2p requestCameraInfo success");
                    result.invoke(true);
                } else {
                    L.d("ThingCameraPlayer", "connect p2p requestCameraInfo failure");
                    if (mIView != null) {
                        mIView.showCameraInfoFailed();
                    }
                    result.invoke(false);
                }
                return null;
            }, () -> {
                L.d("ThingCameraPlayer", "connect p2p requestCameraInfo failure");
                if (mIView != null) {
                    mIView.showCameraInfoFailed();
                }
                result.invoke(false);
                return null;
            });
        } else {
            result.invoke(true);
        }
    }

    private void startPlay() {
        if (mIView != null) {
            mIView.showCameraInfoConnect(mContext.getString(R.string.ipc_status_stream));
        }
        mIModel.startPlay(() -> {
            if (mIView != null) {
                // Passes the current accept state so the play view knows whether the call has been
                // answered.
                mIView.showCameraPlayView(isAccept());
            }
            return null;
        }, () -> {
            if (mIView != null) {
                mIView.showCameraInfoFailed();
            }
            return null;
        });
    }

    public void stopPlay() {
        // Stops only an active stream, with no callbacks.
        if (mIModel.isPlaying()) {
            mIModel.stopPlay(null, null);
        }
    }

    private void handleSpeak(boolean isSpeakSuccess) {
        if (isSpeakSuccess) {
            // A successful talk start also answers the call in the SDK if this user has not yet
            // done so, then opens the speaker; a failure only updates the view.
            if (!isAccept()) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().answerDoorBellCall(messageId);
            }
            turnOnSound();
        }
        if (mIView != null) {
            mIView.showSpeakView(isSpeakSuccess);
        }
    }

    @Override
    public void startTalk() {
        // Skips the call when talk is already running or the view is gone.
        if (mIModel.isTalking() || mIView == null) {
            return;
        }

        // Single-talk devices skip the microphone start here and go straight to answering and the
        // speaker.
        if (mIModel.isOnlySingleTalk()) {
            mIView.showSingleTalk();
            handleSpeak(true);
            return;
        }

        boolean hasAudioPermission = PermissionUtils.hasRecordPermission();
        if (hasAudioPermission) {
            mIView.showLoading();
            mIModel.startTalk(() -> {
                if (mIView != null) {
                    mIView.hideLoading();
                }
                handleSpeak(true);
                return null;
            }, () -> {
                if (mIView != null) {
                    mIView.hideLoading();
                }
                handleSpeak(false);
                return null;
            });
        } else {
            // Without record permission it asks with request code 11 and returns; talk is not
            // restarted from here once permission is granted.
            PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11);
        }
    }

    @Override
    public void stopTalk() {
        if (mIModel.isTalking()) {
            mIModel.stopTalk(null, null);
        }
    }

    @Override
    public void turnOnSound() {
        // The view's speaker indicator receives true on success and false on failure.
        mIModel.startPlaySound(() -> {
            if (mIView != null) {
                mIView.showSpeakerOpera(true);
            }
            return null;
        }, () -> {
            if (mIView != null) {
                mIView.showSpeakerOpera(false);
            }
            return null;
        });
    }

    @Override
    public void turnOffSound() {
        mIModel.stopPlaySound(() -> {
            if (mIView != null) {
                mIView.showSpeakerOpera(true);
            }
            return null;
        }, () -> {
            if (mIView != null) {
                mIView.showSpeakerOpera(false);
            }
            return null;
        });
    }

    /**
     * 挂断
     */
    @Override
    public void hangOff() {
        // Hanging up is skipped silently when the SDK has no doorbell instance.
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().hangupDoorBellCall(messageId);
        }
    }

    @Override
    public void cancel() {
        cancel(this.messageId);
    }

    /**
     * Lets a caller refuse a call by an id other than the stored messageId.
     */
    public void cancel(String msgId) {
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(msgId);
        }
    }

    @Override
    public void finishDoorBellCall() {
        // Local talk, stream and ring stop first, only an answered call is hung up, and the model
        // disconnects last.
        stopTalk();
        stopPlay();
        stopMedia();
        if (isAccept()) {
            hangOff();
        }
        mIModel.disconnect();
    }

    @Override
    public void onDestroy() {
        // The ring is stopped before the model is torn down and the base presenter cleans up.
        stopMedia();
        mIModel.onDestroy();
        super.onDestroy();
    }

    /**
     * The speaker is muted only for answered calls; onResumeMute also skips single-talk devices,
     * matching startTalk where those devices take the speaker through handleSpeak.
     */
    public void onPauseMute() {
        if (isAccept()) {
            turnOffSound();
        }
    }

    public void onResumeMute() {
        if (isAccept() && !mIModel.isOnlySingleTalk()) {
            turnOnSound();
        }
    }

    protected void queryBoundDoorLock() {
        // Stores the bound lock id, then re-checks whether the lock view can show; no failure
        // callback is given.
        mIModel.getBindList(bindLockId -> {
            this.bindLockId = bindLockId;
            showDoorLockView();
            return null;
        }, null);
    }

    protected void showDoorLockView() {
        if (hasBindLock()) {
            if (isAccept() && mIView != null) {
                mIView.showDoorLock();
            }
        }
    }

    @Override
    public boolean hasBindLock() {
        return !TextUtils.isEmpty(bindLockId);
    }

    @Override
    public void closeUnlock() {
        // The close request goes out only on devices reporting remote unlock request support, but
        // isOpening is reset either way.
        if (mIModel.isSupportRemoteUnlockRequest()) {
            mIModel.sendRemoteUnlockCloseRequest();
        }
        isOpening = false;
    }

    @Override
    public void openDoor() {
        if (hasBindLock()) {
            // The lock is looked up in home data by its id; a missing or offline lock ends the
            // attempt with a toast.
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(bindLockId);
            if (deviceBean == null) {
                mIView.showToast(R.string.no_device_found);
                return;
            }
            if (!deviceBean.getIsOnline()) {
                mIView.showToast(R.string.equipment_offline);
                return;
            }
            // Devices reporting remote unlock request support get the showRemoteUnlockNotSupport
            // prompt; others get the slide unlock view.
            if (mIModel.isSupportRemoteUnlockRequest()) {
                mIView.showRemoteUnlockNotSupport();
            } else {
                showSlideUnlockView();
            }
        }
    }

    @Override
    public void openDoorRequest() {
        mIView.showLoading();
        // When a result, monitor or Bluetooth key is supported, loading stays up until the
        // matching observed key's handler hides it; otherwise it is hidden here. Both callbacks do
        // nothing once the call is no longer accepted.
        mIModel.openDoorRequest(bindLockId, (result) -> {
            if (isAccept() && mIView != null) {
                if (mIModel.isSupportRemoteUnlockResult() || mIModel.isSupportRemoteUnlockMonitor() || mIModel.isSupportRemoteUnlockBluetooth()) {
                    L.i("DoorBellDirectCameraPresenter","unlock success, waiting for dp update");
                } else  {
                    mIView.hideLoading();
                    L.i("DoorBellDirectCameraPresenter","unlock success, no dp ");
                }
                mIView.showResetSlideUnlockView();
                mIView.showAcceptOpenView();
            }
            return null;
        }, () -> {
            if (isAccept() && mIView != null) {
                mIView.hideLoading();
                mIView.showResetSlideUnlockView();
                mIView.showRemoteUnlockFailed();
            }
            return null;
        });
        // Cleared right after the request is sent, before either callback runs.
        isOpening = false;
    }

    private void showSlideUnlockView() {
        isShowedUnlockResult = false;
        if (mIView != null) {
            mIView.showSlideUnlockView();
        }
    }

    private void handleUnlockRequest(int count) {
        // Example: counts 2 then 1 open the slide view once; a later 0 returns to the accept view
        // and clears isOpening. Unanswered calls ignore all counts.
        if (!isAccept()) {
            return;
        }
        if (count > 0) {
            if (!isOpening) {
                showSlideUnlockView();
                isOpening = true;
            }
        } else {
            if (mIView != null) {
                mIView.showAcceptOpenView();
            }
            isOpening = false;
        }
    }

    private void handleUnlockResult(boolean result) {
        // Hides loading and shows the result only while the call is accepted and the view exists.
        if (isAccept() && mIView != null) {
            mIView.hideLoading();
            showUnlockResult(result);
        }
    }

    private void handleUnlockMonitor(int result) {
        if (isAccept() && mIView != null) {
            mIView.hideLoading();
            // A monitor code of 0 counts as success; any other code counts as failure and is
            // logged.
            showUnlockResult(result == 0);
            if (result != 0) {
                L.i("DoorBellDirectCameraPresenter", "unlock failed:" + result);
            }
        }
    }

    private void showUnlockResult(boolean result) {
        // The first result after showSlideUnlockView wins; later ones, for example a monitor
        // result after a result key, are ignored.
        if (isShowedUnlockResult) {
            return;
        }
        mIView.showUnlockResult(result);
        isShowedUnlockResult = true;
    }

    private void handleBluetoothUnlockResult(int bluetoothState) {
        if (isAccept() && mIView != null) {
            mIView.hideLoading();
            // The raw Bluetooth state is handed to the view without interpretation here.
            mIView.handleBluetoothUnlockResult(bluetoothState);
        }
    }

    @Override
    public void setMessageId(String messageId) {
        // Should be set before any path that calls isAccept, since those paths look the call up by
        // this id.
        this.messageId = messageId;
    }

    public void accessLockSupport() {
        mIModel.accessLockSupport(() -> {
            if(mIView != null) {
                // Once lock support is known, the view gets the model's current lock list.
                mIView.showSupportLocks(mIModel.getLockModel());
            }
            return null;
        });
    }

    public List<CameraLockBean> getLockModel() {
        return mIModel.getLockModel();
    }

    @Override
    public void changeLockStatus(String instructCode, boolean value) {
        // Only a success or fail toast is shown; the lock list is not refreshed here.
        mIModel.changeLockStatus(instructCode, value, () -> {
            if (mIView != null) {
                mIView.showToast(R.string.success);
            }
            return null;
        }, () -> {
            if (mIView != null) {
                mIView.showToast(R.string.fail);
            }
            return null;
        });
    }

    protected void getSupportVoiceType () {
        // Five voice types with ids 0 to 4 are offered as a fixed list rather than queried from
        // the device.
        List<VoiceTypeBean> supportVoiceType = new ArrayList<>();
        supportVoiceType.add(new VoiceTypeBean(0));
        supportVoiceType.add(new VoiceTypeBean(1));
        supportVoiceType.add(new VoiceTypeBean(2));
        supportVoiceType.add(new VoiceTypeBean(3));
        supportVoiceType.add(new VoiceTypeBean(4));
        mIView.updateTheIntercomSoundEffects(supportVoiceType);
    }

    @Override
    public void changeVoice(VoiceTypeBean voiceTypeBean){
        mIModel.changeVoice(voiceTypeBean);
    }


    @Override
    public void onObserverChanged(String key, Object value, LiveDataObserver liveDataObserver) {
        switch (key) {
            case "4110":
                // Each cast matches the type registered for that key in onObserver.
                handleUnlockRequest((Integer) value);
                break;
            case "4111":
                handleUnlockResult((Boolean) value);
                break;
            case "4112":
                handleUnlockMonitor((Integer) value);
                break;
            case "4113":
                handleBluetoothUnlockResult((Integer) value);
                break;
            case "4115":
                if (mIView != null) {
                    mIView.updateSupportLock((Integer) value);
                }
                break;

        }
    }

    @Override
    public boolean startSingeSpeaking() {
        // Toggles talk: if talking it stops and returns false; otherwise, with permission, it
        // starts talk, mutes with setMute(1) when getCallMode() is 1 and not already muting, and
        // returns true.
        if (mIModel.isTalking()) {
           mIModel.stopTalk(null, null);
        } else {
            if (PermissionUtils.requestPermission(mContext,Manifest.permission.RECORD_AUDIO,11)) {
                mIModel.startTalk(null, null);
                if (mIModel.getCallMode() == 1 && !mIModel.isMuting()) {
                    mIModel.setMute(1);
                }
                return true;
            } else {
                PermissionUtils.requestPermission(mContext,Manifest.permission.RECORD_AUDIO,11);
            }
        }
        return false;
    }

    @Override
    public void stopSingleSpeaking() {
        if (mIModel.isTalking()) {
            mIModel.stopTalk(null, null);
        }
        // Mute is cleared with setMute(0) even when no talk was running.
        mIModel.setMute(0);
    }

    @Override
    public boolean isOnlySingleTalk() {
        return mIModel.isOnlySingleTalk();
    }

    @Override
    public boolean isSupportHideVoiceChange() {
        return mIModel.isSupportHideVoiceChange();
    }
}
