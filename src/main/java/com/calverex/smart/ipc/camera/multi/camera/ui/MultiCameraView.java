/*
 * A FrameLayout tile that shows one camera's live stream and forwards user actions (PTZ, zoom,
 * talk, mute, snapshot, recording) to a MultiCameraHelper. The helper reports back through two
 * listeners. A successful connect starts preview, and a successful preview lazily adds a
 * MutliMonitor render view. Render callbacks then hide the loading overlay. Mute, recording and
 * focus state are cached in fields here. Callbacks that update views or listeners go through
 * runOnUIThread before touching them.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.camera.multi.camera.CameraStatus;
import com.calverex.smart.ipc.camera.multi.camera.CounterP2p;
import com.calverex.smart.ipc.camera.multi.camera.MultiCameraHelper;
import com.calverex.smart.ipc.camera.multi.camera.OnOperateCallBack;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiP2PListener;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.yuv.monitor.MutliMonitor;
import com.calverex.smart.ipc.yuv.monitor.texture.GLESTextureView;

public class MultiCameraView extends FrameLayout {

    public static final String PARENT_TAG = "MultiCamera";

    private static final String TAG = "MultiCameraView";

    /**
     * Null until setCameraBean is called, which is why name() and startRecordLocalMp4 check it.
     */
    private MultiCameraBean mCameraBean;
    /**
     * Passes mute, snapshot and record results to every listener registered through
     * addOperateListener.
     */
    private final OnOperateCallBack mOperateHelper = new OnOperateCallBack();
    private MultiCameraHelper mMultiCameraHelper;

    /**
     * Cached live mute value, starting at 1. setMute overwrites it before the request is sent, a
     * successful reply replaces it with the returned value, and getMute reloads it from the
     * helper.
     */
    private int muteValue = 1;
    /**
     * Only while this is true are status changes passed on to mStatusListener.
     */
    private boolean isFocus;
    /**
     * Set before the helper confirms a start. Cleared on start failure, by stopRecordLocalMp4 and
     * by resetOperation.
     */
    private boolean isRecording;

    /**
     * Focus highlight overlay. It is created on the first focus and afterwards only switched
     * between VISIBLE and GONE.
     */
    private View checkedView;

    private IMultiCameraTip mMultiCameraTip;
    private IMultiCameraLoading mMultiLoading;
    /**
     * Created on the first successful preview. Before that it is null, so fetchData, release and
     * the loading visibility callback all check it.
     */
    private MutliMonitor mMonitor;

    private CameraStatus.OnCameraStatusListener mStatusListener;

    private final OnMultiP2PListener mMultiP2PListener = new OnMultiP2PListener() {

        @Override
        public void onConnect(final CounterP2p counter, boolean isSuccess) {
            if (isSuccess) {
                mMultiCameraHelper.startPreview(counter);
            }
        }

        @Override
        public void onPreview(final boolean isSuccess) {
            runOnUIThread(() -> {
                // A failed preview leaves the monitor as it was.
                if (isSuccess) {
                    MultiCameraView.this.showPreviewUI();
                }
            });
        }

        @Override
        public void onFrameChanged() {
            runOnUIThread(() -> {
                // stop recording when the frame changes
                if (isRecording) {
                    stopRecordLocalMp4();
                }
            });
        }

        @Override
        public void onSessionStatusChanged() {
            runOnUIThread(() -> {
                // session changed: stop recording and talking
                if (isRecording) {
                    stopRecordLocalMp4();
                }

                if (mMultiCameraHelper.isTalking()) {
                    stopTalking();
                }
            });
        }
    };
    private final GLESTextureView.OnRenderListener mOnRenderListener = new GLESTextureView.OnRenderListener() {
        @Override
        public void onFrame() {
            // hide the loading view once frames render in status 12
            int status = mMultiCameraHelper.getStatus();
            // The outer check keeps a task from being posted for every frame while the status is
            // something other than 12.
            if (status == 12) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status is read again on the UI thread because it can change between the
                        // render-thread check and the moment the posted task runs.
                        int status = mMultiCameraHelper.getStatus();
                        if (status == 12) {
                            mMultiLoading.hideLoadingView();
                        }
                    }
                });
            }
        }
    };

    public MultiCameraView(Context context) {
        super(context);
        init(context);
    }

    public void setCameraBean(MultiCameraBean cameraBean, int size) {
        // The size always reaches the tip. The reference-equality check then skips calling
        // setMultiCameraBean again when the same bean instance is bound twice.
        mMultiCameraTip.setSize(size);
        if (mCameraBean == cameraBean) {
            return;
        }

        mCameraBean = cameraBean;
        mMultiCameraHelper.setMultiCameraBean(cameraBean);
    }

    public MultiCameraBean getCameraBean() {
        return mCameraBean;
    }

    /**
     * whether the resolution is not supported
     *
     * @return Not Support if true
     */
    public boolean isUnSupport() {
        return mMultiCameraHelper.isUnSupport();
    }

    /**
     * Whether the device status is offline
     *
     * @return Offline if true
     */
    public boolean isOffline() {
        return mMultiCameraHelper.isOffline();
    }

    public void fetchData() {
        // Connecting is asynchronous: onConnect starts preview, then onPreview builds or reuses
        // the monitor. Resuming here only has an effect once a monitor exists, such as after an
        // earlier release.
        L.i(TAG, "fetchData: name: " + name());
        mMultiCameraHelper.connect();
        if (mMonitor != null) {
            mMonitor.onResume();
        }
    }

    public void setViewSize(int size) {
        mMultiLoading.setViewSize(size);
    }

    public int getStatus() {
        return mMultiCameraHelper.getStatus();
    }

    public void setPTZFocus(boolean isFocus) {
        //更新Ptz，Focus的选随焦点来设置
        this.isFocus = isFocus;

        if (isFocus) {
            if (checkedView == null) {
                checkedView = getCheckedView(getContext());
            } else {
                checkedView.setVisibility(VISIBLE);
            }

            resetOperation();
        } else {
            if (checkedView != null) {
                resetOperation();

                checkedView.setVisibility(GONE);
                mStatusListener = null;
            }
        }
    }

    public void setStatusListener(CameraStatus.OnCameraStatusListener listener) {
        mStatusListener = listener;
    }

    /***************************Operation************************************/
    public void addOperateListener(OnOperateCallBack.OnOperateListener listener) {
        mOperateHelper.addOperateListener(listener);
    }

    public void removeOperateListener(OnOperateCallBack.OnOperateListener listener) {
        mOperateHelper.removeOperateListener(listener);
    }

    public void startPtz(PTZDirection direction) {
        // Publishes the direction's DP value under ptz_control with no result callback. Nothing
        // happens when there is no MQTT camera or PTZ manager.
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("ptz_control", direction.getDpValue(), null);
        }
    }

    /**
     * stop the ptz
     */
    public void stopPtz() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("ptz_stop", true, null);
        }
    }


    public void setPTZFocus(CameraFocus value) {
        // Unlike the other PTZ calls, this one publishes through the MQTT device manager directly
        // instead of its PTZ manager.
        MqttIPCCameraDeviceManager camera = mMultiCameraHelper.getMQTTCamera();
        if (camera != null) {
            camera.publishDP("zoom_control", value.getDpValue(), null);
        }
    }

    /**
     * whether to support the PTZ
     *
     * @return support if true
     */
    public boolean isSupportPTZ() {
        // Also returns false when no PTZ manager is available, not only when the DP is
        // unsupported.
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            return ptz.querySupportByDPCode("ptz_control");
        }
        return false;
    }

    /**
     * whether to support the zoom
     *
     * @return support if true
     */
    public boolean isSupportFocus() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            return ptz.querySupportByDPCode("zoom_control");
        }
        return false;
    }

    public void stopPTZFocus() {
        IThingIPCPTZ ptz = getPTZManager();
        if (ptz != null) {
            ptz.publishDps("zoom_stop", true, null);
        }
    }

    public void checkToRefresh() {
        mMultiCameraHelper.checkToRefresh();
    }

    /**
     * initiate the intercom
     */
    public boolean startTalk(Activity activity) {
        // Acts as a toggle. If talking, it stops and returns false. Otherwise, with RECORD_AUDIO
        // granted, it starts talking and returns true. For example, with muteValue 0 it starts
        // talk, then calls setMute(LIVE, 1). Without the permission it requests it with code 11
        // and returns false, so the caller must retry after the grant.
        if (mMultiCameraHelper.isTalking()) {
            stopTalking();
        } else {
            if (PermissionUtils.checkPermission(activity, "android.permission.RECORD_AUDIO")) {
                startTalk();

                if (getMuteValue() == 0) {
                    setMute(ICameraP2P.PLAYMODE.LIVE, 1);
                }

                return true;
            } else {
                PermissionUtils.requestPermission(activity, "android.permission.RECORD_AUDIO", 11);
            }
        }

        return false;
    }

    /**
     * Stop the intercom
     */
    public void stopTalking() {
        // The tip is reset before the talking check, so its UI leaves the talking state even when
        // the helper is not talking.
        mMultiCameraTip.stopTalking();

        if (!mMultiCameraHelper.isTalking()) {
            return;
        }

        // Reverses the change startTalk makes: a value of 1 is switched to 0 before stopping.
        if (muteValue == 1) {
            setMute(ICameraP2P.PLAYMODE.LIVE, 0);
        }

        // realStopTalking runs on both success and failure, so the tip never stays in its talking
        // state after a stop request.
        mMultiCameraHelper.stopTalking(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mMultiCameraTip.realStopTalking();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mMultiCameraTip.realStopTalking();
                    }
                });
            }
        });
    }

    public void prepareTalking() {
        mMultiCameraTip.prepareTalking();
    }

    public void setMute(ICameraP2P.PLAYMODE playMode, final int mute) {
        // Equal values return early and never reach the helper. For example, with muteValue 1,
        // setMute(LIVE, 0) stores 0 and sends the request; a success reply of "0" is parsed back
        // and reported as doMuteView(0, true). On failure, listeners receive the value already
        // stored.
        if (muteValue == mute) {
            return;
        }

        muteValue = mute;
        mMultiCameraHelper.setMute(playMode, mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, final String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        muteValue = Integer.parseInt(data);
                        mOperateHelper.doMuteView(muteValue, true);
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doMuteView(muteValue, false);
                    }
                });

            }
        });
    }

    public void snapshot(Context context) {
        // On success the data string from the helper is passed to listeners; on failure they
        // receive null.
        mMultiCameraHelper.snapshot(context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, final String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doSnapshot(data, true);
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doSnapshot(null, false);
                    }
                });
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void stopRecordLocalMp4() {
        // Cleared before the helper answers, so isRecording() already reads false during the stop.
        // The tip's record state is ended on both outcomes.
        isRecording = false;
        mMultiCameraHelper.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, final String data) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doRecord(data, OnOperateCallBack.ACTION_END_SUC);
                        mMultiCameraTip.stopRecord();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mOperateHelper.doRecord(null, OnOperateCallBack.ACTION_END_FAIL);
                        mMultiCameraTip.stopRecord();
                    }
                });
            }
        });

    }

    public void startRecordLocalMp4(Context context) {
        // Does nothing without a bound bean. The output path is built from the device id. The flag
        // is set optimistically and cleared again on failure. The tip shows recording only after
        // the helper reports success.
        if (mCameraBean != null) {
            isRecording = true;
            String path = IPCCameraUtils.recordPath(mCameraBean.getDeviceBean().getDevId());
            mMultiCameraHelper.startRecordLocalMp4(path, context, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, final String data) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mOperateHelper.doRecord(data, OnOperateCallBack.ACTION_START_SUC);
                            mMultiCameraTip.startRecord();
                        }
                    });

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            isRecording = false;
                            mOperateHelper.doRecord(null, OnOperateCallBack.ACTION_START_FAIL);
                        }
                    });
                }
            });
        }
    }

    public int getMute() {
        // Queries the helper instead of returning the cache, and overwrites the cached value.
        muteValue = mMultiCameraHelper.getMute(ICameraP2P.PLAYMODE.LIVE);
        return muteValue;
    }

    public void resetOperation() {
        setMute(ICameraP2P.PLAYMODE.LIVE, 1);
        // Checks both the local flag and the helper's own state. The stop passes a null callback,
        // so neither listeners nor the tip hear about this stop.
        if (isRecording || mMultiCameraHelper.isRecording()) {
            mMultiCameraHelper.stopRecordLocalMp4(null);
        }
        isRecording = false;
    }

    public void release() {
        L.i(TAG, "release: name: " + name());
        // Counterpart of fetchData: releases the helper's stream and pauses the monitor. destroy
        // is the separate call that tears the helper down.
        mMultiCameraHelper.release(true);
        if (mMonitor != null) {
            mMonitor.onPause();
        }
    }

    public void destroy() {
        mMultiCameraHelper.destroy();
    }

    public IMultiCameraLoading getMultiLoading(Context context) {
        // The render listener is attached only while the loading overlay is visible, so frame
        // callbacks stop once loading is hidden.
        return new MultiCameraLoading(context, this, new MultiCameraLoading.OnVisibleListener() {
            @Override
            public void onVisible(boolean isVisible) {

                //是否可见
                if (mMonitor != null) {
                    mMonitor.setOnRenderListener(isVisible ? mOnRenderListener : null);
                }
            }
        });
    }

    public IMultiCameraTip getMultiCameraTip(Context context) {
        return new MultiCameraTip(context, this);
    }

    public View getCheckedView(Context context) {
        // Adds the view to this layout as a side effect. Each call adds another overlay, which is
        // why setPTZFocus creates it only once.
        View view = new View(context);
        view.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ViewUtil.addView(this, view, ViewUtil.ViewLevel.MEDIUM);
        return view;
    }

    private String name() {
        // Returns null when no bean is bound; it is used only in log lines.
        return mCameraBean != null ? mCameraBean.getDeviceBean().getName() : null;
    }

    private void init(Context context) {
        // let children draw beyond this view's bounds
        setClipChildren(false);
        setClipToPadding(false);

        // Both overlays must exist before the helper is built, since its status callback and the
        // initial showStatus below use mMultiLoading.
        mMultiLoading = getMultiLoading(context);
        mMultiCameraTip = getMultiCameraTip(context);

        mMultiCameraHelper = new MultiCameraHelper(new CameraStatus.OnCameraStatusListener() {
            @Override
            public void onChanged(final int status) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "onChanged: name: " + name() + " status: " + status + " isFocus: " + isFocus);
                        if (mMultiLoading != null) {
                            mMultiLoading.showStatus(status);
                        }

                        // Status is passed on only to the focused tile's listener.
                        if (isFocus && mStatusListener != null) {
                            mStatusListener.onChanged(status);
                        }
                    }
                });
            }
        }, mMultiP2PListener);
        mMultiLoading.showStatus(mMultiCameraHelper.getStatus());
    }

    private void startTalk() {
        // Passes a null callback, and the tip switches to talking without waiting for the helper's
        // result.
        mMultiCameraHelper.startTalk(null);
        mMultiCameraTip.startTalking();
    }

    private IThingIPCPTZ getPTZManager() {
        MqttIPCCameraDeviceManager camera = mMultiCameraHelper.getMQTTCamera();
        // Returns null when the helper has no MQTT camera. Callers treat null as "do nothing" or
        // "unsupported".
        return (camera != null ? camera.getPTZManager() : null);
    }

    private void runOnUIThread(Runnable run) {
        Context context = getContext();
        // Posts through Activity.runOnUiThread only when called off the main thread with an
        // Activity context. In every other case the task runs at once on the calling thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread() && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(run);
        } else {
            run.run();
        }
    }


    private void showPreviewUI() {
        //create ui
        if (mMonitor == null) {
            Context context = getContext();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mMonitor = new MutliMonitor(context);
            mMonitor.setLayoutParams(params);
            mMonitor.setOnRenderListener(mOnRenderListener);
            ViewUtil.addView(this, mMonitor, ViewUtil.ViewLevel.NONE);
        }

        // The monitor is reused on later previews. Each time, the helper is bound to it again, the
        // monitor is resumed, and it is made visible if it was GONE.
        if (mMonitor != null) {
            mMultiCameraHelper.generateView(mMonitor);
            mMonitor.onResume();
            if (mMonitor.getVisibility() == View.GONE) {
                mMonitor.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getMuteValue() {
        // A cached -1 is read as 1, so startTalk's check for 0 does not apply to it.
        return muteValue == -1 ? 1 : muteValue;
    }
}
