/*
 * Shows recorded camera playback for one device. It builds the video surface, timeline bar,
 * portrait control bars and full-screen overlays, then sends user actions to a
 * CameraPlaybackPanelPresenter and draws the states that the presenter reports through the
 * ICameraPlaybackView callbacks. Clicks arrive either through RXClickUtils in rxOnClick or through
 * the cloud controller in onCameraVideoControllerChildClick, and both routes end in presenter
 * calls. The presenter is created before any view lookup because initView and initData ask it
 * about feature support and orientation. The download range picked on the timeline is kept in two
 * fields, which the download confirm click then reads.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.presenter.CameraPlaybackPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.CloudProgressView;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts as the presenter's view, as an RXClickUtils click target and as the cloud controller's
 * child-click listener. Almost every view field is looked up once in initView, and later methods
 * use it without a null check.
 */
@Deprecated
public class CameraPlaybackActivity extends BaseCameraActivity implements ICameraPlaybackView, RXClickUtils.IRxCallback, CameraCloudVideoController.OnChildClickListener  {
    /**
     * Created on first use by showProgress or showDownloadStart and shared by both;
     * dismissProgress destroys it and sets the field to null, so the next use builds a new dialog.
     */
    private CloudProgressView mProgressView;
    /**
     * Shared by every view animated through playAni. It becomes true when an animation starts and
     * false when it ends, and playAni starts nothing while it is true.
     */
    private boolean isAnimation = false;

    private ImageView mMuteView;

    /**
     * The portrait speed label; updatePlayBackSpeed always writes the same text to it and to the
     * full-screen label below.
     */
    private TextView mTvCameraSpeed;
    private TextView mTvCameraSpeedFullScreen;

    /**
     * Its text comes from getPageName, and setPlaybackNoSdcardVisibility switches its color
     * between black and white.
     */
    TextView mTBTitleView;

    /**
     * The landscape snapshot preview; in portrait, snapshots go to mCameraPhotoLayout instead.
     */
    FlickerImageView mIvCameraPhoto;
    private PhotoLayout mCameraPhotoLayout;

    /**
     * The overlay at the center of the video that shows loading, connecting and error states;
     * requestVideoLayout gives it the same layout params as the video view.
     */
    LoadingImageView mLoadingImageView;

    ThingCameraView mVideoView;

    /**
     * The recording timer. startRecordRefresh starts it, and stopRecordRefresh or any call that
     * disables all controls stops it.
     */
    private ChronometerLayout mTimer;

    private TextView mCameraVideoOsd;

    private MobileNetworkTipLayout mobileNetworkTipLayout;

    /**
     * 云存储进度条
     */
    private CloudTimebarView mTimeView;
    /**
     * resetTimerBarView resizes either this frame or its parent, whichever has RelativeLayout
     * params.
     */
    FrameLayout mFLTimeBarView; //时间条的外层布局


    //全屏操作
    private CameraFullToolBar fullToolBar;
    /**
     * The full-screen snapshot, record and mute buttons; isScreenOperatorVisible reports whether
     * this layout is showing.
     */
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;
    private ImageView mFullPlayBtn;
    /**
     * The portrait zoom button; its full-screen twin below shares the same click callback and
     * scale updates.
     */
    private ScaleButtonView mScaleButton;
    private ScaleButtonView mScaleButtonFull;

    /**
     * The bottom portrait bar with play, snapshot, record, delete and download; its child clicks
     * arrive in onCameraVideoControllerChildClick.
     */
    CameraCloudVideoController mCameraVideoController;
    private CameraCloudVideoOpera mCameraCloudVideoOpera;

    ImageView mIvFullScreen;
    DrawableTextView mTvMonth;

    protected CameraPlaybackPanelPresenter mPresenter;
    /**
     * Read from the intent extra extra_playback_start_time, 0 when absent, and passed to the
     * presenter by initData.
     */
    private int startPlaytime;
    /**
     * Read from the destroyCamera intent extra, false when absent, and forwarded to the presenter.
     */
    private boolean destroyCamera;

    private RelativeLayout cameraVideoOperaRl;

    /**
     * Flipped after every tap on the video, so successive taps pass true, false, true, and so on
     * to setAutoRotation.
     */
    boolean autoRotation = true;

    /**
     * Makes the mobile network tip appear at most once for each instance of this activity.
     */
    private boolean isShowNetTip;
    //新手引导
    private LinearLayout timelineTip;

    /**
     * Together with mSelectEndTime, holds the last range dragged on the timeline. Both are reset
     * to 0 when the selection view closes, and both are sent to downloadSelect on confirm.
     */
    private long mSelectStartTime;
    private long mSelectEndTime;

    /**
     * The panel shown when no storage card or NVR storage exists; setPlaybackNoSdcardVisibility
     * fills its icon and texts.
     */
    private LinearLayout playbackNoSdcard;

    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.camera_playback_activity_newui_panel);

        // The presenter has to exist before the view setup below, because initView and initData
        // ask it for orientation and supported features. If checkCameraInit fails, the activity
        // finishes without building any views.
        initPresenter();
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
            initData();
        } else {
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looks up the floating-window service by its interface name. If one is registered, any
        // floating camera window is closed each time this screen starts; if none is registered,
        // nothing happens.
        AbsCameraFloatWindowService absCameraFloatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(
                AbsCameraFloatWindowService.class.getName());
        if (null != absCameraFloatWindowService) {
            absCameraFloatWindowService.closeFloatWindow();
        }
    }

    @Override
    public void noDeviceOnline() {
        // Shows the offline text in the center overlay and disables every control, using the same
        // path as the other error states.
        mLoadingImageView.setState(4, getString(R.string.equipment_offline));
        allControllerBtnEnableState( false);
    }

    /**
     * Plays the animation resource ani_id on the view and, when it ends, sets the view's
     * visibility to flag. The only exception is the timeline bar (ctv_playback) in portrait, which
     * stays visible even when flag is GONE.
     */
    private void playAni(final View view, int ani_id, final int flag) {
        Animation animation = AnimationUtils.loadAnimation(this, ani_id);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // In portrait the timeline bar is part of the normal layout, so hiding it at the
                // end of a full-screen slide-out would leave the portrait screen without it.
                if (view.getId() == R.id.ctv_playback &&  mPresenter.isPortrait()) {
                    view.setVisibility(View.VISIBLE); //时间云存储进度条,竖屏时保持显示
                } else {
                    view.setVisibility(flag);
                }

                isAnimation = false;
            }
        });

        // Because isAnimation is shared, a request made while another view's animation is still
        // running leaves this view with neither the animation nor the visibility change.
        if (!isAnimation && null != view) {
            view.startAnimation(animation);
        }
    }


    /*
     * 显示或隐藏全屏工具条、播放按钮，切换视频尺寸按钮，控制云存储按钮
     * */
    @Override
    public void screenToolBarShow(boolean flag) {
        // Slides in the full-screen toolbar, play button, operate layout and timeline. The speed
        // label and the scale button join only when the presenter supports them, and the else
        // branch mirrors this list for hiding.
        if (flag) {
            playAni(fullToolBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_in, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_up_in, View.VISIBLE);

            if (mPresenter.isSupportPlaySpeed()) {
                playAni(mTvCameraSpeedFullScreen, R.anim.camera_newui_push_up_in, View.VISIBLE);
            }
            playAni(mTimeView, R.anim.camera_c_push_up_in, View.VISIBLE);

            if (mPresenter.isSupportScaleButton()) {
                playAni(mScaleButtonFull, R.anim.camera_push_left_in, View.VISIBLE);
            }

        } else {
            playAni(fullToolBar, R.anim.camera_push_up_out, View.GONE);
            playAni(mFullPlayBtn, R.anim.camera_push_left_out, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.camera_newui_push_down_out, View.GONE);
            if (mPresenter.isSupportPlaySpeed()) {
                playAni(mTvCameraSpeedFullScreen, R.anim.camera_newui_push_down_out, View.GONE);
            }

            playAni(mTimeView, R.anim.camera_push_down_out, View.GONE);
            if (mPresenter.isSupportScaleButton()) {
                playAni(mScaleButtonFull, R.anim.camera_push_left_out, View.GONE);
            }
        }
    }

    void initPresenter() {
        // Passes this activity as both the context and the view, together with the device id from
        // the base class and the screen width.
        mPresenter = new CameraPlaybackPanelPresenter(this, mDevId, this, getScreenWidth());

    }

    void initView() {
        playbackNoSdcard = findViewById(R.id.playback_no_sdcard);
        mTvMonth = findViewById(R.id.dtv_month);
        // Every RXClickUtils.clickView registration in this class sends clicks to rxOnClick, which
        // dispatches by view id.
        RXClickUtils.clickView(mTvMonth, this);
        //初始化全屏导航栏
        fullToolBar = findViewById(R.id.camera_full_screen_too_bar);
        initCameraFulltoolBar();

        mLoadingImageView = findViewById(R.id.camera_loading_img);
        mTimer = findViewById(R.id.camera_record_ly);
        mIvCameraPhoto = findViewById(R.id.camera_iv_photo);
        mCameraPhotoLayout = findViewById(R.id.camera_photo_layout);
        mobileNetworkTipLayout = findViewById(R.id.camera_network_layout);
        // The portrait photo layout's button is one of the ids rxOnClick treats as a request to
        // open the local photo and video gallery.
        RXClickUtils.clickView(mCameraPhotoLayout.getPhotoBtn(), this);
        mMuteView = findViewById(R.id.iv_camera_mute);
        RXClickUtils.clickView(mMuteView, this);
        mTvCameraSpeed = findViewById(R.id.tv_camera_speed);
        // The portrait speed label is shown only when the presenter supports playback speed. The
        // full-screen label's visibility is handled by the full-screen show and hide code.
        mTvCameraSpeed.setVisibility(mPresenter.isSupportPlaySpeed() ? View.VISIBLE : View.GONE);
        RXClickUtils.clickView(mTvCameraSpeed, this);
        mTvCameraSpeedFullScreen = findViewById(R.id.tv_camera_speed_full_screen);
        RXClickUtils.clickView(mTvCameraSpeedFullScreen, this);
        cameraVideoOperaRl = findViewById(R.id.camera_playback_opera_rl);
        //全屏按钮
        mIvFullScreen = findViewById(R.id.iv_full_screen);
        RXClickUtils.clickView(mIvFullScreen, this);
        //画面显示
        initVideo();

        mCameraVideoOsd = findViewById(R.id.tv_camera_video_osd);

        mTimeView = findViewById(R.id.ctv_playback); //时间云存储进度条。
        // Sets the timeline unit mode to Mode_600 and uses the device's time zone, so the times
        // shown on the bar follow the device's clock rather than the phone's.
        mTimeView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        mTimeView.setOnBarMoveListener(new OnBarMoveListener(this));
        mTimeView.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        // Each drag of the selection area overwrites the stored range; the download confirm in
        // rxOnClick reads it.
        mTimeView.setOnSelectedTimeListener(new CloudTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
                mSelectStartTime = startTime;
                mSelectEndTime = endTime;
            }
        });

        mCameraVideoController = findViewById(R.id.camera_cloud_controller); //下部的控制工具
        mCameraCloudVideoOpera = findViewById(R.id.camera_cloud_opera); //选择时间的控制工具
        // Must run after both controller views are found, because it hides unsupported buttons and
        // registers click handling on them.
        initController();
        //新手指引
        timelineTip = findViewById(R.id.timeline_tip);
        // Runs the first-use hint fade every time the screen is created.
        showTip();

        mFLTimeBarView = findViewById(R.id.fl_timebar_view);
        mCameraFullScreenOperateLayout = findViewById(R.id.camera_full_screen_ol);
        initCameraFullOperate();
        mFullPlayBtn = findViewById(R.id.iv_camera_full_play);
        RXClickUtils.clickView(mFullPlayBtn, this);

        mScaleButton = findViewById(R.id.camera_playback_scale_button);
        mScaleButtonFull = findViewById(R.id.camera_playback_scale_button_full);
        // A single callback serves both zoom buttons, so picking a ratio on either one sets the
        // same exact scale factor on the video.
        ScaleButtonView.ClickCallback scaleButtonCallback = new ScaleButtonView.ClickCallback() {
            @Override
            public void onScale(float ratio) {
                mVideoView.setExactScaleFactor(ratio);///重新设置放大倍数
            }
        };
        mScaleButton.setClickCallback(scaleButtonCallback);
        mScaleButtonFull.setClickCallback(scaleButtonCallback);

        // Lays out the video in its portrait shape first, then places the timeline bar according
        // to the presenter's current orientation.
        requestVideoLayout(true);
        resetTimerBarView(mPresenter.isPortrait()); //当前是竖屏的话,下面的布局

        //首次进入时所有按钮都为不可点击的状态
        allControllerBtnEnableState(false);
    }

    private void initData() {
        // When the intent is missing, the defaults stay false and 0.
        if (null != getIntent()) {
            destroyCamera = getIntent().getBooleanExtra("destroyCamera", false);
            startPlaytime = getIntent().getIntExtra("extra_playback_start_time", 0);
        }

        // The destroy flag and the day label are set before the start time is handed to the
        // presenter.
        mPresenter.setDestroyCamera(destroyCamera);
        updateDayText(mPresenter.getCurrentPlaybackDay());
        mPresenter.setStartPlayTime(startPlaytime);
    }

    void initVideo() {
        mVideoView = findViewById(R.id.camera_playback_video_view);
        // The callback is registered before createVideoView, so the view's onCreated notice can
        // hand the monitor to the presenter.
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        // Keeps the text on both zoom buttons in step when the user zooms the video by gesture.
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float zoomValue, float currentValue) {
                updateScaleButtonText(currentValue);
            }
        });

    }
    /*初始化新手指引提示图片*/
    private void showTip(){
        timelineTip.clearAnimation();
        timelineTip.setVisibility(View.VISIBLE);
        // Fades between full opacity and 0.2 over 1500 ms per pass. With REVERSE and a repeat
        // count of 4 there are five passes (1 to 0.2, back up, down, up, down), about 7.5 s in
        // total, after which onAnimationEnd hides the hint.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(4);
        timelineTip.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the hint and clearing its animation at the end removes the 0.2 alpha that
                // setFillAfter would otherwise keep.
                timelineTip.setVisibility(View.GONE);
                timelineTip.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*初始化云回放的控制工具*/
    private void initController() {
        // The download and delete buttons are removed from the bar when the presenter reports them
        // unsupported, so they cannot be enabled later.
        if (! mPresenter.isSupportDownload()) {
            mCameraVideoController.setChildGone(R.id.iv_cloud_download);
        }
        if (! mPresenter.isSupportDeleteByDay()) {
            mCameraVideoController.setChildGone(R.id.iv_cloud_delete);
        }
        mCameraVideoController.setOnChildClickListener(this);
        // Sets accessibility descriptions on the play, snapshot and record buttons;
        // updatePlayUIStatus and the record methods later change them.
        mCameraVideoController.getChildView(R.id.iv_cloud_play).setContentDescription("thing_ipc_playback_play");
        mCameraVideoController.getChildView(R.id.iv_cloud_snapshot).setContentDescription("thing_ipc_playback_snap");
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_record_on");

        // The download confirm button inside the selection panel is handled in rxOnClick, which
        // reads the stored selection range.
        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download), this);
    }

    //根据横竖屏调整画面布局
    protected void requestVideoLayout(boolean isVisiblity) {

        // Does nothing until the video, snapshot and loading views have been looked up.
        if (null == mVideoView || null == mIvCameraPhoto || null == mLoadingImageView) {
            return;
        }
        // The same params object goes to all three views, so the snapshot preview and the loading
        // overlay cover exactly the area of the video.
        RelativeLayout.LayoutParams topFrameLayout = getLayoutParamsForVideoView(isVisiblity);
        mVideoView.setLayoutParams(topFrameLayout);
        mIvCameraPhoto.setLayoutParams(topFrameLayout);
        mLoadingImageView.setLayoutParams(topFrameLayout);
        // true means the portrait layout, where the portrait zoom button reappears only if
        // supported. false means full screen, where the hint and the portrait zoom button are
        // hidden.
        if (isVisiblity) {
            if (mPresenter.isSupportScaleButton()) {
                mScaleButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != timelineTip) {
                timelineTip.setVisibility(View.GONE);
            }
            mScaleButton.setVisibility(View.GONE);
        }
        mVideoView.requestLayout();
    }

    @Override
    public void dissmissPhoto() {
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    @Override
    public void showPhoto(String path, String date) {
        // In portrait the photo layout shows the image with its date. In landscape the preview is
        // shown, the presenter is asked to dismiss it after 3000 ms, and a click on it opens the
        // gallery.
        if ( mPresenter.isPortrait() ) {
            mCameraPhotoLayout.loadImage(path, date);
        } else {
            mIvCameraPhoto.loadImage(path);
            mPresenter.dismissPhotoDelay(3000);
            RXClickUtils.clickView(mIvCameraPhoto, this);
        }
    }

    @Override
    public void showVideoOsd(String text) {
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.VISIBLE); 
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCameraVideoOsd.getLayoutParams();
            // A 10 dp top margin applies in both orientations. Portrait uses 10 sp text with a 10
            // dp left margin, and landscape uses 14 sp text with a 64 dp left margin.
            layoutParams.topMargin = DensityUtil.dip2px(10);
            if (mPresenter.isPortrait()) {
                mCameraVideoOsd.setTextSize(10);
                layoutParams.leftMargin = DensityUtil.dip2px(10);
            } else {
                mCameraVideoOsd.setTextSize(14);
                layoutParams.leftMargin = DensityUtil.dip2px(64);
            }
            mCameraVideoOsd.setLayoutParams(layoutParams);
            mCameraVideoOsd.setText(text);
        }
    }

    @Override
    public void startSnapshot() {
        // In portrait only an alpha flash runs on the preview. In landscape, the target offset is
        // computed from the panel and the full-screen snapshot button using the same 0.17f and
        // 0.2f factors that then go to setFlickerAnimation, with a 1000 ms duration.
        if ( mPresenter.isPortrait() ) {
            mIvCameraPhoto.alphaAnimation();
        } else {
            mPresenter.dismissPhotoHandle();
            int[] targetxy = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_snapshot_btn));
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, targetxy[0], targetxy[1], 1000, true);
        }
    }

    @Override
    public void startVideoSnapshot() {
        // Works like the landscape branch of startSnapshot, except that the preview moves toward
        // the record button; in portrait nothing happens.
        if ( !mPresenter.isPortrait() ) {
            mPresenter.dismissPhotoHandle();
            int[] targetxy = calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(R.id.camera_full_record_btn));
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, targetxy[0], targetxy[1], 1000, true);
        }
    }

    //初始化全屏的操作按钮
    private void initCameraFullOperate() {
        //全屏截屏
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn), this);
        //全屏录制
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_record_btn), this);
        //全屏静音
        ImageView talkBt = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        // The talk button works here as the mute toggle: it gets the themed background and the
        // mute icon, and rxOnClick sends its clicks to setMuteValue.
        talkBt.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_operate_bg).resourceId);
        talkBt.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_mute).resourceId);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn), this);
    }

    //初始化全屏的工具条
    private void initCameraFulltoolBar() {
        //返回按鍵事件
        RXClickUtils.clickView(fullToolBar.getChildView(R.id.camera_toolbar_back), this);
        // The full-screen toolbar's own mute and clarity buttons are hidden, so mute is reached
        // only through the operate layout.
        fullToolBar.getChildView(R.id.camera_full_mute).setVisibility(View.GONE);
        fullToolBar.getChildView(R.id.camera_full_clarity).setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses a black status bar with a white back icon; setPlaybackNoSdcardVisibility may later
        // switch this to a white toolbar with a dark icon.
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mTBTitleView = findViewById(R.id.tb_title_view);
        mTBTitleView.setText(getPageName());
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
    }

    //控制返回键控制效果
    @Override
    public void onBackPressed() {

        // While a time range is being selected, back closes the selection and resumes playback
        // instead of leaving the screen.
        if (mTimeView != null && mTimeView.isSelectTimeArea()) {
            showTimeBarSelectView(false);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is paused before the video view.
        mPresenter.onPause();
        mVideoView.onPause();
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // Used to tell whether the full-screen overlays are currently showing.
        return mCameraFullScreenOperateLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void clearTimeViewPieceData() {
        // Clears the timeline's query flag; updatePlayUIStatus does the same when playback starts.
        mTimeView.setQueryNewVideoData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The monitor from the already created video view is handed to the presenter before the
        // view and the presenter resume, so playback can find its surface.
        mPresenter.generateMonitor(mVideoView.createdView());
        mVideoView.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mTimeView != null) {
            // The timeline is told about the new orientation before the presenter reacts to the
            // change.
            mTimeView.setChangeOrientation(true, newConfig.orientation);
        }
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Stops the hint fade, so its end listener does not run against a destroyed screen.
        if (null != timelineTip) timelineTip.clearAnimation();
    }

    @Override
    public void rxOnClick(View v) {
        // Both the portrait mute icon and the full-screen talk button toggle mute. The back button
        // on the full-screen toolbar returns to portrait, and both the error and the wake-up texts
        // retry.
        if ((R.id.iv_camera_mute == v.getId())||(R.id.camera_full_talk_btn == v.getId())) { //静音按钮
            mPresenter.setMuteValue();
        } else if (R.id.iv_full_screen == v.getId()) {
            switchToLandscape();
        } else if (R.id.camera_toolbar_back == v.getId()) {
            switchToPortrait();
        } else if (R.id.iv_camera_full_play == v.getId()) {
            mPresenter.cameraPlaybackPauseOrResume();
        } else if (R.id.camera_full_record_btn == v.getId()) { //录像
            mPresenter.handleRecordClick();
        } else if (R.id.dtv_month == v.getId()) {
            mPresenter.calendManagerShow();
        } else if (R.id.camera_full_snapshot_btn == v.getId()) { //截屏按钮
            mPresenter.snapshotClick();
        } else if (R.id.tv_error == v.getId() || R.id.tv_wake_up == v.getId()) {
            mPresenter.doRetry();
        } else if (R.id.camera_tv_goto_photos == v.getId() || R.id.camera_iv_photo == v.getId()) {
            //云视频或截屏跳转视频照片界面
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (R.id.ll_cloud_download == v.getId()) {
            // If nothing was dragged since the last reset, the stored range is 0 to 0.
            mPresenter.downloadSelect(mSelectStartTime,mSelectEndTime);
        } else if (R.id.tv_camera_speed == v.getId() || R.id.tv_camera_speed_full_screen == v.getId()) {
            mPresenter.setPlayBackSpeed();
        }
    }

    @Override
    public void updateDayText(String dayText) {
        mTvMonth.setText(dayText);
        // dayText must be in yyyy-MM-dd form; it is parsed in the device's time zone to set which
        // day the timeline shows.
        mTimeView.setCurrentTimeConfig(CameraTimeUtil.dateToStemp(dayText, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(mDevId)));
    }

    @Override
    public void showVideoLoading(int state, int stringId) {
        // Hides the no-storage panel, re-enables the day picker and hides the OSD. showState may
        // show connecting or busy instead of the requested state.
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        showState(state, getString(stringId), true);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorCameraPlaybackUI(@StringRes int errorResId) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        // The subtitle is the retry text; showErrorState may replace the whole message with
        // connecting or busy.
        showErrorState(getString(errorResId), getString(R.string.ipc_panel_monitor_retry));
        allControllerBtnEnableState(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorCameraInBusy() {
        //将状态设为问题状态，将按钮设为不可用状态
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        // Shows the busy message with a retry text whose click rxOnClick sends to doRetry.
        mLoadingImageView.setErrorState(getString(R.string.ipc_state_busy), getString(R.string.ipc_p2p_connect_retry));
        RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        allControllerBtnEnableState(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorCameraPlaybackUI(@StringRes int errorTitle, @StringRes int errorTip) {
        setPlaybackNoSdcardVisibility(false);
        // Unlike the one-argument version, this one also disables the day picker.
        mTvMonth.setEnabled(false);
        showErrorState(getString(errorTitle), getString(errorTip));
        allControllerBtnEnableState(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }

    }

    @Override
    public void errorBySdcardCameraPlaybackUI(int stringId) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        // hasOp is false, so no retry or wake-up click is bound to this state.
        showState(4, getString(stringId), false);
        allControllerBtnEnableState (false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorByNoSdcardCameraPlaybackUI() {
        // Only shows the no-storage panel, disables the day picker and hides the OSD; the enabled
        // state of the controls is left as it is.
        setPlaybackNoSdcardVisibility(true);
        mTvMonth.setEnabled(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /*启用或禁用动作按钮选项*/
    @Override
    public void allControllerBtnEnableState(boolean isEnable) {
        // The portrait operate row, mute icon and full-screen button are shown only when enabling
        // in portrait. Disabling, or enabling in landscape, hides all three.
        if (isEnable && mPresenter.isPortrait()) {
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mMuteView.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvFullScreen.setEnabled(true);
        } else {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
            mIvFullScreen.setVisibility(View.GONE);
        }
        // The bar's snapshot, play, record, delete and download buttons all follow the same flag,
        // including any that initController removed.
        mCameraVideoController.setChildEnabled(isEnable, R.id.iv_cloud_snapshot, R.id.iv_cloud_play, R.id.iv_cloud_record, R.id.iv_cloud_delete, R.id.iv_cloud_download);
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(isEnable);
        mFullPlayBtn.setEnabled(isEnable);
        // Disabled full-screen controls are dimmed to alpha 0.5 and enabled ones are shown at full
        // alpha.
        mFullPlayBtn.setAlpha(isEnable ? 1f : 0.5f);
        mTvCameraSpeedFullScreen.setEnabled(isEnable);
        mTvCameraSpeedFullScreen.setAlpha(isEnable ? 1f : 0.5f);
        // Turning the controls off also stops the recording timer, so it cannot keep counting on a
        // screen that cannot record.
        if (!isEnable) {
            //停止录制计时
            mTimer.stopRecordRefresh();
        }
        mScaleButtonFull.setEnabled(isEnable);
    }

    @Override
    public void controlTimeBar(boolean isTouch) {
        if (null != mTimeView) {
            // The flag is passed unchanged to setNotTouch.
            mTimeView.setNotTouch(isTouch);
        }
    }

    @Override
    public void playbackOverUI() {
        // Only the full-screen button is disabled when playback ends; the other controls keep
        // their state.
        if (null != mIvFullScreen) {
            mIvFullScreen.setEnabled(false);
        }
    }

    @Override
    public void showProgress(String title) {
        if (mProgressView == null) {
            mProgressView = new CloudProgressView(this);
        }
        // A progress dialog without a cancel button, filled to 100 and showing the given title.
        mProgressView.isShowCancel(false);

        mProgressView.setProgressWithAnimation(100, title);
        mProgressView.showDialog();
    }

    @Override
    public void dismissProgress() {
        if (mProgressView != null) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
    }

    @Override
    public void showDownloadStart() {
        if (mProgressView == null) {
            mProgressView = new CloudProgressView(this);
        }
        // Cancel asks the presenter to stop the download and destroys the dialog.
        mProgressView.isShowCancel(true);
        mProgressView.setOnCancelListener(new CloudProgressView.OnCancelListener() {
            @Override
            public void onCancel() {
                mPresenter.cancelDownload();
                mProgressView.onDestroy();
            }
        });
        mProgressView.showDialog();
    }

    @Override
    public void showDownloadProgress(int precent) {
        // Ignored when no dialog exists. Below 100 the formatted percent string is shown; at 100
        // or above the completion text is shown. If formatting throws, the plain number is used,
        // for example 42 becomes "42%".
        if (mProgressView != null) {
            String tip;
            try {
                if (precent < 100) {
                    tip = String.format(getString(R.string.ipc_cloud_download_precent), precent);
                } else {
                    tip = getString(R.string.ipc_cloud_download_complete);
                }
            } catch (Exception e) {
                tip = precent + "%";
            }
            mProgressView.setProgressWithAnimation(precent, tip);
        }
    }

    /**
     * 1. 时间控件选择
     * 2. 点击删除或者下载会去掉选择框
     * 3. 点击返回会去掉选择框
     *
     * @param isShow is show
     */
    @Override
    public void showTimeBarSelectView(boolean isShow) {
        // Closing through this overload always resumes playback.
        showTimeBarSelectView(isShow, true);
    }

    @Override
    public void showTimeBarSelectView(boolean isShow, boolean isPlayStart) {
        // Showing pauses playback. Hiding closes the selection panel, resets the stored range to
        // 0, removes the selected area and resumes only when isPlayStart is true.
        if (isShow) {
            mPresenter.playbackPause();
        } else {
            mCameraCloudVideoOpera.setVisibility(View.GONE);
            mSelectStartTime = 0;
            mSelectEndTime = 0;
            mTimeView.showSelectTimeArea(false);
            if (isPlayStart) {
                mPresenter.playbackResume();
            }
        }
        // While a selection is open, the full-screen button, both speed labels and the day picker
        // are disabled and dimmed to 0.5, and closing restores them.
        mIvFullScreen.setEnabled(!isShow);
        mIvFullScreen.setAlpha(!isShow ? 1f : 0.5f);
        mTvCameraSpeed.setEnabled(!isShow);
        mTvCameraSpeed.setAlpha(!isShow ? 1f : 0.5f);
        mTvCameraSpeedFullScreen.setEnabled(!isShow);
        mTvCameraSpeedFullScreen.setAlpha(!isShow ? 1f : 0.5f);
        mTvMonth.setEnabled(!isShow);
        mTvMonth.setAlpha(isShow ? 0.5f : 1f);
    }

    @Override
    public void updatePlayBackSpeed(String speed) {
        // Writes the same speed text to both speed labels.
        mTvCameraSpeed.setText(speed);
        mTvCameraSpeedFullScreen.setText(speed);
    }

    @Override
    public void setDeleteAndDownloadEnabled(boolean isEnable) {
        // Toggles only the delete and download buttons on the bottom bar.
        mCameraVideoController.setChildEnabled(isEnable, R.id.iv_cloud_delete, R.id.iv_cloud_download);
    }

    @Override
    public void showCameraPlaybackUI() {
        // Shows the playing state with no click binding and enables all controls. On a mobile
        // connection (type "gprs") the network tip is shown, once per activity.
        showState(2, null, false);
        allControllerBtnEnableState(true);
        if (!this.isShowNetTip
                && "gprs".equals(NetworkUtil.getNetConnType(AppUtils
                .getContext()))) {
            mobileNetworkTipLayout.show();
            this.isShowNetTip = true;
        }
    }

    @Override
    public void showToast(int resId, int type) {
        int tipIcon = R.drawable.camera_alert_tip;
        // Type 0 uses the success icon and type 1 the error icon; any other type keeps the alert
        // icon.
        if (type == 0) {
            tipIcon = R.drawable.camera_success_tip;
        } else if (type == 1) {
            tipIcon = R.drawable.camera_error_tip;
        }
        CameraToastUtil.showTipToast(this, resId, tipIcon);
    }

    /**
     * 操作窗口的静音操作
     */
    @Override
    public void muteView(int state) {
        ImageView talkBt = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        // State 0 puts the unmute icon on both mute buttons; any other value puts the mute icon on
        // both.
        if (state == 0) {
            mMuteView.setImageResource(R.drawable.camera_unmute);
            talkBt.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_unmute).resourceId);
        } else {
            mMuteView.setImageResource(R.drawable.camera_mute);
            talkBt.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_mute).resourceId);
        }
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> pieceBeans, long currentDayStartTime) {
        //设置某天的存在云存储片段
        mTimeView.setRecordDataExistTimeClipsList(pieceBeans);
    }

    /**
     * 设定时间进度条的当前时间
     */
    @Override
    public void setCurrentTimeInMillisecond(long time) {
        // Moves the timeline to the given time, in milliseconds.
        mTimeView.setCurrentTimeInMillisecond(time);
    }

    @Override
    public void updatePlayUIStatus(boolean isPlay) {
        // When playing, the record button and the mute icon are enabled and the timeline's query
        // flag is cleared. When paused, record and mute are disabled and dimmed.
        if (isPlay) {
            ImageView playBt = (ImageView)mCameraVideoController.getChildView(R.id.iv_cloud_play);
            playBt.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_new_play).resourceId);
            playBt.setContentDescription("thing_ipc_playback_play");

            mCameraVideoController.setChildEnabled(true, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_play);
            mMuteView.setEnabled(true);
            mMuteView.setAlpha(1f);
            mTimeView.setQueryNewVideoData(false);
        } else {
            ImageView playBt = (ImageView)mCameraVideoController.getChildView(R.id.iv_cloud_play);
            playBt.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_new_pause).resourceId);
            playBt.setContentDescription("thing_ipc_playback_pause");

            mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
            mMuteView.setEnabled(false);
            mMuteView.setAlpha(0.5f);
        }
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(isPlay);
        //其他的按钮不用动，只有截屏可操作……
        mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn).setEnabled(true);
        mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn).setAlpha(1f);
    }

    @Override
    public void startRecordRefresh() {
        // The timer runs against this activity. Mute is locked while recording, and both layouts
        // switch their record button to the recording look.
        mTimer.startRecordRefresh(this);
        mMuteView.setEnabled(false);
        mCameraFullScreenOperateLayout.recordState(true);
        mCameraVideoController.recordState(true);
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_record_on");
    }

    @Override
    public void stopRecordRefresh() {
        // Stops and hides the timer, unlocks mute and returns both record buttons to their idle
        // look.
        mTimer.stopRecordRefresh();
        mMuteView.setEnabled(true);
        mTimer.setVisibility(View.GONE);
        mCameraFullScreenOperateLayout.recordState(false);
        mCameraVideoController.recordState(false);
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_recode_off");
    }

    @Override
    public void otherControllerBtnEableLiveState(boolean isEnable) {
        // Toggles play, snapshot, full-screen play, scale, speed and mute, leaving the record
        // buttons as they are.
        mCameraVideoController.setChildEnabled(isEnable, R.id.iv_cloud_play, R.id.iv_cloud_snapshot);
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(isEnable);
        mFullPlayBtn.setEnabled(isEnable);
        mScaleButtonFull.setEnabled(isEnable);
        mTvCameraSpeedFullScreen.setEnabled(isEnable);
        mTvCameraSpeedFullScreen.setAlpha(isEnable ? 1f : 0.5f);
        mMuteView.setEnabled(isEnable);
        mMuteView.setAlpha(isEnable ? 1f : 0.5f);
    }

    @Override
    public void showFormatSDCardDialog() {
       // On confirm the presenter formats the card and a loading state with the formatting text is
       // shown. Any other click only closes the dialog, since onClick always returns true.
       CameraDialogUtil.getInstance().getConfirmAndCancelDialog(CameraPlaybackActivity.this, "", getResources().getString(R.string.ipc_sdcard_state_abnormal_tip),
       getString(R.string.thing_confirm), getString(R.string.thing_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        mPresenter.formatSDcard();
                        showVideoLoading(4, R.string.ipc_sdcard_format);
                        break;
                    default:
                        break;
                }
                return true;
            }
        }).show();
    }


    @Override
    public void screenViewConfigurationChanged(boolean isVisiblity) {
        //竖屏和横屏的差异 布局属性自动适配
        if (isVisiblity) {
            portraitScreen();
        } else {
            fullScreen();
        }
        if (null != mCameraPhotoLayout) {
            mCameraPhotoLayout.setVisibility(View.GONE);
        }
        if (null != mIvCameraPhoto) {
            mIvCameraPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏显示
     */
    private void fullScreen() {
        ((ViewGroup)(findViewById(android.R.id.content))).getChildAt(0).setFitsSystemWindows(false);
        if(operateWindowFullScreenFlag()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏物理的状态栏
        }

        if (findViewById(R.id.action_bar_layout) != null) {
            findViewById(R.id.action_bar_layout).setVisibility(View.GONE);
        }

        // The video is resized before the portrait controls are hidden and the timeline bar is
        // moved to the bottom.
        requestVideoLayout(false); //画面尺寸横向
        // The portrait controls are hidden and the presenter is told to show full screen only when
        // all the needed views have been found.
        if(  mCameraVideoController != null && cameraVideoOperaRl != null && mIvFullScreen != null && mMuteView != null && mTvMonth != null &&
                mFLTimeBarView != null) {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mIvFullScreen.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
            mTvMonth.setVisibility(View.GONE);
            mCameraVideoController.setVisibility(View.GONE);
            resetTimerBarView(false);
            mPresenter.showFullScreen();
        }
    }

    /**
     * 竖屏
     */
    public void portraitScreen() {
        // Clears the fullscreen window flag when allowed and shows the action bar again before the
        // video returns to its portrait size.
        if(operateWindowFullScreenFlag()){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除之前的全屏属性
        }
        if (findViewById(R.id.action_bar_layout) != null) {
            findViewById(R.id.action_bar_layout).setVisibility(View.VISIBLE);
        }

        requestVideoLayout(true);

        // Restores the portrait controls and hides every full-screen overlay, including the
        // full-screen play button, toolbar, speed label and scale button.
        if (  mCameraVideoController != null && mCameraFullScreenOperateLayout != null && cameraVideoOperaRl != null &&
                mIvFullScreen != null && mMuteView != null && mTvMonth != null && mFullPlayBtn != null && fullToolBar != null &&
                mFLTimeBarView != null ) {

            //控制栏
            mCameraVideoController.setVisibility(View.VISIBLE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);
            //倍速
            mTvCameraSpeedFullScreen.setVisibility(View.GONE);
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvFullScreen.setEnabled(true);
            mMuteView.setVisibility(View.VISIBLE);
            mTvMonth.setVisibility(View.VISIBLE);
            mFullPlayBtn.setVisibility(View.GONE);
            fullToolBar.setVisibility(View.GONE);
            resetTimerBarView(true);
            /*全屏比例按钮不显示*/
            mScaleButtonFull.setVisibility(View.GONE);
        }
    }

    /**
     * 重新设置时间刻度,横屏和竖屏设置的属性不同
     */
    private void resetTimerBarView(boolean portrait) {
        // Whichever of the frame or its parent has RelativeLayout params is resized. If neither
        // does, portrait changes nothing and landscape skips the update.
        if (portrait) {
            ViewGroup parent = (ViewGroup) mFLTimeBarView.getParent();
            ViewGroup view = null;
            if (mFLTimeBarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                view = mFLTimeBarView;
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                view = parent;
            }
            // Portrait uses new params 134 dp high placed below the day label. addRule with 0
            // removes any bottom alignment left over from landscape.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(134));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.addRule(RelativeLayout.BELOW, R.id.dtv_month);
            if (view != null) {
                view.setLayoutParams(lp);
            }
        } else {
            RelativeLayout.LayoutParams lp;
            ViewGroup parent = (ViewGroup) mFLTimeBarView.getParent();
            ViewGroup view = null;
            if (mFLTimeBarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                view = mFLTimeBarView;
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                view = parent;
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else {
                lp = null;
            }
            if (lp != null) {
                // Landscape edits the existing params: it aligns the bar to the parent's bottom,
                // clears the rule that placed it below the day label and sets the height to 46 dp.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.BELOW, 0);
                lp.height = DensityUtil.dip2px(46);
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * 控制Sdcard不存在布局的显示
     */
    void setPlaybackNoSdcardVisibility(boolean visibility) {

        // When shown, NVR sub-devices get the NVR storage icon and texts, and all other devices
        // get the storage-card versions.
        playbackNoSdcard.setVisibility(visibility ? View.VISIBLE:View.GONE);
        if (visibility) {
            ImageView imageView = playbackNoSdcard.findViewById(R.id.iv_icon);
            TextView title = playbackNoSdcard.findViewById(R.id.tv_title);
            TextView content = playbackNoSdcard.findViewById(R.id.tv_content);
            if (mPresenter.isNvrSubDevice()) {
                imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_playback_no_sdcard_nvr).resourceId);
                title.setText(getString(R.string.nvr_storage_page_none));
                content.setText(getString(R.string.nvr_storage_page_none_help_tip));
            } else {
                imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_playback_no_sdcard).resourceId);
                title.setText(getString(R.string.ipc_sdcard_page_none));
                content.setText(getString(R.string.ipc_sdcard_page_none_help_tip));
            }
        }
        // With the panel shown under oldCameraTheme, the toolbar turns white with a dark back icon
        // and a black title. Every other case restores the white icon, transparent toolbar and
        // white title.
        if (visibility && CameraUIThemeUtils.getCurrentThemeResId() == R.style.oldCameraTheme) {
            setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, null);
            if (mToolBar != null) {
                mToolBar.setBackgroundColor(Color.WHITE);
            }
            mTBTitleView.setTextColor(Color.BLACK);
        } else {
            setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
            if (mToolBar != null) {
                mToolBar.setBackgroundColor(Color.TRANSPARENT);
            }
            mTBTitleView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Holds the activity through a WeakReference, so the listener kept by the timeline does not
     * keep a finished activity reachable.
     */
    private static class OnBarMoveListener implements CloudTimebarView.OnBarMoveListener {
        private WeakReference<CameraPlaybackActivity> activityWeak;

        public OnBarMoveListener(CameraPlaybackActivity activity) {
            this.activityWeak = new WeakReference<>(activity);
        }

        @Override
        public void onBarMoveFinish(final long startTime, final long endTime, final long currentTime) {
            if (activityWeak != null && activityWeak.get() != null) {
                // When startTime, endTime and currentTime are all -1, querying is re-enabled and
                // no seek happens.
                if (-1 == startTime && -1 == endTime && -1 == currentTime) {
                    activityWeak.get().mTimeView.setCanQueryData();
                    return;
                }
                // The presenter decides based on recording state. onContinue only re-enables
                // querying, while onStop seeks to the new position and then re-enables querying.
                activityWeak.get().mPresenter.checkRecordingAction(new RecordCallback() {
                    @Override
                    public void onContinue() {
                        activityWeak.get().mTimeView.setCanQueryData();
                    }

                    @Override
                    public void onStop() {
                        TimePieceBean mBeanCurrent = new TimePieceBean();
                        // The times are narrowed to int before going into TimePieceBean, so they
                        // have to fit in int range; larger values would wrap.
                        mBeanCurrent.setStartTime((int) startTime);
                        mBeanCurrent.setPlayTime((int) currentTime);
                        mBeanCurrent.setEndTime((int) endTime);
                        activityWeak.get().mPresenter.backVideoSeek(mBeanCurrent);
                        activityWeak.get().mTimeView.setCanQueryData();
                    }
                });
            }
        }

        @Override
        public void onBarMove(long clipTime, long currentTime, long playTime) {
        }

        @Override
        public void onBarActionDown() {

        }
    }

    @Override
    public void initSystemBarColor() {
        // Clears the fullscreen window flag, when the base class allows it, so the system bars use
        // their normal appearance.
        if(operateWindowFullScreenFlag()){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 返回当前界面的标题
     */
    @Override
    protected String getPageName() {
        // Provides the toolbar title that initToolbar sets.
        return getString(R.string.pps_flashback);
    }

    @Override
    public void onCameraVideoControllerChildClick(int whichId) {
        // Dispatches bottom-bar clicks: play, snapshot and record go straight to the presenter.
        // Delete first opens the selection state, which pauses playback, and then asks the
        // presenter to delete the current day.
        if (R.id.iv_cloud_play == whichId) {
            mPresenter.cameraPlaybackPauseOrResume();
        } else if (R.id.iv_cloud_snapshot == whichId) { //截屏按钮
            mPresenter.snapshotClick();
        } else if (R.id.iv_cloud_record == whichId) {
            mPresenter.handleRecordClick();
        } else if (R.id.iv_cloud_delete == whichId) {
            showTimeBarSelectView(true);
            mPresenter.deleteCurrentDayPlayback();
        } else if (R.id.iv_cloud_download == whichId) {
            // Download turns on range selection with limits of 10 and 600 and shows the download
            // panel. It then opens the selection state, which pauses playback and disables the
            // conflicting controls.
            mTimeView.showSelectTimeArea(true);
            mTimeView.setSelectTimeAreaRange(10, 600);
            mCameraCloudVideoOpera.setVisibility(View.VISIBLE);
            mCameraCloudVideoOpera.showDownloadView();
            showTimeBarSelectView(true);
        }
    }

    @Override
    public void setMaxScaleFactor(float maxScaleFactor) {
        // Values of 0 or less are ignored. Otherwise the same limit goes to both zoom buttons and
        // to the video view.
        if (maxScaleFactor > 0) {
            mScaleButton.setMaxScaleFactor(maxScaleFactor);
            mScaleButtonFull.setMaxScaleFactor(maxScaleFactor);
            mVideoView.setMaxScaleFactor(maxScaleFactor);
        }
    }

    /**
     * 更新缩放按钮的缩放倍数
     */
    void updateScaleButtonText(float scaleFactor) {
        // Both zoom buttons always show the same current factor.
        mScaleButton.updateCurrentScaleFactor(scaleFactor);
        mScaleButtonFull.updateCurrentScaleFactor(scaleFactor);
    }

    public void showConnecting() {
        // Shows the connecting text in the overlay with no retry binding and hides the OSD.
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        mLoadingImageView.setState(1, getString(R.string.ipc_errmsg_stream_connect));
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /** 设置视频中间显示的内容
     *
     * @param title 主标题
     * @param content 副标题
     */
    private void showErrorState(String title, String content) {
        // Reconnecting takes priority over busy, and busy takes priority over the given error.
        // Only the last case shows title and content and binds the retry click.
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        if (mPresenter.isInBusy()) {
            errorCameraInBusy();
            return;
        }
        mLoadingImageView.setErrorState(title, content);
        RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
    }

    /**
     * 显示视频中间的加载动画
     * @param state 加载状态，3 时绑定重试点击，0 时绑定唤醒点击
     */
    private void showState(int state, String text, boolean hasOp) {
        // Uses the same priority as showErrorState. When hasOp is true, state 3 binds the error
        // text to retry and state 0 binds the wake-up text; other states bind nothing.
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        if (mPresenter.isInBusy()) {
            errorCameraInBusy();
            return;
        }
        mLoadingImageView.setState(state, text);

        if (hasOp) {
            if (state == 3) {
                RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
            } else if (state == 0) {
                RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_wake_up), this);
            }
        }
    }

    @Override
    public boolean isActivityFinishing() {
        // Lets the presenter check whether this activity is finishing.
        return isFinishing();
    }

    AbsVideoViewCallback callback = new AbsVideoViewCallback() {

        @Override
        public void onCreated(Object monitor) {
            // Hands the new monitor to the presenter, then sets the view's Eapil template, mode
            // and render type to fixed values for this device.
            mPresenter.generateMonitor(monitor);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
        }

        @Override
        public void videoViewClick() {
            // Passes the current autoRotation value and then flips it, so taps alternate the
            // setting before the presenter handles the click.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            mPresenter.videoViewClick();
        }
    };
}
