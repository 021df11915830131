package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Drives the PTZ direction and zoom controls for whichever MultiCameraView is current.
 * setCurCameraView stores that view and calls checkShowPTS, which shows or hides the portrait or
 * the full-screen controls. It also attaches or removes their listeners based on orientation, the
 * activity's channel value and what the camera supports. Direction touches from either PTZ control
 * go through one shared listener, and all zoom buttons share another. Every command is dropped
 * while no current view is set.
 */
public class MultiPTZAssist {
    private final IMultiPresenter mPresenter;
    private CameraMultiActivity mMultiActivity;
    private View cameraFullPtzLayout;
    private NewUIPTZControlView ptzControlView;
    private ImageView controlEnlargeIv;
    private ImageView controlShrinkIv;
    private NewUIPTZControlView mFullPtzView;
    private ImageView controlFullEnlargeIv;
    private ImageView controlFullShrinkIv;

    /**
     * Stays null until setCurCameraView is called; every listener checks it before sending a
     * command.
     */
    private MultiCameraView curCameraView;

    /**
     * Shared by the portrait and full-screen PTZ views; checkShowPTS attaches it to at most one of
     * them at a time.
     */
    private NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onLeft() {
            if (curCameraView != null) {
                curCameraView.startPtz(PTZDirection.LEFT);
            }
        }

        @Override
        public void onRight() {
            if (curCameraView != null) {
                curCameraView.startPtz(PTZDirection.RIGHT);
            }
        }

        @Override
        public void onUp() {
            if (curCameraView != null) {
                curCameraView.startPtz(PTZDirection.UP);
            }
        }

        @Override
        public void onDown() {
            if (curCameraView != null) {
                curCameraView.startPtz(PTZDirection.DOWN);
            }
        }

        // Releasing the control stops movement in any direction with a single stopPtz.
        @Override
        public void onTouchEventUp() {
            if (curCameraView != null) {
                curCameraView.stopPtz();
            }
        }
    };

    public void setEnable(boolean enable) {
        // Affects only the full-screen PTZ view, not the portrait one.
        mFullPtzView.setEnabled(enable);
    }


    public MultiPTZAssist(CameraMultiActivity multiCameraActivity, IMultiPresenter presenter) {
        mPresenter = presenter;
        mMultiActivity = multiCameraActivity;
        init();
    }

    private void init() {
        findView();
        // The dimension is resolved to pixels as a float and cut to an int before it is passed on.
        ptzControlView.setVisibilityAnim(true, (int) mMultiActivity.getResources().getDimension(R.dimen.thing_dp_216));
    }

    private void findView() {
        cameraFullPtzLayout = mMultiActivity.findViewById(R.id.camera_full_ptz_layout);
        ptzControlView = mMultiActivity.findViewById(R.id.ptz_control);
        controlEnlargeIv = (ImageView) mMultiActivity.findViewById(R.id.control_enlarge);
        controlShrinkIv = (ImageView) mMultiActivity.findViewById(R.id.control_shrink);
        controlFullEnlargeIv = mMultiActivity.findViewById(R.id.cloud_platform_full_control_enlarge);
        controlFullShrinkIv = mMultiActivity.findViewById(R.id.cloud_platform_full_control_shrink);
        mFullPtzView = mMultiActivity.findViewById(R.id.camera_full_ptz);
    }

    public void checkShowPTS() {
        boolean isPortrait = mMultiActivity.isPortrait();
        boolean isSupportPTZ = false;
        boolean isSupportFocus = false;
        // With no current view both flags stay false, so every control ends up hidden.
        if (curCameraView != null) {
            isSupportPTZ = curCameraView.isSupportPTZ();
            isSupportFocus = curCameraView.isSupportFocus();
        }

        if (isPortrait) {
            // In portrait the full-screen PTZ layout is hidden and its listener removed, so only
            // the portrait control can move the camera.
            cameraFullPtzLayout.setVisibility(View.GONE);
            mFullPtzView.setOnPTZTouchLisenter(null);
            if (isSupportPTZ) {
                ptzControlView.setVisibility(View.VISIBLE);
                ptzControlView.setOnPTZTouchLisenter(ptzTouchListener);
            } else {
                ptzControlView.setVisibility(View.GONE);
                ptzControlView.setOnPTZTouchLisenter(null);
            }

            //拉远缩近
            if (isSupportFocus) {
                controlEnlargeIv.setVisibility(View.VISIBLE);
                controlShrinkIv.setVisibility(View.VISIBLE);
                controlEnlargeIv.setOnTouchListener(onControlTouchListener);
                controlShrinkIv.setOnTouchListener(onControlTouchListener);
            } else {
                controlEnlargeIv.setVisibility(View.GONE);
                controlShrinkIv.setVisibility(View.GONE);
                controlEnlargeIv.setOnTouchListener(null);
                controlShrinkIv.setOnTouchListener(null);
            }

        } else {
            // Hidden views get no touches, so the portrait controls are only hidden here and their
            // listeners are left attached.
            ptzControlView.setVisibility(View.GONE);
            controlEnlargeIv.setVisibility(View.GONE);
            controlShrinkIv.setVisibility(View.GONE);

            // Landscape controls appear only when getChannel() returns 1. For any other value the
            // full-screen PTZ layout is hidden.
            if (mMultiActivity.getChannel() == 1) {
                if (isSupportPTZ) {
                    cameraFullPtzLayout.setVisibility(View.VISIBLE);
                    mFullPtzView.setOnPTZTouchLisenter(ptzTouchListener);
                } else {
                    cameraFullPtzLayout.setVisibility(View.GONE);
                }

                if (isSupportFocus) {
                    controlFullEnlargeIv.setVisibility(View.VISIBLE);
                    controlFullShrinkIv.setVisibility(View.VISIBLE);
                    controlFullEnlargeIv.setOnTouchListener(onControlTouchListener);
                    controlFullShrinkIv.setOnTouchListener(onControlTouchListener);
                } else {
                    controlFullEnlargeIv.setVisibility(View.GONE);
                    controlFullShrinkIv.setVisibility(View.GONE);
                    controlFullEnlargeIv.setOnTouchListener(null);
                    controlFullShrinkIv.setOnTouchListener(null);
                }

            } else {
                cameraFullPtzLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the portrait and full-screen zoom buttons and told apart by view id. ACTION_DOWN
     * starts zooming and ACTION_UP or ACTION_CANCEL stops it; other actions are ignored. Returning
     * true consumes every event, so the view's own touch handling never runs.
     */
    private final View.OnTouchListener onControlTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            // The portrait and full-screen buttons of each kind share one id branch, so both start
            // the same zoom direction.
            if (id == R.id.control_enlarge || id == R.id.cloud_platform_full_control_enlarge) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (curCameraView != null) {
                            curCameraView.setPTZFocus(CameraFocus.ENLARGE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (curCameraView != null) {
                            curCameraView.stopPTZFocus();
                        }
                        break;
                    default:
                        break;
                }
            } else if (id == R.id.control_shrink || id == R.id.cloud_platform_full_control_shrink) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (curCameraView != null) {
                            curCameraView.setPTZFocus(CameraFocus.SHRINK);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (curCameraView != null) {
                            curCameraView.stopPTZFocus();
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    };

    public void setCurCameraView(MultiCameraView multiCameraView) {
        // Setting the view re-runs checkShowPTS at once, so the visible controls match the newly
        // selected camera.
        curCameraView = multiCameraView;
        //更新UI
        checkShowPTS();
    }
}
