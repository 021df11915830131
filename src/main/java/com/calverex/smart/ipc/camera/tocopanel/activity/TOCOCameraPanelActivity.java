/*
 * Shows a camera device panel: a video surface sized to a 16:9 strip of the screen width, a
 * loading view, a Wi-Fi signal label and a toolbar titled with the device name. onCreate stops
 * early when the base class reports no device bean; otherwise it inflates the layout, builds the
 * presenter from the launching intent, sets up the toolbar and asks for the common config that
 * drives the unsupported-device dialog. The presenter updates the screen through the
 * ICameraPanelView callbacks and receives the pause, resume and restart events. Teardown runs from
 * onPause once the activity is finishing, not from onDestroy.
 */
package com.calverex.smart.ipc.camera.tocopanel.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.bean.CommonConfigBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.loading.CameraLoadingView;
import com.calverex.smart.camera.uiview.loading.LoadingImageViewButton;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.tocopanel.presenter.CameraPanelPresenter;
import com.calverex.smart.ipc.camera.tocopanel.view.ICameraPanelView;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;

public class TOCOCameraPanelActivity extends BaseCameraActivity implements ICameraPanelView, View.OnClickListener {
    private static final String TAG = "TOCOCameraPanelActivity";

    private static final int ASPECT_RATIO_WIDTH = 9;
    private static final int ASPECT_RATIO_HEIGHT = 16;

    private ToolBarTitleView mTBtitleView;

    private CameraPanelPresenter mPresenter;

    private boolean isDestoryed = false;
    private SurfaceView mVideoView;

    private CameraLoadingView mLoadingView1;

    private TextView mTvWifiSignal;
    private LoadingImageViewButton mIvMute;

    // 全屏控制的一栏半透明控制器
    private RelativeLayout mRlfullTopBar;

    private RelativeLayout mRlOperateToolPanel;

    public static int MUTE = 1;
    public static int UNMUTE = 0;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme id is already current while the base activity
        // sets itself up.
        CameraUIThemeUtils.setCurrentThemeId(2);
        super.onCreate(savedInstanceState);
        // Without a device bean no layout, views or presenter are created; destory repeats this
        // check before touching the presenter.
        if (!isExitDeviceBean) {
            L.d(TAG, "device is not exist!!!");
            return;
        }
        setContentView(R.layout.camera_activity_toco_panel);

        initView();
        // The presenter must exist before initToolbar, which reads the device name from it.
        initPresenter();
        initToolbar();
        initControllerPanel();
        init();
    }

    /**
     * One flag shared by every playAni call, not kept per view: it is true from an animation's
     * start until its end, and a new playAni call made meanwhile starts nothing.
     */
    private boolean isAnimation = false;

    private void showDialog(String url) {
        // A confirm-and-cancel dialog whose confirm button opens the given URL in the hybrid page;
        // every click type returns true.
        IDialog dialogBuilder = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.ipc_toco_unsupport_dig_title),
                getString(R.string.ipc_toco_unsupport_dig_body),
                getString(R.string.ipc_toco_unsupport_dig_detail),
                getString(R.string.cancel), false, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                UrlRouterUtils.gotoCloudHybridActivity(url);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        dialogBuilder.show();
    }

    private void init() {
        ThingIPCSdk.getHomeProxy().getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                // The dialog appears only after the common config loads, and not once the panel
                // is closing or gone. Its confirm button opens the returned transfer guide URL,
                // and onError shows nothing.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showDialog(commonConfigBean.getToco_transfer_guide());
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    protected void homeBack() {
        // Replaces the base home-back action with only a short toast.
        CameraToastUtil.shortToast(this, " homeback !!!");
    }


    private void initView() {
        findViewById(R.id.iv_camera_back).setOnClickListener(this);
        WindowManager wm = (WindowManager) this
                .getSystemService(this.WINDOW_SERVICE);
        int windwidth = wm.getDefaultDisplay().getWidth();
        // Height is width × 9 / 16 in integer math, e.g. a 1080-pixel-wide display gives 9720 / 16
        // = 607.
        int windHeight = windwidth * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT;

        mVideoView = findViewById(R.id.toco_video_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windwidth, windHeight);
        mVideoView.setLayoutParams(params);

        mLoadingView1 = findViewById(R.id.lv_video_loading);
        // The loading view gets the same size, so it covers the video surface exactly.
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(windwidth, windHeight);
        mLoadingView1.setLayoutParams(loadingParams);

        mRlOperateToolPanel = findViewById(R.id.rl_operate_tool_panel);
        mTvWifiSignal = findViewById(R.id.tv_wifi_signal);
        mIvMute = findViewById(R.id.iv_toco_mute);
        mIvMute.showImageView();
        mRlfullTopBar = findViewById(R.id.rl_camera_full_top_bar);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The alpha byte is 0xff, so the status bar color is fully opaque.
        StatusBarCompat.setStatusBarColor(this, 0xff161823);
        mTBtitleView = findViewById(R.id.tb_title_view);

        String deviceName = mPresenter.getDeviceName();
        mTBtitleView.setTitleView(deviceName);
        mTBtitleView.showTitleView();
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
        // Every menu item leads to the same more-settings screen for this device, with the fixed
        // argument 2.
        setMenu(R.menu.camera_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                UrlRouterUtils.gotoOldCameraPanelMoreActivity(TOCOCameraPanelActivity.this, mDevId, 2);
                return true;
            }

        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initControllerPanel() {

    }


    /**
     * 显示隐藏操作面板（全屏以及半全屏）
     */
    @Override
    public void screenToolBarShow(boolean isShow) {
        if (isShow) {
            // Showing slides the top bar down and the tool panel up; hiding runs the opposite
            // animations.
            playAni(mRlfullTopBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mRlOperateToolPanel, R.anim.camera_c_push_up_in, View.VISIBLE);
        } else {
            playAni(mRlfullTopBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mRlOperateToolPanel, R.anim.camera_push_down_out, View.GONE);
        }
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // Only the top bar's visibility is checked, because the tool panel stays visible after its
        // hide animation (see playAni).
        return mRlfullTopBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // The back icon only forces portrait orientation; it does not finish the activity.
        if (R.id.iv_camera_back == v.getId()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
        // Teardown is tied to a finishing pause, so it runs before onDestroy, which does nothing
        // beyond super.
        if (isFinishing()) {
            destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.d(TAG, "onRestart -----------");
        mPresenter.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 is answered with the not-recording message and 10 with the not-storage message;
        // an empty grantResults array counts as a denial.
        switch (requestCode) {
            case 11:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CameraToastUtil.shortToast(this, getString(R.string.pps_not_recording));
                }
                break;
            case 10:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CameraToastUtil.shortToast(this, getString(R.string.pps_not_storage));
                }
                break;
            default:
                break;
        }
    }

    private void playAni(final View view, final int aniId, final int action) {
        // The animation and its listener are built even when the start is skipped below.
        Animation ani = AnimationUtils.loadAnimation(TOCOCameraPanelActivity.this, aniId);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                L.d("cameraPanelActivity", "onAnimationEnd ++++++++");
                // The operate panel always ends VISIBLE whatever action was asked; only other
                // views take the requested visibility.
                if (view.getId() == R.id.rl_operate_tool_panel) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(action);
                }
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Skips the start while another animation is running, so at most one start happens while
        // the flag is set.
        if (!isAnimation && view != null) {
            view.startAnimation(ani);
        }
    }

    /**
     **************************** view callback ************************************************
     */
    @Override
    public void updateTitle() {
        mTBtitleView.setTitleView(mPresenter.getDeviceName());
    }

    private void initPresenter() {
        mPresenter = new CameraPanelPresenter(this, getIntent(), this);
    }

    private void destory() {
        if (!isExitDeviceBean) {
            L.d(TAG, "device is not exist!!!");
            return;
        }
        mPresenter.onDestroy();
        // mPresenter.onDestroy runs on every call; the flag only keeps ActivityUtils.finishCamera
        // to a single run.
        if (isDestoryed) {
            return;
        }

        ActivityUtils.finishCamera();
        isDestoryed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateWifiSignal(String wifiSignal) {
        // Stays empty unless a usable number is parsed, and an empty result hides the label.
        String signal = "";
        if (TextUtils.isEmpty(wifiSignal)) {
            mTvWifiSignal.setVisibility(View.GONE);
        } else {
            try {
                int wifi = Integer.parseInt(wifiSignal);
                // Values of 99 and above are dropped. A positive value is shown as a percent and
                // zero or below as dBm: "75" gives "75%", "-60" gives "-60dBm", "0" gives "0dBm",
                // and "abc" fails parsing and is hidden.
                if (wifi < 99) {
                    signal = wifi > 0 ? wifi + "%" : wifi + "dBm";
                }

            } catch (NumberFormatException e) {
            }

            if (TextUtils.isEmpty(signal)) {
                mTvWifiSignal.setVisibility(View.GONE);
            } else {
                mTvWifiSignal.setText(getString(R.string.ipc_panel_netstatus_signal) + "  " + signal);
                mTvWifiSignal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void landscapeScreen() {

    }

    @Override
    public void protraitScreen() {
        // Restores the portrait layout: white background, no fullscreen flag, visible action bar,
        // then the same 16:9 video size as initView.
        findViewById(R.id.rl_camera_panel).setBackgroundResource(R.color.white);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.action_bar_layout).setVisibility(View.VISIBLE);

        WindowManager wm = (WindowManager) this
                .getSystemService(this.WINDOW_SERVICE);
        int windwidth = wm.getDefaultDisplay().getWidth();
        // The loading view is not resized here; only the video surface is.
        int windHeight = windwidth * ASPECT_RATIO_WIDTH / ASPECT_RATIO_HEIGHT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windwidth, windHeight);
        mVideoView.setLayoutParams(params);
        mRlfullTopBar.setVisibility(View.GONE);
        mRlOperateToolPanel.setVisibility(View.VISIBLE);
        L.d("cameraPanelActivity", "mRlOperateToolPanel   ----------------");
    }

    @Override
    public Surface getSurface() {
        // The presenter takes this surface to render video, so it is only usable once the
        // SurfaceView's holder has a surface.
        return mVideoView.getHolder().getSurface();
    }

    @Override
    public void visiblityElectricView(boolean status) {
    }

    @Override
    public void updateRecordTime(String time) {
    }

    @Override
    public void visiblityTimerRuler(boolean recordRefresh) {
    }

    @Override
    public void showElectricView(int cloudData, String liJiConfirmBtn, int head) {
        // cloudData is a string resource id; the text is looked up but not shown.
        String cloudText = getString(cloudData);
    }

    @Override
    public void startVideoLoading(int res) {
        String loadingMsg = getResources().getString(res);
        mLoadingView1.setLoadingMsg(loadingMsg);
        // State 0 is used together with a loading message and state 2 with an error message (see
        // startErrorVideoLoading).
        mLoadingView1.setState(0);
    }

    @Override
    public void stopVideoLoading() {
        // Only hides the view; neither start method here sets it visible again.
        mLoadingView1.setVisibility(View.GONE);
    }

    @Override
    public void startErrorVideoLoading(int res) {
        String loadingMsg = getResources().getString(res);
        mLoadingView1.setErrorMsg(loadingMsg);
        mLoadingView1.setState(2);
    }

    @Override
    public void startRecordRefresh() {
    }

    @Override
    public void stopRecordRefresh() {
    }

    @Override
    public boolean isFront() {
        // isFront comes from the base activity; the presenter reads it through this view method.
        return isFront;
    }

    /**
     * 静音开、关
     */
    @Override
    public void setBtMuteStatus(int status) {
    }

    @Override
    public void toggleCameraDoorBellCharging(boolean bottom) {

    }

    @Override
    public void exit() {
        // finish() leads to onPause with isFinishing() true, which runs destory.
        finish();
    }

    @Override
    public void initSystemBarColor() {
        Window window = getWindow();
        // Only clears the fullscreen flag; no color is changed here.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void gotoTOCOCameraPlaybackActivity() {

    }

}
