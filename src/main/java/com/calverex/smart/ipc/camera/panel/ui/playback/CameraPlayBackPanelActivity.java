package com.calverex.smart.ipc.camera.panel.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraMVPActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.panelimpl.playback.DefaultIPlayBackPanelMicroServiceImpl;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.AnimationUtils;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.CameraPlayBackVideoController;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter;
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlayBackDialogAssist;
import com.calverex.smart.ipc.camera.panel.ui.playback.utils.RotateUtil;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.PlayBackEventFilterBottomSheet;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.QuickPlayView;
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.bean.DownloadTrackEventOut;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;
import com.calverex.smart.ipc.panel.api.playback.service.AbsPlayBackPanelMicroService;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the playback presenter contract and as the click target for throttled
 * taps and the controller's child taps. Through FakeConfigurator, the portrait or landscape layout
 * can also be applied without a real configuration change.
 */
public class CameraPlayBackPanelActivity extends BaseCameraMVPActivity<IPlayBackPresenter>
        implements IPlayBackView, RXClickUtils.IRxCallback, CameraPlayBackVideoController.OnChildClickListener, FakeConfigurator {
    /**
     * Action key for the delayed SD-card format-percent query that querySdCardFormatPercent posts
     * through handlerUtil.
     */
    public static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;

    /**
     * Log tag passed to every L.i and L.d call in this class.
     */
    public String TAG = "CameraPlayBackPanelActivity";

    public CalendarManager calendarManager;
    public LinearLayout playbackNoSdcard;
    /**
     * Comes from the "defaultShowTabs" intent extra; initData copies it into isVFullScreen, so it
     * sets whether portrait starts in vertical full-screen layout.
     */
    public boolean defaultShowTabs;
    public CameraCloudVideoOpera mCameraCloudVideoOpera;
    public boolean isShowNetTip;
    public ImageView mMuteView;
    public QuickPlayView portraitQuickView;
    public QuickPlayView landscapeQuickView;
    public ImageView portraitPlayOnlyBtn;
    public TextView mTvCameraSpeed;
    public TextView mTvCameraSpeedFullScreen;
    /**
     * onDragging updates both ends of the selected range while the user drags the selection area;
     * the download button passes them to dialogAssist.startDownLoad, and
     * showTimeBarSelectView(false, ...) resets both to 0.
     */
    public long mSelectEndTime;
    public long mSelectStartTime;
    /**
     * Set to true when any playAni animation starts and to false when it ends; while it is true,
     * playAni starts no new animation on any view.
     */
    public boolean isAnimation = false;
    public LoadingImageView mLoadingImageView;
    public ThingCameraView mVideoView;
    /**
     * Start time from the "extra_playback_start_time" intent extra, 0 when absent; initData hands
     * it to the presenter's initStartTime.
     */
    public int startPlaytime = 0;
    public PlayBackTimebarView mTimeView;
    public TextView mCameraVideoOsd;//视频浮层的时间
    /**
     * Intent flag read in initView and passed, along with startPlaytime, to the presenter's
     * initStartTime.
     */
    public boolean destroyCamera;
    public ChronometerLayout mTimer;
    public PhotoLayout mCameraPhotoLayout;
    public FlickerImageView mIvCameraPhoto;
    public RelativeLayout rl_video;
    public RelativeLayout rl_time;
    public LinearLayout cameraVideoOperaRl;
    public ScaleButtonView mScaleButton;
    public ScaleButtonView mScaleButtonFull;
    /**
     * videoViewClick applies the current value to the video view and then inverts it, so
     * successive taps alternate between the two settings, starting with true.
     */
    public boolean autoRotation = true;

    public LinearLayout timelineTip;

    public RecyclerView rv_day_list;
    public PlayBackDayAdapter dayAdapter;
    public ImageView iv_event_filter;
    public ImageView iv_play_calendar;
    public TextView mTBTitleView;

    public CameraFullToolBar fullToolBar;
    public CameraPlayBackVideoController mCameraVideoController;
    public CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;
    public MobileNetworkTipLayout mobileNetworkTipLayout;
    /**
     * Rotation from the "rotateZ" intent extra. It is applied to the video view when the render
     * view is created, and RotateUtil turns it into the rotation used for snapshots and
     * recordings.
     */
    public int rotateZ = 0;
    public FrameLayout mFLTimeBarView;
    /**
     * Holds the keyed delayed actions: 2096 hides the landscape photo preview and
     * MSG_REQUEST_SD_FORMAT_PERCENT polls format progress. onDestroy tears it down so queued
     * actions stop with the screen.
     */
    public HandlerUtil handlerUtil = new HandlerUtil();


    /**
     * Maps each playback speed to its label string. onPlayBackSpeed falls back to the 1.0x label
     * for a speed missing from this map.
     */
    private final Map<PlayVideoSpeed.Speed, Integer> speedStrMap = new HashMap<PlayVideoSpeed.Speed, Integer>() {
        {
            put(PlayVideoSpeed.Speed.THING_SPEED_05TIMES, R.string.camera_playback_speed_05X);
            put(PlayVideoSpeed.Speed.THING_SPEED_10TIMES, R.string.camera_playback_speed_10X);
            put(PlayVideoSpeed.Speed.THING_SPEED_15TIMES, R.string.camera_playback_speed_15X);
            put(PlayVideoSpeed.Speed.THING_SPEED_20TIMES, R.string.camera_playback_speed_20X);
            put(PlayVideoSpeed.Speed.THING_SPEED_40TIMES, R.string.camera_playback_speed_40X);
            put(PlayVideoSpeed.Speed.THING_SPEED_80TIMES, R.string.camera_playback_speed_80X);
            put(PlayVideoSpeed.Speed.THING_SPEED_160TIMES, R.string.camera_playback_speed_160X);
            put(PlayVideoSpeed.Speed.THING_SPEED_320TIMES, R.string.camera_playback_speed_320X);
        }
    };

    /**
     * Created first in initView and used for the record check, the delete, download and format
     * dialogs and toasts. onPause and onBackPressed dereference it without a null check, so
     * initView must have run before them.
     */
    private PlayBackDialogAssist dialogAssist;
    /**
     * 获取TimeBar bar的高度
     */
    public final int TimerPortraitHeightDp = 134;
    /**
     * 设置TimeBar 横屏时高度
     */
    public final int TimerLanceHeightDp = 46;
    /**
     * 设置时间日期高度
     */
    public final int TimeDayHeightDp = 52;
    /**
     * 设置网络等控制布局高度
     */
    public final int ControlHeightDp = 44;

    //---------------------------------Fake Configurator--------------

    @Override
    public void fakeConfigurationChanged(boolean isLandscape) {
        // Builds an empty Configuration that carries only the requested orientation and runs it
        // through the same layout path as a real change. super.onConfigurationChanged is skipped,
        // so only this screen's own views are rearranged.
        Configuration config = new Configuration();
        config.orientation = isLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        onScreenViewConfigurationChanged(config);
    }

    //---------------------------------Fake Configurator--------------

    /**
     * 端云事件
     */
    private AbsCameraEventReportService eventReportService;

    /**
     * 视频视图回调
     */
    public AbsVideoViewCallback callback = new AbsVideoViewCallback() {

        @Override
        public void onCreated(Object view) {
            // Hands the newly created render view to the presenter before the view is configured,
            // then applies fixed template, mode and render-type values and the rotateZ angle from
            // the intent.
            mPresenter.generateMonitor(view);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
            mVideoView.setRotateAngle(rotateZ);
        }

        @Override
        public void videoViewClick() {
            // The tap first applies autoRotation and then flips it. The presenter's answer drives
            // the UI: in portrait it shows the quick-play overlay and syncs its play icon to
            // whether the status is PLAY, and in landscape it toggles the full-screen toolbars to
            // the opposite of the operate layout's current visibility.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            mPresenter.videoViewClick(isPortrait(), videoStatusBean -> {
                L.i(TAG, "videoViewClick: " + videoStatusBean + " " + isPortrait() + " " + mPresenter.getPlayStatus() + " " + mPresenter.getQuickPlayConfig());
                if (isPortrait()) {
                    portraitQuickView.showOrHide(true, false);
                    portraitQuickView.playStateChange(videoStatusBean.getStatus() == VideoPlayStatus.PlayStatus.PLAY);
                } else {
                    screenToolBarShow(!isScreenOperatorVisible());
                }
            });
        }
    };
    /**
     * Portrait sub-mode. When true, requestVideoLayout sizes the video to the screen height minus
     * a small reserved strip, and resetTimerBarView stretches the time bar from below rl_time to
     * the bottom. When false, the video keeps the height that getLayoutParamsForVideoView returns
     * and the time bar is 200dp tall.
     */
    public boolean isVFullScreen = false;
    /**
     * Animates rl_video's height for the vertical full-screen toggle; isAnimationRunning is used
     * to drop toggle taps while an animation is running.
     */
    public VideoAnimationHelper videoAnimationHelper = new VideoAnimationHelper();

    public CameraPlayBackPanelActivity() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_playback_panel_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report service is looked up after super.onCreate and immediately starts the entry
        // timing event, which clearTrack removes on pause or when a new date or seek is chosen.
        eventReportService = MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
        if (null != eventReportService) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "playback Preview outflow time"));
        }
    }

    @Override
    protected void onPause() {
        // Pauses the render view and hides any time selection, except during a download, so the
        // chosen download range is kept. isRePlay is false so that hiding the selection does not
        // resume playback while the screen is pausing. The timing events are cleared after
        // super.onPause.
        if (mVideoView != null) mVideoView.onPause();
        if (!mPresenter.isDownloading()) {
            // 正在下载时不取消选择区域
            showTimeBarSelectView(false, false);
        }
        dialogAssist.onPause();
        super.onPause();
        clearTrack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If a floating-window service is registered, its window is closed whenever this screen
        // becomes visible.
        AbsCameraFloatWindowService microService = MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (null != microService) {
            microService.closeFloatWindow();
        }
    }

    @Override
    protected void onResume() {

        // Rebinds the presenter to the existing render view before resuming it, the same binding
        // that the onCreated callback makes on first creation.
        if (mVideoView != null) {
            mPresenter.generateMonitor(mVideoView.createdView());
            mVideoView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the timeline tip animation and cancels pending delayed actions before the base
        // class tears down.
        if (timelineTip != null) timelineTip.clearAnimation();
        if (handlerUtil != null) handlerUtil.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Real rotations take the same layout path as fakeConfigurationChanged.
        onScreenViewConfigurationChanged(newConfig);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The dialog helper is created before anything else because later steps and callbacks rely
        // on it. If the presenter reports the camera is not initialised, finish() is requested.
        dialogAssist = new PlayBackDialogAssist(this, mPresenter);
        if (!mPresenter.isCameraInit()) {
            finish();
        }

        // An optional door-lock service is initialised with this device id when one is registered.
        AbsCameraDoorLockService lockService = MicroServiceManager.getInstance().findServiceByInterface(AbsCameraDoorLockService.class.getName());
        if (null != lockService) {
            lockService.onInit(mDevId);
        }

        if (getIntent() != null) {
            // Each intent extra falls back to 0 or false when it is absent.
            rotateZ = getIntent().getIntExtra("rotateZ", 0);
            defaultShowTabs = getIntent().getBooleanExtra("defaultShowTabs", false);
            startPlaytime = getIntent().getIntExtra("extra_playback_start_time", 0);
            destroyCamera = getIntent().getBooleanExtra("destroyCamera", false);
        }

        // These init methods only find views and set listeners. The quick-play listeners use
        // mTimeView, which is assigned further down, and this works because they read it only on a
        // tap.
        initToolbar();
        initCalendar();
        initDayRecyclerView();
        initPlayAndQuickView();

        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        playbackNoSdcard = (LinearLayout) findViewById(R.id.playback_no_sdcard);
        iv_play_calendar = (ImageView) findViewById(R.id.iv_play_calendar);
        iv_event_filter = (ImageView) findViewById(R.id.iv_event_filter);
        // The filter icon is made visible only when the presenter supports event filtering;
        // otherwise it keeps the layout's visibility.
        if (mPresenter.isSupportEventFilter()) {
            iv_event_filter.setVisibility(View.VISIBLE);
        }
        RXClickUtils.clickView(iv_event_filter, this);
        RXClickUtils.clickView(iv_play_calendar, this);

        // 全屏toolbar
        initCameraFulltoolBar();

        mLoadingImageView = (LoadingImageView) findViewById(R.id.camera_loading_img);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        mTimer = (ChronometerLayout) findViewById(R.id.camera_record_ly);//录制时间
        mIvCameraPhoto = (FlickerImageView) findViewById(R.id.camera_iv_photo);//截图预览
        mCameraPhotoLayout = (PhotoLayout) findViewById(R.id.camera_photo_layout);
        mobileNetworkTipLayout = (MobileNetworkTipLayout) findViewById(R.id.camera_network_layout);

        //截图图片点击事件
        RXClickUtils.clickView(mCameraPhotoLayout.getPhotoBtn(), this);
        mMuteView = (ImageView) findViewById(R.id.iv_camera_mute);
        RXClickUtils.clickView(mMuteView, this);

        mTvCameraSpeed = (TextView) findViewById(R.id.tv_camera_speed);
        // The portrait speed label is shown only for devices that support speed change.
        // P2P_CONNECTED sets this visibility again once the connection is up.
        mTvCameraSpeed.setVisibility(mPresenter.isSupportPlaySpeed() ? View.VISIBLE : View.GONE);

        RXClickUtils.clickView(mTvCameraSpeed, this);

        mTvCameraSpeedFullScreen = (TextView) findViewById(R.id.tv_camera_speed_full_screen);
        RXClickUtils.clickView(mTvCameraSpeedFullScreen, this);

        cameraVideoOperaRl = (LinearLayout) findViewById(R.id.camera_playback_opera_rl);
        //云录像视频控制

        mVideoView = findViewById(R.id.camera_playback_video_view);
        // The view callback is attached before createVideoView, so the onCreated hook is already
        // in place when the render view is built from the presenter's SDK provider.
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());

        //设置轻触放大的监听
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float freeStatus, float currentVideoScale) {
                updateScaleButtonText(currentVideoScale);
            }
        });

        mCameraVideoOsd = (TextView) findViewById(R.id.tv_camera_video_osd);

        /**
         * 时间条
         */
        mTimeView = (PlayBackTimebarView) findViewById(R.id.ctv_playback);
        // The time bar uses a 600 unit mode, the device's time zone for its labels, and a weakly
        // held move listener. onDragging stores the selected range for the download action.
        mTimeView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        mTimeView.setOnBarMoveListener(new OnBarMoveListener(this));
        mTimeView.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        mTimeView.setOnSelectedTimeListener(new PlayBackTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
                mSelectStartTime = startTime;
                mSelectEndTime = endTime;
            }
        });

        /**
         * 视频controller
         */
        mCameraVideoController = (CameraPlayBackVideoController) findViewById(R.id.camera_cloud_controller);
        mCameraCloudVideoOpera = (CameraCloudVideoOpera) findViewById(R.id.camera_cloud_opera);
        initController();
        showTimelineTip();
        //时间条
        mFLTimeBarView = (FrameLayout) findViewById(R.id.fl_timebar_view);
        mCameraFullScreenOperateLayout = (CameraFullScreenOperateLayout) findViewById(R.id.camera_full_screen_ol);
        // Wires the landscape snapshot, record and mute buttons.
        initCameraFullOperate();

        mScaleButton = (ScaleButtonView) findViewById(R.id.camera_playback_scale_button);
        mScaleButtonFull = (ScaleButtonView) findViewById(R.id.camera_playback_scale_button_full);

        // One callback serves both scale buttons; a chosen scale is applied to the video view as
        // an exact factor.
        ScaleButtonView.ClickCallback scaleButtonClick = new ScaleButtonView.ClickCallback() {
            @Override
            public void onScale(float scale) {
                mVideoView.setExactScaleFactor(scale);
            }
        };

        mScaleButton.setClickCallback(scaleButtonClick);
        mScaleButtonFull.setClickCallback(scaleButtonClick);

    }

    /**
     * The portrait quick view also receives the standalone play button. Both quick views share one
     * listener: left calls quickJumpTime with true and right with false, both by the presenter's
     * configured jump length, and centre asks the presenter to toggle play or pause.
     */
    public void initPlayAndQuickView() {
        portraitPlayOnlyBtn = (ImageView) findViewById(R.id.iv_play);
        portraitQuickView = (QuickPlayView) findViewById(R.id.portrait_quick_view);
        portraitQuickView.setSupportQuick(mPresenter.getQuickPlayConfig().isSupport(), portraitPlayOnlyBtn);
        QuickPlayView.ClickListener clickListener = new QuickPlayView.ClickListener() {
            @Override
            public void onQuickLeftClick() {
                mTimeView.quickJumpTime(true, mPresenter.getQuickPlayConfig().getLength());
            }

            @Override
            public void onQuickRightClick() {
                mTimeView.quickJumpTime(false, mPresenter.getQuickPlayConfig().getLength());
            }

            @Override
            public void onQuickCenterClick() {
                mPresenter.checkPlayStatus();
            }
        };
        portraitQuickView.setListener(clickListener);
        landscapeQuickView = (QuickPlayView) findViewById(R.id.landscape_play_quick);
        landscapeQuickView.setSupportQuick(mPresenter.getQuickPlayConfig().isSupport());
        landscapeQuickView.setListener(clickListener);
    }

    /**
     * A horizontal strip of recorded dates. A tap restarts the timing event, moves the calendar
     * selection to that date, refreshes the time bar and starts playback for that day.
     * Integer.parseInt throws if a bean's year, month or day is not numeric.
     */
    public void initDayRecyclerView() {
        rv_day_list = (RecyclerView) findViewById(R.id.rv_day_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_day_list.setLayoutManager(layoutManager);
        rv_day_list.setContentDescription("thing_ipc_playback_date");
        dayAdapter = new PlayBackDayAdapter(this, new PlayBackDayAdapter.OnItemClickListener() {
            @Override
            public void onClick(PlayBackDateBean bean) {
                clearTrack();
                if (eventReportService != null) {
                    eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "playback choose date Preview outflow time"));
                }
                calendarManager.setCurrentSelectedDay(Integer.parseInt(bean.getYear()), Integer.parseInt(bean.getMonth()), Integer.parseInt(bean.getDay()));
                updateDayText(calendarManager.getChooseDayString2());
                chooseCalenderData(calendarManager.getChooseDayString());

            }
        });
        rv_day_list.setAdapter(dayAdapter);
    }

    @Override
    public int getCurrentThemeResId() {
        return CameraUIThemeUtils.getCurrentThemeResId();
    }

    /**
     * The presenter turns the start time into a date string; an empty result falls back to the
     * calendar's chosen day. The layout is applied without animation, and all controls start
     * disabled until a successful PLAY status enables them through showCameraPlaybackUI.
     */
    @Override
    protected void initData() {
        final String dateText = mPresenter.initStartTime(startPlaytime, destroyCamera);
        updateDayText(TextUtils.isEmpty(dateText) ? calendarManager.getChooseDayString2() : dateText);
        isVFullScreen = defaultShowTabs;
        mCameraVideoController.setVFullScreenClicked(isVFullScreen);
        requestVideoLayout(isPortrait(), false);
        allControllerBtnEnableState(false);
    }

    /**
     * dateText must be in "yyyy-MM-dd" form. It is parsed in the device's time zone to the
     * timestamp the time bar centres on, and the date strip highlights the same text.
     */
    public void updateDayText(String dateText) {
        dayAdapter.setSelectTime(dateText);
        mTimeView.setCurrentTimeConfig(CameraTimeUtil.dateToStemp(dateText, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(mDevId)));
    }

    /**
     * The portrait operation row and mute icon are shown only when enabling in portrait;
     * disabling, or enabling in landscape, hides them. Disabling also stops the recording timer's
     * refresh.
     */
    public void allControllerBtnEnableState(boolean enable) {
        if (enable && isPortrait()) {
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mMuteView.setVisibility(View.VISIBLE);
        } else {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
        }

        mCameraVideoController.setChildEnabled(enable, R.id.iv_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_record, R.id.iv_cloud_delete, R.id.iv_cloud_download);

        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(enable);
        landscapeQuickView.enable(enable);
        speedBtnControl(enable);

        if (!enable) mTimer.stopRecordRefresh();
        mScaleButtonFull.setEnabled(enable);
    }

    /**
     * Only a view with RelativeLayout params can take the rules built here, so the method updates
     * the time bar frame itself, or else its parent, or nothing when neither has them. In
     * portrait, vertical full screen fills from below rl_time to the bottom; otherwise the bar is
     * 200dp below rl_time, and addRule(ALIGN_PARENT_BOTTOM, 0) clears the bottom alignment.
     */
    public void resetTimerBarView(boolean isPortrait) {
        if (isPortrait) {
            ViewGroup parent = (ViewGroup) mFLTimeBarView.getParent();
            View updateView;
            if (mFLTimeBarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                updateView = mFLTimeBarView;
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                updateView = parent;
            } else {
                updateView = null;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (isVFullScreen) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_time);
            } else {
                layoutParams.height = DensityUtil.dip2px(200);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_time);
            }
            if (updateView != null) {
                updateView.setLayoutParams(layoutParams);
            }
        } else {
            // In landscape the bar is pinned to the bottom at TimerLanceHeightDp (46dp), and BELOW
            // is cleared with 0 so that it no longer hangs under rl_time.
            ViewGroup parent = (ViewGroup) mFLTimeBarView.getParent();
            View updateView;
            if (mFLTimeBarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                updateView = mFLTimeBarView;
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                updateView = parent;
            } else {
                updateView = null;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (updateView != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams.height = DensityUtil.dip2px(TimerLanceHeightDp);
                updateView.setLayoutParams(layoutParams);
            }
        }

    }

    //横竖两种模式
    public void requestVideoLayout(boolean isPortrait, boolean isAnim) {
        if (rl_video == null) return;
        RelativeLayout.LayoutParams layoutParams = getLayoutParamsForVideoView(isPortrait);
        if (isPortrait) {
            mTimeView.setHFullScreen(true);
            if (isVFullScreen) {
                //时间条全屏,最底部的高度
                int nVideoHeightRest = DensityUtil.dip2px(TimerPortraitHeightDp) + DensityUtil.dip2px(ControlHeightDp) + DensityUtil.dip2px(TimeDayHeightDp);
                int height = getScreenHeight() / 4;
                nVideoHeightRest = (nVideoHeightRest > height) ? (DensityUtil.dip2px(67) + DensityUtil.dip2px(ControlHeightDp) + DensityUtil.dip2px(TimeDayHeightDp)) : nVideoHeightRest;
                nVideoHeightRest = Math.min(nVideoHeightRest, height);
                layoutParams.height = getScreenHeight() - nVideoHeightRest;
            }
            // The animation runs from the current height to the target over 150ms. The time bar is
            // re-laid out at the end when entering vertical full screen and at the start when
            // leaving, so it changes after the video has grown or before it shrinks.
            if (isAnim) {
                int startValue = rl_video.getLayoutParams().height;
                videoAnimationHelper.startVideoAnimation(rl_video, layoutParams, startValue, layoutParams.height, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isVFullScreen) {
                            resetTimerBarView(isPortrait);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (!isVFullScreen) {
                            resetTimerBarView(isPortrait);
                        }
                    }
                }, 150);
            } else {
                rl_video.setLayoutParams(layoutParams);
                resetTimerBarView(isPortrait);
            }
        } else {
            mTimeView.setHFullScreen(false);
            rl_video.setLayoutParams(layoutParams);
            mVideoView.requestLayout();
            resetTimerBarView(isPortrait);
        }

        // The portrait scale button appears only if the presenter supports it. In landscape the
        // timeline tip and the portrait scale button are always hidden, and the landscape scale
        // button is handled by screenToolBarShow.
        if (isPortrait) {
            if (mPresenter.isSupportScaleButton()) {
                mScaleButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (timelineTip != null) {
                timelineTip.setVisibility(View.GONE);
            }
            mScaleButton.setVisibility(View.GONE);
        }
    }

    /**
     * The landscape button with id camera_full_talk_btn acts as the mute toggle: it takes its
     * theme's background and mute icon, and rxOnClick sends its taps to switchMute.
     */
    public void initCameraFullOperate() {
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn), this);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_record_btn), this);
        ImageView fullMuteView = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
        fullMuteView.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_operate_bg).resourceId);
        fullMuteView.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_mute).resourceId);
        RXClickUtils.clickView(mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn), this);
    }

    //时间条滑动时提示动画
    public void showTimelineTip() {
        timelineTip = findViewById(R.id.timeline_tip);
        timelineTip.clearAnimation();
        timelineTip.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        // 设置动画效果周期
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        alphaAnimation.setRepeatCount(4);
        timelineTip.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                timelineTip.setVisibility(View.GONE);
                timelineTip.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Both portrait and landscape scale buttons show the same factor.
     */
    public void updateScaleButtonText(final float currentVideoScale) {
        mScaleButton.updateCurrentScaleFactor(currentVideoScale);
        mScaleButtonFull.updateCurrentScaleFactor(currentVideoScale);
    }

    /**
     * Hides the download and delete buttons when the device does not support them; P2P_CONNECTED
     * re-checks both after connecting. The cloud download confirm button goes through the
     * throttled rxOnClick path.
     */
    public void initController() {
        if (!mPresenter.isSupportDownload()) {//不支持就隐藏
            mCameraVideoController.setChildGone(R.id.iv_cloud_download);
        }
        if (!mPresenter.isSupportDeleteByDay()) {
            mCameraVideoController.setChildGone(R.id.iv_cloud_delete);
        }
        mCameraVideoController.setOnChildClickListener(this);
        mCameraVideoController.getChildView(R.id.iv_cloud_snapshot).setContentDescription("thing_ipc_playback_play");
        mCameraVideoController.getChildView(R.id.iv_cloud_snapshot).setContentDescription("thing_ipc_playback_snap");
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_record_on");

        RXClickUtils.clickView(mCameraCloudVideoOpera.getChildView(R.id.ll_cloud_download), this);
    }

    /**
     * The landscape toolbar keeps only its back button active; its own mute and clarity views are
     * hidden because mute lives in the operate layout.
     */
    public void initCameraFulltoolBar() {
        fullToolBar = findViewById(R.id.camera_full_screen_too_bar);
        RXClickUtils.clickView(fullToolBar.getChildView(R.id.camera_toolbar_back), this);
        fullToolBar.getChildView(R.id.camera_full_mute).setVisibility(View.GONE);
        fullToolBar.getChildView(R.id.camera_full_clarity).setVisibility(View.GONE);
    }

    /**
     * Delete opens the time selection (which pauses playback) and closes it when the dialog is
     * dismissed. Download opens a selection area bounded by 10 and 600 as the time bar reads them
     * and shows the download panel. The vertical full-screen toggle is ignored while its height
     * animation is still running.
     */
    @Override
    public void onCameraVideoControllerChildClick(int id) {
        if (id == R.id.iv_cloud_snapshot) {//截图
            startSnapshot();
        } else if (id == R.id.iv_cloud_record) {//录制
            recordClick();
        } else if (id == R.id.iv_cloud_delete) {//删除
            showTimeBarSelectView(true);
            dialogAssist.deleteCurrentDayData(new DialogActionListener() {
                @Override
                public boolean onDismiss(Object tag) {
                    showTimeBarSelectView(false);
                    return super.onDismiss(tag);
                }
            });
        } else if (id == R.id.iv_cloud_download) {
            mTimeView.showSelectTimeArea(true);
            mTimeView.setSelectTimeAreaRange(10, 10 * 60);
            mCameraCloudVideoOpera.setVisibility(View.VISIBLE);
            mCameraCloudVideoOpera.showDownloadView();
            showTimeBarSelectView(true);
        } else if (id == R.id.iv_full_screen) {
            switchToLandscape();
        } else if (id == R.id.iv_vertical_full_screen) {
            //竖屏
            if (videoAnimationHelper.isAnimationRunning()) return;
            isVFullScreen = !isVFullScreen;
            mCameraVideoController.setVFullScreenClicked(isVFullScreen);
            portraitScreen(true);
        }
    }

    /**
     * 显示播放尝试视频loading状态
     */
    public void showVideoLoading(int state, int stringId) {
        setPlaybackNoSdcardVisibility(false);
        iv_play_calendar.setEnabled(true);
        iv_event_filter.setEnabled(true);

        showState(state, getString(stringId), true);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    /**
     * The no-SD-card panel shows NVR texts for NVR sub-devices and SD-card texts otherwise. The
     * toolbar turns white with a dark back icon and black title only when the panel is shown under
     * the old theme; every other case restores the transparent bar and white title.
     */
    public void setPlaybackNoSdcardVisibility(boolean visibility) {
        playbackNoSdcard.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            ImageView noSdcardImg = (ImageView) playbackNoSdcard.findViewById(R.id.iv_icon);
            TextView tvTitle = (TextView) playbackNoSdcard.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) playbackNoSdcard.findViewById(R.id.tv_content);

            if (DeviceInfoUtils.isNvrSubDevice(mDevId)) {
                noSdcardImg.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_playback_no_sdcard_nvr).resourceId);
                tvTitle.setText(getString(R.string.nvr_storage_page_none));
                tvContent.setText(getString(R.string.nvr_storage_page_none_help_tip));
            } else {
                noSdcardImg.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_playback_no_sdcard).resourceId);
                tvTitle.setText(getString(R.string.ipc_sdcard_page_none));
                tvContent.setText(getString(R.string.ipc_sdcard_page_none_help_tip));
            }
        }

        if (visibility && (CameraUIThemeUtils.getCurrentThemeResId() == R.style.oldCameraTheme)) {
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
     * Starts as true and changes only in onScreenViewConfigurationChanged, so isPortrait()
     * reflects the last orientation passed in, not the current resources.
     */
    private boolean isPortrait = true;

    @Override
    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * Records the orientation, informs the time bar, and switches the layout. A paused video in
     * portrait gets its quick view shown in the paused state. Photo previews from either
     * orientation are hidden on every switch.
     */
    public void onScreenViewConfigurationChanged(Configuration newConfig) {
        isPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        if (null != mTimeView) mTimeView.setChangeOrientation(true, newConfig.orientation);
        if (isPortrait) {
            if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                portraitQuickView.playStateChange(false);
                portraitQuickView.showOrHide(true, false);
            }
            portraitScreen(false);

        } else {
            fullScreen();
        }
        if (mCameraPhotoLayout != null) {
            mCameraPhotoLayout.setVisibility(View.GONE);
        }
        if (mIvCameraPhoto != null) mIvCameraPhoto.setVisibility(View.GONE);

    }

    /**
     * The content root stops fitting system windows, and the fullscreen window flag is added when
     * operateWindowFullScreenFlag allows it. Inside the null-guarded block, the portrait controls
     * are hidden and the landscape toolbars are toggled to the opposite of the operate layout's
     * current visibility.
     */
    public void fullScreen() {
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.getChildAt(0).setFitsSystemWindows(false);
        if (operateWindowFullScreenFlag()) {
            //进入全屏模式
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (findViewById(R.id.action_bar_layout) != null) {
            findViewById(R.id.action_bar_layout).setVisibility(View.GONE);
        }

        requestVideoLayout(false, false);

        //横屏不显示静音、竖屏控制条
        if (mCameraVideoController != null && cameraVideoOperaRl != null && mMuteView != null && mFLTimeBarView != null) {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);

            mCameraVideoController.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);

            portraitQuickView.showOrHide(false, false);
            screenToolBarShow(!isScreenOperatorVisible());
        }
    }

    /**
     * Reverses fullScreen: the fullscreen flag is cleared (when allowed), the action bar comes
     * back, and the layout is requested with optional animation. The guarded block then restores
     * the portrait controls and hides every landscape-only control.
     */
    public void portraitScreen(boolean isAnim) {
        if (operateWindowFullScreenFlag()) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (findViewById(R.id.action_bar_layout) != null) {
            findViewById(R.id.action_bar_layout).setVisibility(View.VISIBLE);
        }

        requestVideoLayout(true, isAnim);

        if (mCameraVideoController != null && mCameraFullScreenOperateLayout != null && cameraVideoOperaRl != null && mMuteView != null && landscapeQuickView != null && fullToolBar != null && mFLTimeBarView != null) {
            mCameraVideoController.setVisibility(View.VISIBLE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);
            mTvCameraSpeedFullScreen.setVisibility(View.GONE);
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mMuteView.setVisibility(View.VISIBLE);
            landscapeQuickView.setVisibility(View.GONE);
            fullToolBar.setVisibility(View.GONE);

            rl_time.setVisibility(View.VISIBLE);

            mScaleButtonFull.setVisibility(View.GONE);
        }
    }


    /**
     * A sleeping device gets an error with an open-camera button, offline shows the offline state
     * and disables controls, and busy goes to errorCameraInBusy; other statuses change nothing.
     */
    @Override
    public void onDeviceOnlineStatus(CameraDevOnlineStatus onlineStatus) {
        switch (onlineStatus) {
            case SLEEP:
                errorCameraPlaybackUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
                return;
            case OFFLINE:
                mLoadingImageView.setState(4, getString(R.string.equipment_offline));
                allControllerBtnEnableState(false);
                return;
            case BUS:
                errorCameraInBusy();
                return;
            default:
                return;

        }
    }

    /**
     * The bottom sheet is created on first use. A successful query fills it with the supported
     * events and shows it; a failed query shows only a failure toast.
     */
    @Override
    public void onSupportEventInfo(boolean isSuccess, ArrayList<PlayBackSupportEventBean> result) {
        initEventFilterBottomSheet();
        if (isSuccess) {
            eventFilterBottomSheet.setFilterData(result);
            eventFilterBottomSheet.show(getSupportFragmentManager());
        } else {
            CameraToastUtil.shortToast(this, R.string.ipc_errmsg_op_failed);
        }
    }

    private PlayBackEventFilterBottomSheet eventFilterBottomSheet;

    /**
     * Built once and sized to the screen. On confirm, playback restarts for the calendar's chosen
     * day with the picked event filter; cancel does nothing.
     */
    private void initEventFilterBottomSheet() {
        if (eventFilterBottomSheet == null) {
            eventFilterBottomSheet = new PlayBackEventFilterBottomSheet(this, getScreenWidth(), getScreenHeight());
            eventFilterBottomSheet.setListener(new PlayBackEventFilterBottomSheet.FilterSheetListener() {
                @Override
                public void onResult(boolean isConfirm, List<PlayBackSupportEventBean> data) {
                    L.i(TAG, "onResult: " + isConfirm + " " + data);
                    if (isConfirm) {
                        String startTime = calendarManager.getChooseDayString();
                        mPresenter.startPlayBackWithEventFilter(startTime, true, data);
                    }
                }
            });
        }
    }

    /**
     * The busy state shows a retry text whose tap reaches rxOnClick and then presenter.retryPlay.
     */
    public void errorCameraInBusy() {
        setPlaybackNoSdcardVisibility(false);

        mLoadingImageView.setErrorState(getString(R.string.ipc_state_busy), getString(R.string.ipc_p2p_connect_retry));
        RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        allControllerBtnEnableState(false);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    /**
     * A failed wake-up shows a permission toast; a successful one shows the awake loading state.
     */
    @Override
    public void onWakeUpDev(boolean status) {
        if (!status) {
            showToast(R.string.ipc_errmsg_awaken_without_permission, 2);
        } else {
            showVideoLoading(1, R.string.ipc_status_awake);
        }
    }

    /**
     * Non-positive factors are ignored; otherwise both scale buttons and the video view share the
     * same upper limit.
     */
    @Override
    public void onMaxScaleFactor(float scaleFactor) {
        if (scaleFactor > 0) {
            mScaleButton.setMaxScaleFactor(scaleFactor);
            mScaleButtonFull.setMaxScaleFactor(scaleFactor);
            mVideoView.setMaxScaleFactor(scaleFactor);
        }
    }


    /**
     * Central status switch. Each case sets the loading or error view, the control enable state
     * and the time bar ruler; cases not listed do nothing.
     */
    @Override
    public void onPlayVideoStatus(VideoPlayStatus videoStatus) {

        switch (videoStatus.getStatus()) {
            case LOADING_STREAM:
                // While the stream loads, controls stay disabled. If the date strip is still
                // empty, the current month's calendar data is fetched with false. A Boolean false
                // in the status object clears the ruler with nulls.
                if (videoStatus.isSuccess()) {//获取视频流
                    showVideoLoading(1, R.string.ipc_status_stream);
                    allControllerBtnEnableState(false);
                    if (dayAdapter != null && dayAdapter.isEmpty()) {
                        mPresenter.getPlayBackCalendarDataFromMonth(false, calendarManager.getCurYear(),
                                calendarManager.getCurMonth());
                    }
                    //如果没有视频流，加载涂层
                    if (videoStatus.getObject() != null && !(boolean) videoStatus.getObject()) {
                        updateTimerRuler(null, null, 0);
                    }
                }
                break;
            // The ruler is updated only when the bean has both a current piece and a piece list;
            // the seek point is the current piece's start time in milliseconds.
            case PREVIEW_PLAY:
                if (videoStatus.getObject() != null) {
                    PlayBackBean bean = (PlayBackBean) videoStatus.getObject();
                    TimePieceBean currentPiece = bean.getCurrentTimePieceBean();
                    List<TimePieceBean> pieceBeans = bean.getTimePieceBeans();
                    if (currentPiece != null) {
                        if (pieceBeans != null) {
                            updateTimerRuler(pieceBeans, currentPiece,
                                    currentPiece.getStartTimeInMillisecond());
                        }
                    }
                }
                break;
            case CONNECTING:
                if (videoStatus.isSuccess()) {//获取视频流
                    showVideoLoading(1, R.string.ipc_errmsg_stream_connect);
                    allControllerBtnEnableState(false);
                } else {
                    errorCameraPlaybackUI(R.string.ipc_errmsg_stream_connectfail);
                }

                break;
            // Once connected, the speed label is shown (animated in landscape) and reset locally
            // to 1.0x through onPlayBackSpeed. Download and delete visibility are set again from
            // the presenter's support flags.
            case P2P_CONNECTED:
                if (mPresenter.isSupportPlaySpeed()) {
                    if (isPortrait()) {
                        mTvCameraSpeed.setVisibility(View.VISIBLE); // 显示
                    } else {
                        //加动画
                        playAni(mTvCameraSpeedFullScreen, R.anim.camera_newui_push_up_in, View.VISIBLE);
                    }
                    onPlayBackSpeed(new PlayVideoSpeed(true, PlayVideoSpeed.Speed.THING_SPEED_10TIMES));
                } else {
                    mTvCameraSpeed.setVisibility(View.GONE);
                    mTvCameraSpeedFullScreen.setVisibility(View.GONE);
                }
                if (!mPresenter.isSupportDownload()) {
                    mCameraVideoController.setChildGone(R.id.iv_cloud_download);
                } else {
                    mCameraVideoController.setChildVisible(R.id.iv_cloud_download);
                }

                if (!mPresenter.isSupportDeleteByDay()) {
                    mCameraVideoController.setChildGone(R.id.iv_cloud_delete);
                } else {
                    mCameraVideoController.setChildVisible(R.id.iv_cloud_delete);
                }

                break;
            // A PLAY status always unlocks time bar touch. On success the controls are enabled,
            // but not during a recording, so that recording's locks stay in place. A failure shows
            // a retry error.
            case PLAY:
                hideLoading();

                controlTimeBar(false);
                if (videoStatus.isSuccess()) {
                    if (!mPresenter.isRecording()) {
                        showCameraPlaybackUI();
                        updatePlayUIStatus(true);
                    }

                    if (videoStatus.getObject() != null) {
                        PlayBackBean bean = (PlayBackBean) videoStatus.getObject();
                        TimePieceBean currentPiece = bean.getCurrentTimePieceBean();
                        List<TimePieceBean> pieceBeans = bean.getTimePieceBeans();
                        if (currentPiece != null) {
                            if (pieceBeans != null) {
                                updateTimerRuler(pieceBeans, currentPiece,
                                        currentPiece.getStartTimeInMillisecond());
                            }
                        }
                    }
                } else {
                    errorCameraPlaybackUI(R.string.ipc_status_stream_failed);
                }
                break;
            // A pause shows the portrait quick view only in portrait, and in both orientations
            // disables record and mute.
            case PAUSE:
                if (isPortrait()) {
                    portraitQuickView.showOrHide(true, false);
                }
                updatePlayUIStatus(false);
                break;
            case NO_SDCARD:
                errorByNoSdcardCameraPlaybackUI();
                break;

            // On an SD-card error, XVR sub-devices get a tip dialog whose confirm leaves the
            // screen. Other devices get a format dialog whose confirm shows the formatting state
            // before the base handling; progress then arrives through onSdcardFormat.
            case SDCARD_ERROR:
                errorBySdcardCameraPlaybackUI(R.string.ipc_status_nosdcard);
                if (mPresenter.isXvrSubDevice()) {
                    dialogAssist.showFormatSDCardTipDialog(new DialogActionListener() {
                        @Override
                        public boolean onConfirm(Object tag) {
                            // XVR子设备退出回放页面
                            finish();
                            return true;
                        }
                    });
                } else {
                    dialogAssist.showFormatSDCardDialog(new DialogActionListener() {
                        @Override
                        public boolean onConfirm(Object tag) {
                            showVideoLoading(4, R.string.ipc_sdcard_format);
                            return super.onConfirm(tag);
                        }
                    });
                }
                break;
            case SDCARD_FORMAT:
                errorBySdcardCameraPlaybackUI(R.string.ipc_status_sdcard_format);
                break;
            // Only a failed load changes the UI: it shows a retry error and clears the ruler.
            case RECORD_LOADING:
                if (!videoStatus.isSuccess()) {
                    hideLoading();
                    errorCameraPlaybackUI(R.string.ipc_errormsg_data_load_failed, R.string.ipc_panel_monitor_retry);
                    updateTimerRuler(null, null, 0);
                }
                break;
            case RECORD_EMPTY:
                hideLoading();
                errorBySdcardCameraPlaybackUI(R.string.ipc_playback_no_records_today);
                updateTimerRuler(null, null, 0);

                break;
            // endTime is in seconds, and 1000L makes the product a long; for example 3600 becomes
            // 3,600,000ms. Without it, int multiplication overflows past about 2,147,483 seconds.
            // At the end of playback, play-only controls and the landscape switch are disabled.
            case OVER:
                if (videoStatus.getObject() != null) {
                    PlayBackBean bean = (PlayBackBean) videoStatus.getObject();
                    showVideoLoading(4, R.string.ipc_video_end);

                    updatePlayUIStatus(false);
                    otherControllerBtnEableLiveState(false);
                    if (mCameraVideoController != null) mCameraVideoController.setHFullScreenEnable(false);
                    if (bean.getCurrentTimePieceBean() != null) {
                        setCurrentTimeInMillisecond(bean.getCurrentTimePieceBean().getEndTime() * 1000L);
                    }
                } else {
                    showVideoLoading(4, R.string.ipc_video_end);
                }
                break;

            default:
                //do nothing
                break;
        }
    }

    /**
     * With no SD card the calendar and filter are disabled because there are no records to choose.
     */
    public void errorByNoSdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(true);
        iv_play_calendar.setEnabled(false);
        iv_event_filter.setEnabled(false);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    public void setCurrentTimeInMillisecond(long timestamp) {
        mTimeView.setCurrentTimeInMillisecond(timestamp);
    }

    /**
     * State 2 is set without retry binding. The mobile-data tip appears at most once per screen
     * instance, and only when the connection type reads "gprs".
     */
    public void showCameraPlaybackUI() {
        showState(2, null, false);
        allControllerBtnEnableState(true);

        if (!isShowNetTip) {
            String netType = NetworkUtil.getNetConnType(AppUtils.getContext());
            if ("gprs".equals(netType)) {
                mobileNetworkTipLayout.show();
                isShowNetTip = true;
            }
        }
    }


    /**
     * Shows the connecting state; the event filter icon is left as it is.
     */
    public void showConnecting() {
        setPlaybackNoSdcardVisibility(false);
        iv_play_calendar.setEnabled(true);
        mLoadingImageView.setState(1, getString(R.string.ipc_errmsg_stream_connect));
        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    /**
     * 显示状态信息
     */
    private void showState(int state, String message, boolean isCallRetry) {

        if (mPresenter.isReconnect()) {
            showConnecting();
        } else if (mPresenter.isInBusy()) {
            errorCameraInBusy();
        } else {
            mLoadingImageView.setState(state, message);
            if (isCallRetry) {//这里只有两个状态
                if (state == 3) {
                    RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
                } else if (state == 0) {
                    RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_wake_up), this);
                }
            }
        }
    }

    /**
     * Record and mute follow the play state, and a new play also lets the time bar stop querying
     * new video data. The snapshot button is enabled again after allControllerEnableByPlayState,
     * so it stays usable even while paused.
     */
    public void updatePlayUIStatus(boolean isPlay) {
        portraitQuickView.playStateChange(isPlay);
        landscapeQuickView.playStateChange(isPlay);
        if (isPlay) {
            mCameraVideoController.setChildEnabled(true, R.id.iv_cloud_record);
            mMuteView.setEnabled(true);
            mMuteView.setAlpha(1f);
            mTimeView.setQueryNewVideoData(false);
        } else {
            mCameraVideoController.setChildEnabled(false, R.id.iv_cloud_record);

            mMuteView.setEnabled(false);
            mMuteView.setAlpha(0.5f);
        }

        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(isPlay);
        mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn).setEnabled(true);
        mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_snapshot_btn).setAlpha(1f);
    }

    /**
     * Unlike the two-argument overload, this one keeps the calendar and filter enabled and always
     * uses the retry label.
     */
    public void errorCameraPlaybackUI(int errorId) {
        setPlaybackNoSdcardVisibility(false);
        iv_play_calendar.setEnabled(true);
        iv_event_filter.setEnabled(true);

        showErrorState(getString(errorId), getString(R.string.ipc_panel_monitor_retry));
        allControllerBtnEnableState(false);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);

    }

    /**
     * Same priority as showState. A plain error always binds tv_error to the retry click.
     */
    private void showErrorState(String errorInfo, String errorBtn) {
        if (mPresenter.isReconnect()) {
            showConnecting();
        } else if (mPresenter.isInBusy()) {
            errorCameraInBusy();
        } else {
            mLoadingImageView.setErrorState(errorInfo, errorBtn);
            RXClickUtils.clickView(mLoadingImageView.getChildView(R.id.tv_error), this);
        }
    }

    /**
     * Nothing changes for a null or failed result; a successful speed missing from speedStrMap is
     * shown as 1.0x.
     */
    @Override
    public void onPlayBackSpeed(PlayVideoSpeed playVideoSpeed) {
        if (playVideoSpeed != null) {
            if (playVideoSpeed.isSuccess()) {
                if (playVideoSpeed.getSpeed() != null) {
                    Integer speedLabelId = speedStrMap.get(playVideoSpeed.getSpeed());
                    if (speedLabelId == null) {
                        speedLabelId = R.string.camera_playback_speed_10X;
                    }
                    mTvCameraSpeed.setText(getString(speedLabelId));
                    mTvCameraSpeedFullScreen.setText(getString(speedLabelId));
                }
            }


        }
    }

    /**
     * controlTimeBar(true) locks the time bar while the device sleeps; the sleep error offers an
     * open-camera button.
     */
    @Override
    public void onDevSleepStatus(boolean enableSleep) {
        controlTimeBar(enableSleep);
        if (enableSleep) {
            errorCameraPlaybackUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
        }
    }

    /**
     * The flag goes straight to setNotTouch, so true blocks touch and false allows it.
     */
    public void controlTimeBar(boolean enable) {
        if (mTimeView != null) {
            mTimeView.setNotTouch(enable);
        }
    }

    /**
     * 错误详情信息
     *
     * @param errorInfoId
     */
    public void errorCameraPlaybackUI(int errorInfoId, int errorBtnId) {
        // This overload disables the calendar and filter while the custom error is shown.
        setPlaybackNoSdcardVisibility(false);
        iv_play_calendar.setEnabled(false);
        iv_event_filter.setEnabled(false);
        showErrorState(getString(errorInfoId), getString(errorBtnId));
        allControllerBtnEnableState(false);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    /**
     * When recording stops, controls are restored unless playback has ended (OVER). A success
     * flashes from the landscape record button and previews the file whose path is in msg. While
     * recording, a start failure with a negative error code only shows a toast and keeps the
     * current state; any other failure ends the recording UI and restores the controls.
     */
    @Override
    public void onRecordStatus(PlayBackRecordStatus status) {
        if (!status.isRecord()) {//停止录制
            stopRecordRefresh();
            // 未播放结束时恢复控件
            if (status.getStatus() != VideoPlayStatus.PlayStatus.OVER) {
                otherControllerBtnEableLiveState(true);
                setDeleteAndDownloadEnabled(true);
            }
            if (status.isSuccess()) {
                String filePath = status.getMsg();
                startVideoSnapshot(R.id.camera_full_record_btn);
                showPhoto(filePath, mContext.getResources().getString(R.string.ipc_video_saved_tips_android));
            } else {
                showToast(R.string.ipc_errmsg_record_failed, 1);
            }
        } else {//录制中
            if (status.isSuccess()) {
                startRecordRefresh();
                otherControllerBtnEableLiveState(false);
                setDeleteAndDownloadEnabled(false);
            } else {
                if (status.getErrCode() < 0) {
                    showToast(R.string.ipc_para_change_rec_break, 1);
                } else {
                    stopRecordRefresh();
                    showToast(R.string.fail, 1);
                    otherControllerBtnEableLiveState(true);
                    setDeleteAndDownloadEnabled(true);
                }
            }
        }
    }

    /**
     * @param filePath 图片路径
     * @param tipStr   保存的提示
     */
    public void showPhoto(String filePath, String tipStr) {
        if (mIvCameraPhoto == null) return;
        if (mCameraPhotoLayout == null) return;
        if (isPortrait()) {
            mCameraPhotoLayout.loadImage(filePath, tipStr);
        } else {
            mIvCameraPhoto.loadImage(filePath);
            // 消失
            handlerUtil.postAction(2096, new Runnable() {
                @Override
                public void run() {
                    dismissPhoto();
                }
            }, 3000);
            //跳转相册图片
            RXClickUtils.clickView(mIvCameraPhoto, this);
        }
    }


    /**
     * 开始截图 -特效（仅横屏）
     *
     * @param resId 视图资源Id
     */
    public void startVideoSnapshot(int resId) {
        // Landscape only. Any pending auto-hide from an earlier photo is cancelled first, so it
        // cannot hide the new one early; then a 1000ms flicker animation scaled by 0.17 and 0.2
        // moves toward the given button's location.
        if (!isPortrait()) {
            handlerUtil.cancelAction(2096);
            int[] location = AnimationUtils.calculateTranslationForSnapshotAnimation(findViewById(R.id.rl_camera_panel), 0.17f, 0.2f, findViewById(resId));

            // 开始动画
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, location[0], location[1], 1000, true);
        }
    }


    public void dismissPhoto() {
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    /**
     * Delete and download are locked together, for example while recording.
     */
    public void setDeleteAndDownloadEnabled(boolean aBoolean) {
        mCameraVideoController.setChildEnabled(aBoolean, R.id.iv_cloud_delete, R.id.iv_cloud_download);
    }

    /**
     * Toggles everything except record that a running recording must block: snapshot, landscape
     * controls, quick play, zoom, speed and mute. Disabled mute is dimmed to 0.5 alpha.
     */
    public void otherControllerBtnEableLiveState(boolean enable) {
        mCameraVideoController.setChildEnabled(enable, R.id.iv_cloud_snapshot);
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(enable);
        landscapeQuickView.enable(enable);
        mScaleButtonFull.setEnabled(enable);
        speedBtnControl(enable);
        mMuteView.setEnabled(enable);
        mMuteView.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Clears recording state in both portrait and landscape controllers, so the two stay in step,
     * and hides the timer.
     */
    public void stopRecordRefresh() {
        mTimer.stopRecordRefresh();
        mMuteView.setEnabled(true);
        mTimer.setVisibility(View.GONE);
        mCameraFullScreenOperateLayout.recordState(false);
        //改变摄像机功能窗口录制状态，横竖屏录制状态应该是同步的。
        mCameraVideoController.recordState(false);
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_recode_off");
    }

    /**
     * The timer refreshes against this activity, and mute is locked while recording.
     */
    public void startRecordRefresh() {
        mTimer.startRecordRefresh(this);
        mMuteView.setEnabled(false);
        mCameraFullScreenOperateLayout.recordState(true);
        mCameraVideoController.recordState(true);
        mCameraVideoController.getChildView(R.id.iv_cloud_record).setContentDescription("thing_ipc_playback_record_on");
    }

    /**
     * enableMute true shows the mute icon and false the unmute icon in both the portrait and
     * landscape buttons; a failure shows only a toast.
     */
    @Override
    public void onMuteStatus(boolean isSuccess, boolean enableMute) {
        if (isSuccess) {
            ImageView fullMuteBtn = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.camera_full_talk_btn);
            if (!enableMute) {
                mMuteView.setImageResource(R.drawable.camera_unmute);
                fullMuteBtn.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_unmute).resourceId);
            } else {
                mMuteView.setImageResource(R.drawable.camera_mute);
                fullMuteBtn.setImageResource(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_mute).resourceId);
            }
        } else {
            showToast(R.string.fail, 1);
        }
    }

    /**
     * On success the selection closes without resuming playback and the ruler is cleared. The
     * return value is the chosen day string on success and an empty string on failure.
     */
    @Override
    public String onDeleteDataResult(boolean isSuccess) {
        if (isSuccess) {
            showTimeBarSelectView(false, false);
            updateTimerRuler(null, null, 0);
        }
        dialogAssist.showDeleteResultDialog(isSuccess);
        return isSuccess ? calendarManager.getChooseDayString() : "";
    }

    /**
     * The status object holds an int: a return code for START and FINISH failures and a percent
     * for PROGRESS. A START failure with -1 shows no dialog. FINISH closes the selection and
     * reports the object's text to the event service.
     */
    @Override
    public void onDownLoadResult(PlayBackDownLoadStatus status) {
        int progress;
        switch (status.getStatus()) {
            case START:
                if (status.isSuccess()) {
                    dialogAssist.showDownloadProgress(0);
                } else {
                    int nRetCode = (int) status.getObject();
                    if (nRetCode != -1) {
                        dialogAssist.showDownloadFinish(false, mDevId, nRetCode, null);
                    }
                }
                break;
            case PROGRESS:
                progress = (int) status.getObject();
                dialogAssist.showDownloadProgress(progress);
                break;
            case FINISH:

                if (status.isSuccess()) {
                    dialogAssist.showDownloadFinish(true, mDevId, 0, null);
                } else {
                    int nRetCode = (int) status.getObject();
                    dialogAssist.showDownloadFinish(false, mDevId, nRetCode, null);
                }
                showTimeBarSelectView(false);
                if (eventReportService != null) {
                    eventReportService.trackEventOut(new DownloadTrackEventOut(mDevId, status.getObject().toString(), false, "video download rate"));
                }
                break;
            case STOP:
                showTimeBarSelectView(false);
                dialogAssist.dismissDownLoadProgress();
                break;
            default:
                // do nothing
        }
    }


    @Override
    public void onSdcardFormat(boolean success, String msg) {
        // A successful format request starts polling for progress after 1000ms; a failure shows
        // the message only when it is non-empty.
        if (success) {
            querySdCardFormatPercent(1000L);
        } else {
            if (!TextUtils.isEmpty(msg) && dialogAssist != null) {
                dialogAssist.showTipToast(mContext, msg, false);
            }
        }
    }

    @Override
    public void onSdcardFormatPercent(boolean success, int percent) {
        // Percent values from 0 to 99 update the dialog and poll again after 1s; 100 reports
        // success; any other value shows a failure toast. A failed query retries after 6000ms.
        // Polling continues only while dialogAssist exists.
        if (success) {
            if (dialogAssist != null) {
                dialogAssist.showSdcardFormatProgress(percent, mContext.getString(R.string.pps_formate_sd), 150L);
                if (percent >= 0 && percent < 100) {
                    querySdCardFormatPercent(1000L);
                } else if (percent == 100) {//格式化完成
                    showToast(R.string.pps_format_succeed, 0);
                    showVideoLoading(4, R.string.pps_format_succeed);
                } else {
                    showToast(R.string.fail, 1);
                }
            }

        } else {
            querySdCardFormatPercent(6000L);
        }
    }

    @Override
    public void onPlayBackCalendarDataFromMonth(Map<String, List<String>> calendarDataMap) {
        // A null or empty month sets the calendar's query flag to true; otherwise the flag is
        // cleared and the days with records are added.
        if (calendarDataMap == null || calendarDataMap.size() == 0) {
            calendarManager.setQuery(true);
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(calendarDataMap);
        }
    }

    @Override
    public void onPlayBackDateList(List<PlayBackDateBean> dataList) {
        // Replaces the date strip's data and redraws the whole list.
        dayAdapter.updateData(dataList);
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSnapShootResult(boolean success, String filePath) {
        // On success, the landscape flicker starts from the snapshot button and the saved-photo
        // tip is shown.
        if (success) {
            startVideoSnapshot(R.id.camera_full_snapshot_btn);
            showPhoto(filePath, mContext.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            showToast(R.string.fail, 1);
        }
    }

    @Override
    public void onRecVideoFrameInfo(boolean isCloudEvent, long timeStamp) {
        // The frame time arrives in seconds and is converted to milliseconds for the time bar.
        // Only cloud events get the on-video time label, and a formatting failure is caught so the
        // time bar update still takes effect.
        timeStamp = timeStamp * 1000;
        setCurrentTimeInMillisecond(timeStamp);
        if (isCloudEvent) {
            try {
                String time = CameraTimeUtil.timeYMDHMSFormat(timeStamp, mDevId);
                showVideoOsd(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The label sits 10dp from the top. Portrait uses text size 10 with a 10dp left margin;
     * landscape uses text size 14 with a 64dp left margin.
     */
    public void showVideoOsd(String time) {
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams osdParams = (RelativeLayout.LayoutParams) mCameraVideoOsd.getLayoutParams();
            osdParams.topMargin = DensityUtil.dip2px(10);
            if (isPortrait()) {
                mCameraVideoOsd.setTextSize(10);
                osdParams.leftMargin = DensityUtil.dip2px(10);
            } else {
                mCameraVideoOsd.setTextSize(14);
                osdParams.leftMargin = DensityUtil.dip2px(64);
            }

            mCameraVideoOsd.setLayoutParams(osdParams);
            mCameraVideoOsd.setText(time);
        }
    }

    /**
     * Schedules one progress query after timeStep milliseconds under
     * MSG_REQUEST_SD_FORMAT_PERCENT; the presenter null check guards a run after teardown.
     */
    public void querySdCardFormatPercent(long timeStep) {
        handlerUtil.postAction(MSG_REQUEST_SD_FORMAT_PERCENT, new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    L.i(TAG, "querySdCardFormatPercent");
                    mPresenter.requestSDFormatPercent();
                }
            }
        }, timeStep);
    }

    /**
     * SD-card-related errors use state 4 without retry binding, while the calendar and filter stay
     * enabled.
     */
    public void errorBySdcardCameraPlaybackUI(int errorInfoId) {
        setPlaybackNoSdcardVisibility(false);
        iv_play_calendar.setEnabled(true);
        iv_event_filter.setEnabled(true);
        showState(4, getString(errorInfoId), false);
        allControllerBtnEnableState(false);

        if (mCameraVideoOsd != null) mCameraVideoOsd.setVisibility(View.GONE);
    }

    /**
     * Callers pass null and null to reset the ruler's record clips; the list and current piece go
     * straight to the time bar.
     */
    public void updateTimerRuler(List<TimePieceBean> pieceBeans, TimePieceBean currentItem, long currentTimeStamp) {
        L.i(TAG, "updateTimerRuler: " + pieceBeans + " " + currentItem);
        mTimeView.setRecordDataExistTimeClipsList(pieceBeans, currentItem);
    }

    public void showToast(int textResId, int status) {
        int imageId;
        if (status == 0) {
            imageId = R.drawable.camera_success_tip;
        } else if (status == 1) {
            imageId = R.drawable.camera_error_tip;
        } else {
            imageId = R.drawable.camera_alert_tip;
        }

        // The resolved text is shown only once initView has created dialogAssist.
        if (dialogAssist != null) {
            dialogAssist.showTipToast(CameraPlayBackPanelActivity.this, getResources().getString(textResId), true);
        }
    }

    /**
     * True while the landscape operate layout is visible; callers pass its inverse to
     * screenToolBarShow to toggle the bars.
     */
    public boolean isScreenOperatorVisible() {
        return mCameraFullScreenOperateLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 播放控件动画
     *
     * @param targetView 属性动画中目标view
     * @param src        动画资源
     * @param visibility 动画结束后控件是否显示
     */
    public void playAni(final View targetView, int src, final int visibility) {
        // 加载动画
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(CameraPlayBackPanelActivity.this, src);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (targetView.getId() == R.id.ctv_playback && isPortrait()) {
                    targetView.setVisibility(View.VISIBLE);
                } else {
                    targetView.setVisibility(visibility);
                }
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }
        });
        if (!isAnimation) {
            if (null != targetView) {
                targetView.startAnimation(animation);
            }
        }
    }

    /**
     * Shows or hides every landscape overlay together. The speed and landscape scale buttons join
     * in only when the presenter supports them.
     */
    public void screenToolBarShow(boolean flag) {
        L.i(TAG, "screenToolBarShow: " + flag);
        if (flag) {
            playAni(fullToolBar, R.anim.camera_push_down_in, View.VISIBLE);
            playAni(landscapeQuickView, R.anim.camera_push_left_in, View.VISIBLE);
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
            playAni(landscapeQuickView, R.anim.camera_push_left_out, View.GONE);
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

    /**
     * Sets a black status bar, the page title and a white back arrow;
     * setPlaybackNoSdcardVisibility may change the arrow and title colours later.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mTBTitleView = findViewById(R.id.tb_title_view);
        mTBTitleView.setText(getPageName());
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
    }

    @Override
    public void onBackPressed() {
        // Leaving first goes through the recording check. After it, an open time selection is
        // closed instead of leaving the screen.
        dialogAssist.checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                super.onStop();
                if (mTimeView != null && mTimeView.isSelectTimeArea()) {
                    showTimeBarSelectView(false);
                } else {
                    CameraPlayBackPanelActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Holds the activity weakly so that the time bar's listener does not keep it alive, and checks
     * the reference before use.
     */
    public static class OnBarMoveListener implements PlayBackTimebarView.OnBarMoveListener {
        private WeakReference<CameraPlayBackPanelActivity> activityWeak;

        public OnBarMoveListener(CameraPlayBackPanelActivity playBackPanelActivity) {
            activityWeak = new WeakReference<>(playBackPanelActivity);
        }

        @Override
        public void onBarMove(long screenLeftTime, long screenRightTime, long CurrentItemTimeStamp) {

        }

        @Override
        public void onBarMoveFinish(final long startTime, final long endTime, final long currentTime, final long type, final boolean isEvent) {
            if (null != activityWeak && null != activityWeak.get()) {
                // All three values -1 means no seek target; the bar only resumes querying data.
                if (-1 == startTime && -1 == endTime && -1 == currentTime) {
                    activityWeak.get().mTimeView.setCanQueryData();
                    return;
                }
                // Seeking waits for the recording check. The long times are narrowed to int for
                // the piece, and the seek resets and restarts the drag timing event. Continuing
                // the recording only resumes querying.
                activityWeak.get().checkRecordingAction(new RecordCallback() {
                    @Override
                    public void onStop() {
                        TimePieceBean timePieceBean = new TimePieceBean();
                        timePieceBean.setStartTime((int) startTime);
                        timePieceBean.setPlayTime((int) currentTime);
                        timePieceBean.setEndTime((int) endTime);
                        timePieceBean.setType(type);
                        timePieceBean.setEvent(isEvent);
                        activityWeak.get().mPresenter.seekPlayVideo(timePieceBean);
                        activityWeak.get().mTimeView.setCanQueryData();

                        activityWeak.get().clearTrack();
                        AbsCameraEventReportService eventReportService = activityWeak.get().eventReportService;
                        if (null != eventReportService) {
                            eventReportService.trackEventIn(TimeTrackEventIn.create(activityWeak.get().mDevId, "playback draw Preview outflow time"));
                        }
                    }

                    @Override
                    public void onContinue() {
                        activityWeak.get().mTimeView.setCanQueryData();
                    }
                });
            }
        }

        @Override
        public void onBarActionDown() {

        }


    }

    /**
     * show or hide select time bar
     *
     * @param isShow true：show；false: hide
     */
    public void showTimeBarSelectView(boolean isShow) {
        showTimeBarSelectView(isShow, true);
    }

    /**
     * show or hide select time bar
     *
     * @param isShow   true：show；false: hide
     * @param isRePlay resume playback when hiding
     */
    public void showTimeBarSelectView(boolean isShow, boolean isRePlay) {
        // Showing pauses playback. Hiding clears the range to 0 and the download panel, and
        // resumes playback only when isRePlay is true. While a selection is shown, the landscape
        // switch, speed, calendar and filter are disabled and dimmed to 0.5 alpha.
        if (isShow) {
            mPresenter.playBackPauseOrResume(true);
        } else {
            mCameraCloudVideoOpera.setVisibility(View.GONE);
            mSelectStartTime = 0;
            mSelectEndTime = 0;
            mTimeView.showSelectTimeArea(false);
            if (isRePlay) {
                mPresenter.playBackPauseOrResume(false);
            }
        }
        mCameraVideoController.setHFullScreenEnable(!isShow);
        speedBtnControl(!isShow);
        iv_play_calendar.setEnabled(!isShow);
        iv_play_calendar.setAlpha(isShow ? 0.5f : 1f);
        iv_event_filter.setEnabled(!isShow);
        iv_event_filter.setAlpha(isShow ? 0.5f : 1f);
    }

    /**
     * Both speed labels are enabled and dimmed together, with null checks because this can run
     * before they are found.
     */
    private void speedBtnControl(boolean enable) {
        if (mTvCameraSpeed != null) {
            mTvCameraSpeed.setEnabled(enable);
            mTvCameraSpeed.setAlpha(enable ? 1.0f : 0.5f);
        }
        if (mTvCameraSpeedFullScreen != null) {
            mTvCameraSpeedFullScreen.setEnabled(enable);
            mTvCameraSpeedFullScreen.setAlpha(enable ? 1.0f : 0.5f);
        }
    }

    @Override
    public IBasePresenter initPresenter() {
        // Builds the playback microservice, with the default implementation as fallback, and takes
        // its presenter for this device id.
        return MicroServiceHelper.create(AbsPlayBackPanelMicroService.class)
                .setDefaultServiceImpl(DefaultIPlayBackPanelMicroServiceImpl.class)
                .getService(IPlayBackPanelMicroService.class).getPresenter(mDevId).getResult();
    }

    /**
     * The calendar uses the device's time zone and starts on the current day. In onSingleChoose,
     * days == 0 closes the calendar after the choice, and an overdue choice with days other than 0
     * is ignored.
     */
    public void initCalendar() {
        calendarManager = new CalendarManager(mContext, getScreenWidth());
        calendarManager.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean overdue, int days, int weekIndex) {
                L.d(TAG, "onSingleChoose year:" + year + " month" + month + " day " + day + " overdue " + overdue);
                boolean isDismiss = days == 0;
                // 过期且不是今天的日期不处理
                if (overdue && !isDismiss) return;
                clearTrack();
                if (eventReportService != null) {
                    eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "playback choose date Preview outflow time"));
                }
                calendarManager.setCurrentSelectedDay(year, month, day);
                updateDayText(calendarManager.getChooseDayString2());
                chooseCalenderData(calendarManager.getChooseDayString());
                if (isDismiss) {
                    calendarManager.dismiss();
                }
            }
        });
        // Moving months sets the query flag to true and then requests that month. "Today" resets
        // the day text and starts today's playback. cancel does nothing.
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onTodayClick() {
                calendarManager.setQuery(true);
                updateDayText(calendarManager.getTodayString2());
                chooseCalenderData(calendarManager.getTodayString());
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Starts playback for the given day string with true and no event filter.
     */
    public void chooseCalenderData(String startTime) {
        mPresenter.startPlayBack(startTime, true);
    }

    /**
     * Requests the month's record days with true, the same flag used when the calendar opens.
     */
    public void queryCalendData(int iYear, int iMonth) {
        mPresenter.getPlayBackCalendarDataFromMonth(true, iYear, iMonth);
    }

    @Override
    protected String getPageName() {
        // A non-empty "ipc_album_nav_title" extra wins; otherwise the default playback title is
        // used.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("ipc_album_nav_title");
            if (!TextUtils.isEmpty(title)) return title;
        }
        return getString(R.string.pps_flashback);
    }

    /**
     * Dispatches throttled taps by view id. Both mute buttons toggle mute, both speed labels cycle
     * speed, and both error and wake-up texts retry. Download uses the range stored by onDragging
     * and closes the selection if cancelled.
     */
    @Override
    public void rxOnClick(View view) {
        if (R.id.iv_camera_mute == view.getId() || R.id.camera_full_talk_btn == view.getId()) {
            mPresenter.switchMute();
        } else if (R.id.camera_toolbar_back == view.getId()) {
            // 全屏转竖屏
            switchToPortrait();
        } else if (R.id.camera_full_record_btn == view.getId()) {
            recordClick();
        } else if (R.id.iv_play_calendar == view.getId()) {
            calendarManagerShow();
        } else if (R.id.iv_event_filter == view.getId()) {
            mPresenter.queryEventInfo();
        } else if (R.id.camera_full_snapshot_btn == view.getId()) {
            startSnapshot();
        } else if (R.id.tv_error == view.getId() || R.id.tv_wake_up == view.getId()) {
            //重连
            mPresenter.retryPlay();
        } else if (R.id.camera_tv_goto_photos == view.getId() || R.id.camera_iv_photo == view.getId()) {
            //跳转相册图片
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (R.id.ll_cloud_download == view.getId()) {
            dialogAssist.startDownLoad(mSelectStartTime, mSelectEndTime, new DialogActionListener() {
                @Override
                public boolean onCancel(Object tag) {
                    showTimeBarSelectView(false);
                    return super.onCancel(tag);
                }
            });
        } else if (R.id.tv_camera_speed == view.getId() || R.id.tv_camera_speed_full_screen == view.getId()) {
            //加速
            mPresenter.switchPlayBackSpeed();
        }
    }

    public void startSnapshot() {
        // Proceeds only when the permission request returns true, and saves to the device's
        // snapshot path with the rotation computed by RotateUtil.
        if (PermissionUtils.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
            String filepath = IPCCameraUtils.recordSnapshotPath(mDevId);
            mPresenter.snapshot(this, RotateUtil.getRotate(rotateZ, mDevId), filepath);
        }
    }

    public void recordClick() {
        // Toggles recording. A new recording is tagged with the current time in milliseconds as a
        // string and uses the same rotation as snapshots.
        if (PermissionUtils.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
            if (mPresenter.isRecording()) {
                mPresenter.stopRecordVideo(true);
            } else {
                String startRecordTime = String.valueOf(System.currentTimeMillis());
                String recordPath = IPCCameraUtils.recordPath(mDevId);
                mPresenter.startVideoRecord(getApplicationContext(),
                        RotateUtil.getRotate(rotateZ, mDevId),
                        recordPath,
                        startRecordTime);
            }
        }
    }

    public void calendarManagerShow() {
        // After the recording check, the month's record days are requested with true for the
        // calendar's current year and month.
        checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                mPresenter.getPlayBackCalendarDataFromMonth(true,
                        calendarManager.getCurYear(),
                        calendarManager.getCurMonth());
            }
        });
    }

    public void checkRecordingAction(final RecordCallback action) {
        // Wraps the dialog helper's check. Continuing the recording also stops the time bar from
        // querying new data before the caller's onContinue runs; a null action is allowed.
        dialogAssist.checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                if (action != null) {
                    action.onStop();
                }
            }

            @Override
            public void onContinue() {
                mTimeView.setQueryNewVideoData(false);
                if (action != null) {
                    action.onContinue();
                }
            }
        });
    }

    //--------------------------------IActivity-----------------
    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * Removes all three playback timing events at once, whichever of them is pending.
     */
    private void clearTrack() {
        if (null != eventReportService) {
            eventReportService.removeTrackEvent("playback choose date Preview outflow time", "playback draw Preview outflow time", "playback Preview outflow time");
        }
    }
}
