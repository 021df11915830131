/*
 * Connects the full-screen toolbar and operate layout of CameraMultiActivity to an
 * OnMultiOperateListener. The constructor finds the views by id, then attaches handlers that
 * report back, mute, snapshot, record and talk as listener codes. The caller drives the UI back
 * through setEnabled, speakEnable, recordState, playState and muteView, and muteView clears the
 * loading spinner that a mute click starts. All views come from the activity's layout, so an
 * instance must be built after that layout is set.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiOperateListener;
import com.calverex.smart.ipc.camera.ui.R;

public class MultiFullToolBarAssist {
    private final CameraMultiActivity mMultiActivity;
    private final OnMultiOperateListener mMultiOperateListener;
    private final IMultiPresenter mPresenter;
    private CameraFullToolBar mFullToolBar;
    private CameraFullScreenOperateLayout cameraFullScreenOl;
    private View toolbarBack;
    private ImageView fullMute;
    private static final String TAG = "MultiFullToolBarAssist";


    public void setEnabled(boolean isEnable) {
        mFullToolBar.otherControllerEnableState(isEnable);
    }

    public void speakEnable(boolean enable) {
        cameraFullScreenOl.otherControllerEnableBySpeakState(enable);
    }

    public void recordState(boolean isFull) {
        // While recording is on, the other controls are disabled, so the flag is passed inverted.
        cameraFullScreenOl.recordState(isFull);
        cameraFullScreenOl.otherControllerEnableByRecordState(!isFull);
    }

    public void playState(boolean isPlay) {
        cameraFullScreenOl.allControllerEnableByPlayState(isPlay);
    }

    public MultiFullToolBarAssist(CameraMultiActivity multiCameraActivity, IMultiPresenter presenter, OnMultiOperateListener listener) {
        mPresenter = presenter;
        mMultiActivity = multiCameraActivity;
        mMultiOperateListener = listener;

        // findView must run first, because both init methods use the views it sets.
        findView();
        initFullToolBar();
        initFullOperate();
    }


    private void findView() {
        mFullToolBar = mMultiActivity.findViewById(R.id.camera_full_screen_too_bar);
        // The back and mute views are children of the full toolbar, so they are reached through
        // getChildView rather than the activity.
        toolbarBack = mFullToolBar.getChildView(R.id.camera_toolbar_back);
        fullMute = (ImageView) mFullToolBar.getChildView(R.id.camera_full_mute);
        cameraFullScreenOl = mMultiActivity.findViewById(R.id.camera_full_screen_ol);
    }

    public void initFullToolBar() {
        RXClickUtils.clickView(toolbarBack, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                mMultiOperateListener.onClick(OnMultiOperateListener.BACK_CLICK);
            }
        });

        RXClickUtils.clickView(fullMute, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                // The spinner shows at once and stays until muteView or muteView(int) is called
                // with the result.
                mFullToolBar.showMuteLoading(true);
                mMultiOperateListener.onClick(OnMultiOperateListener.MUTE_CLICK);
            }
        });
        // The clarity control is hidden on this screen.
        mFullToolBar.childViewVisibility(R.id.camera_full_clarity, View.GONE);
    }

    private void initFullOperate() {
        RXClickUtils.clickView(cameraFullScreenOl.getChildView(R.id.camera_full_snapshot_btn), new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                mMultiOperateListener.onClick(OnMultiOperateListener.SNAPSHOT_CLICK);
            }
        });
        RXClickUtils.clickView(cameraFullScreenOl.getChildView(R.id.camera_full_record_btn), new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                mMultiOperateListener.onClick(OnMultiOperateListener.RECORD_CLICK);
            }
        });

        // Long press and touch both report TALK_CLICK. Touch sends START_ACTION on down, and
        // END_ACTION on up or cancel.
        cameraFullScreenOl.setLongClickLisener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.d(TAG, "onTouch: onLongClick");
                mMultiOperateListener.onClick(OnMultiOperateListener.TALK_CLICK);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        }, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        L.d(TAG, "onTouch: ACTION_DOWN");
                        mMultiOperateListener.onTouch(OnMultiOperateListener.TALK_CLICK, OnMultiOperateListener.START_ACTION);
                        break;
                    // ACTION_UP falls through to ACTION_CANCEL, so both send END_ACTION.
                    case MotionEvent.ACTION_UP:
                        L.d(TAG, "onTouch: ACTION_UP");
                    case MotionEvent.ACTION_CANCEL:
                        L.d(TAG, "onTouch: ACTION_CANCEL");
                        mMultiOperateListener.onTouch(OnMultiOperateListener.TALK_CLICK, OnMultiOperateListener.END_ACTION);
                        break;
                }
                // Returning false lets the layout's own touch handling run after the talk events
                // are reported.
                return false;
            }
        });
    }

    public void muteView() {
        // Clears only the loading state and leaves the mute icon as it is.
        mFullToolBar.showMuteLoading(false);
    }

    public void muteView(int muteValue) {
        mFullToolBar.showMuteLoading(false);
        // Only 0 shows the unmuted icon; any other value, for example 1, shows the muted one.
        if (muteValue == 0) {
            fullMute.setImageResource(R.drawable.camera_unmute);
        } else {
            fullMute.setImageResource(R.drawable.camera_mute);
        }
    }

    /**
     * 回到默认状态
     */
    public void reset() {
        // Restores the icon and the record state only; the spinner and the enabled states are left
        // alone.
        fullMute.setImageResource(R.drawable.camera_mute);
        cameraFullScreenOl.recordState(false);
    }
}
