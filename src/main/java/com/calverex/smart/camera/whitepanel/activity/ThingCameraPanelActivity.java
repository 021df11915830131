/*
 * Drives the camera panel screen: it builds the views, hands every user action to a
 * ThingCameraPanelPresenter and redraws itself when that presenter calls back through the
 * IThingCameraPanelView methods. onCreate creates the presenter first, because the toolbar, the
 * video view and the control board all read from it. If the presenter's camera check fails,
 * onCreate shows a toast and finishes instead. The layout switches between a portrait mode and a
 * landscape mode. Portrait shows a 16:9 video area under the action bar with the control board
 * below it; landscape shows full-screen video with a top bar and the operate layout over it. Live
 * preview and playback then each add or remove their own controls (quality, mute, ruler, calendar)
 * on top of whichever orientation is active.
 */
package com.calverex.smart.camera.whitepanel.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.loading.CameraLoadingView;
import com.calverex.smart.camera.uiview.timerrulerview.OldTimebarView;
import com.calverex.smart.camera.uiview.view.CameraControllerToolBar;
import com.calverex.smart.camera.uiview.view.CameraScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.PTZControlView;
import com.calverex.smart.camera.uiview.view.PTZPopupWindow;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.whitepanel.presenter.ThingCameraPanelPresenter;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import com.calverex.smart.camera.whitepanel.widget.ThingControlBoardLayout;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.stencil.utils.PadUtil;

import java.util.List;
import java.util.Map;

/**
 * Activity that is both the view the presenter drives and the click listener for the video-area
 * buttons, so onClick dispatches on the view id.
 */
public class ThingCameraPanelActivity extends BaseCameraActivity implements IThingCameraPanelView, View.OnClickListener {

    private static final String TAG = "ThingCameraPanelActivity";

    /**
     * Width passed to StatusBarCompat.setTitleLayoutWidth whenever the title view switches to its
     * form with day arrows for playback.
     */
    private static final int TITLE_WIDTH = 170;


    private ThingControlBoardLayout mControlBoardLayout;
    private ToolBarTitleView mTBtitleView;

    private RelativeLayout mMonitorVideoLayout;

    private ImageView mIvFullScreen;
    private ImageView mIvCameraPlayBigSelector;
    private CameraControllerToolBar mRlCameraControllerToolBar;
    private CameraLoadingView mLoadingView;
    private CameraScreenOperateLayout mCameraScreenOperateLayout;
    private TextView mTvWifiSignal;
    private TextView mTvRulerTime;
    private View mVCameraScreenTopBar;
    private PTZPopupWindow mptzWindow;

    private ThingCameraView mCameraView;

    /**
     * Created in initPresenter with the inherited mDevId; most methods below dereference it
     * without a null check, so it must exist before any view callback can fire.
     */
    protected ThingCameraPanelPresenter mPresenter;

    private RelativeLayout.LayoutParams mCameraDirectLayoutParams = null;
    private RelativeLayout.LayoutParams mCameraBackLayoutParams = null;


    /**
     * Attached to the loading view only in landscape, where tapping the video asks the presenter
     * to react; returning true consumes the touch so views beneath do not also get it.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mPresenter.videoViewClick();
            return true;
        }
    };

    /**
     * Month navigation in the calendar first marks the manager as querying, then asks the
     * presenter to refill its cache for that month; updateCalender later clears the flag and adds
     * the days that have data.
     */
    private CalendarManager.OnCalenderOperateListener mOnCalenderOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onPreMonthClick(int y, int m) {
            mCalendarManager.setQuery(true);
            // The boolean tells the presenter the direction of the shift: true for the previous
            // month, false for the next.
            mPresenter.updateCache(y, m, true);
        }

        @Override
        public void onNextMonthClick(int y, int m) {
            mCalendarManager.setQuery(true);
            mPresenter.updateCache(y, m, false);
        }

        @Override
        public void onTodayClick() {
            // Picks today's date as kept by the calendar manager, through the same presenter path
            // as a normal day selection.
            mPresenter.chooseCalenderData(mCalendarManager.getCurYear(), mCalendarManager.getCurMonth(),
                    mCalendarManager.getCurDay());
        }

        @Override
        public void cancel() {
        }
    };

    private CalendarManager mCalendarManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id is set before super.onCreate, and the settings and upgrade routes later
        // pass getCurrentThemeId on to the pages they open.
        CameraUIThemeUtils.setCurrentThemeId(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_tycamera_panel);
        // The presenter is needed by initToolbar (device name) and initView (SDK provider, PTZ
        // support), so it is built before either.
        initPresenter();
        mPresenter.getSdkProvider();
        // When the camera cannot be initialised, no views are bound and the activity closes after
        // a toast.
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
            // The calendar is sized from the screen width and only gets its listeners here; the
            // presenter reaches it later through getCalendManager.
            mCalendarManager = new CalendarManager(this, getScreenWidth());
            mCalendarManager.setOnCalenderShiftListener(mOnCalenderOperateListener);
            mCalendarManager.setOnChooseListener(mOnChooseListener);
            initPanel();
            // Runs last, after every view the presenter may update has been bound.
            mPresenter.checkDeviceOnline();

        } else {
            CameraToastUtil.shortToast(this, R.string.ipc_tutk_not_support);
            finish();
        }
    }


    @Override
    public void initSystemBarColor() {
        // Only when the base class allows it does this leave the window out of full-screen mode on
        // start, so the status bar stays visible in portrait.
        if (operateWindowFullScreenFlag()) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initPanel() {
        mControlBoardLayout.initControlBoardPresenter(this, this,
                mPresenter.getDevId());
        // On tablets the widgets are built 500 ms later, posted on the control board itself; on
        // phones they are built at once.
        if (PadUtil.isPad()) {
            mControlBoardLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mControlBoardLayout.initWidget();
                }
            }, 500);
        } else {
            mControlBoardLayout.initWidget();
        }
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Status bar colour is set as an ARGB value (opaque dark), matching the dark panel theme.
        StatusBarCompat.setStatusBarColor(this, 0xff161823);
        mTBtitleView = findViewById(R.id.tb_title_view);
        mTBtitleView.setTitleView(mPresenter.getDeviceName());
        mTBtitleView.showTitleView();
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white,null);
        setMenu(R.menu.camera_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // While a recording is running, the menu button does not navigate; it only offers
                // to stop the recording, so the user must tap the menu again afterwards.
                if (mPresenter.isRecording()) {
                    CameraDialogUtil.getInstance().getConfirmAndCancelDialog(ThingCameraPanelActivity.this, ThingCameraPanelActivity.this.getString(R.string.point_out),
                            ThingCameraPanelActivity.this.getString(R.string.pps_video_shift_tip),
                            ThingCameraPanelActivity.this.getString(R.string.Confirm),
                            ThingCameraPanelActivity.this.getString(R.string.cancel),
                            false, false, new DialogBuilder.DialogClick() {
                                @Override
                                public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                                    // Only confirm acts; cancel or any other click just closes the
                                    // dialog and the recording continues.
                                    switch (click) {
                                        case TYPE_CONFIRM:
                                            mPresenter.stopVideoRecord();
                                            break;
                                        default:
                                            break;
                                    }
                                    return true;
                                }
                            }).show();
                } else {
                    // Panel version 1 opens the old settings page with a fixed theme id of 2; any
                    // other version opens the current page with the active theme id.
                    if (PanelVersionUtil.getCurrentPanelVersion() == 1){
                        UrlRouterUtils.gotoOldCameraPanelMoreActivity(ThingCameraPanelActivity.this,mDevId,2);
                    }else {
                        UrlRouterUtils.gotoCameraPanelMoreActivity(ThingCameraPanelActivity.this, mDevId,CameraUIThemeUtils.getCurrentThemeId());
                    }
                }
                return true;
            }
        });
    }

    private void initView() {
        mCameraView = findViewById(R.id.thing_cameraview);
        mTvRulerTime = findViewById(R.id.tv_ruler_time);
        mIvFullScreen = findViewById(R.id.iv_full_screen);
        // The full-screen, big play and back buttons all report to this activity's onClick.
        mIvFullScreen.setOnClickListener(this);

        mLoadingView = findViewById(R.id.lv_video_loading);
        // The loading view's retry goes through mOnLoadingRefreashListener to presenter.refresh;
        // error states below detach or reattach it depending on whether a retry makes sense.
        mLoadingView.setRefrechListener(mOnLoadingRefreashListener);
        mTvWifiSignal = findViewById(R.id.tv_wifi_signal);
        mIvCameraPlayBigSelector = findViewById(R.id.iv_camera_big_selector);
        mIvCameraPlayBigSelector.setOnClickListener(this);
        findViewById(R.id.iv_camera_back).setOnClickListener(this);

        mVCameraScreenTopBar = findViewById(R.id.rl_camera_full_top_bar);
        mptzWindow = findViewById(R.id.camera_ptz_window);
        mCameraScreenOperateLayout = findViewById(R.id.camera_screen_operate_layout);
        mCameraScreenOperateLayout.setmOnClickListener(this);
        mCameraScreenOperateLayout.setOnRuleMoveListener(mOnRulerMoveListenr);
        mRlCameraControllerToolBar = findViewById(R.id.rl_camera_controller_tool_bar);
        mControlBoardLayout = findViewById(R.id.rl_panel);
        mMonitorVideoLayout = findViewById(R.id.media_layout);
        // The callback is registered before the video view is created from the presenter's SDK
        // provider.
        mCameraView.setViewCallback(callback);
        mCameraView.createVideoView(mPresenter.getSdkProvider());

        // Only PTZ-capable devices get swipe gestures on the video; each direction starts a
        // continuous move that runs until onCancel stops it.
        if (mPresenter.isSupportPTZ()) {
            mCameraView.supportPTZ();
            mCameraView.supportRenderDirection(new OnRenderDirectionCallback() {
                @Override
                public void onLeft() {
                    mPresenter.startCameraMove(PTZDirection.LEFT);
                }

                @Override
                public void onRight() {
                    mPresenter.startCameraMove(PTZDirection.RIGHT);
                }

                @Override
                public void onUp() {
                    mPresenter.startCameraMove(PTZDirection.UP);
                }

                @Override
                public void onDown() {
                    mPresenter.startCameraMove(PTZDirection.DOWN);
                }

                @Override
                public void onCancel() {
                    mPresenter.stopCameraMove();
                }
            });
        }
        // Gives the video area its portrait size once at start, before any orientation change.
        requestVideoLayout();
    }


    @Override
    public void updateTitle(String title) {
        mTBtitleView.setTitleView(title);
    }


    /**
     * Sizes the video container and the operate overlay for portrait: both get a screen-width,
     * 16:9 box placed under the action bar. For a 1080 px wide screen that is 1080 by 607 px,
     * since 1080 * 9 / 16 truncates 607.5.
     */
    private void requestVideoLayout() {
        RelativeLayout.LayoutParams lp = getLayoutParamsForVideoView(true);
        lp.topMargin = 0;
        lp.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
        // With exactly one child in the media layout, the loading view is stretched to fill it.
        if (mMonitorVideoLayout.getChildCount() == 1) {
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mLoadingView.setLayoutParams(videoParams);
        }
        mMonitorVideoLayout.setLayoutParams(lp);

        // A second LayoutParams object is built for the overlay so each view owns its own params
        // instead of sharing lp.
        RelativeLayout.LayoutParams bottomParams = getLayoutParamsForVideoView(true);
        bottomParams.topMargin = 0;
        bottomParams.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
        mCameraScreenOperateLayout.setLayoutParams(bottomParams);

        mMonitorVideoLayout.requestLayout();
    }


    private void initPresenter() {
        // Uses mDevId from the base activity; the activity is passed both as context and as the
        // view the presenter calls back.
        mPresenter = new ThingCameraPanelPresenter(this, mDevId, this);
    }

    /**
     * True from the start callback to the end callback of an animation started by playAni; while
     * it is set, further playAni calls are ignored.
     */
    private boolean isAnimation = false;

    /**
     * Animates v and then sets it to endState. Clicks on the operate layout are disabled for the
     * duration of the animation. The operate layout itself is an exception: outside full-screen it
     * is always left VISIBLE, even after a hide animation.
     */
    private void playAni(final View v, int aniId, final int endState) {
        Animation ani = AnimationUtils.loadAnimation(this, aniId);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
                mCameraScreenOperateLayout.setButtonClickState(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getId() == R.id.camera_screen_operate_layout) {
                    if (!mPresenter.isAllScreenStatus())
                        v.setVisibility(View.VISIBLE);
                    else v.setVisibility(endState);
                } else {
                    v.setVisibility(endState);
                }
                isAnimation = false;
                mCameraScreenOperateLayout.setButtonClickState(true);
            }
        });
        // The animation is started only when none is running and v exists; otherwise the call does
        // nothing and the visibility stays as it was.
        if (!isAnimation && v != null) v.startAnimation(ani);
    }

    @Override
    public void screenToolBarShow(boolean isShow) {
        if (isShow) {
            // Showing slides the top bar down and the operate layout up; hiding reverses both and
            // also hides the ruler time label straight away.
            playAni(mVCameraScreenTopBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mCameraScreenOperateLayout, R.anim.camera_c_push_up_in, View.VISIBLE);
        } else {
            mTvRulerTime.setVisibility(View.GONE);
            playAni(mVCameraScreenTopBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mCameraScreenOperateLayout, R.anim.camera_push_down_out, View.GONE);
        }
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // The top bar's visibility stands for the whole overlay's visibility.
        return mVCameraScreenTopBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void muteView(int mode, boolean isPreview) {

        // Any non-zero mode counts as muted for the mute button state.
        boolean muteModeValue = mode != 0;

        // Capability values are read per device (keyed by mDevId); -1 is the default when nothing
        // has been stored.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(ThingCameraPanelActivity.this, mDevId);
        int hardwareCapability_count = sp.getIntValue("hardwareCapability_count", -1);
        int value = sp.getIntValue("hardwareCapability", -1);
        mCameraScreenOperateLayout.setHardwarCapability(hardwareCapability_count, value);
        // The mute control is removed when the count is 1 or unknown and the value is 2 or
        // unknown. With nothing stored (-1, -1) it is removed; with count 2 it is always shown.
        if ((hardwareCapability_count == 1 || hardwareCapability_count == -1) && (value == 2 || value == -1)) {
            mCameraScreenOperateLayout.removeMutePreview();

        } else {
            // Full screen updates the landscape mute control with the preview flag; portrait only
            // sets the button's selected state and makes it visible.
            if (mPresenter.isAllScreenStatus()) {
                mCameraScreenOperateLayout.updateMuteStatus(muteModeValue, isPreview);
                mCameraScreenOperateLayout.mutePreviewShowImageView();
            } else {
                mCameraScreenOperateLayout.setMutePreviewImageSelected(muteModeValue);
                mCameraScreenOperateLayout.mutePreviewShowImageView();
                mCameraScreenOperateLayout.showMutePreview();

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_full_screen == v.getId()) {
            switchToLandscape();
        } else if (R.id.tv_quality == v.getId()) {
            // The quality button shows a spinner until the presenter reports the new clarity
            // through setClarityView.
            mCameraScreenOperateLayout.qualityShowLoading();
            mPresenter.setVideoClarity();
        } else if (R.id.iv_camera_big_selector == v.getId() || R.id.iv_camera_play_screen == v.getId()) {
            mPresenter.videoPlaybackClick();
        } else if (R.id.iv_camera_back == v.getId()) {
            switchToPortrait();
        } else if (R.id.iv_camera_mute_preview_screen == v.getId()) {
            // As with quality, the mute button shows loading until the presenter answers through
            // muteView.
            mCameraScreenOperateLayout.mutePreviewShowLoading();
            mPresenter.setMuteValue();
        } else if (R.id.iv_camera_speak_screen == v.getId()) {
            // Request code 11 is handled in onRequestPermissionsResult, which only shows a toast
            // on denial, so talkback starts here only when the permission is already granted and
            // otherwise needs another tap.
            if (PermissionUtils.requestPermission(this, Manifest.permission.RECORD_AUDIO, 11)) {
                mPresenter.talkBackClick();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter receives the new configuration after the base class has handled it.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void changeBtTalkbackStatus(boolean isOpen) {
        mCameraScreenOperateLayout.setTalkBackStatusFullScreen(isOpen);
    }


    @Override
    public void screenViewShift(boolean isPortrait) {
        // Called by the presenter; true lays out for portrait, false for landscape.
        requestScreenLayout(isPortrait);
    }

    /**
     * Rebuilds visibility and layout for one orientation. Both branches end by requesting layout
     * on the video container and the overlay, so the new params take effect in the same pass.
     */
    private void requestScreenLayout(boolean isPortrait) {
        if (isPortrait) {

            if (operateWindowFullScreenFlag()) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            findViewById(R.id.action_bar_layout).setVisibility(View.VISIBLE);
            mLoadingView.setOnTouchListener(null);
            mVCameraScreenTopBar.setVisibility(View.GONE);
            mControlBoardLayout.setVisibility(View.VISIBLE);

            // The same params object is used for the video container and the overlay, so both keep
            // the identical 16:9 box under the action bar.
            RelativeLayout.LayoutParams lp = getLayoutParamsForVideoView(isPortrait);
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
            mMonitorVideoLayout.setLayoutParams(lp);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mCameraScreenOperateLayout.setVisibility(View.VISIBLE);
            mCameraScreenOperateLayout.showScreenOrigin();
            mCameraScreenOperateLayout.setLayoutParams(lp);
            //竖屏画质是否显示有三种情况需要考虑
            //1. 播放 不显示
            //2. 回放 不显示
            //3. 直播 显示 or 不显示
            if (mPresenter.playMode() == ICameraP2P.PLAYMODE.LIVE) {
                mTvRulerTime.setVisibility(View.GONE);
                mCameraScreenOperateLayout.showQuality();
                mPresenter.displayWifi();
            } else {
                mCameraScreenOperateLayout.removeQuality();
                mCameraScreenOperateLayout.showPlayBack();
                mCameraScreenOperateLayout.rulerSet();
                mTvWifiSignal.setVisibility(View.GONE);
            }
            // The PTZ window is shown again only when showPTZDialog had marked it as shown; the
            // landscape branch hides it without clearing that mark.
            if (mptzWindow != null && mptzWindow.isShow()) {
                mptzWindow.setVisibility(View.VISIBLE);
            }


        } else {
            //设置不适用系统装饰块窗口
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);

            // Full-screen window flags are added only when the base class allows changing them.
            if (operateWindowFullScreenFlag()) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            findViewById(R.id.action_bar_layout).setVisibility(View.GONE);
            // In landscape, touches on the loading view reach the presenter through
            // mOnTouchListener; portrait sets this to null again.
            mLoadingView.setOnTouchListener(mOnTouchListener);

            mVCameraScreenTopBar.setVisibility(View.VISIBLE);
            mControlBoardLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp = getLayoutParamsForVideoView(isPortrait);
            lp.topMargin = 0;
            mMonitorVideoLayout.setLayoutParams(lp);

            mIvFullScreen.setVisibility(View.GONE);
            mTvWifiSignal.setVisibility(View.GONE);
            if (mptzWindow != null) {
                mptzWindow.setVisibility(View.GONE);
            }


            mCameraScreenOperateLayout.setVisibility(View.VISIBLE);
            mCameraScreenOperateLayout.setLayoutParams(lp);
            // Live and playback pass opposite flags to the overlay, so full-screen playback keeps
            // its ruler-oriented layout while live drops the quality button.
            if (mPresenter.playMode() == ICameraP2P.PLAYMODE.LIVE) {
                mCameraScreenOperateLayout.removeQuality();
                mCameraScreenOperateLayout.updateView(true);
                mCameraScreenOperateLayout.setScreenFull(false);
            } else {
                mCameraScreenOperateLayout.updateView(false);
                mCameraScreenOperateLayout.setScreenFull(true);
            }
        }

        mMonitorVideoLayout.requestLayout();
        mCameraScreenOperateLayout.requestLayout();
    }

    @Override
    public void setClarityView(int mode) {
        // Mode 4 shows the HD label; every other mode shows standard.
        if (mode == 4) {
            mCameraScreenOperateLayout.setQualityText(getString(R.string.pps_hd));
        } else {
            mCameraScreenOperateLayout.setQualityText(getString(R.string.pps_standard));
        }
        mCameraScreenOperateLayout.showQualityText();
        mCameraScreenOperateLayout.qualitySetBackgroundRes(R.drawable.camera_shape_vedio_quality);
        // The quality button is made visible only in portrait; in full screen it stays as
        // requestScreenLayout left it.
        if (!mPresenter.isAllScreenStatus()) {
            mCameraScreenOperateLayout.showQuality();
        }
    }

    @Override
    public void updateWifiSignal(String signal) {
        // Builds the label only in live portrait; in full screen or playback a non-empty signal
        // leaves the label as it was.
        String signalText = "";
        if (TextUtils.isEmpty(signal)) {
            mTvWifiSignal.setVisibility(View.GONE);
        } else {
            if (mPresenter.playMode() == ICameraP2P.PLAYMODE.LIVE) {
                if (!mPresenter.isAllScreenStatus()) {
                    try {
                        int parsedSignal = Integer.parseInt(signal);
                        int value = parsedSignal;
                        // Values below 99 are shown: positive ones as a percentage, zero or
                        // negative as dBm. "65" gives "65%", "-50" gives "-50dBm", and "99" or
                        // text that does not parse leaves signalText empty, which hides the label.
                        if (value < 99) {
                            if (value > 0) {
                                signalText = signalText + value + "%";
                            } else {
                                signalText = signalText + value + "dBm";
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                    if (TextUtils.isEmpty(signalText)) {
                        mTvWifiSignal.setVisibility(View.GONE);
                    } else {
                        mTvWifiSignal.setText(getString(R.string.ipc_panel_netstatus_signal) + "  " + signalText);
                        mTvWifiSignal.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * While recording, controls that could change the stream (mute, full screen, ruler, quality)
     * are hidden and the toolbar runs its record timer for the given mode.
     */
    @Override
    public void startRecordRefresh(ICameraP2P.PLAYMODE mode) {
        mCameraScreenOperateLayout.removeMutePreview();
        mIvFullScreen.setVisibility(View.GONE);
        mRlCameraControllerToolBar.setPlayMode(mode.getValue());
        mRlCameraControllerToolBar.startRecordRefresh();
        mCameraScreenOperateLayout.removeRuler();
        mCameraScreenOperateLayout.removeQuality();
    }

    @Override
    public void stopRecordRefresh() {
        // Undoes startRecordRefresh, restoring the ruler in playback mode and the quality button
        // otherwise.
        mCameraScreenOperateLayout.showMutePreview();
        mIvFullScreen.setVisibility(View.VISIBLE);
        mRlCameraControllerToolBar.stopRecordRefresh();
        if (mPresenter.playMode() == ICameraP2P.PLAYMODE.PLAYBACK) {
            mCameraScreenOperateLayout.showRuler();
        } else {
            mCameraScreenOperateLayout.showQuality();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as a denial and shows
        // the toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 11 is the code used for RECORD_AUDIO in onClick.
            case 11:
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CameraToastUtil.shortToast(this, getString(R.string.pps_not_recording));
                }
                break;
            case 10:
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CameraToastUtil.shortToast(this, getString(R.string.pps_not_storage));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public CalendarManager getCalendManager() {
        return mCalendarManager;
    }

    @Override
    public void updateRecordTime(String text) {
        mRlCameraControllerToolBar.updateRecordTime(text);
    }

    @Override
    public void setCalanderManageDate(int currentYear, int currentMonth,
                                      int currentSelectDay) {
        // Lets the presenter move the calendar's selection to the day it is playing.
        mCalendarManager.setCurrentSelectedDay(currentYear, currentMonth, currentSelectDay);
    }

    @Override
    public void showCalander() {
        // Asks the presenter to load playback days for the month the calendar is currently on.
        mPresenter.showBackDataCalender(mCalendarManager.getCurYear(),
                mCalendarManager.getCurMonth());
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> list, long currentTime) {
        // The ruler gets its segments first and is then scrolled to currentTime, so the position
        // is set against the new data.
        mCameraScreenOperateLayout.updateRulerView(list);
        mCameraScreenOperateLayout.updateCurrentRulerViewScale(currentTime);
        mCameraScreenOperateLayout.rulerSet();
    }

    @Override
    public void updateTemperatureSignal(String temperature) {
        // The toolbar is marked as supporting the reading before it is shown; without that it may
        // not display the value.
        mRlCameraControllerToolBar.isSupportTemperature(true);
        mRlCameraControllerToolBar.showTemperature(temperature);
    }

    @Override
    public void updateHumiditySignal(String humidity) {
        mRlCameraControllerToolBar.isSupportHumidity(true);
        mRlCameraControllerToolBar.showHumdity(humidity);
    }

    @Override
    public void showPlaybackUI() {
        // Playback shows the title with left and right arrows that load the previous or the next
        // day.
        mTBtitleView.showAllView();
        mRlCameraControllerToolBar.showPlayback();
        StatusBarCompat.setTitleLayoutWidth(mTBtitleView, TITLE_WIDTH);
        mTBtitleView.setOnLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playbackDataInqueryBypreDay();
            }
        });
        mTBtitleView.setOnRightArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playbackDataInqueryNextDay();
            }
        });
        mCameraScreenOperateLayout.removeQuality();
        // In portrait the overlay is placed back under the action bar and switched to its playback
        // controls; in full screen only the full-screen flag is set.
        if (!mPresenter.isAllScreenStatus()) {
            RelativeLayout.LayoutParams layoutParamsForVideoView = getLayoutParamsForVideoView(true);
            layoutParamsForVideoView.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
            mCameraScreenOperateLayout.setLayoutParams(layoutParamsForVideoView);
            mTvRulerTime.setVisibility(View.GONE);
            mCameraScreenOperateLayout.showMutePreview();
            mIvFullScreen.setVisibility(View.VISIBLE);
            mCameraScreenOperateLayout.removeQuality();
            mCameraScreenOperateLayout.showPlayBack();
            mCameraScreenOperateLayout.showRuler();
        } else {
            mCameraScreenOperateLayout.setScreenFull(true);
        }
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        // Portrait: screen width with a 16:9 height. Landscape: fills the parent.
        if (isPortrait) {
            int width = getScreenWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
            params.width = width;
            params.height = width * 9 / 16;
            return params;
        } else {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void updatePlayUIStatus(boolean isPlay) {
        // The big play button is visible only while paused, and its selected state follows isPlay.
        if (isPlay) {
            mIvCameraPlayBigSelector.setVisibility(View.GONE);
        } else {
            mIvCameraPlayBigSelector.setVisibility(View.VISIBLE);
        }
        mIvCameraPlayBigSelector.setSelected(isPlay);
        mCameraScreenOperateLayout.updatePlayStatus(isPlay);
    }

    @Override
    public void showFormatSDCardDialog() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(ThingCameraPanelActivity.this, "",
                getResources().getString(R.string.ipc_sdcard_state_abnormal_tip), getString(R.string.thing_confirm), getString(R.string.thing_cancel),true,false,new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                mPresenter.formatSDcard();
                                // After confirm, the loading view shows the formatting message
                                // while the presenter formats the card.
                                togglevideoLoading(2, getString(R.string.ipc_sdcard_format));
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }).show();
    }

    @Override
    public void versionCheckSuccCallback(String version, final UpgradeInfoBean upgradeInfoBean) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(ThingCameraPanelActivity.this, ThingCameraPanelActivity.this.getString(R.string.firmware_has_upgrade_title),
                ThingCameraPanelActivity.this.getString(R.string.new_version_title, version) + "\n" + upgradeInfoBean.getDesc(),
                ThingCameraPanelActivity.this.getString(R.string.firmware_upgrade_now), 2 == upgradeInfoBean.getUpgradeType() ? "" : ThingCameraPanelActivity.this.getString(R.string.cancel),
                2 != upgradeInfoBean.getUpgradeType(), false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                // Confirm opens the upgrade page with the current theme id.
                                UrlRouterUtils.gotoOTAPanel(ThingCameraPanelActivity.this, mDevId,CameraUIThemeUtils.getCurrentThemeId());
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    @Override
    public void setSelectDay(String day) {
        // Null-checked because the presenter may report a day before initView has bound the
        // overlay.
        if (mCameraScreenOperateLayout != null) {
            mCameraScreenOperateLayout.updateTimebarDay(day);
        }
    }

    @Override
    public void hidePlaybackUI(int errorTextId, int queryDayStatus) {
        if (4 == queryDayStatus) {//格式化
            errorTextId = R.string.ipc_status_sdcard_format;
        } else if (5 == queryDayStatus) {//没插卡
            errorTextId = R.string.ipc_status_nosdcard;
        } else if (2 == queryDayStatus) {//格式化异常
            errorTextId = R.string.ipc_status_nosdcard;
            showFormatSDCardDialog();
        } else {
            mTBtitleView.showAllView();
            StatusBarCompat.setTitleLayoutWidth(mTBtitleView, TITLE_WIDTH);
        }
        mRlCameraControllerToolBar.showPlayback();
        mTBtitleView.setOnLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playbackDataInqueryBypreDay();
            }
        });
        mTBtitleView.setOnRightArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playbackDataInqueryNextDay();
            }
        });
        mCameraScreenOperateLayout.removeMutePreview();
        mIvFullScreen.setVisibility(View.GONE);
        mCameraScreenOperateLayout.removeQuality();
        mTvRulerTime.setVisibility(View.GONE);
        mIvCameraPlayBigSelector.setVisibility(View.GONE);
        // -1 means the caller passed no message, so the no-records-today text is used.
        if (errorTextId != -1) {
            mLoadingView.setErrorMsg(getResources().getString(errorTextId));
        } else {
            mLoadingView.setErrorMsg(getResources().getString(R.string.ipc_playback_no_records_today));
        }
        // No retry is offered here: the button is hidden and the refresh listener detached, so
        // only changing the day can leave this state.
        mLoadingView.setState(2);
        mLoadingView.setErrorTextBtnVisibility(View.GONE);
        mLoadingView.setRefrechListener(null);
        mCameraScreenOperateLayout.removeRuler();
    }

    @Override
    public void showPlaybackOverUI(int stringId) {
        // Same error screen as hidePlaybackUI, but the title and arrows are left as they are and
        // the play button state is reset.
        mCameraScreenOperateLayout.removeMutePreview();
        mIvFullScreen.setVisibility(View.GONE);
        mCameraScreenOperateLayout.removeQuality();
        mTvRulerTime.setVisibility(View.GONE);
        mIvCameraPlayBigSelector.setVisibility(View.GONE);
        mLoadingView.setErrorMsg(getResources().getString(stringId));
        mLoadingView.setState(2);
        mLoadingView.setErrorTextBtnVisibility(View.GONE);
        mLoadingView.setRefrechListener(null);
        mCameraScreenOperateLayout.updatePlayStatus(false);
    }

    @Override
    public void showPreviewUI() {
        // In portrait, any day arrows left from playback are detached and the overlay returns to
        // its live controls. In full screen only the title is hidden.
        if (!mPresenter.isAllScreenStatus()) {
            mTBtitleView.showTitleView();
            mTBtitleView.setVisibility(View.VISIBLE);
            mTBtitleView.setOnLeftArrowClickListener(null);
            mTBtitleView.setOnRightArrowClickListener(null);
            RelativeLayout.LayoutParams layoutParams = getLayoutParamsForVideoView(true);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);
            mCameraScreenOperateLayout.setLayoutParams(layoutParams);
            mCameraScreenOperateLayout.showDirect();
            mCameraScreenOperateLayout.showMutePreview();
            mIvFullScreen.setVisibility(View.VISIBLE);
            mCameraScreenOperateLayout.showQuality();
        } else {
            mTBtitleView.setVisibility(View.GONE);
            mCameraScreenOperateLayout.setScreenFull(false);
        }
    }

    @Override
    public void hidePreviewUI(int stringId) {
        // Unlike the playback errors, the live error keeps a visible retry button wired to
        // presenter.refresh.
        mCameraScreenOperateLayout.removeMutePreview();
        mCameraScreenOperateLayout.removeQuality();
        mIvFullScreen.setVisibility(View.GONE);
        mLoadingView.setErrorMsg(getString(stringId));
        mLoadingView.setState(2);
        mLoadingView.setErrorTextBtnVisibility(View.VISIBLE);
        mLoadingView.setRefrechListener(mOnLoadingRefreashListener);
    }

    @Override
    public void updateCalender(Map<String, List<String>> map) {
        // Ends the query started by a month click in mOnCalenderOperateListener, then marks which
        // days have recordings.
        mCalendarManager.setQuery(false);
        mCalendarManager.addUsableDays(map);
    }

    @Override
    public void togglevideoLoading(int state, String message) {
        // The message is set before the state so it is in place when the view changes state.
        mLoadingView.setLoadingMsg(message);
        mLoadingView.setState(state);
    }

    @Override
    public void noDeviceOnline() {
        mLoadingView.setErrorMsg(getResources().getString(R.string.equipment_offline));
        mLoadingView.setState(2);
        mLoadingView.setErrorTextBtnVisibility(View.GONE);
        mLoadingView.setRefrechListener(null);
        mTvWifiSignal.setVisibility(View.GONE);
    }

    private Calendar.OnChooseListener mOnChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean overdue, int gapToday,
                                   int currentDayOfWeek) {
            // Days flagged overdue by the calendar are ignored; other days are sent to the
            // presenter.
            if (!overdue) {
                mPresenter.chooseCalenderData(year, month, day);
            }
        }
    };

    private CameraLoadingView.OnRefreshListener mOnLoadingRefreashListener = new CameraLoadingView.OnRefreshListener() {

        @Override
        public void refresh() {
            // The null check covers a refresh arriving before initPresenter has run, since this
            // listener exists from construction.
            if (mPresenter != null)
                mPresenter.refresh();
        }
    };

    private OldTimebarView.OnBarMoveListener mOnRulerMoveListenr = new OldTimebarView.OnBarMoveListener() {

        @Override
        public void onBarMove(long screenLeftTime, long screenRightTime, long currentLineTime) {
            // -1 means there is no time under the ruler's centre line, so the label is hidden;
            // otherwise it shows the formatted time while dragging.
            if (currentLineTime != -1) {
                mTvRulerTime.setVisibility(View.VISIBLE);
                String currentTime = CameraTimeUtil.timeFormat(currentLineTime);
                mTvRulerTime.setText(currentTime);
            } else {
                mTvRulerTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBarMoveFinish(long screenLeftTime, long screenRightTime, long currentLineTime) {
            // When the drag ends, the visible window and the centre-line time are cast to int into
            // a TimePieceBean and sent to the presenter to seek playback.
            TimePieceBean timePieceBean = new TimePieceBean();
            timePieceBean.setStartTime((int) screenLeftTime);
            timePieceBean.setPlayTime((int) currentLineTime);
            timePieceBean.setEndTime((int) screenRightTime);
            mPresenter.backVideoSeek(timePieceBean);
            mTvRulerTime.setVisibility(View.GONE);
            // Pairs with onBarActionDown: touching the ruler calls removeHideOperateAction, and
            // releasing it calls hideOperateAction again.
            mPresenter.hideOperateAction();
        }

        @Override
        public void onBarActionDown() {
            mPresenter.removeHideOperateAction();
        }

    };

    private AbsVideoViewCallback callback = new AbsVideoViewCallback() {

        @Override
        public void onCreated(Object monitor) {
            // The presenter receives the monitor object from the video view once it is created;
            // onResume passes the view's monitor again on every resume.
            mPresenter.generateMonitor(monitor);
        }

        @Override
        public void videoViewClick() {
            mPresenter.videoViewClick();
        }

        @Override
        public void startCameraMove(int direction) {
            // The raw int direction from the view is converted with
            // PTZDirection.parseDirectionFromString before the move starts.
            mPresenter.startCameraMove(PTZDirection.parseDirectionFromString(direction));
        }

        @Override
        public void onActionUP() {
            // Lifting the finger ends any move started by startCameraMove.
            mPresenter.stopCameraMove();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while resumed, and only when the base class allows window flag
        // changes; onPause clears the flag again.
        if (operateWindowFullScreenFlag()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (mPresenter.checkCameraInit()) {
            // When the chime check is true, the presenter's resume is skipped, but the monitor and
            // play mode below are still refreshed.
            if (!mPresenter.checkCameraChime()) {
                mPresenter.onResume();
            }
            mPresenter.generateMonitor(mCameraView.createdView());
            // The toolbar's play mode is synced each resume, since the presenter may have switched
            // between live and playback.
            mRlCameraControllerToolBar.setPlayMode(mPresenter.playMode().getValue());
        }
        mCameraView.onResume();

    }

    @Override
    public void gotoCameraChimeActivity() {
        // Opens the bell-type picker for this device with request code 910.
        CameraSelectBellTypeActivity.gotoSelectBellTypeActivity(mPresenter.getDevId(), this, 910);
    }

    @Override
    protected void onPause() {

        // The base class pauses first, then the video view, then the presenter.
        super.onPause();

        if (operateWindowFullScreenFlag()){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        mCameraView.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base activity, while the views it may still touch
        // exist.
        mPresenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void showPTZDialog() {
        // setShow records that the window is open so requestScreenLayout can show it again on
        // returning to portrait; bringToFront keeps it above the video.
        mptzWindow.setVisibility(View.VISIBLE);
        mptzWindow.setShow(true);
        mptzWindow.bringToFront();
        // Each arrow starts a continuous PTZ move in that direction; lifting the finger stops it.
        mptzWindow.setmPtzLisenter(new PTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                mPresenter.startCameraMove(PTZDirection.LEFT);
            }

            @Override
            public void onRight() {
                mPresenter.startCameraMove(PTZDirection.RIGHT);
            }

            @Override
            public void onUp() {
                mPresenter.startCameraMove(PTZDirection.UP);
            }

            @Override
            public void onDown() {
                mPresenter.startCameraMove(PTZDirection.DOWN);
            }

            @Override
            public void onTouchEventUp() {
                mPresenter.stopCameraMove();
            }
        });
    }


    @Override
    protected String getPageName() {
        return "ThingCameraPanelActivity";
    }
}
