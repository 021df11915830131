/*
 * Forwards talk, mute, snapshot and local MP4 recording to whichever MultiCameraView was last
 * passed to setMultiCameraView. Each method does nothing, or returns false or null, while no view
 * is set. Snapshot and record first request write-storage permission and drop the tap when it is
 * refused. checkRecordingAction runs a callback at once when not recording, and otherwise only
 * after the user confirms a dialog, stopping the recording first. showSnapShotView loads a
 * captured image into the PhotoLayout found at construction and links its button to the local
 * photo and video screen.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.app.Activity;
import android.content.DialogInterface;

import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.utils.DialogUtil;

public class MultiToolsAssist {
    private IMultiPresenter mPresenter;
    private final CameraMultiActivity mMultiActivity;
    private MultiCameraView mMultiCameraView;

    private PhotoLayout mPhotoLayout;

    public MultiToolsAssist(CameraMultiActivity multiActivity, IMultiPresenter mPresenter) {
        this.mMultiActivity = multiActivity;
        this.mPresenter = mPresenter;
        findView();
    }

    /**
     * Every action below targets this view, so callers must set it again whenever the selected
     * camera changes.
     */
    public void setMultiCameraView(MultiCameraView cameraView) {
        this.mMultiCameraView = cameraView;
    }

    /**
     * Returns false when no view is set; otherwise returns the view's own startTalk result.
     */
    public boolean startSingeSpeaking(Activity activity) {
        boolean result = false;
        if (mMultiCameraView != null) {
            result = mMultiCameraView.startTalk(activity);
        }
        return result;
    }

    public void stopSingleSpeaking() {
        if (mMultiCameraView != null) {
            mMultiCameraView.stopTalking();
        }
    }

    public void prepareTalking() {
        if (mMultiCameraView != null) {
            mMultiCameraView.prepareTalking();
        }
    }

    public void setMuteClick() {
        if (mMultiCameraView != null) {
            // Toggles the mute state: 1 becomes 0, and any other value, such as 0, becomes 1. It
            // always uses LIVE play mode.
            int requestMute = mMultiCameraView.getMute() == 1 ? 0 : 1;
            mMultiCameraView.setMute(ICameraP2P.PLAYMODE.LIVE, requestMute);
        }
    }

    public void setMute() {
        if (mMultiCameraView != null) {
            // Unlike setMuteClick, this forces muted (1) whatever the current state is.
            mMultiCameraView.setMute(ICameraP2P.PLAYMODE.LIVE, 1);
        }
    }

    public void snapshotClick(Activity activity) {
        // Uses request code 10. When this returns false, the tap is dropped and nothing here
        // retries it.
        boolean permission = PermissionUtils.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 10);
        if (!permission) {
            return;
        }
        if (mMultiCameraView != null) {
            mMultiCameraView.snapshot(activity);
        }
    }

    public void recordMp4Click(Activity activity) {
        boolean permission = PermissionUtils.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 10);
        if (!permission) {
            return;
        }
        if (mMultiCameraView != null) {
            // The same button starts or stops recording, depending on the view's current recording
            // state.
            if (mMultiCameraView.isRecording()) {
                mMultiCameraView.stopRecordLocalMp4();
            } else {
                mMultiCameraView.startRecordLocalMp4(activity);
            }
        }
    }

    public boolean isRecordMp4() {
        if (mMultiCameraView != null) {
            return mMultiCameraView.isRecording();
        }
        return false;
    }

    public void checkRecordingAction(final RecordDialogConfirmCallback callback) {
        if (isRecordMp4()) {
            // Only the positive button stops the recording and calls the callback; cancelling
            // leaves the recording running and the callback is not called.
            DialogUtil.customDialog(mMultiActivity, mMultiActivity.getString(R.string.point_out), mMultiActivity.getString(R.string.pps_video_shift_tip),
                    mMultiActivity.getString(R.string.Confirm), mMultiActivity.getString(R.string.cancel), "", (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                stopRecordLocalMp4();
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                            }
                    }).show();
        } else {
            // With no recording in progress, no dialog is shown and the callback runs at once. A
            // null callback is skipped in both paths.
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    public void stopRecordLocalMp4() {
        // Checking isRecording makes this a no-op when nothing is being recorded.
        if (mMultiCameraView != null && mMultiCameraView.isRecording()) {
            mMultiCameraView.stopRecordLocalMp4();
        }
    }

    public void showSnapShotView(String filepath, String filename) {
        // The device id is read now and captured by the click lambda, so switching cameras later
        // does not change which device the button opens. The id is null if no view or bean is set.
        String devId = getDevId();
        mPhotoLayout.loadImage(filepath, filename);
        RXClickUtils.clickView(mPhotoLayout.getPhotoBtn(), v -> UrlRouterUtils.gotoLocalVideoPhoto(mMultiActivity,
                devId, CameraUIThemeUtils.getCurrentThemeId()));
    }

    private void findView() {
        mPhotoLayout = mMultiActivity.findViewById(R.id.camera_nvr_flv_snapshot);
    }

    /**
     * Returns null when either the camera view or its bean is missing.
     */
    private String getDevId() {
        String devId = null;
        if (mMultiCameraView != null) {
            MultiCameraBean cameraBean = mMultiCameraView.getCameraBean();
            if (cameraBean != null) {
                devId = cameraBean.getDeviceBean().getDevId();
            }
        }
        return devId;
    }
}
