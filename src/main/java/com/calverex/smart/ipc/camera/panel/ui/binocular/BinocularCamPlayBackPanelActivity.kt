/*
 * Runs a playback screen that shows recorded footage from one device on two monitor views at once,
 * with a timeline bar, a day strip and a calendar for choosing the date, and a controller bar for
 * pause, mute, snapshot, record, delete and download. onCreate reads the intent extras, builds
 * BinocularCameraViewModel through a factory, subscribes to its LiveData streams, then builds the
 * views and picks the first day. The view model's results arrive in the internal on... methods,
 * which switch buttons, overlays and dialogs. Each monitor view reports its own play status: every
 * report gates the pause and mute buttons, which act on both monitors; reports from selected
 * monitors gate snapshot, record, delete and download; and only the first monitor's report drives
 * the overlays and the timeline. Orientation changes, whether real or faked through
 * fakeConfigurationChanged, swap one ConstraintSet layout for the other: stacked monitors in
 * portrait, side by side in landscape.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import android.Manifest
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.camera.panelimpl.binocular.presentation.BinocularCameraViewModel
import com.calverex.smart.camera.panelimpl.util.HandlerUtil
import com.calverex.smart.camera.uiview.calendar.Calendar
import com.calverex.smart.camera.uiview.calendar.CalendarManager
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.isAnimationRunning
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.uiview.view.CameraFullToolBar
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.camera.utils.RXClickUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackController
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView
import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlayBackDialogAssist2
import com.calverex.smart.ipc.camera.panel.ui.playback.utils.RotateUtil
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus.PlayStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean
import com.calverex.smart.utils.CommonUtil

import kotlinx.android.synthetic.main.cam_activity_binocular_playback_panel.*

import java.lang.ref.WeakReference

/**
 * Implements three callbacks. RXClickUtils.IRxCallback routes debounced clicks to rxOnClick,
 * OnChildClickListener routes controller-bar taps to onCameraVideoControllerChildClick, and
 * FakeConfigurator lets callers force a layout orientation through fakeConfigurationChanged.
 */
class BinocularCamPlayBackPanelActivity : BaseCameraActivity(), RXClickUtils.IRxCallback,
    BinocularCamPlayBackController.OnChildClickListener, FakeConfigurator {

    companion object {
        private const val TAG = "BinocularCamPlayBackPan"
        /**
         * Key under which handlerUtil posts the delayed SD-card format progress query. The only
         * other key this class posts under is 2096, which delays hiding the landscape photo.
         */
        const val MSG_REQUEST_SD_FORMAT_PERCENT: Int = 0x401
    }

    /**
     * Assigned in initViewModel during onCreate. Every member that reads it, including the view
     * callbacks wired in initView, must run after that point, or the lateinit access throws.
     */
    private lateinit var mViewModel: BinocularCameraViewModel

    /**
     * Holds monitor1 at index 0 and monitor2 at index 1. Index 0 is the only monitor whose status
     * reaches onPlayVideoStatus, and also the one whose status the all-monitors PLAY branch checks
     * on its own.
     */
    private lateinit var monitors: Array<BinocularCamPlayBackMonitorView>
    /**
     * Set in initToolbar. It is nullable so that setPlaybackNoSdcardVisibility can recolour it, or
     * skip it, whenever that method runs.
     */
    private var mTBTitleView: TextView? = null

    /**
     * 日历控件管理类
     */
    private lateinit var calendarManager: CalendarManager
    /**
     * Day strip adapter. onPlayVideoStatus checks whether it is empty to decide whether to fetch
     * the current month's calendar data.
     */
    var dayAdapter: PlayBackDayAdapter? = null
    private lateinit var fullToolBar: CameraFullToolBar
    private var dialogAssist: PlayBackDialogAssist2? = null

    /**
     * Read from the "rotateZ" extra, default 0, and passed through RotateUtil.getRotate for every
     * snapshot and recording.
     */
    var rotateZ = 0
    /**
     * Start time from the intent, in seconds, because initData multiplies it by 1000 before
     * formatting; 0 means none was given. The view model factory also receives it.
     */
    var startPlaytime = 0

    /**
     * 视频回放状态。
     */
    var videoPlayStatus: VideoPlayStatus? = null
    /**
     * Latches after the first cellular-network tip, so showNetworkTip shows it at most once for
     * each activity instance.
     */
    var isShowNetTip: Boolean = false
    /**
     * Seeded from defaultShowTabs in initData; within this class it is touched only by its getter
     * and setter.
     */
    private var isVFullScreen: Boolean = false

    var defaultShowTabs: Boolean = false
    var isAnimation: Boolean = false
    /**
     * Start of the range dragged on the timeline; with mSelectEndTime it is handed to
     * startDownLoad, and showTimeBarSelectView(false) resets both to 0.
     */
    private var mSelectStartTime: Long = 0
    var mSelectEndTime: Long = 0
    /**
     * Runs the delayed actions keyed 2096 and MSG_REQUEST_SD_FORMAT_PERCENT; onDestroy hands it
     * its own onDestroy.
     */
    var handlerUtil: HandlerUtil = HandlerUtil()

    /**
     * Order matters here. The extras are read first because the view model factory captures
     * startPlaytime. initView then builds calendarManager before initData reads chooseDayString2
     * from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cam_activity_binocular_playback_panel)
        intent.apply {
            rotateZ = getIntExtra("rotateZ", 0)
            defaultShowTabs = getBooleanExtra("defaultShowTabs", false)
            startPlaytime = getIntExtra("extra_playback_start_time", 0)
        }
        initViewModel()
        initView()
        initData()
    }

    /**
     * Closes the timeline selection without resuming playback, unless a download is at START or
     * PROGRESS. If no download status has been posted, the value is null, both comparisons hold,
     * and the selection closes. stopDownLoad is then called in every case.
     */
    override fun onPause() {
        super.onPause()
        if (mViewModel.playBackDownLoadStatus.value?.status
            != PlayBackDownLoadStatus.DownLoadStatus.START
            && mViewModel.playBackDownLoadStatus.value?.status
            != PlayBackDownLoadStatus.DownLoadStatus.PROGRESS
        ) {
            showTimeBarSelectView(false, false)
        }
        dialogAssist?.onPause()
        mViewModel.stopDownLoad()
    }

    override fun onStart() {
        super.onStart()
        // Closes the camera floating window, if that service is registered, each time this screen
        // becomes visible. A missing service is skipped through the null-safe call.
        val floatWindowService =
            MicroServiceManager.getInstance().findServiceByInterface<AbsCameraFloatWindowService>(
                AbsCameraFloatWindowService::class.java.name
            )
        floatWindowService?.closeFloatWindow()
    }

    override fun onDestroy() {
        // Stops the timeline hint animation and hands handlerUtil its onDestroy, so that pending
        // photo dismissal and format polling callbacks do not run after the activity is gone.
        super.onDestroy()
        timeline_tip.clearAnimation()
        handlerUtil.onDestroy()
    }

    /**
     * 监听横竖屏变化
     *
     * @param newConfig 新的配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Real configuration changes and fakeConfigurationChanged share the same layout code.
        onScreenViewConfigurationChanged(newConfig)
    }

    private fun initViewModel() {
        // The factory ignores modelClass and always builds BinocularCameraViewModel from mDevId,
        // startPlaytime and this lifecycle. It fits only the get call below.
        mViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BinocularCameraViewModel(mDevId, startPlaytime, lifecycle) as T
            }
        }).get(BinocularCameraViewModel::class.java)
        // LiveData has no one-argument observe, so each of these calls resolves to the extension
        // at the end of the class, which ties the observer to this activity's lifecycle.
        mViewModel.monthInfo.observe(InitViewModelCallbacks(this))
        mViewModel.monthPlayBackData.observe(InitViewModelLambda2(this))
        mViewModel.cameraDevOnlineStatus.observe(InitViewModelLambda3(this))
        mViewModel.snapshotState.observe(InitViewModelLambda4(this))
        mViewModel.osdInfo.observe(InitViewModelLambda5(this))
        mViewModel.playBackDownLoadStatus.observe(InitViewModelLambda6(this))
        mViewModel.playBackRecordStatus.observe(InitViewModelLambda7(this))
        mViewModel.muteState.observe(InitViewModelLambda8(this))
        mViewModel.isWakingUp.observe { onWakeUpDev(it) }
        mViewModel.isSleepOpen.observe(InitViewModelLambda10(this))
        mViewModel.deleteDataResult.observe(InitViewModelLambda11(this))
        mViewModel.sdcardFormatResult.observe(InitViewModelLambda12(this))
        mViewModel.sdcardFormatPercentResult.observe(InitViewModelLambda13(this))
        // After every observer is registered, so the config published here reaches the screen.
        mViewModel.onLoadData()
    }

    /**
     * Sets up both monitors, the selection rule, the toolbar, calendar, day strip, timeline bar
     * and controller. It reads subCamModelList and playBackConfigBean, so it must run after
     * initViewModel.
     */
    private fun initView() {

        monitors = arrayOf(
            monitor1,
            monitor2
        )

        // Keeps at least one monitor selected. Example: if both are selected, tapping monitor2
        // deselects it; if only monitor1 is selected, tapping it leaves it selected, the state
        // does not change, and no button update runs.
        val onVideoViewClickCallback: (BinocularCamPlayBackMonitorView) -> Unit =
            { clickedView ->

                val previewSelected = clickedView.isSelected

                // 至少保留一个选中的监控窗口
                val thisSelected = clickedView.isSelected
                if (!thisSelected) {
                    clickedView.isSelected = true
                } else {
                    // 如果此监控窗口已经被选中，且被选中的数量大于1，则可以关闭选中状态
                    val selectedMonitors = monitors.filter { it.isSelected }
                    if (selectedMonitors.size > 1) {
                        clickedView.isSelected = false
                    }
                }

                // 如果视窗选中状态有改变，需要重新设置控件的enable状态
                if (previewSelected != clickedView.isSelected) {
                    // When the selection changes, the selected-only buttons are recomputed from
                    // each selected monitor in array order, so the last selected monitor's call
                    // decides the final enabled state.
                    monitors
                        .filter { it.isSelected }
                        .forEach {
                            this@BinocularCamPlayBackPanelActivity.updateControllerStateWithSelectedMonitor(
                                it.videoPlayStatus
                            )
                        }
                }
            }

        // An empty subCamModelList skips only the per-monitor setup below; the rest of initView
        // still runs. Otherwise subCamModelList
        // needs at least as many entries as monitors, each a BinocularSubCamPlaybackModel, or the
        // cast and index below throw.
        monitors.forEachIndexed { index, monitorView ->
            if (mViewModel.subCamModelList.isEmpty()) {
                return@forEachIndexed
            }
            // Each monitor takes its own sub-camera model by matching index and then loads its own
            // data.
            monitorView.mModel = mViewModel.subCamModelList[index] as BinocularSubCamPlaybackModel
            monitorView.onLoadData()
            monitorView.onVideoViewClick = {
                onVideoViewClickCallback(monitorView)
            }
            // A retry from either monitor calls the view model's single retryPlay, not a
            // per-monitor retry.
            monitorView.onRetryPlay = {
                mViewModel.retryPlay()
            }

            // 视频播放状态改变，按需设置控件状态
            monitorView.onVideoPlayStateChanged = { status ->
                updateControllerStateWithAllMonitor(status)
                if (monitorView.isSelected) {
                    updateControllerStateWithSelectedMonitor(status)
                }
                if (index == 0) {
                    status?.let { onPlayVideoStatus(it) }
                }
            }
        }

        // Starts with monitor1 selected, so the at-least-one rule holds before any tap. Setting
        // the property directly does not run the click callback.
        monitor1.isSelected = true

        // The lambda reads isRecording each time it is called, so the dialog helper sees the
        // current recording state rather than the value at creation.
        dialogAssist = PlayBackDialogAssist2(this, mViewModel) { this.mViewModel.isRecording }

        (MicroServiceManager.getInstance()
            .findServiceByInterface<AbsCameraDoorLockService>(AbsCameraDoorLockService::class.java.name))
            ?.onInit(mDevId)
        initToolbar()
        initCalendar()
        initDayRecyclerView()
        // The event filter button is shown only if the config already holds isSupportEventFilter
        // == true at this moment. A later config update is not watched here.
        if (mViewModel.playBackConfigBean.value?.isSupportEventFilter == true) {
            iv_event_filter.visibility = View.VISIBLE
        }
        // The event filter, calendar and photo button clicks all go through RXClickUtils to
        // rxOnClick; iv_event_filter has no branch there.
        RXClickUtils.clickView(iv_event_filter, this)
        RXClickUtils.clickView(iv_play_calendar, this)
        initCameraFulltoolBar()
        RXClickUtils.clickView(camera_photo_layout.photoBtn, this)
        ctv_playback.setUnitMode(ThingTimelineUnitMode.Mode_600)
        // The listener holds the activity through a WeakReference; see OnBarMoveListener below.
        ctv_playback.setOnBarMoveListener(OnBarMoveListener(this))

        ctv_playback.setTimeZone(CameraTimeUtil.getTimeZone(mDevId))
        // Records the range while the user drags it, and the download button later sends that
        // range to startDownLoad.
        ctv_playback.setOnSelectedTimeListener(object : PlayBackTimebarView.OnSelectedTimeListener {
            override fun onDragging(startTime: Long, endTime: Long) {
                this@BinocularCamPlayBackPanelActivity.mSelectStartTime = startTime
                this@BinocularCamPlayBackPanelActivity.mSelectEndTime = endTime
            }
        })
        initController()
        showTimelineTip()
    }

    /**
     * Starts as true and changes only in onScreenViewConfigurationChanged. It decides where photos
     * appear and whether the download button is shown on P2P_CONNECTED.
     */
    private var isPortrait = true


    /**
     * Picks the starting day, points the day strip and timeline at it, and disables every
     * controller button until a monitor reports a successful PLAY.
     */
    private fun initData() {
        var currentTime: String? = ""
        // A start time of 0 skips the parse and leaves currentTime empty, so the day comes from
        // the calendar's chosen day; the same fallback applies if the parse returns empty or null.
        if (startPlaytime > 0) {
            currentTime =
                CameraTimeUtil.parseDateToString((startPlaytime * 1000L), "yyyy-MM-dd")
        }
        if (TextUtils.isEmpty(currentTime)) {
            currentTime = calendarManager.chooseDayString2
        }
        updateDayText(currentTime)

        isVFullScreen = defaultShowTabs
        ctv_playback.setHFullScreen(true)

        this.allControllerBtnEnableState(false)
    }

    /**
     * PLAY pauses, by calling playBackPauseOrResume(true), and PAUSE resumes, by calling it with
     * false; this matches showTimeBarSelectView, which passes true to pause. Any other status, or
     * a null status, does nothing.
     */
    private fun checkPlayStatus() {
        val playStatus: PlayStatus? = videoPlayStatus?.status
        L.i(TAG, "checkPlayStatus: PlayStatus=$playStatus")
        if (playStatus == PlayStatus.PLAY) {
            mViewModel.playBackPauseOrResume(true)
        } else if (playStatus == PlayStatus.PAUSE) {
            mViewModel.playBackPauseOrResume(false)
        }
    }

    /**
     * Builds the horizontal day strip. Tapping a day saves it in calendarManager, moves the strip
     * and timeline to it, and starts playback of that day through chooseCalenderData.
     */
    private fun initDayRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_day_list.layoutManager = linearLayoutManager
        rv_day_list.contentDescription = "thing_ipc_playback_date"
        dayAdapter = PlayBackDayAdapter(this, object : PlayBackDayAdapter.OnItemClickListener {

            override fun onClick(bean: PlayBackDateBean) {
                // 保存选择的日期
                calendarManager.setCurrentSelectedDay(
                    Integer.valueOf(bean.year),
                    Integer.valueOf(bean.month),
                    Integer.valueOf(bean.day)
                )
                updateDayText(calendarManager.chooseDayString2)
                // Two forms of the same day are used: chooseDayString2 for updateDayText, which
                // parses it as yyyy-MM-dd, and chooseDayString for startPlayBack.
                chooseCalenderData(calendarManager.chooseDayString)
            }
        })
        rv_day_list.adapter = dayAdapter
    }


    /**
     * Marks the day in the strip and moves the timeline to that day. The string is parsed as
     * yyyy-MM-dd in the device's time zone, not the phone's.
     */
    fun updateDayText(currentTime: String?) {
        dayAdapter?.setSelectTime(currentTime)
        // 更新时间条对应日期
        ctv_playback.setCurrentTimeConfig(
            CameraTimeUtil.dateToStemp(
                currentTime, "yyyy-MM-dd",
                CameraTimeUtil.getTimeZone(mDevId)
            )
        )
    }

    /**
     * Pause and mute act on both monitors, so only the all-monitors logic switches them.
     */
    private fun setAllMonitorControllerBtnEnable(show: Boolean) {
        camera_cloud_controller.setChildEnabled(show, R.id.iv_pause, R.id.iv_mute)
    }

    private fun setMonitorFullScreenBtnEnable(enable: Boolean) {
        camera_cloud_controller.setHFullScreenEnable(enable)
    }

    /**
     * Switches the buttons that depend on the selected monitors. Disabling them also stops the
     * record timer display.
     */
    private fun setSelectedMonitorControllerBtnEnable(show: Boolean) {
        camera_cloud_controller.setChildEnabled(
            show,
            R.id.iv_cloud_snapshot,
            R.id.iv_cloud_record,
            R.id.iv_cloud_delete,
            R.id.iv_cloud_download
        )
        if (!show) {
            camera_record_ly.stopRecordRefresh()
        }
    }

    /**
     * Switches all seven controller buttons, including full screen. It is used at start-up and
     * when the device goes offline or busy.
     */
    private fun allControllerBtnEnableState(show: Boolean) {
        camera_cloud_controller.setChildEnabled(
            show,
            R.id.iv_full_screen,
            R.id.iv_pause,
            R.id.iv_mute,
            R.id.iv_cloud_snapshot,
            R.id.iv_cloud_record,
            R.id.iv_cloud_delete,
            R.id.iv_cloud_download
        )
        if (!show) {
            camera_record_ly.stopRecordRefresh()
        }
    }

    /**
     * Fades the hint from alpha 1 to 0.2 over 1500 ms. With REVERSE and repeatCount 4 it makes 5
     * passes, about 7500 ms in all, then the end listener hides it. The clearAnimation at the
     * start lets a second call restart it.
     */
    private fun showTimelineTip() {
        timeline_tip.clearAnimation()
        timeline_tip.visibility = View.VISIBLE
        val animation = AlphaAnimation(1f, 0.2f)
        animation.duration = 1500
        animation.fillAfter = true
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 4
        timeline_tip.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                timeline_tip.visibility = View.GONE
                timeline_tip.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }


    /**
     * 云控制器相关事件监听器
     */
    fun initController() {
        if (mViewModel.playBackConfigBean.value?.isSupportDownload != true) {
            camera_cloud_controller.setChildGone(R.id.iv_cloud_download)
        }
        camera_cloud_controller.setChildGone(R.id.iv_cloud_delete)
        camera_cloud_controller.setOnChildClickListener(this)
        camera_cloud_controller.getChildView(R.id.iv_pause).contentDescription =
            "thing_ipc_playback_play"
        camera_cloud_controller.getChildView(R.id.iv_cloud_snapshot).contentDescription =
            "thing_ipc_playback_snap"
        camera_cloud_controller.getChildView(R.id.iv_cloud_record).contentDescription =
            "thing_ipc_playback_record_on"
        RXClickUtils.clickView(
            camera_cloud_opera.getChildView(
                R.id.ll_cloud_download
            ), this
        )
    }

    /**
     * 初始化全屏toolbar.
     */
    private fun initCameraFulltoolBar() {
        fullToolBar = findViewById<CameraFullToolBar>(R.id.camera_full_screen_too_bar)
        fullToolBar.setBackgroundColor(Color.TRANSPARENT)
        RXClickUtils.clickView(
            fullToolBar.getChildView(R.id.camera_toolbar_back),
            this
        )
        fullToolBar.getChildView(R.id.camera_full_mute).visibility =
            View.GONE
        fullToolBar.getChildView(R.id.camera_full_clarity)
            .visibility = View.GONE
    }

    /**
     * Dispatches controller-bar taps. Delete and download first pause playback through
     * showTimeBarSelectView(true); closing the delete dialog resumes it. Download also opens the
     * selection area, bounded by 10L and 600, and the download panel.
     */
    override fun onCameraVideoControllerChildClick(id: Int) {
        if (id == R.id.iv_pause) {
            videoViewClick(isPortrait, null)
        } else if (id == R.id.iv_mute) {
            mViewModel.switchMute()
        } else if (id == R.id.iv_cloud_snapshot) {
            startSnapshot()
        } else if (id == R.id.iv_cloud_record) {
            recordClick()
        } else if (id == R.id.iv_cloud_delete) {
            showTimeBarSelectView(true)
            dialogAssist?.deleteCurrentDayData(object : DialogActionListener() {
                override fun onDismiss(extra: Any): Boolean {
                    showTimeBarSelectView(false)
                    return super.onDismiss(extra)
                }
            })
        } else if (id == R.id.iv_cloud_download) {
            ctv_playback.showSelectTimeArea(true)
            ctv_playback.setSelectTimeAreaRange(10L, 600)
            camera_cloud_opera.visibility = View.VISIBLE
            camera_cloud_opera.showDownloadView()
            showTimeBarSelectView(true)
        } else if (id == R.id.iv_full_screen) {
            switchToLandscape()
        } else if (id == R.id.iv_vertical_full_screen) {
            mViewModel.switchMute()
        }
    }

    /**
     * true shows the pause icon, meaning playing; false shows the resume icon.
     */
    private fun playStateChange(isStart: Boolean) {
        val drawableId =
            if (isStart) R.drawable.cam_controller_icon_pause else R.drawable.cam_controller_icon_resume
        camera_cloud_controller.findViewById<ImageView>(R.id.iv_pause).setImageResource(drawableId)
    }

    /**
     * 是否为竖屏全屏状态
     *
     * @return true:是  false：否
     */
    fun isVFullScreen(): Boolean {
        return isVFullScreen
    }

    /**
     * 设置是否为竖屏全屏状态
     *
     * @param vFullScreen true即竖屏全屏，否则竖屏非全屏
     */
    fun setVFullScreen(vFullScreen: Boolean) {
        isVFullScreen = vFullScreen
    }

    /**
     * 隐藏无SD卡界面并启用日历按钮
     */
    private fun showVideoLoading() {
        setPlaybackNoSdcardVisibility(false)
        iv_play_calendar.isEnabled = true
    }

    /**
     * 设置缺少sdcard界面的显示状态
     */
    private fun setPlaybackNoSdcardVisibility(visible: Boolean) {
        playback_no_sdcard.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val iconIv = playback_no_sdcard.findViewById<ImageView>(R.id.iv_icon)
            val titleTv = playback_no_sdcard.findViewById<TextView>(R.id.tv_title)
            val contentTv = playback_no_sdcard.findViewById<TextView>(R.id.tv_content)
            if (DeviceInfoUtils.isNvrSubDevice(mDevId)) {
                iconIv.setImageResource(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.camera_playback_no_sdcard_nvr
                    ).resourceId
                )
                titleTv.text = getString(R.string.nvr_storage_page_none)
                contentTv.text =
                    getString(R.string.nvr_storage_page_none_help_tip)
            } else {
                iconIv.setImageResource(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.camera_playback_no_sdcard
                    ).resourceId
                )
                titleTv.text = getString(R.string.ipc_sdcard_page_none)
                contentTv.text =
                    getString(R.string.ipc_sdcard_page_none_help_tip)
            }
        }
        if (visible && CameraUIThemeUtils.getCurrentThemeResId() == R.style.oldCameraTheme) {
            setDisplayHomeAsUpEnabled(
                R.drawable.thingsmart_back,
                null
            )
            mToolBar?.setBackgroundColor(Color.WHITE)
            mTBTitleView?.apply { setTextColor(Color.BLACK) }
        } else {
            setDisplayHomeAsUpEnabled(
                R.drawable.camera_back_arrow,
                null
            )
            mToolBar?.setBackgroundColor(Color.TRANSPARENT)
            mTBTitleView?.apply { setTextColor(Color.WHITE) }
        }
    }

    /**
     * 监听横竖屏变化
     *
     * @param newConfig 新的配置
     */
    private fun onScreenViewConfigurationChanged(newConfig: Configuration) {
        // Any other value, undefined included, takes the landscape layout.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // The timeline bar is told about every orientation switch, whichever branch runs after it.
        ctv_playback.setChangeOrientation(true, newConfig.orientation)
        if (isPortrait) {
            portraitScreen()
        } else {
            landscapeScreen()
        }
        // Both photo views are hidden on every switch, so a capture preview from the old
        // orientation does not remain.
        camera_photo_layout.visibility = View.GONE
        camera_iv_photo.visibility = View.GONE
    }

    /**
     * Puts the monitors side by side. monitor1 is cleared and rebuilt at 16:9 from the left edge
     * to monitor2, and from the action bar to the bottom. monitor2 is not cleared: only its left,
     * right and top anchors are replaced, and its top lines up with monitor1. FLAG_FULLSCREEN is
     * added only when operateWindowFullScreenFlag() allows it.
     */
    private fun landscapeScreen() {
        if (operateWindowFullScreenFlag()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        findViewById<View>(R.id.action_bar_layout).gone()
        cl_full_screen_too_bar.visible()
        rl_time.gone()
        val layout = ConstraintSet()
        layout.clone(cl_camera_panel)

        layout.clear(R.id.monitor1)
        layout.setDimensionRatio(R.id.monitor1, "16:9")
        layout.connect(R.id.monitor1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.monitor1, ConstraintSet.RIGHT, R.id.monitor2, ConstraintSet.LEFT)
        layout.connect(R.id.monitor1, ConstraintSet.TOP, R.id.action_bar_layout, ConstraintSet.BOTTOM)
        layout.connect(R.id.monitor1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        layout.connect(R.id.monitor2, ConstraintSet.LEFT, R.id.monitor1, ConstraintSet.RIGHT)
        layout.connect(R.id.monitor2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.monitor2, ConstraintSet.TOP, R.id.monitor1, ConstraintSet.TOP)

        // In landscape the controller sits at the top right, starting after
        // space_controller_landscape_left.
        layout.connect(
            R.id.camera_cloud_controller,
            ConstraintSet.LEFT,
            R.id.space_controller_landscape_left,
            ConstraintSet.RIGHT
        )
        layout.connect(R.id.camera_cloud_controller, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.camera_cloud_controller, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)


        // The timeline is pinned to the bottom and fixed at 50 dp high; portraitScreen re-anchors
        // it but does not set its height.
        layout.clear(R.id.fl_timebar_view)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        layout.applyTo(cl_camera_panel)

        val layoutParams = fl_timebar_view.layoutParams
        layoutParams.height = DensityUtil.dip2px(50f)
        fl_timebar_view.layoutParams = layoutParams

        // Download and full screen are hidden in landscape. portraitScreen shows full screen again
        // and shows download only when the config supports it.
        camera_cloud_controller.setChildGone(
            R.id.iv_cloud_download,
            R.id.iv_full_screen
        )
    }

    /**
     * Stacks monitor1, then monitor2 under it, then the controller, then the timeline between
     * rl_time and the bottom edge. monitor1 keeps 16:9 with a thing_mg_22 top margin.
     */
    private fun portraitScreen() {
        if (operateWindowFullScreenFlag()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        findViewById<View>(R.id.action_bar_layout)?.visible()
        cl_full_screen_too_bar.gone()
        rl_time.visible()

        val layout = ConstraintSet()
        layout.clone(cl_camera_panel)

        layout.clear(R.id.monitor1)
        layout.setDimensionRatio(R.id.monitor1, "16:9")
        layout.setMargin(R.id.monitor1, ConstraintSet.TOP, resources.getDimension(R.dimen.thing_mg_22).toInt())
        layout.connect(R.id.monitor1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.monitor1, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.monitor1, ConstraintSet.TOP, R.id.action_bar_layout, ConstraintSet.BOTTOM)

        layout.connect(R.id.monitor2, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.monitor2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.monitor2, ConstraintSet.TOP, R.id.monitor1, ConstraintSet.BOTTOM)


        layout.connect(R.id.camera_cloud_controller, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.camera_cloud_controller, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.camera_cloud_controller, ConstraintSet.TOP, R.id.monitor2, ConstraintSet.BOTTOM)

        layout.clear(R.id.fl_timebar_view)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.TOP, R.id.rl_time, ConstraintSet.BOTTOM)
        layout.connect(R.id.fl_timebar_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        layout.applyTo(cl_camera_panel)

        camera_cloud_controller.setChildVisible(R.id.iv_full_screen)

        if (mViewModel.playBackConfigBean.value?.isSupportDownload == true) {
            camera_cloud_controller.setChildVisible(R.id.iv_cloud_download)
        }
    }

    /**
     * OFFLINE and BUS disable all seven buttons; BUS also hides the no-SD panel. SLEEP hides the
     * panel and re-enables the calendar, but leaves the buttons as they are. Every other status is
     * ignored here, so buttons come back only through later monitor play statuses.
     */
    internal fun onDeviceStateChanged(cameraDevOnlineStatus: CameraDevOnlineStatus) {
        when (cameraDevOnlineStatus) {
            CameraDevOnlineStatus.OFFLINE -> {
                // 设备离线，控制器按钮均不可用
                allControllerBtnEnableState(false)
            }
            CameraDevOnlineStatus.SLEEP -> {
                setPlaybackNoSdcardVisibility(false)
                errorCameraPlaybackUI()
            }
            CameraDevOnlineStatus.BUS -> {
                // 控制器按钮均不可用
                setPlaybackNoSdcardVisibility(false)
                allControllerBtnEnableState(false)
            }
            else -> {

            }
        }
    }

    /**
     * A failed wake-up shows a permission error toast; a successful one restores the playback view
     * through showVideoLoading.
     */
    internal fun onWakeUpDev(isWakeUpSuccess: Boolean) {
        if (!isWakeUpSuccess) {
            showToast(R.string.ipc_errmsg_awaken_without_permission, 2)
        } else {
            showVideoLoading()
        }
    }

    /**
     * Applies a status from either monitor to pause, mute and full screen. A null status is
     * ignored. LOADING_STREAM disables only on success, while RECORD_LOADING disables only on
     * failure. Example: monitor1 PLAY ok and monitor2 CONNECTING leaves pause and mute disabled;
     * once monitor2 reports PLAY ok too, both are enabled.
     */
    internal fun updateControllerStateWithAllMonitor(videoPlayStatus: VideoPlayStatus?) {
        val playStatus = videoPlayStatus?.status ?: return
        when (playStatus) {
            PlayStatus.LOADING_STREAM -> {
                if (videoPlayStatus.isSuccess) {
                    setAllMonitorControllerBtnEnable(false)
                }
            }

            PlayStatus.CONNECTING -> {
                setAllMonitorControllerBtnEnable(false)
            }

            PlayStatus.PAUSE -> {
                updatePlayUIStatus(false)
            }

            PlayStatus.RECORD_LOADING -> {
                if (!videoPlayStatus.isSuccess) {
                    setAllMonitorControllerBtnEnable(false)
                }
            }

            PlayStatus.RECORD_EMPTY -> {
                setAllMonitorControllerBtnEnable(false)
                setMonitorFullScreenBtnEnable(true)
            }

            PlayStatus.PLAY -> {
                if (videoPlayStatus.isSuccess) {
                    // 所有的播放状态都正常才恢复
                    val allMonitorPlayNormal = monitors.all {
                        (it.videoPlayStatus != null)
                                && (it.videoPlayStatus!!.status == PlayStatus.PLAY)//判断是否为播放状态。
                                && it.videoPlayStatus!!.isSuccess//判断是否播放成功。
                    }
                    // While recording, onRecordStatus owns these buttons, so a PLAY status does
                    // not turn them back on.
                    if (!mViewModel.isRecording) {
                        if (allMonitorPlayNormal) {
                            setAllMonitorControllerBtnEnable(true)
                            updatePlayUIStatus(true)
                        } else {
                            // When not every monitor plays but monitor1 does, the only change is
                            // telling the timeline not to query new video data; the buttons stay
                            // as they are.
                            if (monitors[0].videoPlayStatus?.status == PlayStatus.PLAY && monitors[0]?.videoPlayStatus?.isSuccess == true) {
                                ctv_playback.setQueryNewVideoData(false)
                            }
                        }
                    }
                } else {
                    setAllMonitorControllerBtnEnable(false)
                }
                // Full screen is enabled on every PLAY, whether it succeeded or failed.
                setMonitorFullScreenBtnEnable(true)
            }

            PlayStatus.OVER -> {
                updatePlayUIStatus(false)
                setAllMonitorControllerBtnEnable(false)
                setMonitorFullScreenBtnEnable(true)
            }

            PlayStatus.SDCARD_FORMAT, PlayStatus.SDCARD_ERROR -> {
                setAllMonitorControllerBtnEnable(false)
            }

            else -> {}
        }
    }

    /**
     * Applies a selected monitor's status to snapshot, record, delete and download. For PLAY it
     * re-enables them only when every selected monitor plays successfully and no recording is
     * running. While recording, a successful PLAY leaves them unchanged, and any failure disables
     * them. OVER disables only snapshot and record.
     */
    internal fun updateControllerStateWithSelectedMonitor(videoPlayStatus: VideoPlayStatus?) {
        val playStatus = videoPlayStatus?.status ?: return
        when (playStatus) {
            PlayStatus.LOADING_STREAM -> {
                if (videoPlayStatus.isSuccess) {
                    setSelectedMonitorControllerBtnEnable(false)
                }
            }

            PlayStatus.CONNECTING -> {
                setSelectedMonitorControllerBtnEnable(false)
            }

            PlayStatus.RECORD_LOADING -> {
                if (!videoPlayStatus.isSuccess) {
                    setSelectedMonitorControllerBtnEnable(false)
                }
            }

            PlayStatus.RECORD_EMPTY -> {
                setSelectedMonitorControllerBtnEnable(false)
            }

            PlayStatus.PLAY -> {
                if (videoPlayStatus.isSuccess) {
                    // 所有选中窗口的播放状态都正常才恢复
                    val allMonitorPlayNormal = monitors
                        .filter { it.isSelected }
                        .all {
                            (it.videoPlayStatus != null)
                                    && (it.videoPlayStatus!!.status == PlayStatus.PLAY)//判断是否为播放状态。
                                    && it.videoPlayStatus!!.isSuccess//判断是否播放成功。
                        }
                    if (allMonitorPlayNormal) {
                        if (!mViewModel.isRecording) {
                            setSelectedMonitorControllerBtnEnable(true)
                        }
                    } else {
                        setSelectedMonitorControllerBtnEnable(false)
                    }
                } else {
                    setSelectedMonitorControllerBtnEnable(false)
                }
            }

            PlayStatus.OVER -> {
                camera_cloud_controller.setChildEnabled(
                    false,
                    R.id.iv_cloud_snapshot,
                    R.id.iv_cloud_record
                )
            }

            PlayStatus.SDCARD_FORMAT, PlayStatus.SDCARD_ERROR -> {
                setSelectedMonitorControllerBtnEnable(false)
            }

            else -> {}
        }
    }


    /**
     * Handles only monitor1's statuses; it saves each one for checkPlayStatus and videoViewClick,
     * then updates the overlays, calendar and timeline.
     */
    internal fun onPlayVideoStatus(videoPlayStatus: VideoPlayStatus) {
        this.videoPlayStatus = videoPlayStatus
        when (videoPlayStatus.status) {
            PlayStatus.LOADING_STREAM -> {
                if (videoPlayStatus.isSuccess) {
                    showVideoLoading()
                    // The month's calendar is fetched here only if the day strip is still empty,
                    // passing false as the first argument, where the calendar button passes true.
                    if (dayAdapter?.isEmpty() == true) {
                        mViewModel.getPlayBackCalendarDataFromMonth(
                            false,
                            calendarManager.curYear,
                            calendarManager.curMonth
                        )
                    }
                    // The payload is read with a safe cast, so only an actual Boolean false clears
                    // the timeline; null or any other type leaves it untouched.
                    if ((videoPlayStatus.`object` as? Boolean) == false) {
                        updateTimerRuler(null, null)
                    }
                }
            }

            PlayStatus.CONNECTING -> {
                if (videoPlayStatus.isSuccess) {
                    showVideoLoading()
                    showConnecting()
                } else {
                    errorCameraPlaybackUI()
                }
            }

            // Download is shown after the P2P connection only in portrait with download support;
            // otherwise it is hidden.
            PlayStatus.P2P_CONNECTED -> {
                if (mViewModel.playBackConfigBean.value?.isSupportDownload == true && isPortrait) {
                    camera_cloud_controller.setChildVisible(R.id.iv_cloud_download)
                } else {
                    camera_cloud_controller.setChildGone(R.id.iv_cloud_download)
                }
            }

            PlayStatus.RECORD_LOADING -> {
                if (!videoPlayStatus.isSuccess) {
                    errorCameraPlaybackUI()
                    updateTimerRuler(null, null)
                }
            }

            PlayStatus.RECORD_EMPTY -> {
                errorBySdcardCameraPlaybackUI()
                updateTimerRuler(null, null)
            }

            PlayStatus.PLAY -> {
                // Every PLAY, even a failed one, unlocks timeline touch that
                // onDevSleepStatus(true) may have locked.
                controlTimeBar(false)
                if (videoPlayStatus.isSuccess) {
                    if (!mViewModel.isRecording) {
                        // 正在录像中不显示联网状态
                        showNetworkTip()
                    }
                    // 更新时间条
                    videoPlayStatus.`object`?.let {
                        // A non-null payload that is not a PlayBackBean throws ClassCastException
                        // here. The timeline is updated only when both the piece list and the
                        // current piece are present.
                        it as PlayBackBean
                        if (it.currentTimePieceBean != null && it.timePieceBeans != null) {
                            updateTimerRuler(it.timePieceBeans, it.currentTimePieceBean)
                        }
                    }
                } else {
                    errorCameraPlaybackUI()
                }
            }

            PlayStatus.PREVIEW_PLAY -> {
                //预览
                videoPlayStatus.`object`?.let {
                    it as PlayBackBean
                    if (it.currentTimePieceBean != null && it.timePieceBeans != null) {
                        updateTimerRuler(it.timePieceBeans, it.currentTimePieceBean)
                    }
                }
            }

            // On OVER the timeline jumps to the end of the finished piece, converted from seconds
            // to milliseconds; for example, endTime 3600 becomes 3,600,000.
            PlayStatus.OVER -> {
                videoPlayStatus.`object`?.let {
                    it as PlayBackBean

                    showVideoLoading()
                    if (it.currentTimePieceBean != null) {
                        val currentTimePieceBean = it.currentTimePieceBean
                        setCurrentTimeInMillisecond(currentTimePieceBean.endTime * 1000L)
                    }

                } ?: run {
                    showVideoLoading()
                }
            }

            PlayStatus.SDCARD_FORMAT -> {
                errorBySdcardCameraPlaybackUI()
            }

            PlayStatus.NO_SDCARD -> {
                errorByNoSdcardCameraPlaybackUI()
            }

            // Offers formatting. On confirm, both monitors show a loading state with code 4 and
            // the format message; progress then comes back through onSdcardFormat and
            // onSdcardFormatPercent.
            PlayStatus.SDCARD_ERROR -> {
                errorBySdcardCameraPlaybackUI()
                dialogAssist?.showFormatSDCardDialog(object : DialogActionListener() {
                    override fun onConfirm(extra: Any): Boolean {
                        monitors.forEach { monitor ->
                            monitor.showVideoLoading(4, R.string.ipc_sdcard_format)
                        }
                        return super.onConfirm(extra)
                    }
                })
            }

            else -> {

            }
        }

    }

    /**
     * Shows the no-SD panel and disables the calendar and the event filter. The calendar comes
     * back through the panel-hiding methods, but the event filter is re-enabled only by
     * showTimeBarSelectView.
     */
    private fun errorByNoSdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(true)
        iv_play_calendar.isEnabled = false
        iv_event_filter.isEnabled = false
    }

    private fun setCurrentTimeInMillisecond(endTime: Long) {
        ctv_playback.setCurrentTimeInMillisecond(endTime)
    }

    /**
     * Shows the network tip only when NetworkUtil reports "gprs", and only once because of
     * isShowNetTip.
     */
    private fun showNetworkTip() {
        if (!isShowNetTip && "gprs" == NetworkUtil.getNetConnType(AppUtils.getContext())) {
            camera_network_layout.show()
            isShowNetTip = true
        }
    }

    private fun showConnecting() {
        setPlaybackNoSdcardVisibility(false)
        iv_play_calendar.isEnabled = true
    }

    /**
     * Record can be used only while playing. Entering the playing state also clears the timeline's
     * new-data query flag.
     */
    private fun updatePlayUIStatus(isPlaying: Boolean) {
        playStateChange(isPlaying)
        this.camera_cloud_controller.setChildEnabled(isPlaying, R.id.iv_cloud_record)
        if (isPlaying) {
            ctv_playback.setQueryNewVideoData(false)
        }
    }

    private fun errorCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(false)
        iv_play_calendar.isEnabled = true
    }

    /**
     * true blocks touch on the timeline and false allows it.
     */
    private fun controlTimeBar(isSleepOpen: Boolean) {
        ctv_playback.setNotTouch(isSleepOpen)
    }

    /**
     * Sleep locks the timeline and hides the no-SD panel. Leaving sleep does not unlock it here;
     * the next PLAY status does.
     */
    internal fun onDevSleepStatus(isSleepOpen: Boolean) {
        controlTimeBar(isSleepOpen)
        if (isSleepOpen) {
            setPlaybackNoSdcardVisibility(false)
            errorCameraPlaybackUI()
        }
    }

    /**
     * Stopping: clears the record UI, re-enables the other buttons unless the stop came from
     * playback OVER, then previews the clip, animating it only in landscape, or shows a failure
     * toast. Starting: on success it locks every other button; a negative errCode only shows a
     * toast and leaves the buttons as they were; any other failure rolls back. Full screen stays
     * off while a recording succeeds.
     */
    internal fun onRecordStatus(recordStatus: PlayBackRecordStatus) {
        if (!recordStatus.isRecord) {
            stopRecordRefresh()
            if (recordStatus.status !== PlayStatus.OVER) {
                // 非播放结束时恢复其它按钮
                otherControllerBtnEableLiveState(true)
                this.setDeleteAndDownloadEnabled(true)
            }
            if (recordStatus.isSuccess) {
                val filepath = recordStatus.msg
                startVideoSnapshot(R.id.iv_cloud_record)
                showPhoto(
                    filepath,
                    resources.getString(R.string.ipc_video_saved_tips_android)
                )
            } else {
                showToast(R.string.ipc_errmsg_record_failed, 1)
            }
            setMonitorFullScreenBtnEnable(true)
        } else {
            if (recordStatus.isSuccess) {
                startRecordRefresh()
                // disable掉除了录制按钮以外的所有按钮
                otherControllerBtnEableLiveState(false)
                this.setDeleteAndDownloadEnabled(false)
            } else {
                if (recordStatus.errCode < 0) {
                    showToast(R.string.ipc_para_change_rec_break, 1)
                } else {
                    stopRecordRefresh()
                    showToast(R.string.fail, 1)
                    otherControllerBtnEableLiveState(true)
                    this.setDeleteAndDownloadEnabled(true)
                }
            }
            setMonitorFullScreenBtnEnable(!recordStatus.isSuccess)
        }
    }

    /**
     * 显示回放时的图片信息.
     *
     * @param photoUrl
     */
    private fun showPhoto(photoUrl: String?, tipStr: String) {
        if (isPortrait) {
            val isLoadImage = !camera_photo_layout.isAnimationRunning()
            camera_photo_layout.loadImage(photoUrl, tipStr, isLoadImage)
        } else {
            camera_iv_photo.loadImage(photoUrl)
            handlerUtil.postAction(
                2096,
                { this.dismissPhoto() },
                3000
            )
            RXClickUtils.clickView(camera_iv_photo, this)
        }
    }

    /**
     * Landscape only. It does nothing while the previous flicker animation is still running.
     * Otherwise it cancels the pending 2096 dismissal before showPhoto posts a new one, and
     * flickers from a translation computed for the pressed button's view.
     */
    private fun startVideoSnapshot(id: Int) {
        if (!isPortrait) {
            if (camera_iv_photo.isAnimationRunning()) {
                return
            }
            handlerUtil.cancelAction(2096)
            val result = calculateTranslationForSnapshotAnimation(
                cl_camera_panel,
                0.17f,
                0.2f,
                findViewById<View>(id)
            )

            camera_iv_photo.setFlickerAnimation(
                0.17f,
                0.2f,
                result[0],
                result[1],
                1000L,
                true
            )
        }
    }


    private fun dismissPhoto() {
        camera_iv_photo.visibility = View.GONE
    }

    /**
     * Delete and download are locked together while a recording runs.
     */
    private fun setDeleteAndDownloadEnabled(enable: Boolean) {
        camera_cloud_controller.setChildEnabled(enable, R.id.iv_cloud_delete, R.id.iv_cloud_download)
    }

    /**
     * Switches snapshot, mute and pause; onRecordStatus and showTimeBarSelectView use it to lock
     * the controls during a recording or a time selection.
     */
    private fun otherControllerBtnEableLiveState(enable: Boolean) {
        camera_cloud_controller.setChildEnabled(
            enable, R.id.iv_cloud_snapshot,
            R.id.iv_mute,
            R.id.iv_pause
        )
    }


    /**
     * Stops and hides the record timer, puts the record button back in its idle state and swaps
     * its content tag.
     */
    private fun stopRecordRefresh() {
        camera_record_ly.stopRecordRefresh()
        camera_record_ly.visibility = View.GONE
        camera_cloud_controller.recordState(false)
        camera_cloud_controller.getChildView(R.id.iv_cloud_record).contentDescription =
            "thing_ipc_playback_recode_off"
    }

    /**
     * 刷新录制相关界面显示
     */
    fun startRecordRefresh() {
        camera_record_ly.startRecordRefresh(this)
        camera_cloud_controller.recordState(true)
        camera_cloud_controller.getChildView(R.id.iv_cloud_record).contentDescription =
            "thing_ipc_playback_record_on"
    }

    /**
     * On success the icon follows isMute; false shows the unmute icon. On failure only a toast is
     * shown, and the icon keeps its old state.
     */
    internal fun onMuteStatus(success: Boolean, isMute: Boolean) {
        if (success) {
            val drawableId =
                if (!isMute) R.drawable.cam_controller_icon_unmute else R.drawable.cam_controller_icon_mute
            camera_cloud_controller.findViewById<ImageView>(R.id.iv_mute).setImageResource(drawableId)
        } else {
            showToast(R.string.fail, 1)
        }
    }

    /**
     * Success closes the selection without resuming, clears the timeline, shows the result dialog,
     * then reloads the chosen day. Failure shows only the dialog and leaves the selection open.
     */
    internal fun onDeleteDataResult(isSuccess: Boolean) {
        if (isSuccess) {
            showTimeBarSelectView(false, false)
            updateTimerRuler(null, null)
        }
        dialogAssist?.showDeleteResultDialog(isSuccess)
        if (isSuccess) {
            chooseCalenderData(calendarManager.chooseDayString)
        }
    }

    /**
     * Payloads are cast to Int, so any other type throws. A failed START with code -1 shows no
     * dialog. FINISH and STOP close the selection and resume playback; STOP also removes the
     * progress dialog.
     */
    internal fun onDownLoadResult(downLoadStatus: PlayBackDownLoadStatus) {
        when (downLoadStatus.status) {
            PlayBackDownLoadStatus.DownLoadStatus.START -> if (downLoadStatus.isSuccess) {
                dialogAssist?.showDownloadProgress(0)
            } else {
                val value = downLoadStatus.`object` as Int
                if (value != -1) {
                    dialogAssist?.showDownloadFinish(false, mDevId, value, null)
                }
            }

            PlayBackDownLoadStatus.DownLoadStatus.PROGRESS -> {
                val progress = downLoadStatus.`object` as Int
                dialogAssist?.showDownloadProgress(progress)
            }

            PlayBackDownLoadStatus.DownLoadStatus.FINISH -> {
                if (downLoadStatus.isSuccess) {
                    dialogAssist?.showDownloadFinish(true, mDevId, 0, null)
                } else {
                    val errorCode = downLoadStatus.`object` as Int
                    dialogAssist?.showDownloadFinish(false, mDevId, errorCode, null)
                }
                showTimeBarSelectView(false)
            }

            PlayBackDownLoadStatus.DownLoadStatus.STOP -> {
                showTimeBarSelectView(false)
                dialogAssist?.dismissDownLoadProgress()
            }

            else -> {}
        }
    }

    /**
     * A successful format request starts polling progress after 1000 ms; a failure shows errorMsg
     * only when it is non-empty.
     */
    internal fun onSdcardFormat(isSuccess: Boolean, errorMsg: String?) {
        if (isSuccess) {
            querySdCardFormatPercent(1000)
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                dialogAssist?.showTipToast(this, errorMsg ?: "", false)
            }
        }
    }

    /**
     * Progress from 0 to 99 polls again after 1000 ms. Exactly 100 shows success and restores the
     * view. Any other value, such as -1 or 101, shows failure and stops polling. A failed query
     * retries after 6000 ms, again and again while failures continue.
     */
    internal fun onSdcardFormatPercent(isSuccess: Boolean, progress: Int) {
        if (isSuccess) {
            dialogAssist?.showSdcardFormatProgress(
                progress,
                getString(R.string.pps_formate_sd),
                150
            )
            if (progress < 0 || progress > 99) {
                if (progress == 100) {
                    showToast(R.string.pps_format_succeed, 0)
                    showVideoLoading()
                } else {
                    showToast(R.string.fail, 1)
                }
            } else {
                querySdCardFormatPercent(1000)
            }
        } else {
            querySdCardFormatPercent(6000)
        }
    }

    /**
     * An empty map only sets the query flag; otherwise the flag is cleared and the days are added
     * to the calendar.
     */
    internal fun onPlayBackCalendarDataFromMonth(dateMap: Map<String, List<String>>) {
        if (dateMap.isEmpty()) {
            calendarManager.setQuery(true)
        } else {
            calendarManager.setQuery(false)
            calendarManager.addUsableDays(dateMap)
        }
    }

    /**
     * Replaces the strip's data and redraws the whole list.
     */
    internal fun onPlayBackDateList(list: List<PlayBackDateBean>) {
        dayAdapter?.updateData(list)
        dayAdapter?.notifyDataSetChanged()
    }

    internal fun onSnapShootResult(isSuccess: Boolean, filePath: String) {
        if (isSuccess) {
            startVideoSnapshot(R.id.iv_cloud_snapshot)
            showPhoto(
                filePath,
                resources.getString(R.string.ipc_screenshot_saved_tips_android)
            )
        } else {
            showToast(R.string.fail, 1)
        }
    }

    /**
     * Converts the frame timestamp from seconds to milliseconds for the timeline; 120 becomes
     * 120000.
     */
    internal fun onRecVideoFrameInfo(showOsd: Boolean, timestamp:Long) {
        setCurrentTimeInMillisecond(timestamp * 1000L)
    }

    /**
     * 通过命令获取SdCardFormatPercent
     */
    private fun querySdCardFormatPercent(delay: Long) {
        // Runs requestSDFormatPercent after the delay under MSG_REQUEST_SD_FORMAT_PERCENT;
        // onDestroy hands handlerUtil its onDestroy, which ends the polling.
        handlerUtil.postAction(
            MSG_REQUEST_SD_FORMAT_PERCENT,
            {
                L.i(TAG, "querySdCardFormatPercent")
                mViewModel.requestSDFormatPercent()
            },
            delay
        )
    }

    private fun errorBySdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(false)
        iv_play_calendar.isEnabled = true
    }

    /**
     * 更新时间轴上的录像片段
     *
     * @param intervals
     */
    private fun updateTimerRuler(intervals: List<TimePieceBean>?, timePieceBean: TimePieceBean?) {
        L.e(TAG, "updateTimerRuler: $intervals $timePieceBean")
        ctv_playback.setRecordDataExistTimeClipsList(intervals, timePieceBean)
    }

    /**
     * Shows the string resource through dialogAssist with true as the last argument. Nothing is
     * shown before dialogAssist exists.
     */
    private fun showToast(tipStr: Int, type: Int) {
        val tipDrawable =
            when (type) {
                0 -> R.drawable.camera_success_tip
                1 -> R.drawable.camera_error_tip
                else -> R.drawable.camera_alert_tip
            }
        dialogAssist?.showTipToast(this, resources.getString(tipStr), true)
    }

    /**
     * 用于切换竖屏和横屏
     *
     * @param isLandSpace true即转为横屏，否则转为竖屏
     */
    override fun fakeConfigurationChanged(isLandSpace: Boolean) {
        val newConfig = Configuration()
        newConfig.orientation =
            if (isLandSpace) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        onScreenViewConfigurationChanged(newConfig)
    }

    /**
     * Ignored while recording. When the quick-play config is missing or isSupport is false, no
     * dialog is needed and a PLAY or PAUSE status toggles playback; any other status does nothing.
     * The listener, if given, gets the status before the toggle.
     */
    private fun videoViewClick(
        isPortrait: Boolean,
        videoStatusBackListener: BaseConsumer<VideoStatusBean>?
    ) {
        if (!mViewModel.isRecording) {
            val isNeedDialog: Boolean = mViewModel.getQuickPlayConfig()?.isSupport ?: false
            val status = videoPlayStatus?.status
            val videoStatusBean = VideoStatusBean(false, isNeedDialog, status)
            videoStatusBackListener?.accept(videoStatusBean)

            if (!isNeedDialog && (status == PlayStatus.PLAY || status == PlayStatus.PAUSE)) {
                checkPlayStatus()
            }
        }
    }

    /**
     * Sets a black status bar and puts the page name on both the normal and the full-screen
     * toolbar.
     */
    override fun initToolbar() {
        super.initToolbar()
        CommonUtil.initSystemBarColor(this, Color.parseColor("#000000"), true, false)
        mTBTitleView = findViewById(R.id.tb_title_view)
        mTBTitleView?.text = pageName
        tb_full_title.text = pageName
        setDisplayHomeAsUpEnabled(
            R.drawable.camera_back_arrow,
            null
        )
    }

    /**
     * Back goes through the recording check. On its stop path, an open time selection is closed,
     * resuming playback, instead of leaving; otherwise the activity's normal back runs.
     */
    override fun onBackPressed() {
        dialogAssist?.checkRecordingAction(object : RecordCallback() {
            override fun onStop() {
                super.onStop()
                if (ctv_playback.isSelectTimeArea) {
                    showTimeBarSelectView(false)
                } else {
                    super@BinocularCamPlayBackPanelActivity.onBackPressed()
                }
            }
        })
    }

    /**
     * 显示或隐藏时间条选取视图
     */
    @JvmOverloads
    fun showTimeBarSelectView(isSelect: Boolean, needPlay: Boolean = true) {
        // Opening the selection pauses playback. Closing it hides the download panel, zeroes the
        // range, hides the area, and resumes only when needPlay is true. In both cases it locks or
        // unlocks snapshot, mute, pause, full screen, the calendar and the event filter, dimming
        // the last two to 0.5 alpha.
        if (isSelect) {
            mViewModel.playBackPauseOrResume(true)
        } else {
            camera_cloud_opera.visibility = View.GONE
            mSelectStartTime = 0
            mSelectEndTime = 0
            ctv_playback.showSelectTimeArea(false)
            // 恢复播放
            if (needPlay) {
                mViewModel.playBackPauseOrResume(false)
            }
        }
        // 选取时间段时禁用其他按钮
        otherControllerBtnEableLiveState(!isSelect)
        setMonitorFullScreenBtnEnable(!isSelect)
        iv_play_calendar.isEnabled = !isSelect
        iv_play_calendar.alpha =
            if (!isSelect) 1.0f else 0.5f
        iv_event_filter.isEnabled = !isSelect
        iv_event_filter.alpha =
            if (isSelect) 0.5f else 1.0f
    }

    /**
     * Creates the calendar for the screen width in the device's time zone. A day tap is acted on
     * only when canLoad is false or day_video is 0; for example, day_video 3 with canLoad true
     * does nothing here. Month shifts set the query flag and fetch that month.
     */
    private fun initCalendar() {
        calendarManager = CalendarManager(this, getScreenWidth())
        calendarManager.setTimeZone(CameraTimeUtil.getTimeZone(mDevId))
        calendarManager.resetSelectCurrentDay()
        calendarManager.setOnChooseListener(object : Calendar.OnChooseListener {
            override fun onSingleChoose(
                year: Int,
                month: Int,
                day: Int,
                canLoad: Boolean,
                day_video: Int,
                day_no_video: Int
            ) {
                L.d(
                    TAG,
                    "onSingleChoose year:" + year + " month" + month + " day " + day + " overdue " + canLoad
                )
                val hasNoVideo = day_video == 0
                if (!canLoad || hasNoVideo) {
                    calendarManager.setCurrentSelectedDay(year, month, day)
                    updateDayText(calendarManager.chooseDayString2)
                    chooseCalenderData(calendarManager.chooseDayString)
                    if (hasNoVideo) {
                        // Only a day with no video closes the calendar after switching playback to
                        // it.
                        calendarManager.dismiss()
                    }
                }
            }
        })
        calendarManager.setOnCalenderShiftListener(object :
            CalendarManager.OnCalenderOperateListener {
            override fun onPreMonthClick(
                preYear: Int,
                preMonth: Int
            ) {
                calendarManager.setQuery(true)
                queryCalenderData(preYear, preMonth)
            }

            override fun onNextMonthClick(
                nextYear: Int,
                nextMonth: Int
            ) {
                calendarManager.setQuery(true)
                queryCalenderData(nextYear, nextMonth)
            }

            override fun onTodayClick() {
                calendarManager.setQuery(true)
                updateDayText(calendarManager.todayString2)
                chooseCalenderData(calendarManager.todayString)
            }

            override fun cancel() {}
        })
    }

    /**
     * Starts playback of the given day, always passing true as the second argument.
     */
    fun chooseCalenderData(d: String?) {
        mViewModel.startPlayBack(d, true)

    }

    fun queryCalenderData(y: Int, m: Int) {
        mViewModel.getPlayBackCalendarDataFromMonth(true, y, m)
    }

    override fun getPageName(): String {
        return getString(R.string.pps_flashback)
    }

    /**
     * Dispatches debounced clicks. The full-screen back button returns to portrait, and both the
     * goto-photos link and the landscape photo open the local media gallery with the current
     * theme.
     */
    override fun rxOnClick(id: View) {
        if (R.id.camera_toolbar_back == id.id) {
            switchToPortrait()
        } else if (R.id.camera_full_record_btn == id.id) {
            recordClick()
        }  else if (R.id.iv_play_calendar == id.id) {
            calendarManagerShow()
        } else if (R.id.camera_full_snapshot_btn == id.id) {
            startSnapshot()
        } else if (R.id.camera_tv_goto_photos == id.id || R.id.camera_iv_photo == id.id) {
            UrlRouterUtils.gotoLocalVideoPhoto(
                this, mDevId,
                CameraUIThemeUtils.getCurrentThemeId()
            )
        } else if (R.id.ll_cloud_download == id.id) {
            // Download uses the range dragged on the timeline; cancelling the dialog closes the
            // selection and resumes playback.
            dialogAssist?.startDownLoad(
                mSelectStartTime,
                mSelectEndTime,
                object : DialogActionListener() {
                    override fun onCancel(extra: Any): Boolean {
                        showTimeBarSelectView(false)
                        return super.onCancel(extra)
                    }
                }
            )
        }
    }

    /**
     * Snapshots only when requestPermission returns true for storage write, using request code 10;
     * otherwise nothing is captured here.
     */
    private fun startSnapshot() {
        if (PermissionUtils.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10
            )
        ) {
            mViewModel.snapshot(this, RotateUtil.getRotate(rotateZ, mDevId))
        }
    }

    /**
     * After the same permission check, toggles recording. A new recording is named with the
     * current time in milliseconds under the device's record path.
     */
    fun recordClick() {
        if (PermissionUtils.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10
            )
        ) {
            if (mViewModel.isRecording) {
                mViewModel.stopRecordVideo()
            } else {
                val recordPath = IPCCameraUtils.recordPath(mDevId)
                mViewModel.startVideoRecord(
                    applicationContext,
                    RotateUtil.getRotate(rotateZ, mDevId),
                    recordPath,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }

    /**
     * Only the stop path of the recording check fetches the current month, with true as the first
     * argument.
     */
    private fun calendarManagerShow() {
        checkRecordingAction(object : RecordCallback() {
            override fun onStop() {
                mViewModel.getPlayBackCalendarDataFromMonth(
                    true,
                    calendarManager.curYear,
                    calendarManager.curMonth
                )
            }

        })
    }

    /**
     * 判断录制状态.
     */
    fun checkRecordingAction(callback: RecordCallback?) {
        dialogAssist?.checkRecordingAction(object : RecordCallback() {
            override fun onContinue() {
                ctv_playback.setQueryNewVideoData(false)
                callback?.onContinue()
            }

            override fun onStop() {
                callback?.onStop()
            }
        })
    }

    private fun eachMonitor(block: (BinocularCamPlayBackMonitorView) -> Unit) {
        monitors.forEach { block(it) }
    }

    private fun eachSelectedMonitor(block: (BinocularCamPlayBackMonitorView) -> Unit) {
        monitors.filter { it.isSelected }.forEach { block(it) }
    }

    /**
     * A static nested class holding the activity weakly, so the timeline bar does not keep it
     * alive; once it is collected, every call does nothing.
     */
    class OnBarMoveListener(activity: BinocularCamPlayBackPanelActivity?) :
        PlayBackTimebarView.OnBarMoveListener {
        private val activityWeak: WeakReference<BinocularCamPlayBackPanelActivity?> =
            WeakReference(activity)

        override fun onBarActionDown() {}

        override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {
            // 保留滑动接口
        }

        override fun onBarMoveFinish(
            startTime: Long,
            endTime: Long,
            currentTime: Long,
            type: Long,
            isEvent: Boolean
        ) {
            // All three values at -1 only re-enable data queries and never seek.
            if (-1L == startTime && -1L == endTime && -1L == currentTime) {
                // 只是为了停止查询，不是真正的seek
                activityWeak.get()?.ctv_playback?.setCanQueryData()
                return
            }

            activityWeak.get()?.checkRecordingAction(object : RecordCallback() {
                override fun onContinue() {
                    activityWeak.get()?.ctv_playback?.setCanQueryData()
                }

                // Recording is stopped, or was not running, so it seeks to the released position.
                // The Long times are narrowed with toInt, so values outside the Int range wrap.
                override fun onStop() {
                    val timePieceBean = TimePieceBean()
                    timePieceBean.startTime = startTime.toInt()
                    timePieceBean.playTime = currentTime.toInt()
                    timePieceBean.endTime = endTime.toInt()
                    timePieceBean.type = type
                    timePieceBean.setEvent(isEvent)
                    activityWeak.get()?.mViewModel?.seekPlayVideo(timePieceBean)
                    activityWeak.get()?.ctv_playback?.setCanQueryData()
                }
            })
        }
    }

    /**
     * Binds the observer to this activity's lifecycle, so it stops receiving values once the
     * activity is destroyed.
     */
    internal fun <T> LiveData<T>.observe(action: (T) -> Unit) {
        observe(this@BinocularCamPlayBackPanelActivity, Observer { action(it) })
    }
}
