// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import java.util.List;

/** The doorbell call screen as its presenter drives it. */
public interface IDoorBellDirectCameraView {
    void showLoading();
    void hideLoading();
    void showToast(int resId);
    void showReplySuccess();
    void finishDoorBellCall();
    void showCameraInfoConnect(String info);
    void showCameraInfoFailed();
    void showCameraPlayView(boolean show);
    void showSpeakView(boolean show);
    void showSingleTalk();
    void showSpeakerOpera(boolean open);
    void showDoorLock();
    void showRemoteUnlockNotSupport();
    void showResetSlideUnlockView();
    void showAcceptOpenView();
    void showRemoteUnlockFailed();
    void showSlideUnlockView();
    void showUnlockResult(boolean success);
    void handleBluetoothUnlockResult(int result);
    void showSupportLocks(List<CameraLockBean> locks);
    void updateTheIntercomSoundEffects(List<VoiceTypeBean> voiceTypes);
    void updateSupportLock(Integer position);
}
