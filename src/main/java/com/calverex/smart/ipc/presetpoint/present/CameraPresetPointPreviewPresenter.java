/*
 * Runs the live preview on the preset-point screen and forwards PTZ, focus and preset calls to the
 * model. It takes the device from an online check, through connecting, to streaming. The model is
 * built with this presenter's handler, and handleMessage routes the messages it receives to the
 * next step or to a UI state. selPoint links a rotate request to a later save report. onResume
 * starts the chain, onPause stops playback and disconnects, and onDestroy drops queued messages.
 */
package com.calverex.smart.ipc.presetpoint.present;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.calverex.smart.ipc.presetpoint.model.CameraPresetPointPreviewModel;

public class CameraPresetPointPreviewPresenter extends BasePresenter {
    private Context mContext;
    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel mModel;
    private CameraPresetPointPreviewContract.ICameraPresetPointPreviewView mView;
    /**
     * Last point passed to rotatePoint; a later save report for this same point is what triggers
     * the success toast.
     */
    private String selPoint;

    public CameraPresetPointPreviewPresenter(Context context, String devId, CameraPresetPointPreviewContract.ICameraPresetPointPreviewView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.mModel = new CameraPresetPointPreviewModel(context, devId, this.mHandler);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Routing by what: 2033 goes to handleConnect, 2041 to handlePlayMonitor and 2082 to
        // handleSleep. 7200 and 7201 act only when arg1 is 0, and every code still reaches
        // super.handleMessage.
        int what = message.what;
        if (what != 2033) {
            if (what != 2041) {
                if (what != 2082) {
                    if (what != 7200) {
                        if (what == 7201 && message.arg1 == 0) {
                            String point = (String) message.obj;
                            // A reported point of "101" means the save failed, and it is checked
                            // before the selPoint match. Any other point gives a success toast
                            // only if it equals the point last passed to rotatePoint, e.g.
                            // selPoint "3" and report "3".
                            if ("101".equals(point)) {
                                CameraToastUtil.showToast(this.mContext, R.string.ipc_settings_preset_save_failed);
                            } else if (point != null && point.equals(this.selPoint)) {
                                CameraToastUtil.showToast(this.mContext, R.string.save_success);
                            }
                        }
                    } else if (message.arg1 == 0) {
                        // For 7200 the object is a PTZ dp value; only the calibrating and rotate
                        // values show a toast, and other values pass silently.
                        String direction = (String) message.obj;
                        if (direction.equals(PTZDirection.CALIBRATING.getDpValue())) {
                            CameraToastUtil.showToast(this.mContext, R.string.ipc_gambal_toast_calibrating);
                        } else if (direction.equals(PTZDirection.ROTATE.getDpValue())) {
                            CameraToastUtil.showToast(this.mContext, R.string.ipc_gambal_toast_limit);
                        }
                    }
                } else {
                    handleSleep(message);
                }
            } else {
                handlePlayMonitor(message);
            }
        } else {
            handleConnect();
        }
        return super.handleMessage(message);
    }

    private void handleConnect() {
        // If connected, playback starts at once; if not connected and awake, a connect failure
        // with retry is shown. A sleeping device gets no UI change here.
        if (this.mModel.isConnect()) {
            this.mView.showVideoLoading(1, R.string.ipc_status_stream);
            this.mModel.startPlay();
        } else if (!this.mModel.isDeviceSleep()) {
            this.mView.errorCameraLiveUI(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
        }
    }

    private void handlePlayMonitor(Message message) {
        if (message.arg1 == 0) {
            this.mView.showCameraLiveUI();
        } else {
            this.mView.errorMonitorUI(R.string.ipc_status_stream_failed, R.string.ipc_panel_monitor_retry);
        }
    }

    private void handleSleep(Message message) {
        // The object wraps a Boolean sleep state; a missing Result or value leaves the UI
        // untouched.
        Result result = (Result) message.obj;
        if (result == null || result.obj == null) {
            return;
        }
        // False means awake, so the online check runs again and leads into initCamera; true shows
        // the sleep tip with an open-camera action.
        if (!(Boolean) result.obj) {
            checkDeviceOnline();
        } else {
            this.mView.errorCameraLiveUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
        }
    }

    public int getSdkProvider() {
        return this.mModel.getSdkProvider();
    }

    public void generateMonitor(Object monitor) {
        this.mModel.generateMonitor(monitor);
    }

    public void onResume() {
        this.mModel.onResume();
        checkDeviceOnline();
    }

    public void doRetry() {
        // Retry tries to wake a sleeping device; otherwise it restarts the online check and the
        // connect chain.
        if (this.mModel.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            checkDeviceOnline();
        }
    }

    private void deviceSleepClick() {
        // A shared device may not be woken, so only a toast is shown and no request is sent.
        if (this.mModel.isShare()) {
            CameraToastUtil.showToast(this.mContext, R.string.ipc_errmsg_awaken_without_permission);
            return;
        }
        this.mView.showVideoLoading(1, R.string.ipc_status_awake);
        this.mModel.enableDeviceSleep(false);
    }

    public void checkDeviceOnline() {
        if (this.mModel.inOnline()) {
            initCamera();
        } else {
            this.mView.noDeviceOnline();
        }
    }

    private void initCamera() {
        // Sleep is checked first, so a sleeping camera is never connected. After that, an existing
        // connection starts playback; otherwise it connects first.
        if (this.mModel.isDeviceSleep()) {
            this.mView.errorCameraLiveUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
        } else if (this.mModel.isConnect()) {
            this.mView.showVideoLoading(1, R.string.ipc_status_stream);
            this.mModel.startPlay();
        } else {
            this.mView.showVideoLoading(1, R.string.ipc_errmsg_stream_connect);
            this.mModel.connect();
        }
    }

    public void onPause() {
        // Order: stop playback, pause the model, then disconnect; onResume rebuilds this through
        // checkDeviceOnline.
        this.mModel.stopPlay();
        this.mModel.onPause();
        disconnect();
    }

    public void connect() {
        this.mView.showVideoLoading(1, R.string.ipc_errmsg_stream_connect);
        this.mModel.connect();
    }

    public void disconnect() {
        this.mModel.disconnect();
    }

    public boolean isSupportPTZ() {
        return this.mModel.isSupportPTZ();
    }

    public int supportDirection() {
        return this.mModel.supportPtzDirection();
    }

    public void setPointDirection(PTZDirection direction) {
        this.mModel.startPtz(direction);
    }

    public void stopPTZ() {
        this.mModel.stopPtz();
    }

    public void rotatePoint(String point) {
        // Stored before the request so the 7201 save report can be matched to it.
        this.selPoint = point;
        this.mModel.rotatePoint(point);
    }

    public void setPresetSet(String point) {
        this.mModel.setPresetSet(point);
    }

    public boolean isSupportFocus() {
        // Focus counts as supported only when the model supports both focusing and stopping focus.
        return this.mModel.isSupportFocus() && this.mModel.isSupportStopFocus();
    }

    public void setFocus(CameraFocus value) {
        this.mModel.setFocus(value);
    }

    public void stopFocus() {
        this.mModel.stopFocus();
    }

    @Override
    public void onDestroy() {
        this.mModel.onDestroy();
        // Passing null removes every queued callback and message, so none reach the view after
        // teardown.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
