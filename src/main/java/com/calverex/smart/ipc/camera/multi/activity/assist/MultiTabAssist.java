/*
 * Wires the bottom tab bar and a separate fullscreen image to an OnMultiOperateListener. Button
 * clicks and press-and-hold gestures on the speaker become operation codes for that listener.
 * Callers use the public methods to swap the mute, record and speaker icons and to enable or
 * disable groups of buttons. setSpeakEnabled and reset also dim or restore the fullscreen image
 * through setFullBtnEnabled. The "multi_set" intent extra both shows or hides the settings item
 * and is saved to shared preferences.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.camera.uiview.tab.TabViewLayout;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiOperateListener;
import com.calverex.smart.ipc.camera.ui.R;

public class MultiTabAssist {
    private static final String TAG = "MultiTabAssist";
    private final IMultiPresenter mPresenter;
    private final CameraMultiActivity mMultiActivity;
    private final OnMultiOperateListener mMultiOperateListener;
    public TabViewLayout cameraTabLayout;
    private ImageView ivFullScreen;

    public MultiTabAssist(CameraMultiActivity mMultiActivity, IMultiPresenter mPresenter, OnMultiOperateListener mMultiOperateListener) {
        this.mPresenter = mPresenter;
        this.mMultiActivity = mMultiActivity;
        this.mMultiOperateListener = mMultiOperateListener;

        // findView must run first: initTabView and every public method use cameraTabLayout, which
        // is null until findView assigns it.
        findView();
        initTabView();
    }

    private void findView() {
        cameraTabLayout = mMultiActivity.findViewById(R.id.camera_tab_layout);
        ivFullScreen = mMultiActivity.findViewById(R.id.iv_full_screen);
        // The standalone fullscreen image sends the same FULL_CLICK code that the tab's own
        // fullscreen item would send.
        RXClickUtils.clickView(ivFullScreen, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                mMultiOperateListener.onClick(OnMultiOperateListener.FULL_CLICK);
            }
        });
    }

    /**
     * Only 0 shows the unmute icon; any other value shows the mute icon, so 1 gives camera_mute.
     * Both branches use the same tag string.
     */
    public void muteView(int isMute) {
        if (isMute == 0) {
            cameraTabLayout.setImage(R.id.camera_iv_mute, R.drawable.camera_unmute, "thing_ipc_mute");
        } else {
            cameraTabLayout.setImage(R.id.camera_iv_mute, R.drawable.camera_mute,  "thing_ipc_mute");


        }
    }

    /**
     * The speaker item is not in this list, so it keeps its current state while mute, snapshot,
     * fullscreen and record are toggled. The fullscreen image outside the bar is toggled as well.
     */
    public void setSpeakEnabled(boolean isEnable) {
        cameraTabLayout.setEnabledButton(isEnable, R.id.camera_iv_mute, R.id.camera_iv_snapshot, R.id.camera_iv_fullscreen,R.id.camera_iv_record);
        setFullBtnEnabled(isEnable);

    }

    /**
     * The record item is left out, so it keeps its state while the others are toggled. Unlike
     * setSpeakEnabled, this leaves the standalone fullscreen image unchanged.
     */
    public void setRecordEnabled(boolean isEnable) {
        cameraTabLayout.setEnabledButton(isEnable, R.id.camera_iv_mute, R.id.camera_iv_snapshot, R.id.camera_iv_speaker, R.id.camera_iv_fullscreen);
    }

    public void setButtonEnabled(boolean isEnable) {
        // Delegates toggling the whole bar to TabViewLayout.isEnabledButton.
        cameraTabLayout.isEnabledButton(isEnable);
    }


    public void setRecord(boolean isRecord) {
        if (isRecord) {
            cameraTabLayout.setImage(R.id.camera_iv_record, R.drawable.camera_recording, "thing_ipc_record_on");
        } else {
            cameraTabLayout.setImage(R.id.camera_iv_record, R.drawable.camera_record_video, "thing_ipc_record_off");
        }
    }

    /**
     * Returns the icons to muted and not recording, and re-enables the fullscreen image. It does
     * not change the enabled state of the tab items.
     */
    public void reset() {
        cameraTabLayout.setImage(R.id.camera_iv_mute, R.drawable.camera_mute, "thing_ipc_mute");
        cameraTabLayout.setImage(R.id.camera_iv_record, R.drawable.camera_record_video, "thing_ipc_record_off");
        setFullBtnEnabled(true);
    }

    private void initTabView() {
        // The tab's own fullscreen item is hidden; ivFullScreen sends the same FULL_CLICK.
        cameraTabLayout.setVisible(R.id.camera_iv_fullscreen, false);
        // If the extra is absent this defaults to true, so the settings item is shown and true is
        // stored.
        boolean multiSet = mMultiActivity.getIntent().getBooleanExtra("multi_set", true);
        cameraTabLayout.setVisible(R.id.camera_iv_setting, multiSet);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppUtils.getContext(), "ipc_multi_wakeup");
        // The value is written to the "ipc_multi_wakeup" preferences each time this assist is
        // built, so it always reflects the latest launch intent.
        sharedPreferencesUtil.putBooleanValue("camera_multi_wakeup_set_need", multiSet);
        // Each known item id maps to one listener code, and ids not matched are ignored. The
        // speaker is not handled here; the long-click and touch listeners below handle it.
        cameraTabLayout.addItemOnclickListener(new TabViewLayout.OnItemButtonClickListener() {
            @Override
            public void onItemButtonClick(int id) {
                if (id == R.id.camera_iv_mute) {
                    mMultiOperateListener.onClick(OnMultiOperateListener.MUTE_CLICK);
                } else if (id == R.id.camera_iv_snapshot) {
                    mMultiOperateListener.onClick(OnMultiOperateListener.SNAPSHOT_CLICK);
                } else if (id == R.id.camera_iv_record) {
                    mMultiOperateListener.onClick(OnMultiOperateListener.RECORD_CLICK);
                } else if (id == R.id.camera_iv_fullscreen) {
                    mMultiOperateListener.onClick(OnMultiOperateListener.FULL_CLICK);
                } else if (id == R.id.camera_iv_setting) {
                    mMultiOperateListener.onClick(OnMultiOperateListener.SETTING_CLICK);
                }
            }
        });
        cameraTabLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_speak, "");
        cameraTabLayout.setLongClickLisener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.d(TAG, "onTouch: onLongClick");
                // Returning true consumes the long press after TALK_CLICK is sent.
                mMultiOperateListener.onClick(OnMultiOperateListener.TALK_CLICK);
                return true;
            }
        }, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN sends START_ACTION; UP and CANCEL both send END_ACTION, so a cancelled
                // gesture ends the same way as a release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        L.d(TAG, "onTouch: MotionEvent.ACTION_DOWN");
                        mMultiOperateListener.onTouch(OnMultiOperateListener.TALK_CLICK, OnMultiOperateListener.START_ACTION);
                        break;
                    case MotionEvent.ACTION_UP:
                        L.d(TAG, "onTouch: MotionEvent.ACTION_UP");
                        // falls through to the cancel handling
                    case MotionEvent.ACTION_CANCEL:
                        L.d(TAG, "onTouch: MotionEvent.ACTION_CANCEL");
                        mMultiOperateListener.onTouch(OnMultiOperateListener.TALK_CLICK, OnMultiOperateListener.END_ACTION);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed by this listener, so other handling
                // of the same events can still run.
                return false;
            }
        });
    }

    private void setFullBtnEnabled(boolean isEnable) {
        ivFullScreen.setEnabled(isEnable);
        // A disabled image is drawn at half opacity: false gives alpha 0.5 and true gives 1.0.
        ivFullScreen.setAlpha(isEnable?1.0f:0.5f);
    }
}
