/*
 * Shows a live preview of one camera for a single preset point. It rotates the camera to the point
 * named in the intent, lets the user steer with a PTZ pad and zoom buttons, and calls setPresetSet
 * for that point from a toolbar menu item. Each user action goes to
 * CameraPresetPointPreviewPresenter, which reports stream state back through the view callbacks
 * that drive the loading overlay. onCreate runs initView before initPresenter, because the
 * presenter step needs the video view and the point label. initListener comes last, because it
 * asks the presenter which controls to enable.
 */
package com.calverex.smart.ipc.presetpoint.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.calverex.smart.ipc.presetpoint.present.CameraPresetPointPreviewPresenter;
import com.calverex.stencil.utils.PadUtil;

public class CameraPresetPointPreviewActivity extends BaseCameraActivity
        implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewView, RXClickUtils.IRxCallback {

    private CameraPresetPointPreviewPresenter mPresenter;
    private String point;

    private ImageView controlEnlargeIv;
    private ImageView controlShrinkIv;
    private LinearLayout controlLl;

    private LoadingImageView mLoadingImageView;
    private RelativeLayout mVideoLayout;
    private ThingCameraView mVideoView;
    private NewUIPTZControlView ptzControlView;

    /**
     * Each direction press sends one PTZDirection to the presenter, and lifting the finger calls
     * stopPTZ. initListener attaches this listener only when the presenter reports PTZ support.
     */
    private NewUIPTZControlView.OnPTZTouchLisenter onPTZTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {

        @Override
        public void onLeft() {
            mPresenter.setPointDirection(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            mPresenter.setPointDirection(PTZDirection.RIGHT);
        }

        @Override
        public void onUp() {
            mPresenter.setPointDirection(PTZDirection.UP);
        }

        @Override
        public void onDown() {
            mPresenter.setPointDirection(PTZDirection.DOWN);
        }

        @Override
        public void onTouchEventUp() {
            mPresenter.stopPTZ();
        }
    };

    /**
     * Once the video view has created its render view, that view is bound to the presenter's
     * monitor. onResume binds it again through createdView.
     */
    private AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object view) {
            super.onCreated(view);
            mPresenter.generateMonitor(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme id is already in place when the base class
        // initializes.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_preset_point_preview_activity);
        initToolbar();
        initView();
        initPresenter();
        initListener();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setMenu(R.menu.camera_preset_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // initToolbar runs before initPresenter, so the menu listener can exist while
                // mPresenter is still null; the check skips the call then. Returning true marks
                // the click as handled.
                if (mPresenter != null) {
                    mPresenter.setPresetSet(point);
                }
                return true;
            }
        });
    }

    private void initView() {
        mVideoLayout = findViewById(R.id.cloud_video_layout);
        mVideoView = findViewById(R.id.camera_video_view);
        mVideoView.setViewCallback(callback);
        mLoadingImageView = findViewById(R.id.camera_loading_img);
        ptzControlView = findViewById(R.id.ptz_control);

        controlLl = findViewById(R.id.cloud_platform_control);
        controlEnlargeIv = findViewById(R.id.cloud_platform_control_enlarge);
        controlShrinkIv = findViewById(R.id.cloud_platform_control_shrink);

        requestVideoLayout();

        // point is null when the extra is missing; initPresenter then skips rotatePoint.
        point = getIntent().getStringExtra("point");
        setTitle(String.format(getString(R.string.ipc_settings_preset_item), point));
    }

    private void requestVideoLayout() {
        int screenWidth = getScreenWidth();
        // This screen always uses 16:9, unlike the list screen's 9/32 pad ratio: a 1200 px width
        // gives 1200*9/16 = 675.
        int screenHeight = screenWidth * 9 / 16;
        // The cast requires the video container's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.topMargin = 0;
        mVideoLayout.setLayoutParams(layoutParams);
        mVideoLayout.requestLayout();
        // On pads only, the PTZ pad is fixed to a 140 dp square; phones keep the layout's size.
        if (PadUtil.isPad()) {
            ViewGroup.LayoutParams ptzLayoutParams = ptzControlView.getLayoutParams();
            ptzLayoutParams.height = DensityUtil.dip2px(140);
            ptzLayoutParams.width = DensityUtil.dip2px(140);
            ptzControlView.setLayoutParams(ptzLayoutParams);

        }
    }

    private void initPresenter() {
        mPresenter = new CameraPresetPointPreviewPresenter(this, mDevId, this);
        // The video view needs the presenter's SDK provider, so it is created only after the
        // presenter exists; its callback then binds the monitor.
        mVideoView.createVideoView(mPresenter.getSdkProvider());

        // Rotation is requested only for a non-empty label.
        if (!TextUtils.isEmpty(point)) {
            mPresenter.rotatePoint(point);
        }
    }

    private void initListener() {
        // With no listener, touches on the pad send no PTZ commands.
        ptzControlView.setOnPTZTouchLisenter(mPresenter.isSupportPTZ() ? onPTZTouchListener : null);
        // Any value other than 1, 2 or -1 leaves both axes enabled.
        int unSupportPTZ = mPresenter.supportDirection();

        // 1: left/right only, 2: up/down only, -1: no direction
        if (unSupportPTZ == 1) {
            ptzControlView.setNotSupportUD(true);
        } else if (unSupportPTZ == 2) {
            ptzControlView.setNotSupportLR(true);
        } else if (unSupportPTZ == -1) {
            ptzControlView.setNotSupportUD(true);
            ptzControlView.setNotSupportLR(true);
        }

        boolean supportFocus = mPresenter.isSupportFocus();
        // The zoom button row is hidden entirely when the presenter reports no focus support.
        controlLl.setVisibility(supportFocus ? View.VISIBLE : View.GONE);

        // ACTION_DOWN starts the zoom and ACTION_UP or ACTION_CANCEL stops it. Returning true
        // consumes the gesture so the UP event is delivered here.
        controlEnlargeIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPresenter.setFocus(CameraFocus.ENLARGE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPresenter.stopFocus();
                        break;
                }
                return true;
            }
        });

        // Same press-and-hold handling as the enlarge button, but it zooms with
        // CameraFocus.SHRINK.
        controlShrinkIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPresenter.setFocus(CameraFocus.SHRINK);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPresenter.stopFocus();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_settings_preset_point);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The monitor is bound to the created view again before the video view and the presenter
        // resume.
        mPresenter.generateMonitor(mVideoView.createdView());
        mVideoView.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view pauses before the presenter, which is the reverse of the order in
        // onResume.
        mVideoView.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is assigned inside onCreate, so the check covers a destroy before that point.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showVideoLoading(int state, int progress) {
        // progress is a string resource id for the overlay text, not a percentage. State 3 makes
        // the error label a retry target and state 0 the wake-up label; other states bind no
        // click.
        mLoadingImageView.setState(state, getString(progress));
        if (state == 3) {
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        } else if (state == 0) {
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_wake_up), this);
        }
    }

    @Override
    public void errorCameraLiveUI(int title, int content) {
        // Shows title and content as error text and makes the error label retry through rxOnClick.
        mLoadingImageView.setErrorState(getString(title), getString(content));
        RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
    }

    @Override
    public void noDeviceOnline() {
        // State 4 shows the offline text and binds no retry click.
        mLoadingImageView.setState(4, getString(R.string.equipment_offline));
    }

    @Override
    public void showCameraLiveUI() {
        // State 2 is set with no text.
        mLoadingImageView.setState(2, null);
    }

    @Override
    public void errorMonitorUI(int title, int content) {
        // Behaves the same as errorCameraLiveUI: error text plus a retry on the error label.
        mLoadingImageView.setErrorState(getString(title), getString(content));
        RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
    }

    @Override
    public void rxOnClick(View v) {
        // Both the error label and the wake-up label lead to doRetry; clicks on any other view are
        // ignored.
        if (R.id.tv_error == v.getId() || R.id.tv_wake_up == v.getId()) {
            mPresenter.doRetry();
        }
    }
}
