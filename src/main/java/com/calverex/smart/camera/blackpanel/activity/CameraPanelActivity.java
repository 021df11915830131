/*
 * Drives the live-view screen for one camera: it creates a CameraPanelPresenter for the device,
 * wires every button, menu item and gesture to it, and redraws views when the presenter calls back
 * through ICameraPanelView. The screen has a portrait layout with a bottom tab bar and a landscape
 * layout with overlay toolbars, PTZ pad and zoom button, and switches between them on
 * configuration changes or fake full-screen requests. Recording, talking and playback state decide
 * which controls are enabled. A recording in progress must be confirmed and stopped before the
 * screen navigates away. Teardown is split across onPause and onDestroy by the isDestroyed flag.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.ThingCameraEngine;
import com.calverex.smart.camera.base.IPCBaseUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.fragment.CameraCloudPlatformFragment;
import com.calverex.smart.camera.blackpanel.presenter.CameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.utils.MenuPopUtil;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.loading.LoadingItemView;
import com.calverex.smart.camera.uiview.tab.TabViewLayout;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.CallingLayout;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.uiview.view.RippleGroupView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public class CameraPanelActivity extends BaseCameraActivity implements ICameraPanelView, RXClickUtils.IRxCallback, FakeConfigurator {

    private final static String TAG = "CameraPanelActivity";

    protected ICameraPanelPresenter mPresenter;

    private LinearLayout guideLl;
    private CallingLayout callingLayout;//对讲界面
    private RippleGroupView mRipSpeaking;//单向说话监听
    private TabViewLayout mTabViewLayout;//竖屏底部导航栏
    private NewUIPTZControlView mFullPtzView;//全屏ptz
    private LoadingItemView mIvCameraClarity;//切换清晰度
    private FrameLayout actionBarFl;//标题栏
    private CameraFullToolBar mFullToolBar;//横屏返回、静音、清晰度切换控件
    private TextView mTBTitleView;//标题控件
    private ThingCameraView mVideoView;//视频播放控件
    private ScaleButtonView mScaleButton;//放大倍数按钮
    private ScaleButtonView mScaleButtonFull;//全屏放大倍数按钮
    private TextView mCameraVideoOsd;//视频界面时间
    private MenuItem stateItem;//报警器按钮
    private LinearLayout cameraBottomLl;//云台底板
    private TextView mTvWifiSignal;//信号强度
    private PhotoLayout mCameraPhotoLayout;//竖屏截图保存提示控件
    private FlickerImageView mIvCameraPhoto;//横屏截图保存提示控件
    private ChronometerLayout mTimerLayout;//录制视频时长控件
    private LoadingImageView mLoadingImageView;
    //摄像机操作布局
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;
    private ConstraintLayout cameraVideoOperaCL;
    private ImageView mCameraIvOverlay;
    private MobileNetworkTipLayout mobileNetworkTipLayout;//移动网络提示控件
    private MobileNetworkTipLayout lowElectricTipLayout;//无线电池电量过低提示

    private FragmentTransaction fragmentTransaction;
    private CameraCloudPlatformFragment cameraCloudPlatformFragment;

    private View muteView,snapView,speakView,fullView,recordView;
    private ImageView fullScreenSpeakView;
    private boolean isShowNetTip;
    private boolean isShowLowElectricTip;
    private boolean isSirenClick;
    private boolean isSpeakLongClick;//单向说话点击长按

    private AnimationDrawable animationDrawable;

    private AbsCameraFloatWindowService mCameraFloatWindowService;

    /**
     * Turns touches on the full-screen PTZ pad into presenter direction commands, and stops
     * movement on release. It is attached only in landscape when the device supports PTZ, and it
     * is detached whenever controls are disabled or the screen returns to portrait.
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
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
     * Set while a playAni animation is running. It stops a second animation from starting and
     * makes the full-screen back button ignore taps during a transition.
     */
    private boolean isAnimation = false;

    private final Handler mHandler = new Handler();

    /**
     * Hides the landscape snapshot preview. showPhoto posts it 3000 ms after a photo is shown, and
     * new flicker animations remove it first so an old timer cannot hide a newer preview.
     */
    private final Runnable mDismissPhotoRunnable = () -> mIvCameraPhoto.setVisibility(View.GONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id is set before super.onCreate so base-class setup and the router calls that
        // read getCurrentThemeId see it. If checkCameraInit fails, the activity finishes without
        // finding any views, so the view fields stay null.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_newui_panel);
        initPresenter();
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
        } else {
            finish();
        }
        AudioUtils.getModel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to this screen closes any floating camera window, so the same stream is not
        // shown in both places.
        if (getCameraFloatWindowService() != null) {
            getCameraFloatWindowService().closeFloatWindow();
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        actionBarFl = findViewById(R.id.action_bar_layout);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mTBTitleView = findViewById(R.id.tb_title_view);
        mTBTitleView.setText(mPresenter.getDeviceName());
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
        getToolBar().setTitle("");
        setSupportActionBar(getToolBar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_panel_menu_toolbar, menu);
        return true;
    }

    /**
     * Runs each time the menu is prepared. It loads a fresh siren AnimationDrawable and keeps it
     * in animationDrawable, which startSignalPlay and stopSignalPlay drive. The siren item is
     * shown only when the presenter reports siren support.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        stateItem = menu.findItem(R.id.action_state);
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.camera_station_signal_animation);
        stateItem.setIcon(animationDrawable);
        if (mPresenter != null) {
            stateItem.setVisible(mPresenter.isSupportAlertSiren());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A long press on the talk button sets isSpeakLongClick, and the overflow popup is
        // suppressed until it is released. Every popup action goes through checkRecordingAction,
        // so an active recording is confirmed and stopped before leaving. The third popup flag
        // needs both a provider other than 3 and a non-shared device.
        if (item.getItemId() == R.id.action_qrcode) {
            if (isSpeakLongClick) {
                return true;
            }
            new MenuPopUtil().showPopWindow(this, mToolBar,
                    mPresenter.isSupportSleep(),
                    mPresenter.getSdkProvider() != 3 && mPresenter.isNotShare(),
                    new MenuPopUtil.MenuItemCallback() {

                        @Override
                        public void reviewCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Playback navigation asks the presenter to keep the
                                    // connection (true), while the settings route below passes
                                    // false.
                                    mPresenter.keepConnect(true);
                                    UrlRouterUtils.gotoCameraPlaybackActivity(CameraPanelActivity.this, mDevId);
                                }
                            });
                        }

                        @Override
                        public void messageCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoCameraMessageCenter(CameraPanelActivity.this, mDevId, null);
                                }
                            });
                        }

                        @Override
                        public void setCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    mPresenter.keepConnect(false);
                                    UrlRouterUtils.gotoCameraPanelMoreActivity(CameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                }
                            });
                        }

                        @Override
                        public void photoCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoLocalVideoPhoto(CameraPanelActivity.this,
                                            mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                }
                            });

                        }

                        @Override
                        public void privacyCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    if (isDeviceOnline()) {
                                        deviceSleepClick();
                                    } else {
                                        CameraToastUtil.showTipToast(AppUtils.getContext(),
                                                R.string.equipment_offline, R.drawable.camera_alert_tip);
                                    }
                                }
                            });
                        }

                        @Override
                        public void multiviewCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The 10000 passed here is the request code that
                                    // onActivityResult checks to mute the audio again on return.
                                    UrlRouterUtils.gotoCameraMultiPanelActivity(CameraPanelActivity.this,
                                            mDevId, null, 10000, false, null);
                                }
                            });

                        }
                    });
        } else if (item.getItemId() == R.id.action_state) {//报警器
            // isSirenClick mirrors the enabled state set in allControllerBtnEnableState, so siren
            // taps are ignored while the stream is not playing. Turning the siren off happens at
            // once; turning it on first needs the confirm dialog, and cancel does nothing.
            if (!isSirenClick) {
                return true;
            }
            if (mPresenter.isOpenAlertSiren()) {
                mPresenter.requestAlertSiren(false);
            } else {
                CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                        getString(R.string.ipc_alert_siren_dialog),
                        "",
                        getString(R.string.thing_confirm),
                        getString(R.string.thing_cancel), false, false, new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                                switch (type) {
                                    case TYPE_CONFIRM:
                                        mPresenter.requestAlertSiren(true);
                                        break;
                                }
                                return true;
                            }
                        }).show();
            }
        } else {//返回键
            // Every other item, including the home arrow, goes through onBackPressed and therefore
            // through the recording check.
            onBackPressed();
        }
        return true;
    }

    /**
     * 开启或关闭休眠
     */
    public void deviceSleepClick() {
        // Only a non-shared device may change sleep, so other users get an alert-style toast (mode
        // 2). Waking shows a loading state before the request. Going to sleep first pauses audio,
        // stops talk, playback and recording in that order, then disconnects before the sleep
        // request is sent.
        if (!mPresenter.isNotShare()) {
            showToast(R.string.ipc_errmsg_awaken_without_permission, 2);
            return;
        }
        if (mPresenter.isDeviceSleep()) {
            showVideoLoading(1, R.string.ipc_status_awake);
            mPresenter.enableDeviceSleep(false);
        } else {
            mPresenter.setPauseMute();
            if (mPresenter.isTalking()) {
                mPresenter.stopTalk();
            }
            if (mPresenter.isPlaying()) {
                mPresenter.stopPlay();
            }
            if (mPresenter.isRecording()) {
                mPresenter.stopVideoRecord();
            }
            mPresenter.disconnect();
            mPresenter.enableDeviceSleep(true);
        }
    }

    /**
     * Gate used before leaving the live view. While recording, confirm stops the recording and
     * then runs the callback, and cancel runs nothing. When not recording the callback runs at
     * once. A null callback is allowed in both paths.
     */
    private void checkRecordingAction (final RecordDialogConfirmCallback callback) {
        if (mPresenter.isRecording()) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                    getString(R.string.point_out), getString(R.string.pps_video_shift_tip),
                    getString(R.string.Confirm),
                    getString(R.string.cancel), false, true,
                    new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                            switch (clickType) {
                                case TYPE_CONFIRM: {
                                    mPresenter.stopVideoRecord();
                                    if (callback != null) {
                                        callback.onConfirm();
                                    }
                                    break;
                                }
                            }
                            return true;
                        }
                    }).show();
        } else {
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    private boolean isDeviceOnline() {
        return mPresenter.isDeviceOnline();
    }

    /**
     * Order matters here. The video view callback is set before createVideoView so its onCreated
     * can bind the monitor. mVideoView, mLoadingImageView, mIvCameraPhoto and cameraBottomLl must
     * all be found before requestVideoLayout(true), which changes their layout and visibility.
     */
    private void initView() {
        guideLl = findViewById(R.id.guide_ll);//引导图
        mFullPtzView = findViewById(R.id.camera_full_ptz);
        callingLayout = findViewById(R.id.camera_ll_speaking);
        mRipSpeaking = findViewById(R.id.camera_rgv_single_speaking);//单向说话监听
        mIvCameraPhoto = findViewById(R.id.camera_iv_photo);
        mTvWifiSignal = findViewById(R.id.camera_tv_wifi);
        mFullToolBar = findViewById(R.id.camera_full_screen_too_bar);//返回、静音、清晰度切换
        mCameraPhotoLayout = findViewById(R.id.camera_photo_layout);
        mobileNetworkTipLayout = findViewById(R.id.camera_network_layout);
        lowElectricTipLayout = findViewById(R.id.camera_low_electric_layout);
        RXClickUtils.clickView(mCameraPhotoLayout.getPhotoBtn(), this);
        initCameraFulltoolBar();
        mLoadingImageView = findViewById(R.id.camera_loading_img);
        mTimerLayout = findViewById(R.id.camera_record_ly);
        cameraVideoOperaCL = findViewById(R.id.camera_video_opera_cl);
        mIvCameraClarity = findViewById(R.id.iv_camera_clarity);//清晰度切换
        RXClickUtils.clickView(mIvCameraClarity, this);
        mCameraIvOverlay = findViewById(R.id.camera_iv_overlay);
        // The float-window button is shown and clickable only when the optional float-window
        // service exists and reports support.
        if (getCameraFloatWindowService() != null && getCameraFloatWindowService().isSupportFloatWindow()) {
            mCameraIvOverlay.setVisibility(View.VISIBLE);
            RXClickUtils.clickView(mCameraIvOverlay, this);
        }
        mVideoView = findViewById(R.id.camera_video_view);//视频控件
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        if (mPresenter.isSupportPTZ()) {
            // Swipes on the rendered video move the PTZ head the same way as the pad; the callback
            // is registered only for PTZ-capable devices.
            mVideoView.supportRenderDirection(new OnRenderDirectionCallback() {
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
                public void onCancel() {
                    mPresenter.stopPTZ();
                }
            });
        }
        mScaleButton = findViewById(R.id.camera_view_scale_button);
        mScaleButtonFull = findViewById(R.id.camera_view_scale_button_full);
        // Both zoom buttons share one callback, so a tap on either sets the same exact scale on
        // the video view. Pinch zoom reports back through the zoom listener, which keeps both
        // buttons' labels in sync.
        ScaleButtonView.ClickCallback scaleButtonClickCallback = new ScaleButtonView.ClickCallback() {
            @Override
            public void onScale(float scale) {
                mVideoView.setExactScaleFactor(scale);
            }
        };
        mScaleButton.setClickCallback(scaleButtonClickCallback);
        mScaleButtonFull.setClickCallback(scaleButtonClickCallback);
        if(mPresenter.isSupportScaleButton()) {
            mScaleButton.setVisibility(View.VISIBLE);
        }
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float scale, float currentScale) {
                updateScaleButtonText(currentScale);
            }
        });
        mCameraVideoOsd = findViewById(R.id.tv_camera_video_osd);
        mTabViewLayout = findViewById(R.id.camera_tab_layout);//监视界面导航栏
        mCameraFullScreenOperateLayout = findViewById(R.id.camera_full_screen_ol);
        mCameraFullScreenOperateLayout.makeTalkToCenter();
        initCameraFullOperate();
        initTabView();
        cameraBottomLl = findViewById(R.id.camera_bottom);
        requestVideoLayout(true);
        // The transaction is kept in a field because releaseResources later removes the
        // cloud-platform fragment through it. On first creation the fragment is added to
        // camera_tab_more_layout and committed.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (cameraCloudPlatformFragment == null) {
            cameraCloudPlatformFragment = CameraCloudPlatformFragment.getInstance(mDevId);
            fragmentTransaction.add(R.id.camera_tab_more_layout, cameraCloudPlatformFragment).commit();
        } else {
            fragmentTransaction.show(cameraCloudPlatformFragment);
        }

    }

    private void updateScaleButtonText(float currentScale) {
        mScaleButton.updateCurrentScaleFactor(currentScale);
        mScaleButtonFull.updateCurrentScaleFactor(currentScale);
    }

    private void initGuideView() {
        // Stored in its own preference file. isFirst defaults to true, so the guide overlay shows
        // on every successful preview until the user taps it once, which saves false.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(CameraPanelActivity.this, "CameraPanelActivity_tip");
        boolean isFirst = sharedPreferencesUtil.getBooleanValue("isFirst", true);
        if (isFirst) {
            guideLl.setVisibility(View.VISIBLE);
        } else {
            guideLl.setVisibility(View.GONE);
        }
        guideLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideLl.setVisibility(View.GONE);
                sharedPreferencesUtil.putBooleanValue("isFirst", false);
            }
        });
    }

    private void initCameraFullOperate() {
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn), this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_record_btn), this);
        fullScreenSpeakView = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        RXClickUtils.clickView(fullScreenSpeakView, this);
    }

    private void initCameraFulltoolBar() {
        RXClickUtils.clickView(mFullToolBar.getChildView(R.id.camera_toolbar_back), this);
        RXClickUtils.clickView(mFullToolBar.getChildView(R.id.camera_full_mute), this);
        RXClickUtils.clickView(mFullToolBar.getChildView(R.id.camera_full_clarity), this);
    }

    /*---------------------------初始化导航栏--------------------------------*/
    private void initTabView() {
        muteView = mTabViewLayout.getChildView(R.id.camera_iv_mute);
        snapView = mTabViewLayout.getChildView(R.id.camera_iv_snapshot);
        speakView = mTabViewLayout.getChildView(R.id.camera_iv_speaker);
        recordView = mTabViewLayout.getChildView(R.id.camera_iv_record);
        fullView = mTabViewLayout.getChildView(R.id.camera_iv_fullscreen);
        RXClickUtils.clickView(muteView, this);
        RXClickUtils.clickView(snapView, this);
        RXClickUtils.clickView(speakView, this);
        RXClickUtils.clickView(recordView, this);
        RXClickUtils.clickView(fullView, this);

    }

    @Override
    public void onCallModeChanged(int callMode) {
        // Call mode 2 gets the double-talk icon. Mode 1 and any other value fall back to the
        // single-talk icon.
        if (1 == callMode) {
            mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_speak, "");
        } else if (2 == callMode) {
            mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_double_speak, "");
        } else {
            mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_speak, "");
        }
    }

    @Override
    public void onWifiSignalUpdate(String signal) {
        // An empty signal hides the label. Otherwise it is formatted only in portrait, and in
        // landscape the call changes nothing.
        if (TextUtils.isEmpty(signal)) {
            mTvWifiSignal.setVisibility(View.GONE);
            return;
        } else {
            if (mPresenter.isPortrait()) {
                String signalStrengthShow = "";
                try {
                    // Examples: "99" or more gives an empty string and the label is hidden, "75"
                    // shows "75%", "0" and "-60" show "0dBm" and "-60dBm". A non-numeric value
                    // such as "abc" is shown as "abc%".
                    int signalDbm = Integer.parseInt(signal);
                    if (signalDbm >= 99) {
                        signalStrengthShow = "";
                    } else if (signalDbm > 0) {
                        signalStrengthShow = signalDbm + "%";
                    } else {
                        signalStrengthShow = signalDbm + "dBm";
                    }
                } catch (NumberFormatException e) {
                    signalStrengthShow = signal + "%";
                }
                if (TextUtils.isEmpty(signalStrengthShow)) {
                    mTvWifiSignal.setVisibility(View.GONE);
                    return;
                }
                mTvWifiSignal.setText(String.format("%s  %s", getString(R.string.ipc_panel_netstatus_signal), signalStrengthShow));
                mTvWifiSignal.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The video, loading overlay and snapshot preview get the same layout params, so they stay
     * stacked over the same area in both orientations. The bottom PTZ panel is shown only in
     * portrait.
     */
    private void requestVideoLayout(boolean isPortrait) {
        if (mVideoView == null) {
            return;
        }

        // 处理videoView
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isPortrait);
        mVideoView.setLayoutParams(params);
        mLoadingImageView.setLayoutParams(params);
        mIvCameraPhoto.setLayoutParams(params);
        //竖屏切换至横屏，横屏隐藏底部导航栏
        if (isPortrait) {
            cameraBottomLl.setVisibility(View.VISIBLE);
        } else {
            cameraBottomLl.setVisibility(View.GONE);
        }
        mVideoView.requestLayout();
    }

    private void initPresenter() {
        mPresenter = new CameraPanelPresenter(this, mDevId,this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both the real rotation path and fakeConfigurationChanged update the presenter's portrait
        // flag before the views are laid out again, because many handlers branch on
        // mPresenter.isPortrait().
        boolean isPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        mPresenter.setPortrait(isPortrait);
        screenViewConfigurationChanged(isPortrait);
    }

    @Override
    public void fakeConfigurationChanged(boolean isFullScreen) {
        mPresenter.setPortrait(!isFullScreen);
        screenViewConfigurationChanged(!isFullScreen);
    }

    /**
     * Any pending snapshot or record preview is hidden, because its size and position belong to
     * the old layout. The time overlay keeps a 10 dp top margin, with 10 sp text and a 10 dp left
     * inset in portrait, and 14 sp text and a 64 dp left inset in landscape.
     */
    public void screenViewConfigurationChanged(boolean isPortrait) {
        if (isPortrait) {
            portraitScreen();
        } else {
            fullScreen();
        }
        //视频布局改变的时候 隐藏拍照/录像提示框
        if (mCameraPhotoLayout != null && mIvCameraPhoto != null) {
            mCameraPhotoLayout.setVisibility(View.GONE);
            mIvCameraPhoto.setVisibility(View.GONE);
        }
        if (mCameraVideoOsd != null) {
            RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) mCameraVideoOsd.getLayoutParams();
            contentLP.topMargin = DensityUtil.dip2px(10);
            if (isPortrait) {
                mCameraVideoOsd.setTextSize(10);
                contentLP.leftMargin = DensityUtil.dip2px(10);
            } else {
                mCameraVideoOsd.setTextSize(14);
                contentLP.leftMargin = DensityUtil.dip2px(64);
            }
            mCameraVideoOsd.setLayoutParams(contentLP);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 10 and 11 toast a storage or recording-permission message when the result
        // array is empty or the first result is not PERMISSION_GRANTED (0). A grant needs no
        // further action here.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
            } else {
                CameraToastUtil.shortToast(this, getString(R.string.pps_not_storage));
            }
        } else if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
            } else {
                CameraToastUtil.shortToast(this, getString(R.string.pps_not_recording));
            }
        }
    }

    /**
     * 平移动画
     */
    private void playAni(final View vAni, int id, final int visibility) {
        // The target visibility is applied only in onAnimationEnd, so the view keeps its old
        // visibility during the animation. While isAnimation is set, a new call loads an animation
        // but does not start it. A null view is skipped.
        android.view.animation.Animation animation = AnimationUtils.loadAnimation(this, id);
        android.view.animation.Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vAni.setVisibility(visibility);
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        animation.setAnimationListener(listener);
        if (!isAnimation && vAni != null) {
            vAni.startAnimation(animation);
        }
    }

    /**
     * Shows or hides the landscape top toolbar and bottom operate bar together, sliding them down
     * or up in and out.
     */
    private void screenToolBarShow(boolean isShow) {
        if (isShow) {
            playAni(mFullToolBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_up_in, View.VISIBLE);
        } else {
            playAni(mFullToolBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_down_out, View.GONE);
        }
    }

    //全屏PTZ控制面板显示
    private void screenFullPtzShow(boolean isShow) {
        if (isShow) {
            playAni(mFullPtzView, R.anim.camera_push_left_in, View.VISIBLE);
        } else {
            playAni(mFullPtzView, R.anim.camera_push_left_out, View.GONE);
        }
    }

    private void screenFullScaleButtonShow(boolean isShow) {
        if (isShow) {
            playAni(mScaleButtonFull, R.anim.camera_push_left_in, View.VISIBLE);
        } else {
            playAni(mScaleButtonFull, R.anim.camera_push_left_out, View.GONE);
        }
    }

    /*------------------------全屏和竖屏----------------------------------*/
    private void fullScreen() {
        // The root content view stops fitting system windows, and FLAG_FULLSCREEN is added only
        // when operateWindowFullScreenFlag allows it. The null guard comes after the window
        // changes, so the window still goes full screen even if the views were never found.
        ViewGroup contentParent = findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        content.setFitsSystemWindows(false);
        if (operateWindowFullScreenFlag()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBarFl == null || mFullPtzView == null || mTvWifiSignal == null
                || callingLayout == null || cameraVideoOperaCL == null || mIvCameraClarity == null)
            return;
        actionBarFl.setVisibility(View.GONE);

        requestVideoLayout(false);
        if (mPresenter.isSupportPTZ()) {
            mFullPtzView.setVisibility(View.VISIBLE);
            mFullPtzView.setOnPTZTouchLisenter(ptzTouchListener);
        } else {
            mFullPtzView.setVisibility(View.GONE);
        }
        // An active two-way call keeps its calling overlay across the rotation, and otherwise the
        // overlay is stopped and hidden.
        if (mPresenter.isDoubleTalking()) {
            callingLayout.setVisibility(View.VISIBLE);
            callingLayout.startCalling(this);
        } else {
            callingLayout.stopCalling();
            callingLayout.setVisibility(View.GONE);
        }
        cameraVideoOperaCL.setVisibility(View.GONE);
        mIvCameraClarity.setVisibility(View.GONE);
        mTvWifiSignal.setVisibility(View.GONE);
        mScaleButton.setVisibility(View.GONE);
        // isScreenOperatorVisible reads mFullToolBar, whose visibility changes only when its
        // animation ends. So all three checks here see the same value, and the PTZ pad and zoom
        // button follow the toolbar's show or hide.
        screenToolBarShow(!isScreenOperatorVisible());
        if (mPresenter.isSupportPTZ()) {
            screenFullPtzShow(!isScreenOperatorVisible());
        }
        if(mPresenter.isSupportScaleButton()) {
            screenFullScaleButtonShow(!isScreenOperatorVisible());
        }
    }

    /**
     * Reverses fullScreen: the content fits system windows again, the landscape overlays and PTZ
     * listener are removed, and the portrait controls return. A two-way call restarts its calling
     * overlay, and the layout is requested last.
     */
    public void portraitScreen() {
        ViewGroup contentParent = findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        // Content respects the status bar again outside full screen.
        content.setFitsSystemWindows(true);
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (actionBarFl == null || mFullToolBar == null || mCameraFullScreenOperateLayout == null
                || cameraVideoOperaCL == null || mIvCameraClarity == null || mTvWifiSignal == null)
            return;
        actionBarFl.setVisibility(View.VISIBLE);
        mFullToolBar.setVisibility(View.GONE);
        mCameraFullScreenOperateLayout.setVisibility(View.GONE);
        mScaleButtonFull.setVisibility(View.GONE);
        if (mPresenter.isSupportPTZ() && mFullPtzView != null) {
            mFullPtzView.setVisibility(View.GONE);
            mFullPtzView.setOnPTZTouchLisenter(null);
        }

        cameraVideoOperaCL.setVisibility(View.VISIBLE);
        mIvCameraClarity.setVisibility(View.VISIBLE);
        mTvWifiSignal.setVisibility(View.VISIBLE);
        if (mPresenter.isDoubleTalking()) {
            if (callingLayout != null) {
                callingLayout.setVisibility(View.VISIBLE);
                callingLayout.startCalling(this);
            }
        }
        if (mPresenter.isSupportScaleButton()) {
            mScaleButton.setVisibility(View.VISIBLE);
        }

        requestVideoLayout(true);
    }

    /**
     * Shows a loading or info state on the video (touch handling on) and hides the time overlay,
     * which would otherwise sit over the message.
     */
    private void showVideoLoading(int state, int stringId) {
        showState(state, getString(stringId), true);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /*---------------------------监听返回回调--------------------------------*/
    @Override
    public void onDeviceUpdate() {
        mTBTitleView.setText(mPresenter.getDeviceName());
    }

    /**
     * 设置根据设备在离线状态更新 UI
     */
    @Override
    public void onDeviceOffline() {
        // State 4 with the offline text replaces the video, and every control is disabled.
        mLoadingImageView.setState(4, getString(R.string.equipment_offline));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceSleep() {
        errorCameraLiveUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
    }

    @Override
    public void versionCheckSuccessCallback(String newVersion, final UpgradeInfoBean upgradeInfo) {

        // Upgrade type 2 leaves the cancel text empty and passes false for the flag after it,
        // while other types offer cancel. Confirm opens the OTA screen with the current theme id.
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, getString(R.string.firmware_has_upgrade_title),
                getString(R.string.new_version_title, newVersion)
                        + "\n" + upgradeInfo.getDesc(),
                getString(R.string.firmware_upgrade_now),
                2 == upgradeInfo.getUpgradeType() ? "" : getString(R.string.cancel),
                2 != upgradeInfo.getUpgradeType(),
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM: {
                                UrlRouterUtils.gotoOTAPanel(CameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                break;
                            }
                        }
                        return true;
                    }
                }).show();

    }

    @Override
    public void snapshotCallBack(boolean isSuccess, String photoPath) {
        if (isSuccess) {
            showPhoto(photoPath, getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            showToast(R.string.fail, 1);
        }
    }

    /**
     * In portrait the saved path and tip go to the inline photo layout. In landscape the flicker
     * view shows the image, hides itself 3000 ms later, and becomes clickable so a tap opens the
     * local photo album.
     */
    private void showPhoto(String photoPath, String tip) {
        if (mPresenter.isPortrait()) {
            mCameraPhotoLayout.loadImage(photoPath, tip);
        } else {
            mIvCameraPhoto.loadImage(photoPath);
            mHandler.postDelayed(mDismissPhotoRunnable, 3000L);
            RXClickUtils.clickView(mIvCameraPhoto, this);
        }
    }

    /**
     * 拍照
     */
    private void startSnapshot() {
        // Animations run only when the presenter reports the snapshot was started. In landscape
        // the pending hide is cancelled first, and the flicker view animates toward the
        // full-screen snapshot button, with offsets computed from the panel root using factors
        // 0.17 and 0.20 over 1000 ms.
        if (mPresenter.snapshot()) {
            if (mPresenter.isPortrait()) {
                mIvCameraPhoto.alphaAnimation();
            } else {
                mHandler.removeCallbacks(mDismissPhotoRunnable);
                int[] locations = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.20f, findViewById(R.id.camera_full_snapshot_btn));
                mIvCameraPhoto.setFlickerAnimation(0.17f, 0.20f, locations[0], locations[1], 1000L, true);
            }
        }
    }

    @Override
    public void videoRecordCallBack(boolean isSuccess, String photoPath) {
        // The recording timer and the locked controls are reset before the result is checked, so
        // they recover even when saving failed.
        stopRecordRefresh();
        otherControllerBtnEnableByRecordState(true);
        if (isSuccess) {
            if (!mPresenter.isPortrait()) {
                mHandler.removeCallbacks(mDismissPhotoRunnable);
                int[] locations = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.20f, findViewById(R.id.camera_full_record_btn));
                mIvCameraPhoto.setFlickerAnimation(0.17f, 0.20f, locations[0], locations[1], 1000L, true);
            }
            showPhoto(photoPath, getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            showToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    private void errorCameraLiveUI(int titleStr, int resMsgId) {
        showErrorState(getString(titleStr), getString(resMsgId));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    private void errorMonitorUI(int titleStr, int resMsgId) {
        showErrorState(getString(titleStr), getString(resMsgId));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPreviewCallback(boolean success) {
        if (success) {
            // State 2 clears the loading overlay without touch handling, and controls are enabled
            // before the guide and tips are shown.
            showState(2, null, false);
            allControllerBtnEnableState(true);
            initGuideView();//界面引导图

            // The mobile-data tip appears at most once per activity instance, when the connection
            // type is "gprs".
            if (!isShowNetTip && "gprs".equals(NetworkUtil.getNetConnType(AppUtils.getContext()))) {
                mobileNetworkTipLayout.setText(getString(R.string.ipc_play_mobileplay_tips));
                mobileNetworkTipLayout.show();
                isShowNetTip = true;
            }
            // Only values from 1 to 20 trigger the low-battery tip. Zero or negative values are
            // treated as no reading, and showWirelessElectricity itself shows the tip only once.
            int electricValue = mPresenter.getElectricValue();
            if (electricValue > 0 && electricValue <= 20) {
                showWirelessElectricity();
            }

            if (IPCBaseUtil.isDebug()) {
                findViewById(R.id.camera_decode_tv).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.camera_decode_tv)).setText(ThingCameraEngine.getInstance().getCurVideoSoftDecodeStatus() ? "Soft Decode" : "Hard Decode");
            }

        } else {
            errorMonitorUI(R.string.ipc_status_stream_failed, R.string.ipc_panel_monitor_retry);
        }
    }

    @Override
    public void onConnectFail() {
        errorCameraLiveUI(R.string.ipc_errmsg_stream_connectfail, R.string.ipc_panel_monitor_retry);
    }

    @Override
    public void onRecordBegin() {
        // While recording, every control except the record buttons is disabled.
        mTimerLayout.startRecordRefresh(this);
        mCameraFullScreenOperateLayout.recordState(true);
        mTabViewLayout.setImage(R.id.camera_iv_record, R.drawable.camera_recording, "thing_ipc_record_on");
        otherControllerBtnEnableByRecordState(false);
    }

    /**
     * 录制失败有两种可能
     */
    @Override
    public void onRecordFail(int failState) {
        // State 0 resets the timer and controls like a failed save. State 1 only shows the
        // stream-parameter toast and leaves the recording UI as it is. Other values are ignored.
        if (failState == 0) {
            stopRecordRefresh();
            showToast(R.string.fail, 1);
            otherControllerBtnEnableByRecordState(true);
        } else if (failState == 1) {
            showToast(R.string.ipc_para_change_rec_break, 1);
        }
    }

    @Override
    public void stopRecordRefresh() {
        mTimerLayout.stopRecordRefresh();
        mCameraFullScreenOperateLayout.recordState(false);
        mTabViewLayout.setImage(R.id.camera_iv_record, R.drawable.camera_record_video, "thing_ipc_record_off");
    }

    @Override
    public void rxOnClick(View v) {
        // The four talk ids call the presenter directly, without the ripple and control locking
        // that the activity's own startSingeSpeaking adds. In single-talk mode the tab speaker
        // button has its rx click removed in onTalkStatusChanged, so it uses the long-press path
        // instead.
        if (R.id.camera_iv_speaker == v.getId() || R.id.camera_talking_btn == v.getId()
                || R.id.camera_full_talk_btn == v.getId()
                || R.id.camera_full_talking_btn == v.getId()) {
            mPresenter.startSingeSpeaking();
        } else if (R.id.camera_iv_mute == v.getId()) {
            // Each mute button shows its own spinner, and onMuteChanged clears the one belonging
            // to the visible bar.
            mTabViewLayout.showMuteLoading(true);
            mPresenter.switchMute();
        } else if (R.id.camera_full_mute == v.getId()) {
            mFullToolBar.showMuteLoading(true);
            mPresenter.switchMute();
        } else if (R.id.iv_camera_clarity == v.getId()) {//清晰度切换
            // The portrait clarity button acts only when the presenter allows switching. The
            // full-screen one always requests a switch behind the base-class loading view, which
            // setClarityCallback hides.
            if (mPresenter.isEnableClarity()) {
                mIvCameraClarity.showLoading();
                mPresenter.switchClarity();
            }
        } else if (R.id.camera_full_clarity == v.getId()) {
            showLoading();
            mPresenter.switchClarity();
        } else if (R.id.camera_iv_snapshot == v.getId() || R.id.camera_full_snapshot_btn == v.getId()) {
            startSnapshot();
        } else if (R.id.camera_iv_record == v.getId() || R.id.camera_full_record_btn == v.getId()) {
            mPresenter.startRecord();
        } else if (R.id.camera_iv_fullscreen == v.getId()) {
            switchToLandscape();
        } else if (R.id.tv_error == v.getId() || R.id.tv_wake_up == v.getId()) {
            doRetry();
        } else if (R.id.camera_toolbar_back == v.getId()) {
            // A back tap during a toolbar animation is logged and dropped, so rotation does not
            // start in the middle of a transition.
            if (isAnimation) {
                L.e(TAG,"click back ignore");
            } else {
                switchToPortrait();
            }
        } else if (R.id.camera_tv_goto_photos == v.getId() || R.id.camera_iv_photo == v.getId()) {
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (R.id.camera_iv_overlay == v.getId()) {
            // Needs a device id and the float-window service. On a successful open, the camera
            // screens are finished so playback continues only in the floating window.
            if (!TextUtils.isEmpty(mDevId) && getCameraFloatWindowService() != null) {
                getCameraFloatWindowService().openFloatWindow(this, mDevId, new AbsCameraFloatWindowService.Callback() {
                    @Override
                    public void onResult(boolean isOpenSuccess) {
                        if (isOpenSuccess) {
                            //打开悬浮窗后关闭
                            ActivityUtils.finishCamera();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConnecting() {
        showVideoLoading(1, R.string.ipc_errmsg_stream_connect);
        allControllerBtnEnableState(false);
    }

    /**
     * 设置回调UI
     */
    @Override
    public void onPreviewing() {
        // The clarity icon is redrawn from the presenter before the loading state. Controls stay
        // disabled until onPreviewCallback reports success. A max zoom is pushed only for devices
        // with the zoom button.
        onClarityChanged(mPresenter.getCurrentVideoClarity());
        showVideoLoading(1, R.string.ipc_status_stream);
        allControllerBtnEnableState(false);
        if (mPresenter.isSupportScaleButton()) {
            setMaxScaleFactor(mPresenter.getMaxScaleFactor());
        }
    }

    /**
     * 获取当前清晰度回调
     */
    @Override
    public void onClarityChanged(int clarity) {
        ImageView mCameraFullClarity = (ImageView) mFullToolBar.getChildView(R.id.camera_full_clarity);
        // Clarity 2 shows the SD icon on both the portrait and full-screen buttons. Any other
        // value shows HD.
        if (clarity == 2) {
            mIvCameraClarity.setImageResource(R.drawable.camera_sd);
            mCameraFullClarity.setImageResource(R.drawable.camera_sd);
            mIvCameraClarity.setContentDescription("thing_ipc_sd");
        } else {
            mIvCameraClarity.setImageResource(R.drawable.camera_hd);
            mIvCameraClarity.setContentDescription("thing_ipc_hd");
            mCameraFullClarity.setImageResource(R.drawable.camera_hd);
        }
        mIvCameraClarity.showImageView();
    }

    @Override
    public void onTalkStatusChanged(boolean isSpeaking, int callMode) {
        // In mode 2 talk toggles by tap: long-press handlers are cleared and rx clicks are
        // re-registered on both talk buttons, and the icons and calling overlay follow isSpeaking.
        if (2 == callMode) {
            mTabViewLayout.setLongClickLisener(null, null);
            RXClickUtils.clickView(mTabViewLayout.getChildView(R.id.camera_iv_speaker), this);
            fullScreenSpeakView.setOnLongClickListener(null);
            RXClickUtils.clickView(fullScreenSpeakView, this);
            if (isSpeaking) {
                callingLayout.setVisibility(View.VISIBLE);
                callingLayout.startCalling(this);
                mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_double_speaking, "");
                fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_double_speaking);
            } else {
                callingLayout.setVisibility(View.GONE);
                callingLayout.stopCalling();
                mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_double_speak, "");
                fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_double_speak);
            }
        } else {
            // In other modes talk is push-to-hold. The tab speaker's rx click is removed, a long
            // press starts speaking and sets isSpeakLongClick, and release or cancel stops it only
            // if a long press had started. The touch listeners return false so the long press is
            // still detected.
            mTabViewLayout.setImage(R.id.camera_iv_speaker, R.drawable.camera_speak, "");
            RXClickUtils.clickView(mTabViewLayout.getChildView(R.id.camera_iv_speaker), null);
            mTabViewLayout.setLongClickLisener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startSingeSpeaking();
                    isSpeakLongClick = true;
                    return true;
                }
            }, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mRipSpeaking.showMonidicator();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (isSpeakLongClick) {
                                stopSingleSpeaking();
                                isSpeakLongClick = false;
                            }
                            mRipSpeaking.dismissMonidicator();
                            mRipSpeaking.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });

            fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_talk);
            fullScreenSpeakView.setOnClickListener(null);
            fullScreenSpeakView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startSingeSpeaking();
                    isSpeakLongClick = true;
                    return true;
                }
            });
            fullScreenSpeakView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mRipSpeaking.showMonidicator();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (isSpeakLongClick) {
                                stopSingleSpeaking();
                                isSpeakLongClick = false;
                            }
                            mRipSpeaking.dismissMonidicator();
                            mRipSpeaking.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
        }
        // The full-screen operate bar is updated in both branches.
        mCameraFullScreenOperateLayout.talkState(isSpeaking);
    }

    @Override
    public void startTalkFail() {
        showToast(R.string.fail, 1);
    }

    /**
     * Clears the ripple, marks the talk button off, and unlocks the controls that
     * startSingeSpeaking disabled, before the presenter stops the audio.
     */
    private void stopSingleSpeaking() {
        mRipSpeaking.clearWaveAnimation();
        mTabViewLayout.setViewDescription(R.id.camera_iv_speaker, "thing_ipc_talk_off");
        speakControlBtnEnable(true);
        mRipSpeaking.setVisibility(View.GONE);
        mPresenter.stopSingleSpeaking();
    }

    private void startSingeSpeaking() {
        // The ripple, talk-on marker and control lock appear only if the presenter reports that
        // talking actually started.
        boolean isSpeaking = mPresenter.startSingeSpeaking();
        if (isSpeaking) {
            mRipSpeaking.showMonidicator();
            mTabViewLayout.setViewDescription(R.id.camera_iv_speaker, "thing_ipc_talk_on");
            speakControlBtnEnable(false);
            mRipSpeaking.showWaveAnimation();
        }
    }

    @Override
    public void setClarityCallback(boolean isSuccess, int clarity) {
        hideLoading();
        if (isSuccess) {
            onClarityChanged(clarity);
        } else {
            // On failure the portrait button gets its icon back in place of the spinner; the
            // landscape path relies on hideLoading above.
            if (mPresenter.isPortrait()) {
                mIvCameraClarity.showImageView();
            }
            showToast(R.string.fail, 1);
        }
    }

    @Override
    public void onMuteChanged(int muteState) {
        ImageView mCameraFullMute = (ImageView) mFullToolBar.getChildView(R.id.camera_full_mute);
        // 0 means sound on; any other value shows the muted icons on both bars. The spinner is
        // cleared on the bar that is visible, using the landscape toolbar's visibility as the
        // test.
        if (muteState == 0) {
            mTabViewLayout.setImage(R.id.camera_iv_mute, R.drawable.camera_unmute, "thing_ipc_speaker_on");
            mCameraFullMute.setImageResource(R.drawable.camera_unmute);
        } else {
            mCameraFullMute.setImageResource(R.drawable.camera_mute);
            mTabViewLayout.setImage(R.id.camera_iv_mute, R.drawable.camera_mute, "thing_ipc_speaker_off");
        }
        if (isScreenOperatorVisible()) {
            mFullToolBar.showMuteLoading(false);
        } else {
            mTabViewLayout.showMuteLoading(false);
        }
    }

    @Override
    public void setMuteFail() {
        // Redraws both mute icons from the presenter's real state, so a failed toggle does not
        // leave the wrong icon.
        onMuteChanged(mPresenter.isMuting() ? 1 : 0);
        showToast(R.string.fail, 1);
    }

    private boolean isScreenOperatorVisible() {
        if (mFullToolBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * The record button is not in this list, so it stays usable while the rest are locked, and
     * disabled views are drawn at half alpha.
     */
    private void otherControllerBtnEnableByRecordState(boolean enable) {
        muteView.setEnabled(enable);
        snapView.setEnabled(enable);
        speakView.setEnabled(enable);
        fullView.setEnabled(enable);
        mIvCameraClarity.setEnabled(enable);

        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(enable);
        mFullToolBar.otherControllerEnableState(enable);

        muteView.setAlpha(enable ? 1.0f : 0.5f);
        snapView.setAlpha(enable ? 1.0f : 0.5f);
        speakView.setAlpha(enable ? 1.0f : 0.5f);
        fullView.setAlpha(enable ? 1.0f : 0.5f);
        mIvCameraClarity.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Locks mute, snapshot, record and clarity while talking, but leaves the speak and full-screen
     * buttons as they are.
     */
    private void speakControlBtnEnable(boolean enable) {
        muteView.setEnabled(enable);
        snapView.setEnabled(enable);
        recordView.setEnabled(enable);
        mIvCameraClarity.setEnabled(enable);
        muteView.setAlpha(enable ? 1.0f : 0.5f);
        snapView.setAlpha(enable ? 1.0f : 0.5f);
        recordView.setAlpha(enable ? 1.0f : 0.5f);
        mIvCameraClarity.setAlpha(enable ? 1.0f : 0.5f);

        mCameraFullScreenOperateLayout.otherControllerEnableBySpeakState(enable);
        mFullToolBar.otherControllerEnableState(enable);
    }

    /**
     * Also detaches the PTZ pad listener when disabling, and hides the talk overlays and recording
     * timer, since no stream is playing. The siren item is dimmed to alpha 102 (255 × 0.4), and
     * isSirenClick makes onOptionsItemSelected ignore it.
     */
    private void allControllerBtnEnableState(boolean enable) {
        muteView.setEnabled(enable);
        snapView.setEnabled(enable);
        speakView.setEnabled(enable);
        recordView.setEnabled(enable);
        fullView.setEnabled(enable);
        mCameraIvOverlay.setEnabled(enable);

        muteView.setAlpha(enable ? 1.0f : 0.5f);
        snapView.setAlpha(enable ? 1.0f : 0.5f);
        speakView.setAlpha(enable ? 1.0f : 0.5f);
        recordView.setAlpha(enable ? 1.0f : 0.5f);
        fullView.setAlpha(enable ? 1.0f : 0.5f);
        mCameraIvOverlay.setAlpha(enable ? 1.0f : 0.5f);

        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(enable);
        mFullToolBar.otherControllerEnableState(enable);
        mFullPtzView.setOnPTZTouchLisenter(enable ? ptzTouchListener : null);
        if (!enable) {
            callingLayout.setVisibility(View.GONE);
            mRipSpeaking.dismissMonidicator();
            mRipSpeaking.setVisibility(View.GONE);
            mTimerLayout.stopRecordRefresh();
        }

        if (stateItem != null) {
            isSirenClick = enable;
            stateItem.setEnabled(enable);
            stateItem.getIcon().setAlpha(enable ? 255 : (int) (255 * 0.4));
            // Re-enabling restores the siren animation from the presenter's current siren state,
            // because the animation may have changed while disabled.
            if (enable) {
                updateAlertSirenState(mPresenter.isOpenAlertSiren());
            }
        }
    }

    @Override
    public void updateAlertSirenState(boolean isSupported) {
        if (stateItem != null) {
            // A true argument starts the animated siren icon and false stops it. Nothing happens
            // before the menu has created stateItem.
            if (isSupported) {
                startSignalPlay();
            } else {
                stopSignalPlay();
            }
        }
    }

    /**
     * 电池电量过低显示
     */
    private void showWirelessElectricity() {
        if (lowElectricTipLayout != null && !isShowLowElectricTip) {
            lowElectricTipLayout.setText(getString(R.string.ipc_preview_low_battery_hint));
            lowElectricTipLayout.show();
            isShowLowElectricTip = true;
        }
    }

    @Override
    public boolean isPlayInFloatWindow(String devId) {
        if (getCameraFloatWindowService() != null) {
            return getCameraFloatWindowService().isPlayInFloatWindow(devId);
        }
        return false;
    }

    private void setMaxScaleFactor(float maxScaleFactor) {
        // Non-positive factors are ignored, so both zoom buttons and the video view keep their
        // previous limit.
        if (maxScaleFactor > 0) {
            mScaleButton.setMaxScaleFactor(maxScaleFactor);
            mScaleButtonFull.setMaxScaleFactor(maxScaleFactor);
            mVideoView.setMaxScaleFactor(maxScaleFactor);
        }
    }


    @Override
    public void showVideoOsd(String timeMDHMSFormat) {
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.VISIBLE);
            mCameraVideoOsd.setText(timeMDHMSFormat);
        }
    }

    @Override
    public void doRetry() {
        // Retrying wakes a sleeping device through deviceSleepClick, which also checks ownership.
        // Otherwise it asks the presenter to check whether the device is online again.
        if (mPresenter.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            mPresenter.checkDeviceOnline();
        }
    }

    /**
     * Only the ripple is cleared; the talk marker and control locks set by startSingeSpeaking are
     * left untouched.
     */
    @Override
    public void stopSingleSpeakingWithOutMute() {
        mRipSpeaking.clearWaveAnimation();
        mRipSpeaking.setVisibility(View.GONE);
    }

    /**
     * 强制横屏时，全屏需要清楚flag
     */
    @Override
    public void initSystemBarColor() {
        if(operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view pauses before the presenter. A finishing activity starts teardown here
        // instead of waiting for onDestroy.
        mVideoView.onPause();
        mPresenter.onPause();
        if (isFinishing()) {
            releaseResources();
        }
    }

    /**
     * Runs twice when the activity finishes: from onPause while finishing (or from onDestroy when
     * onPause did not), then from onDestroy.
     * The first call only clears handler callbacks, sets isDestroyed and drops the cloud fragment.
     * presenter.onDestroy runs only on a later call, after isDestroyed is already true.
     */
    private void releaseResources () {
        if (isDestroyed) {
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
        }else {
            mHandler.removeCallbacksAndMessages(null);
            isDestroyed = true;
            if (fragmentTransaction != null && cameraCloudPlatformFragment != null) {
                fragmentTransaction.remove(cameraCloudPlatformFragment);
                cameraCloudPlatformFragment = null;
            }
        }
    }

    private boolean isDestroyed = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The monitor is bound again on every resume, before the video view and presenter resume.
        mPresenter.bindMonitor(mVideoView.createdView());
        mVideoView.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // If onPause did not already release, the first call performs the initial cleanup and the
        // second reaches presenter.onDestroy. If it did, only the second call runs.
        if (!isDestroyed) {
            releaseResources();
        }
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the multi-view screen opened with 10000, audio is paused and the icons
        // are forced to the muted state (1).
        if (requestCode == 10000) {
            mPresenter.onPauseMute();
            onMuteChanged(1);
        }
    }

    private AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object monitor) {//和rendererView关联
            mPresenter.bindMonitor(monitor);
        }

        @Override
        public void videoViewClick() {
            // Taps on the video toggle the landscape overlays only. They are ignored in portrait
            // and while recording.
            if (mPresenter.isPortrait()) {
                return;
            }
            if (mPresenter.isRecording()) {
                return;
            }
            //横屏全屏时点击屏幕底部的PTZ控制面板和暂停和返回按钮
            screenToolBarShow(!isScreenOperatorVisible());
            if (mPresenter.isSupportPTZ()) {
                screenFullPtzShow(!isScreenOperatorVisible());
            }
            if (mPresenter.isSupportScaleButton()) {
                screenFullScaleButtonShow(!isScreenOperatorVisible());
            }
        }
    };

    /**
     * Toast提示
     */
    private void showToast(int resId, int mode) {
        // Mode 0 uses the success icon, 1 the error icon, and any other value the alert icon. The
        // toast is drawn at the top, 102 dp down.
        int drawable = R.drawable.camera_success_tip;
        if (mode == 0) {
            drawable = R.drawable.camera_success_tip;
        } else if (mode == 1) {
            drawable = R.drawable.camera_error_tip;
        } else {
            drawable = R.drawable.camera_alert_tip;
        }
        CameraToastUtil.showTipToast(this, resId, drawable, 0, Gravity.TOP, 0, DensityUtil.dip2px(102));
    }

    /**
     * 添加到标注的图标
     */
    public void addPointAnimation() {
        mPresenter.addSnapshotPoint();
    }

    @Override
    public void snapshotPointCallback(boolean isSuccess, String photoPath) {
        if (isSuccess) {
            mIvCameraPhoto.loadImage(photoPath);
            int screenWidth = getScreenWidth();
            int screenHeight = getScreenHeight();
            // Targets the flicker view toward a point for the marker. With a 1080×1920 screen, and
            // dip2px returning 264 for 88 and 180 for 60, offsetY is 1920 − (607 + 264) / 2 − 180
            // = 1305 using integer division, and x is 1080 × 0.125 = 135, over 700 ms.
            int offsetY = screenHeight - (screenWidth * 9 / 16 + DensityUtil.dip2px(88)) / 2 - DensityUtil.dip2px(60);
            mIvCameraPhoto.setFlickerAnimation(0, 0, (int) (screenWidth * 0.125f), offsetY, 700L, false);
        } else {
            showToast(R.string.fail, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen while recording first needs confirmation, and confirm stops the
        // recording before the normal back handling runs.
        checkRecordingAction(new RecordDialogConfirmCallback() {
            @Override
            public void onConfirm() {
                CameraPanelActivity.super.onBackPressed();
            }
        });
    }

    public void isRecording(RecordDialogConfirmCallback callback) {
        checkRecordingAction(callback);
    }

    /**
     * 开启报警器震动显示
     */
    private void startSignalPlay() {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * 关闭报警器震动显示
     */
    private void stopSignalPlay() {
        // Stopping also selects frame 0, so the icon rests on its first image and not on whatever
        // frame was showing.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    private AbsCameraFloatWindowService getCameraFloatWindowService() {
        // The service is looked up lazily and cached once found. A null result is looked up again
        // on the next call.
        if (mCameraFloatWindowService == null) {
            mCameraFloatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        }
        return mCameraFloatWindowService;
    }

    @Override
    protected String getPageName() {
        return "CameraPanelActivity";
    }

    public void showConnecting() {
        mLoadingImageView.setState(1, getString(R.string.ipc_errmsg_stream_connect));
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    private void showErrorState(String content, String tip) {
        // While the presenter is reconnecting, the connecting state is shown instead of the error,
        // and the retry tap is not wired.
        if (mPresenter.isReconnect()) {
            showConnecting();
        } else {
            mLoadingImageView.setErrorState(content, tip);
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        }
    }

    private void showState(int viewState, String content, boolean isEnableTouch) {
        // Like showErrorState, a reconnect replaces the requested state. With touch enabled, state
        // 3 wires the error text for retry and state 0 wires the wake-up text. Both go to doRetry
        // through rxOnClick.
        if (mPresenter.isReconnect()) {
            showConnecting();
        } else {
            mLoadingImageView.setState(viewState, content);
            if (isEnableTouch) {
                if (viewState == 3) {
                    RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
                } else if (viewState == 0) {
                    RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_wake_up), this);
                }
            }
        }
    }

}
