/*
 * Drives one camera card on the home screen: the live preview, a title row, option bars for sound,
 * talk, record, snapshot, motion and fullscreen, PTZ arrows, and below them either a motion alarm
 * list or an empty-state hint. Setup runs from the arguments written by newInstance: initSyncData
 * picks the CameraController by cameraDevId, initViewWithCache and initView lay out the card for
 * viewMode, and initEvent wires click listeners, EventBus and the LiveData of
 * DravafenGlobalViewModel. Device replies come back through iCameraViewCallback, iRecordCallback
 * and helper actions built with this fragment, which call the internal methods here to update
 * icons. User toggles set currentSetPdKey before publishing a data point, so reply handlers can
 * tell a requested change from a pushed one. onResume/resumeCamera and onPause/pauseCamera start
 * and stop the stream, with picture-in-picture and needStopPreview deciding when a running stream
 * is kept.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravafen.baby.R
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.camera.databinding.FragmentCameraAtNewHomeBinding
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.event.CloseCameraPipEvent
import com.dravafen.baby.event.DeviceEvent
import com.dravafen.baby.listener.IFullCameraProcessCallback
import com.dravafen.baby.main2.thermometer.ThermometerModel
import com.dravafen.baby.main2.video.setting.newset.VideoSettingActivity
import com.dravafen.baby.manager.TuyaAccountManager
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.model.VideoModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.camera.album.AlbumListActivity
import com.dravafen.baby.newhome.camera.album.AlbumPresenter
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.setting.video.VideoSettingModel
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AnimationSetUtils
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.platform.DravafenOrientationListener
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.FullScreenVideoActivity
import com.dravafen.baby.video.VideoInfoActivity
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel
import com.dravafen.baby.video.playback.cloud.CameraPlaybackByCloudModel
import com.dravafen.baby.video.playback.sdcard.CameraPlaybackBySdcardModel
import com.dravafen.baby.video.playback.sdcard.PlaybackRecordAtHomeAdapter
import com.dravafen.baby.widget.SwitchButton
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.message.MessageBean

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 新版首页中的摄像头Item
 */
class CameraAtNewHomeFragment : BaseFragment<FragmentCameraAtNewHomeBinding>() {

    /**
     * Argument keys written by newInstance and read back in initSyncData; a key renamed on one
     * side is simply not found on the other, leaving the field at its Bundle default.
     */
    companion object{

        const val PARAM_KEY_CHILD_ID: String = "PARAM_KEY_CHILD_ID"

        const val PARAM_KEY_NICKNAME: String = "PARAM_KEY_NICKNAME"

        const val PARAM_KEY_DEVICE_CLIENT_ID: String = "PARAM_KEY_DEVICE_CLIENT_ID"

        const val PARAM_KEY_DEVICE_ID: String = "PARAM_KEY_DEVICE_ID"

        const val PARAM_KEY_AUTO_PREVIEW: String = "PARAM_KEY_AUTO_PREVIEW"

        const val PARAM_KEY_VIEW_MODE = "PARAM_KEY_VIEW_MODE"

        /**
         * Actions added to the IntentFilter in onPictureInPictureModeChanged; the receiver is
         * registered only while in picture-in-picture and only for the currently selected child.
         */
        const val ACTION_SET_MUTE = "set_mute"
        const val ACTION_RELOAD = "reload"
        const val ACTION_VALUE = "value"

        /**
         * deviceClientId becomes cameraDevId, which initSyncData dereferences with !!, so passing
         * null crashes on creation. With autoPreview false, onResume no longer calls resumeCamera
         * and the host has to call it itself to start the stream.
         */
        fun newInstance(
            childId: String?,
            nickname: String?,
            deviceClientId: String?,
            deviceIdInDravaFen: String?,
            viewMode: Int = 0,
            autoPreview: Boolean = true
        ): CameraAtNewHomeFragment {
            val bundle = Bundle().apply {
                putInt(PARAM_KEY_VIEW_MODE, viewMode)
                putString(PARAM_KEY_DEVICE_ID, deviceIdInDravaFen)
                putString(PARAM_KEY_DEVICE_CLIENT_ID, deviceClientId)
                putString(PARAM_KEY_NICKNAME, nickname)
                putString(PARAM_KEY_CHILD_ID, childId)
                putBoolean(PARAM_KEY_AUTO_PREVIEW, autoPreview)
            }
            val fragment = CameraAtNewHomeFragment()
            fragment.arguments = bundle
            return fragment
        }

        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun e_aroundBody20(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, tr: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, tr)
        @JvmStatic
        fun i_aroundBody22(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(owner: CameraAtNewHomeFragment?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody34(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody36(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody38(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody40(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody42(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody44(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody46(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody48(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody50(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody52(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun e_aroundBody54(tag: String?, msg: String?, tr: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, tr)
        @JvmStatic
        fun i_aroundBody56(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody58(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody60(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }

    /**
     * Fed from the rvList scroll listener: true when the list is empty or its first visible row's
     * top is at or below the list top, false once that row has scrolled up.
     */
    interface OnRefreshEnableCallback {
        fun onRefreshEnable(enable: Boolean)
    }

    /**
     * Told when the camera shown in a scene goes on or off line.
     */
    fun interface OnScenesUsedCameraStatusChangeListener {
        fun onCameraStatusChange(online: Boolean)
    }


    /**
     * Set from PARAM_KEY_DEVICE_CLIENT_ID and used as the key for CameraModel,
     * DravafenGlobalViewModel.videoViewModel and the Thing SDK lookups; most uses apply !!, so it
     * has to be non-null before initView and initEvent run.
     */
    var cameraDevId: String? = null

    private var childId: String? = null

    private var childName:String? = null

    /**
     * The shown code only reads this bean and writes into its dps map. While it is null, the
     * privacy switch, motion-alert and tracking toggles do nothing, and the motion button's
     * publish step is skipped.
     */
    var mDevice: DeviceBean? = null

    /**
     * Used for the per-device SPUtils keys of cached battery and Wi-Fi values and as the id when
     * syncing settings to the server.
     */
    var deviceIdInDravaFen: String? = null

    /**
     * When false, onResume only resets the preview mode and leaves starting the stream to an
     * explicit resumeCamera call.
     */
    private var autoPreview = true



    /**
     * Assigned only in initSyncData; every listener and lifecycle method reads it, so any use
     * before initSyncData throws UninitializedPropertyAccessException.
     */
    lateinit var cameraController: CameraController

    var detectionAlarmAdapter: PlaybackRecordAtHomeAdapter? =null


    /**
     * Stays DEVICE_VIDEO until initViewWithCache finds a cached bound camera; it then decides
     * between wake-up and connect status views, the cached battery display and the 360
     * motion-panel branch.
     */
    var deviceType = DeviceType.DEVICE_VIDEO

    private var subType = -1

    /**
     * Set to "-100" whenever a wireless camera is shown as not connected or offline, matching the
     * mode string passed to onElectricChange in those cases.
     */
    var wirelessPowerMode = "-1"

    var batteryValue = -1

    /**
     * Data point id of the change the user just requested. Reply handlers show a toast and sync to
     * the server only while it matches, then reset it to "". Example: tapping the motion button
     * sets "134", onMotionChange toasts and syncs motion_switch and clears it, so a later change
     * pushed by the device only updates the icons.
     */
    private var currentSetPdKey: String? = null

    var viewMode = 0 // 0代表单个摄像头放大可预览，1代表多摄像头比例预览，2代表横屏预览

    /**
     * Receives onPrivateModeOpen from the settings observer and showMotionLayout from the motion
     * button in landscape mode.
     */
    var fullCallback: IFullCameraProcessCallback? = null


    /**
     * Called from the settings observer, only while the cached device info says online, with
     * whether the switch value equals 1.
     */
    var onCameraStatusChange: OnScenesUsedCameraStatusChangeListener? = null

    var displayError: IDealWithDisplayError? = null

    var onRefreshEnableCallback: OnRefreshEnableCallback? = null

    /**
     * Derived in initSyncData as viewMode == 1; it selects the side option bar, hides the alarm
     * list and prefixes default names with the child name.
     */
    var isMultipleView = false

    /**
     * Updated in onPictureInPictureModeChanged; onStop stops the preview only while this is true,
     * and pauseCamera returns early for view modes 0 and 1 on non-low-power devices while it is
     * true.
     */
    var isInPictureInPictureMode = false



    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCameraAtNewHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes the app front/back registration made in initListener and the EventBus registration
     * made in initEvent; the LiveData observers are bound to the fragment and end with it instead.
     */
    override fun onDestroyView() {
        AppFrontBackHelper.getInstance().unRegister(onAppStatusListener)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }



    /**
     * initViewWithCache runs first so deviceType, the share layout and the name are in place
     * before the mode-specific layout below. Multi-view and the default branch apply the same
     * rounded white card; only viewMode 2 differs.
     */
    override fun initView() {
        binding.tvPrivateMode.text = Html.fromHtml(AppContext.getAppContext().resources.getString(R.string.camera_is_turned_off))

        initViewWithCache()
        if (isMultipleView) {
            binding.rllRoot.cornerRadius = ScreenUtils.dp2px(context, 10f).toFloat()
            binding.flPreview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.clCameraRound.cornerRadius = ScreenUtils.dp2px(context, 10f).toFloat()
        } else if (viewMode == 2) {
            // Landscape layout: no title row, black background, an exit button instead of the
            // fullscreen buttons, a transparent controller bar and the side bar pulled 18 dp from
            // the edge.
            binding.clCameraTitle.visibility = View.GONE
            binding.flPreview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.ivExitFull.visibility = View.VISIBLE
            binding.ivSetFullscreen.visibility = View.GONE
            binding.ivSetFullscreenSide.visibility = View.GONE
            val layoutParams = binding.llCameraSetSide.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = DisplayUtil.dp2px(requireContext(), 18f)
            binding.llCameraSetSide.setPadding(0, DisplayUtil.dp2px(requireContext(), 15f), 0, DisplayUtil.dp2px(requireContext(), 15f))

            binding.llController.setBackgroundColor(Color.TRANSPARENT)

            binding.viewSide.visibility = View.GONE
            binding.llClarity.visibility = View.GONE
            binding.viewHide.visibility = View.GONE
            // The preview fills the width between parent edges and sits on the bottom edge.
            val params = binding.cameraPreview.layoutParams as ConstraintLayout.LayoutParams
            params.width = 0
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // With width 0 and both horizontal constraints set, ConstraintLayout derives the width
            // from the height at 16:9, e.g. a 360 px tall preview becomes 640 px wide.
            params.dimensionRatio = "W,16:9"

            // Detached from the top so the recording timer sits 55 dp above the bottom instead.
            val params1 = binding.llRecrodTime.layoutParams as ConstraintLayout.LayoutParams
            params1.topToTop = ConstraintLayout.LayoutParams.UNSET
            params1.bottomMargin = DisplayUtil.dp2px(requireContext(), 55f)

            // Only adjusted when layout params exist; the cast assumes the root's parent is a
            // FrameLayout.
            if (binding.rllRoot.layoutParams != null) {
                val params2 = binding.rllRoot.layoutParams as FrameLayout.LayoutParams
                params2.marginStart = ScreenUtils.dp2px(context, 0f)
                params2.marginEnd = ScreenUtils.dp2px(context, 0f)
            }
        } else {
            binding.rllRoot.cornerRadius = ScreenUtils.dp2px(context, 10f).toFloat()
            binding.flPreview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.clCameraRound.cornerRadius = ScreenUtils.dp2px(context, 10f).toFloat()
        }
        // INVISIBLE rather than GONE keeps the bars' space in the layout; showMoreOptions later
        // slides them in.
        binding.llCameraSet.visibility = View.INVISIBLE
        binding.llCameraSetSide.visibility = View.INVISIBLE

        // RecyclerView for motion detection
        detectionAlarmAdapter = PlaybackRecordAtHomeAdapter(R.layout.item_video_paly_back03, alarmMsgList)
        // The adapter holds alarmMsgList itself, so the list has to be updated in place for rows
        // to change.
        binding.rvList.adapter = detectionAlarmAdapter
        // Alarm times are in seconds and the playback page is given milliseconds as a string, e.g.
        // time 12 becomes "12000".
        detectionAlarmAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            // 点击了回放
            CameraPlaybackBaseModel.toPlaybackPage(activity, cameraDevId, (alarmMsgList[position].time * 1000).toString() + "", false)
        }

        binding.tvEmptySdcard.text = Html.fromHtml(getString(R.string.video_remind_insert_high_speed_sd_card))

        binding.tvEmptyCloud.text = Html.fromHtml(getString(R.string.camera_cloud_storage_subscribe_des))

        // Starts from cached state: enabled only when the cached info says online, and checked
        // when the cached private switch value is 0, the same inverse mapping the settings
        // observer and the switch listener use.
        binding.sbSwitch.isEnabled = DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo?.isOnline ?: false
        binding.sbSwitch.isChecked = DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originSettingInfo?.privateSwitch?.toInt() == 0
        // Low-power cameras get their battery drawn at once from the cached capacity, with -1 when
        // the cache has none.
        val bean = DeviceModel.getInstance().deviceEntity2DeviceBean(DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo)
        if (bean?.isLowPowerDevice == true) {
            iCameraViewCallback.onElectricChange(
                "-1",
                DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo?.batteryRemainingCapacity?.toInt() ?: -1
            )
        }
    }



    /**
     * Bundle defaults apply to missing keys (null strings, 0, false), but newInstance always
     * writes every key. Without arguments cameraDevId stays null and the !! below throws, as does
     * a camera not known to CameraModel.
     */
    override fun initSyncData() {
        val arguments = getArguments()
        if (arguments != null) {
            childId = arguments.getString(PARAM_KEY_CHILD_ID)
            childName = arguments.getString(PARAM_KEY_NICKNAME)
            deviceIdInDravaFen = arguments.getString(PARAM_KEY_DEVICE_ID)
            cameraDevId = arguments.getString(PARAM_KEY_DEVICE_CLIENT_ID)
            viewMode = arguments.getInt(PARAM_KEY_VIEW_MODE)
            isMultipleView = viewMode == 1
            autoPreview = arguments.getBoolean(PARAM_KEY_AUTO_PREVIEW)
        }
        // The controller is shared through CameraModel by device id, so the callbacks set later in
        // initListener are released again in onDestroy.
        cameraController = CameraModel.getCamera(cameraDevId!!)!!

        cameraController.setPreviewMode()

    }

    /**
     * Also called from reStartPreview to recompute whether the alarm list or an empty hint is
     * shown.
     */
    override fun initAsyncData() {
        checkShowEmptyView()
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentCameraAtNewHomeBinding {
        return FragmentCameraAtNewHomeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * initListener runs before EventBus registration, so cameraController already has its
     * callbacks when the first device event arrives.
     */
    override fun initEvent() {
        super.initEvent()
        initListener()
        // Both observers use the fragment as lifecycle owner, so they stay active across view
        // recreation until the fragment is destroyed.
        EventBus.getDefault().register(this)
        // 监听设备信息变化
        DravafenGlobalViewModel.videoViewModel(cameraDevId!!).infoLiveData.observe(this) { data ->
            binding.sbSwitch.setEnabled(data.isOnline)
        }
        // Only a non-null private switch value acts. While online it enables the switch, shows the
        // private-mode overlay for value 1 (hiding loading, clarity and PTZ panels) or hides it
        // otherwise, ends the switch spinner for non-shared devices and notifies
        // onCameraStatusChange.
        DravafenGlobalViewModel.videoViewModel(cameraDevId!!).settingLiveData.observe(this) { data ->
            data.privateSwitch?.let { switch ->
                if (DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo?.isOnline == true) {
                    binding.sbSwitch.isEnabled = true
                    if (switch.toInt() == 1) {
                        fullCallback?.onPrivateModeOpen()
                        binding.rlPrivateMode.visibility = View.VISIBLE
                        binding.llLoadStatus.visibility = View.GONE
                        binding.llClarity.visibility = View.GONE
                        binding.rlAdjust.visibility = View.GONE
                    } else {
                        binding.rlPrivateMode.visibility = View.GONE
                    }
                    // 非分享设备要取消开关loading状态
                    if (DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo?.isShare == false) {
                        dismissSwitchLoading()
                    }
                    onCameraStatusChange?.onCameraStatusChange(switch.toInt() == 1)
                }
                // Runs whether or not the device is online, so the switch position always follows
                // the latest value: checked for 0, unchecked otherwise.
                binding.sbSwitch.setChecked(switch.toInt() == 0, false)
            }
        }

        orientationListener.setListener(`CameraAtNewHomeFragment$initEvent$3`(this))
    }



    /**
     * 录像 开关 消息泵
     */
    private var iRecordCallback = object : ICameraRecordCallback {
        // Recording replies may arrive off the main thread, so UI work is posted with
        // runOnUiThread and dropped when detached. A successful start shows the timer, starts
        // counting and turns all three record icons on.
        override fun onStartRecordSuccess() {
            activity?.runOnUiThread {
                kotlin.run {
                    binding.llRecrodTime.visibility = View.VISIBLE
                    startTime()
                    binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_on)
                    binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_on)
                    binding.ivSideRecord.setImageResource(R.mipmap.ic_camera_set_record_on)
                }
            }
        }

        override fun onStartRecordFailure() {
            activity?.runOnUiThread {
                ToastUtil.showMsg(context!!.getString(R.string.failed_to_save_to_album))
            }
        }

        // Only refreshes the album button; the timer and icons are reset in onAddWaterStart or
        // onStopRecordFailure.
        override fun onStopRecordSuccess(filePath: String?) {
            showAlbum()
        }

        override fun onStopRecordFailure() {
            activity?.runOnUiThread {
                ToastUtil.showMsg(context!!.getString(R.string.failed_to_save_to_album))
                recordTimeDisposable?.let { if (!it.isDisposed) recordTimeDisposable?.dispose() }
                binding.llRecrodTime.visibility = View.GONE
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
                binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off)
                binding.ivSideRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
            }
        }

        // Recording is over once the watermark step starts: the timer is disposed, icons go off
        // and a loading view stays until onAddWaterFinish shows the success message.
        override fun onAddWaterStart() {
            activity?.runOnUiThread {
                recordTimeDisposable?.let { if (!it.isDisposed) recordTimeDisposable?.dispose() }
                binding.llRecrodTime.visibility = View.GONE
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
                binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off)
                binding.ivSideRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
                startLoading()
            }
        }

        override fun onAddWaterFinish() {
            activity?.runOnUiThread {
                stopLoading()
                showSuccessMsg(getString(R.string.save_to_album_success))
            }
        }
    }

    /**
     * Handed to the controller in initListener; this class also calls it directly to push cached
     * battery and Wi-Fi values and the connecting state.
     */
    private val iCameraViewCallback = CameraViewCallback(this)

    /**
     * Picks the status shown before a command that needs the stream: preview-started when already
     * connected, wake-up for wireless cameras, otherwise connecting.
     */
    private fun cameraConnectingStatus() {
        if (cameraController.isCameraConnected()) {
            iCameraViewCallback.onPreviewStart()
        } else if (deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
            iCameraViewCallback.onCameraWakeUp()
        } else {
            iCameraViewCallback.onConnectStart()
        }
    }

    /**
     * Needs cameraController and binding, so it must run after initSyncData and view creation.
     */
    private fun initListener() {
        // Keeps needStopPreview in sync with the shared view model; resumeCamera and pauseCamera
        // read it.
        DravafenGlobalViewModel.needStopPreviewViewModel().needStopPreview.observe(this) {
            needStopPreview = it
        }
        // Registers this fragment's view and record callbacks with the shared controller;
        // onDestroy releases them by passing this fragment again.
        cameraController.setCallback(
            this,
            iCameraViewCallback,
            null,
            iRecordCallback
        )
        // Reload button after a failed load; starts the preview with the flag set to true.
        binding.imgLoadStatus.setOnClickListener {
            Log.i(TAG, "开始连接预览：点击重新加载按钮开始预览")
            cameraController.startPreview(true)
        }

        // Tapping the private-mode overlay shows a connecting state and always publishes "105" as
        // false, independent of the switch position.
        binding.rlPrivateMode.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "home_camera_private")
            override fun onClick(it: View) {
                cameraConnectingStatus()
                currentSetPdKey = "105"
                cameraController.publishDps("105", false, SetupFailedMessageAction(this@CameraAtNewHomeFragment))
            }
        })

        // Publishes the inverse of isChecked for "105" and shows the spinner until the settings
        // observer dismisses it. Does nothing while mDevice is null.
        binding.sbSwitch.setOnCheckedChangeListener { buttonView: SwitchButton, isChecked: Boolean ->
            mDevice?.let {
                if (isChecked) {
                    cameraConnectingStatus()
                }
                currentSetPdKey = "105"
                showSwitchLoading()
                cameraController.publishDps("105", !isChecked, SetupFailedMessageDismissAction(this))
            }
        }

        // Only acts while connected and not covered by the private-mode overlay.
        binding.ivSetMotion.setOnClickListener {
            if (cameraController.isCameraConnected() && binding.rlPrivateMode.getVisibility() != View.VISIBLE) {
                // 360 cameras that report "161" use the button to toggle the PTZ panel instead:
                // landscape asks fullCallback for its motion layout, otherwise the panel swaps
                // with the empty view, restoring the empty view's earlier visibility when closed.
                // Opening cancels the auto-hide timer and closing restarts it.
                if (deviceType == DeviceType.DEVICE_VIDEO_360) {
                    var hasMotion = mDevice?.dps?.containsKey("161") == true
                    if (hasMotion) {
                        if (viewMode == 2) {
                            fullCallback?.showMotionLayout()
                            return@setOnClickListener
                        }
                        if (binding.rlAdjust.getVisibility() == View.VISIBLE) {
                            binding.rlAdjust.visibility = View.GONE
                            binding.llEmpty.visibility = if (isEmptyViewVisible) View.VISIBLE else View.GONE
                            hideOptionDelay()
                        } else {
                            isEmptyViewVisible = binding.llEmpty.getVisibility() == View.VISIBLE
                            binding.rlAdjust.visibility = View.VISIBLE
                            binding.llEmpty.visibility = View.GONE
                            hideOptionDisposable?.dispose()
                        }
                        return@setOnClickListener
                    }
                }
                // Set to "134" even when "152" is published, because onPirMotionChange also checks
                // for "134" before toasting and syncing.
                currentSetPdKey = "134"
                mDevice?.let {
                    // Devices reporting "152" flip it as a string: "0" becomes "2", and "2" or any
                    // other value becomes "0".
                    if (it.dps.containsKey("152")) {
                        cameraController.publishDps("152", if (it.dps["152"] == "0") "2" else "0", SetupFailedMessageActionA(this))
                        return@setOnClickListener
                    }
                    // Other devices flip the stored "134" flag, with a missing key read as false;
                    // a stored value that is not a Boolean fails the cast.
                    cameraController.publishDps("134", !((it.dps["134"] ?: false) as Boolean), SetupFailedMessageActionB(this))
                }
            }
        }

        // Side-bar buttons forward to the bottom-bar buttons with performClick, so each action has
        // one handler for both bars.
        binding.ivSetMotionSide.setOnClickListener { binding.ivSetMotion.performClick() }

        // Publishes the inverse of the stored "134" value rather than isChecked, and passes
        // isChecked to RestoreMotionAlertAction; it is ignored while disconnected or without
        // mDevice.
        binding.sbMotionAlert.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @CollectionEvent(eventKey = "home_camera_motion")
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                mDevice?.let {
                    if (cameraController.isCameraConnected()) {
                        currentSetPdKey = "134"
                        cameraController.publishDps("134", !((it.dps["134"] ?: false) as Boolean), RestoreMotionAlertAction(this@CameraAtNewHomeFragment, isChecked))
                    }
                }
            }
        })

        // Same pattern for tracking: the inverse of the stored "161" value is published and
        // isChecked goes to RestoreMotionTrackingAction.
        binding.sbMotionTracking.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            mDevice?.let {
                if (cameraController.isCameraConnected()) {
                    currentSetPdKey = "161"
                    cameraController.publishDps("161", !((it.dps["161"] ?: false) as Boolean), RestoreMotionTrackingAction(this, isChecked))
                }
            }
        }

        // Opens the clarity picker (auto, higher, lower); a choice is saved on the server first.
        binding.llClarity.onClick(CameraAtNewHomeFragmentInitListener9(this))

        binding.ivSetVoice.setOnClickListener(`CameraAtNewHomeFragment$initListener$10`(this))

        binding.ivSetVoiceSide.setOnClickListener { binding.ivSetVoice.performClick() }

        // Record clicks chain: the side record button forwards here, this forwards to
        // ivSideRecord, which holds the real handler.
        binding.ivSetRecord.setOnClickListener { binding.ivSideRecord.performClick() }

        // Recording starts only while connected and after storage permission is granted; progress
        // then comes back through iRecordCallback.
        binding.ivSideRecord.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "home_camera_record")
            override fun onClick(it: View) {
                if (cameraController.isCameraConnected()) {
                    DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity()) {
                        cameraController.setRecord(true)
                    }
                }
            }
        })

        binding.ivSideSnapshot.setOnClickListener { binding.ivSetSnapshot.performClick() }

        binding.ivSetRecordSide.setOnClickListener { binding.ivSetRecord.performClick() }

        binding.ivSetSnapshot.setOnClickListener(CameraAtNewHomeFragmentPhotoClickListener(this))

        binding.ivSetSnapshotSide.setOnClickListener { binding.ivSetSnapshot.performClick() }

        // Fullscreen from the card always passes orientation 0; toFull refuses while recording.
        binding.ivSetFullscreen.setOnClickListener {
            Log.i(TAG, "initListener: 点击进入全屏")
            toFull(0)
        }

        binding.ivExitFull.onClick(CameraAtNewHomeFragmentFullScreenExitAction(this))

        binding.ivSetFullscreenSide.setOnClickListener { binding.ivSetFullscreen.performClick() }

        // Shared devices open the info page, own devices the settings page; both set
        // NewHomeActivity.isToOtherActivity before leaving.
        binding.ivSetting.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "home_camera_setting")
            override fun onClick(v: View) {
                if (mDevice != null && mDevice?.isShare == true) {
                    NewHomeActivity.isToOtherActivity = true
                    VideoInfoActivity.start(activity, cameraDevId)
                } else {
                    NewHomeActivity.isToOtherActivity = true
                    VideoSettingActivity.start(requireContext(), cameraDevId!!)
                }
            }
        })

        // In multi-view the icon selects this card's child and reopens the home tab; in other
        // modes it opens the device info page.
        binding.ivVideo.setOnClickListener { v: View? ->
            if (viewMode == 1) {
                ChildModel.getInstance().currentSelectChildId = childId
                val context: Context = requireContext()
                NewHomeActivity.start(context, R.id.navigation_home)
            } else {
                NewHomeActivity.isToOtherActivity = true
                VideoInfoActivity.start(requireContext(), cameraDevId)
            }
        }

        // The name is tappable only in multi-view, where it behaves like the icon.
        binding.tvVideoName.onClick {
            if (viewMode == 1) {
                ChildModel.getInstance().currentSelectChildId = childId
                val context: Context = requireContext()
                NewHomeActivity.start(context, R.id.navigation_home)
            }
        }

        binding.ivQuestion.setOnClickListener { v: View? -> toUserManualPage() }

        // The four arrow views share one touch listener that tells them apart by view id.
        binding.vLeft.setOnTouchListener(onTouchListener)
        binding.vTop.setOnTouchListener(onTouchListener)
        binding.vRight.setOnTouchListener(onTouchListener)
        binding.vBottom.setOnTouchListener(onTouchListener)

        // viewHide is shown while an option bar is open and catches taps to close it; in landscape
        // the tap does nothing.
        binding.viewHide.setOnClickListener {
            if (viewMode != 2) {
                hideOption()
            }
        }

        binding.ivAlbum.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "home_camera_album")
            override fun onClick(v: View) {
                NewHomeActivity.isToOtherActivity = true
                AlbumListActivity.start(requireActivity(), cameraDevId)
            }
        })

        // Registered once per view here and unregistered in onDestroyView.
        AppFrontBackHelper.getInstance().register(onAppStatusListener)

        binding.ivVideoPlayback.setOnClickListener(object : View.OnClickListener {
            @CollectionEvent(eventKey = "home_camera_sd_history")
            override fun onClick(v: View) {
                CameraPlaybackBaseModel.toPlaybackPage(requireActivity(), cameraDevId, "", true)
            }
        })

        binding.llMoreSide.setOnClickListener { v: View? -> showMoreOptions(false) }

        // Example: with the first row scrolled 20 px above the list top, top is -20 and refresh is
        // disabled; an empty list counts as top 0 and enables it.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val count = recyclerView.childCount
                val topMargin = if (count == 0) 0 else recyclerView.getChildAt(0).top
                if (onRefreshEnableCallback != null) onRefreshEnableCallback!!.onRefreshEnable(topMargin >= 0)
            }
        })

        binding.tvEmptyCloud.setOnClickListener { v: View? ->
            CameraPlaybackByCloudModel.toVideoCloudStorageSubscribePage(requireContext(), cameraDevId)
        }

        binding.tvEmptySdcard.setOnClickListener { v: View? ->
            OpenUrlWithThirdComponent.start(requireContext(), "https://support.example/hc/en-us/articles/4413030380559-FAQs-Video-SD-Card", "support.example")
        }
    }

    /**
     * Exposes the preview view to callers such as the controller's container setup.
     */
    val cameraView: ThingCameraView?
        get() {
            return if (binding != null) binding.cameraPreview else null
        }

    /**
     * Pending 5-second auto-hide of the option bars; null when none is scheduled.
     */
    private var hideOptionDisposable: Disposable? = null
    /**
     * False means another screen asked to keep the stream running. resumeCamera consumes this once
     * by resetting the shared flag to true, and pauseCamera returns early while it is false.
     */
    private var needStopPreview = true

    /**
     * isPerformClick is not read. Multi-view and landscape use the side bar and hide the clarity
     * label; other modes slide in the bottom bar.
     */
    fun showMoreOptions(isPerformClick: Boolean) {
        binding.llMoreSide.startAnimation(AnimationSetUtils.getInstance().rightOutAnimationSet)
        if (isMultipleView || viewMode == 2) {
            binding.llCameraSetSide.startAnimation(AnimationSetUtils.getInstance().rightInAnimationSet)
            binding.llCameraSetSide.visibility = View.VISIBLE
            binding.llClarity.visibility = View.GONE
        } else {
            binding.llCameraSet.startAnimation(AnimationSetUtils.getInstance().bottomInAnimationSet)
            binding.llCameraSet.visibility = View.VISIBLE
        }
        binding.viewHide.visibility = View.VISIBLE
        // The bars close on their own after 5 seconds unless recording.
        hideOptionDelay()
        // The more button is hidden only after 500 ms so its slide-out animation can finish first.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.Builder<Long>(this)
                .onNext {
                    binding.llMoreSide.visibility = View.GONE
                }.build())
    }

    /**
     * Replaces any pending timer, so only the most recent call decides when the bars close.
     */
    private fun hideOptionDelay() {
        hideOptionDisposable?.let { if (!it.isDisposed) hideOptionDisposable!!.dispose() }

        hideOptionDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // While recording the timer re-arms itself every 5 seconds instead of hiding, so
                // the bars stay open for the whole recording.
                if (cameraController.isRecording()) {
                    hideOptionDelay()
                } else {
                    hideOption()
                }
            }
    }

    /**
     * Whichever bar is open slides out and the more button slides back in; with no bar open but
     * the realtime-record panel visible, that panel slides out instead.
     */
    fun hideOption() {
        if (binding.llCameraSetSide.visibility == View.VISIBLE || binding.llCameraSet.visibility == View.VISIBLE) {
            if (isMultipleView || viewMode == 2) {
                binding.llCameraSetSide.startAnimation(AnimationSetUtils.getInstance().rightOutAnimationSet)
            } else {
                binding.llCameraSet.startAnimation(AnimationSetUtils.getInstance().bottomOutAnimationSet)
            }
            binding.llMoreSide.apply {
                startAnimation(AnimationSetUtils.getInstance().rightInAnimationSet)
                visibility = View.VISIBLE
            }
        } else if (binding.llRealTimeRecord.visibility == View.VISIBLE) {
            binding.llRealTimeRecord.startAnimation(AnimationSetUtils.getInstance().rightOutAnimationSet)
            binding.llMoreSide.visibility = View.VISIBLE
        }
        // Landscape never shows the more button.
        if (viewMode == 2) {
            binding.llMoreSide.visibility = View.GONE
        }

        // Cancels the auto-hide so it cannot fire again on bars that are already closed.
        hideOptionDisposable?.dispose()
        hideOptionDisposable = null
        binding.viewHide.visibility = View.GONE
        // Views are set GONE 500 ms later, after the slide-out animations have run; multi-view
        // gets its clarity label back.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.Builder<Long>(this)
                .onNext {
                    binding.llCameraSetSide.visibility = View.GONE
                    binding.llCameraSet.visibility = View.GONE
                    binding.llRealTimeRecord.visibility = View.GONE
                    if (isMultipleView) binding.llClarity.visibility = View.VISIBLE
                    // 判断是否为全屏模式
                    if (viewMode == 2) {
                        binding.llMoreSide.visibility = View.GONE
                    } else {
                        binding.llMoreSide.visibility = View.VISIBLE
                    }
                }.build())
    }

    /**
     * Shared with detectionAlarmAdapter; initMotionData's subscriber fills it, and the item click
     * reads alarm times from it by position.
     */
    val alarmMsgList = mutableListOf<MessageBean>()

    /**
     * Used by showAlbum to decide whether the album button is shown.
     */
    private val albumPresenter = AlbumPresenter()

    /**
     * Remembers whether the empty view was visible when the 360 PTZ panel replaced it, so closing
     * the panel restores it.
     */
    private var isEmptyViewVisible = false

    /**
     * Held so recording failure, the watermark step and onDestroy can stop the elapsed-time
     * ticker.
     */
    private var recordTimeDisposable: Disposable? = null

    /**
     * Draws the motion-detection region overlay, handling a single region only.
     */
    internal fun parseMotionDetectRegion() {
        // Missing values become "" and "false", so no region or motion detection off returns
        // early.
        val region = TuyaApi.getInstance().queryValueByDPID(cameraDevId, "169")?.toString() ?: ""
        if (TextUtils.isEmpty(region)) return
        val motion = TuyaApi.getInstance().queryValueByDPID(cameraDevId, "134")?.toString() ?: "false"

        // 暂时只考虑单个区域的情况
        val enable = motion.toBoolean()
        // toBoolean is true only for "true" ignoring case; any other stored value counts as off.
        if (!enable) return

        // Posted so it runs after layout, when the preview has a measured size; the overlay is
        // then sized to match the preview.
        binding.vazvZoomView.post {
            binding.vazvZoomView.let {
                val layoutParams = it.layoutParams
                layoutParams.width = binding.cameraPreview.width
                layoutParams.height = binding.cameraPreview.height
                Log.i(TAG, "获取初始化 region: $region")

                try {
                    // Region values are percentages of the view: x and y give the top-left corner,
                    // xlen and ylen the size.
                    val jsonObject = JSONObject(region)
                    if (jsonObject.has("region0")) {
                        val region0 = jsonObject["region0"] as JSONObject
                        val left = region0.get("x") as Int
                        val top = region0.get("y") as Int
                        val right = region0.get("xlen") as Int
                        val bottom = region0.get("ylen") as Int
                        // 只有在是全屏的情况下，不显示
                        if (left == 0 && top == 0 && right == 100 && bottom == 100) {
                            // A 0,0,100,100 region covers the whole picture, so the overlay stays
                            // hidden and no animation runs.
                            it.setRectF(RectF(0f, 0f, it.width * 1.0f, it.height * 1.0f))
                            it.visibility = View.GONE
                            Log.i(TAG, "region: 区域是全屏，不显示动画")
                        } else {
                            // Example: x 10, y 20, xlen 50, ylen 40 on a 1000×500 overlay gives
                            // left 100, top 100, right 600, bottom 300. The rect uses the
                            // overlay's current width and height.
                            val leftF = (left / 100.0f) * it.width
                            val topF = (top / 100.0f) * it.height
                            val rightF = (right / 100.0f) * it.width + leftF
                            val bottomF = (bottom / 100.0f) * it.height + topF
                            Log.i(TAG, "region 区域非全屏，显示动画: left:$leftF top:$topF right:$rightF bottom:$bottomF")
                            it.setRectF(RectF(leftF, topF, rightF, bottomF))
                            it.startAnim()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showErrorMsg(getString(R.string.setup_failed) + ": " + e.message)
                }
            }
        }
    }

    /**
     * Type 0 shows the no-motion view, 1 the SD-card hint, 2 the cloud-subscription hint; any
     * other value changes none of the three and only shows llEmpty.
     */
    internal fun showEmptyView(type: Int) {
        binding.run {
            when (type) {
                0 -> {
                    rlEmptyMotion.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                    rlEmptySdcard.visibility = View.GONE
                    rlEmptyCloud.visibility = View.GONE
                }

                1 -> {
                    // 没有SD卡
                    rlEmptyMotion.visibility = View.GONE
                    rlEmptySdcard.visibility = View.VISIBLE
                    rlEmptyCloud.visibility = View.GONE
                    rvList.visibility = View.GONE
                }

                2 -> {
                    // 未开通云存储
                    rlEmptyMotion.visibility = View.GONE
                    rlEmptySdcard.visibility = View.GONE
                    rlEmptyCloud.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                }
            }
            // llEmpty fills what is left of the page below the card.
            llEmpty.visibility = View.VISIBLE
            val layoutParams = llEmpty.layoutParams
            // The height is that of the third ancestor, which must be a LinearLayout or the cast
            // throws. Example: 2000 px page, 150 px title, 600 px preview and 56 dp as 168 px
            // gives 1082 px.
            layoutParams.height = (root.parent.parent.parent as LinearLayout).height - clCameraTitle.height - cameraPreview.height - DisplayUtil.dp2px(context, 56f)
        }
    }

    /**
     * INVISIBLE keeps the switch's space so the spinner takes its place without moving the row.
     */
    private fun showSwitchLoading() {
        binding.run {
            pbSwitchLoading.visibility = View.VISIBLE
            sbSwitch.visibility = View.INVISIBLE
        }
    }

    /**
     * Called by the settings observer for non-shared devices once the new switch value arrives.
     */
    fun dismissSwitchLoading() {
        binding.run {
            pbSwitchLoading.visibility = View.INVISIBLE
            sbSwitch.visibility = View.VISIBLE
        }
    }

    /**
     * The preview mode is set again on each resume, before the stream starts.
     */
    override fun onResume() {
        super.onResume()

        Log.i(TAG, "onResume: $cameraDevId ${this.hashCode()}")

        cameraController.setPreviewMode()
        // Without auto preview the card stays idle until resumeCamera is called.
        if (autoPreview) {
            resumeCamera()
        }
    }

    /**
     * Rebuilds the card from cache and restarts the stream unless another screen asked to keep it
     * running.
     */
    fun resumeCamera() {
        initViewWithCache()
        // 重新设置对讲按钮的监听事件
        binding.ivSetTalk.setOnTouchListener(null)
        // The talk buttons are switched from press-and-hold to click; any touch listener set
        // earlier is removed first.
        binding.ivSetTalkSide.setOnTouchListener(null)
        // Talk starts or stops through the controller, whose callback sets the icons.
        binding.ivSetTalk.setOnClickListener(CameraAtNewHomeFragmentResumeCamera1(this))
        binding.ivSetTalkSide.setOnClickListener { binding.ivSetTalk.performClick() }
        binding.clCameraTitle.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))

        // An already running preview needs no option bars, so they are closed except in landscape.
        if (cameraController.isPreviewSuccess) {
            Log.i(TAG, "onResume: 摄像头已经预览成功，隐藏option按钮")
            if (viewMode != 2) {
                hideOption()
            }
        }
        // While not connected, last cached battery (wireless only) and Wi-Fi values are shown; -1
        // is the default when none were saved.
        if (!cameraController.isCameraConnected()) {
            if (deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                // Cached per device under keys built from deviceIdInDravaFen.
                val battery = SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_$deviceIdInDravaFen", -1)
                wirelessPowerMode = "-100"
                iCameraViewCallback.onElectricChange("-100", battery)
            }
            val wifi = SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_WIFI_$deviceIdInDravaFen", -1)
            iCameraViewCallback.onSignalValueFind("-1", wifi.toString())
        }
        // Also hides the PTZ panel on every resume.
        showAlbum()
        binding.rlAdjust.visibility = View.GONE
        // The keep-running request is consumed here: the shared flag is reset to true, and when
        // the preview already succeeded the stream is left as it is.
        if (!needStopPreview) {
            DravafenGlobalViewModel.needStopPreviewViewModel().setNeedStopPreview(true)
            if (cameraController.isPreviewSuccess) {
                Log.i(TAG, "onResume: $cameraDevId 画中画模式并且预览成功,不进行重新预览")
                return
            }
        }
        // The controller is pointed at this card's preview view before it is resumed and the
        // stream is started.
        cameraController.setCurrentPlayViewContainer(binding.cameraPreview)
        binding.cameraPreview.onResume()
        startPreview()
    }

    /**
     * Loads the album list on an IO thread and shows the album button only when the list is
     * non-empty, including for shared devices where initViewWithCache hid it.
     */
    internal fun showAlbum() {
        Observable.create { emitter: ObservableEmitter<List<*>?> ->
            emitter.onNext(albumPresenter.getAlbumList())
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.Factory.createSafeObserver(where = this, onNext = { albumList ->
                if (albumList.isNullOrEmpty()) binding.ivAlbum.visibility = View.GONE
                else binding.ivAlbum.visibility = View.VISIBLE
            }))
    }

    /**
     * The alarm list is considered only when the child is missing or has at most one device, no
     * station id or scale MAC is stored, no thermometer exists and this is not multi-view.
     * Otherwise the list is hidden and the message at the end is logged whatever the reason.
     */
    private fun checkShowEmptyView() {
        val video = VideoModel.getInstance()
        val hasSDCard = video.hasSdCard(cameraDevId)
        val currentChild = ChildModel.getInstance().getChildByChildId(childId)
        // Empty views start hidden; showEmptyView reveals one later if needed.
        binding.llEmpty.visibility = View.GONE
        binding.rlEmptySdcard.visibility = View.GONE
        binding.rlEmptyCloud.visibility = View.GONE

        // Example: a child with two bound devices skips the whole block and hides the list.
        if (currentChild == null || !currentChild.hasDevice() || currentChild.getDevice().size <= 1) {
            if (TopicFactory.getStationId().isNullOrEmpty()
                && SPUtils.getString("BABY_SCALE_MAC").isNullOrEmpty()
                && !ThermometerModel.getInstance().hasThermometer()
                && !isMultipleView
            ) {
                // An SD card is enough to show the alarm list without asking about cloud storage.
                if (hasSDCard) {
                    Log.i(TAG, "展示移动侦测列表:有SD卡且为单摄像头")
                    initMotionData()
                    return
                }
                // Without an SD card the cloud state decides: enabled shows the list; otherwise
                // the cloud hint appears where cloud storage is offered and supported, else the
                // SD-card hint.
                VideoModel.getInstance().queryCloudStatus(cameraDevId)
                    .subscribe(UISafeObserver.Builder<Boolean>(this@CameraAtNewHomeFragment)
                        .onNext { enable: Boolean ->
                            if (enable) {
                                // 开启了
                                Log.i(TAG, "展示移动侦测列表:无SD卡但是云存储已开通 SD卡:" + hasSDCard + " 云存储状态:" + enable.toString())
                                initMotionData()
                            } else {
                                binding.rvList.visibility = View.GONE
                                // 没有开通云存储的情况
                                if(TuyaAccountManager.isCloudServerEnableArea() && TuyaAccountManager.isSupportCloudStorage(cameraDevId)) {
                                    Log.i(TAG, "不展示移动侦测列表:没有SD卡且未开通云存储,提示开通云存储")
                                    showEmptyView(2)
                                } else{
                                    Log.i(TAG, "不展示移动侦测列表:没有SD卡且云存储服务该地区不可用,提示插入SD卡")
                                    showEmptyView(1)
                                }
                            }
                        }
                        .onError { e: Throwable ->
                            Log.e(TAG, "获取云存储状态失败,不显示活动列表", e)
                            // A failed cloud query falls back to the SD-card hint.
                            binding.rvList.visibility = View.GONE
                            showEmptyView(1)
                        }.build())
                return
            }
        }
        Log.i(TAG, "不展示移动侦测列表:孩子下不止一个设备")
        binding.rvList.visibility = View.GONE
    }

    /**
     * Fills the card from the locally cached bound camera, matched by current user id and client
     * id; without a match type, icon and name stay as they were.
     */
    private fun initViewWithCache() {
        val entity = DeviceBasicInfoEntity()
        entity.userId = UserViewModel.getInstance().getUserId()
        entity.clientId = cameraDevId
        val bean = DeviceModel.getInstance().getSingleBoundCameraByCondition(entity)
        if (bean != null) {
            deviceType = bean.dravafenDeviceType
            subType = bean.deviceSubType
            binding.ivVideo.setImageResource(ResourceUtil.getInstance().getVideoIconByType(bean.dravafenDeviceType, bean.deviceSubType))
            // Shared devices lose owner-only controls: settings, motion, album, help and the
            // switch, and show a share label.
            if (bean.isShare) {
                binding.run {
                    ivSetting.visibility = View.GONE
                    tvShare.visibility = View.VISIBLE
                    ivSetMotion.visibility = View.GONE
                    ivSetMotionSide.visibility = View.GONE
                    ivSetSnapshot.visibility = View.VISIBLE
                    ivSetSnapshotSide.visibility = View.VISIBLE
                    ivAlbum.visibility = View.GONE
                    ivQuestion.visibility = View.INVISIBLE
                    sbSwitch.visibility = View.GONE
                }
            }
            val name = DeviceDefaultNameUnit.getName(deviceType, subType, bean.deviceName)
            // In multi-view a default device name is prefixed with the child's name so cards can
            // be told apart; custom names are shown as they are.
            if (isMultipleView && name == DeviceDefaultNameUnit.getDefaultName(deviceType, subType)) {
                binding.tvVideoName.text = ResourceUtil.getInstance().formatObjectBelong(childName, name)
            } else {
                binding.tvVideoName.text = name
            }
        }
        binding.run {
            val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(cameraDevId)
            // This runs after the share block, so the switch ends up visible whenever the SDK
            // bean's dps contain "105", shared or not.
            val hasClarity = deviceBean?.dps?.containsKey("105") == true
            sbSwitch.visibility = if (hasClarity) View.VISIBLE else View.GONE
            updateClarityUI()
            // 离线时开关置灰
            sbSwitch.isEnabled = DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo?.isOnline == true
            DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originSettingInfo?.run {
                // A cached mute value of 1 selects the voice-on icons; any other value, or none,
                // selects voice-off.
                if (mute != null && mute!!.toInt() == 1) {
                    ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_on)
                    ivSetVoiceSide.setImageResource(R.mipmap.ic_camera_set_voice_on)
                } else {
                    ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_off)
                    ivSetVoiceSide.setImageResource(R.mipmap.ic_camera_set_voice_off)
                }
            }
        }

    }

    /**
     * Only the newest alarm list replaces the data, cut to 3 or 4 rows by screen height with a
     * footer to the SD-card playback; an empty list shows the "no motion" view instead.
     */
    private fun initMotionData() {
        // 多个摄像头及横屏模式不展示列表
        if (isMultipleView || viewMode == 2) return
        // A new model is created on each call and initData("") starts its load; the subscriber
        // fills alarmMsgList.
        val cameraPlaybackBySdcardModel = CameraPlaybackBySdcardModel(cameraDevId)
        cameraPlaybackBySdcardModel.initData("")
        cameraPlaybackBySdcardModel.tuyaDeviceAlarmPushList.subscribe(CameraAtNewHomeFragmentInitMotionData1(this))
    }

    /**
     * Outside picture-in-picture the stream is handled by onPause instead.
     */
    override fun onStop() {
        super.onStop()
        if (isInPictureInPictureMode) {
            cameraController.justStopPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: $cameraDevId ${this.hashCode()}")
        pauseCamera()
    }

    /**
     * Runs on every onPause and can be called directly by hosts; animations are cleared first so
     * no pending animation shows a bar again.
     */
    fun pauseCamera() {
        binding.llCameraSet.clearAnimation()
        binding.llCameraSetSide.clearAnimation()
        binding.llMoreSide.clearAnimation()
        // Only single and multi-view cards of non-low-power devices may keep streaming; landscape
        // and low-power cameras always go on to the pause steps below.
        if (((viewMode == 0 || viewMode == 1) && !cameraController.isLowPowerDevice)) {
            // The stream is kept when another screen asked for it or while in picture-in-picture.
            if (!needStopPreview || isInPictureInPictureMode) {
                return
            }
            // 背景音开启时不停止预览
            if(cameraController.getMute() == 0 && NewHomeActivity.leaveDeviceFragment && cameraController.needStopPreviewOnPause) {
                Log.i(TAG, "onPause: $cameraDevId 开启了背景音,不进行停止预览")
                return
            }
        }
        // Hides overlays and pauses the preview view before the stream is stopped or muted.
        onCameraPause()
        // toFull sets needStopPreviewOnPause to false, so leaving for fullscreen only mutes and
        // keeps the stream for the next screen.
        if (cameraController.needStopPreviewOnPause) cameraController.justStopPreview()
        else cameraController.justMute()
    }

    fun startPreview() {
        Log.i(TAG, "调用开始预览API $cameraDevId")
        cameraController.startPreview()
    }

    /**
     * Starting again also recomputes the alarm list or empty hint.
     */
    fun reStartPreview() {
        cameraController.startPreview()
        initAsyncData()
    }

    private fun onCameraPause() {
        binding.run {
            cameraPreview.onPause()
            llMoreSide.visibility = View.GONE
            llCameraSet.visibility = View.GONE
            llCameraSetSide.visibility = View.GONE
            llClarity.visibility = View.GONE
            llRealTimeRecord.visibility = View.GONE
            viewHide.visibility = View.GONE
        }
    }

    /**
     * -1 means "use the cached setting". A value of 2 shows the SD label; anything else, including
     * no cached setting, shows HD. Example: updateClarityUI(2) shows SD, updateClarityUI() with no
     * cache shows HD.
     */
    fun updateClarityUI(clarity: Int = -1) {
        val currentClarity = if (clarity != -1) clarity else DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originSettingInfo?.clarity
        if (currentClarity?.toInt() == 2) {
            binding.tvClarity.text = getString(R.string.sd)
        } else {
            binding.tvClarity.text = getString(R.string.hd)
        }
    }

    internal fun onShowCameraConnectingView() {
        // Returns early when detached, because getString and the binding need an attached
        // fragment.
        if (!isAdded) return
        binding.run {
            tvLoadStatus.text = getString(R.string.connecting_device)
            llLoadStatus.visibility = View.VISIBLE
            llClarity.visibility = View.GONE
            imgLoadStatus.visibility = View.GONE
            proBarVideo.visibility = View.VISIBLE
            rlPrivateMode.visibility = View.GONE
            llCameraSet.visibility = View.GONE
            llCameraSetSide.visibility = View.GONE
            ivQuestion.visibility = View.INVISIBLE
        }
        updateClarityUI()
    }

    /**
     * Motion icons, the alert switch and the stored "134" value always follow the device; a toast
     * and server sync happen only when the user asked for this change.
     */
    internal fun onMotionChange(isMotionOpen: Boolean) {
        binding.run {
            if (isMotionOpen) {
                ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_on)
                ivSetMotionSide.setImageResource(R.mipmap.ic_camera_set_motion_on)
                if (currentSetPdKey == "134") {
                    ToastUtil.showMsg(getString(R.string.start_monition))
                }
            } else {
                ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_off)
                ivSetMotionSide.setImageResource(R.mipmap.ic_camera_set_motion_off)
                if (currentSetPdKey == "134") {
                    ToastUtil.showMsg(getString(R.string.stop_monition))
                }
            }
            // Updates the alert switch to match the device state.
            sbMotionAlert.setChecked(isMotionOpen, false)

            if (currentSetPdKey == "134") {
                VideoSettingModel.syncVideoSettingToServer(
                    deviceIdInDravaFen,
                    "motion_switch",
                    if (isMotionOpen) "1" else "0"
                )
            }
            // Keeps the local value current, so the next toggle publishes its inverse correctly.
            mDevice?.dps?.put("134", isMotionOpen)
            // Cleared even without a match, so a later reply is never mistaken for a user request.
            currentSetPdKey = ""
        }
    }

    /**
     * Same flow for devices using "152": "0" means off and any other string on; the raw value is
     * synced as pir_switch and stored back under "152".
     */
    internal fun onPirMotionChange(motionPir: String) {
        binding.run {
            if (motionPir == "0") {
                ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_off)
                ivSetMotionSide.setImageResource(R.mipmap.ic_camera_set_motion_off)
                if (currentSetPdKey == "134") {
                    ToastUtil.showMsg(getString(R.string.stop_monition))
                }
            } else {
                ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_on)
                ivSetMotionSide.setImageResource(R.mipmap.ic_camera_set_motion_on)
                if (currentSetPdKey == "134") {
                    ToastUtil.showMsg(getString(R.string.start_monition))
                }
            }

            if (currentSetPdKey == "134") {
                VideoSettingModel.syncVideoSettingToServer(
                    deviceIdInDravaFen,
                    "pir_switch",
                    motionPir
                )
            }
            mDevice?.dps?.put("152", motionPir)
            currentSetPdKey = ""
        }
    }

    /**
     * Only 360 cameras update the tracking switch and "161"; for other types only the pending key
     * is cleared.
     */
    internal fun onMotionTracingChange(isMotionTracingOpened: Boolean) {
        if (deviceType == DeviceType.DEVICE_VIDEO_360) {
            binding.sbMotionTracking.setChecked(isMotionTracingOpened, false)
            if (currentSetPdKey == "161") {
                ToastUtil.showMsg(getString(R.string.sava_success))
                VideoSettingModel.syncVideoSettingToServer(
                    deviceIdInDravaFen,
                    "motion_tracking",
                    if (isMotionTracingOpened) "1" else "0"
                )
            }
            mDevice?.dps?.put("161", isMotionTracingOpened)
        }
        currentSetPdKey = ""
    }

    /**
     * Emits 0, 1, 2… once a second on the main thread; the subscription is kept through
     * onSubscribe so it can be disposed.
     */
    private fun startTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    recordTimeDisposable = d
                }

                override fun onNext(aLong: Long) {
                    val text = getTimeStr(aLong)
                    binding.tvTimeRecord.text = text
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Formats elapsed seconds as zero-padded HH:MM:SS; hours are not capped. Example: 3725 becomes
     * "01:02:05" and 360000 becomes "100:00:00".
     */
    private fun getTimeStr(seconds: Long): String {
        val sb = StringBuffer()
        sb.append("${if (seconds / 3600 < 10) "0" else ""}${seconds / 3600}:")
        sb.append("${if (seconds % 3600 / 60 < 10) "0" else ""}${seconds % 3600 / 60}:")
        sb.append("${if (seconds % 3600 % 60 < 10) "0" else ""}${seconds % 3600 % 60}")
        return sb.toString()
    }

    /**
     * The help page depends on device type and subtype.
     */
    private fun toUserManualPage() {
        val url = SenseURLLinKHelper.getInstance().getVideoConnectIssuesUrl(deviceType, subType)
        NewHomeActivity.isToOtherActivity = true
        OpenUrlWithThirdComponent.start(activity, url, "")
    }

    private val onTouchListener: View.OnTouchListener = View.OnTouchListener { v: View, event: MotionEvent ->
        val move = 0
        // Press sends a move command with the arrow's direction code and highlights it; release or
        // cancel sends ptzControl(1, "") once and restores the normal look.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v.id == R.id.v_top) {
                Log.i(TAG, "手指按下，ptz摄像头点击了上转向")
                cameraController.ptzControl(move, "0")
            } else if (v.id == R.id.v_left) {
                Log.i(TAG, "手指按下，ptz摄像头点击了左转向")
                cameraController.ptzControl(move, "6")
            } else if (v.id == R.id.v_right) {
                Log.i(TAG, "手指按下，ptz摄像头点击了右转向")
                cameraController.ptzControl(move, "2")
            } else if (v.id == R.id.v_bottom) {
                Log.i(TAG, "手指按下，ptz摄像头点击了下转向")
                cameraController.ptzControl(move, "4")
            }
            setAdjustSelected(v)
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL is handled like ACTION_UP so a gesture taken over by a parent still
            // ends the move.
            Log.i(TAG, "手指抬起，ptz摄像头停止转向")
            cameraController.ptzControl(1, "")
            setAdjustNormal(v)
        }
        // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP reach this
        // listener.
        true
    }

    /**
     * The cast requires each arrow view to be an ImageView.
     */
    private fun setAdjustSelected(v: View) {
        val btnView = v as ImageView
        if (btnView.id == R.id.v_top) {
            btnView.setImageResource(R.mipmap.ic_arrow_up_selected)
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_up)
        } else if (btnView.id == R.id.v_left) {
            btnView.setImageResource(R.mipmap.ic_arrow_left_selected)
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_left)
        } else if (btnView.id == R.id.v_right) {
            btnView.setImageResource(R.mipmap.ic_arrow_right_selected)
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_right)
        } else if (btnView.id == R.id.v_bottom) {
            btnView.setImageResource(R.mipmap.ic_arrow_down_selected)
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_down)
        }
    }

    private fun setAdjustNormal(v: View) {
        val btnView = v as ImageView
        if (btnView.id == R.id.v_top) {
            btnView.setImageResource(R.mipmap.ic_arrow_up_normal)
        } else if (btnView.id == R.id.v_left) {
            btnView.setImageResource(R.mipmap.ic_arrow_left_normal)
        } else if (btnView.id == R.id.v_right) {
            btnView.setImageResource(R.mipmap.ic_arrow_right_normal)
        } else if (btnView.id == R.id.v_bottom) {
            btnView.setImageResource(R.mipmap.ic_arrow_down_normal)
        }
        // The background ring is reset whichever arrow was released.
        binding.ivControlBg.setImageResource(R.drawable.shape_oval_stroke_blue)
    }

    /**
     * Backgrounding passes isPiP false, which mutes nothing; only entering picture-in-picture
     * mutes.
     */
    private val onAppStatusListener = object : AppFrontBackHelper.OnAppStatusListener {
        override fun onFront() {
            // 显示，取消静音
            onAppFrontUnmuteCamera()
        }
        override fun onBack() {
            // 隐藏，静音
            onAppBackMuteCamera(false)
        }
    }

    /**
     * Listens with the application context and this fragment; its listener is set in initEvent.
     */
    private val orientationListener = DravafenOrientationListener<Context>(AppContext.getAppContext(), this)

    /**
     * Refused while recording. Otherwise pausing on the way out mutes rather than stops, and
     * low-power cameras stay connected, so the fullscreen screen can reuse the stream.
     */
    internal fun toFull(orientation: Int) {
        if (cameraController.isRecording()) {
            Log.i(TAG, "正在录制中，不响应按钮点击操作")
            return
        } else {
            cameraController.needStopPreviewOnPause = false
        }
        // Bars are hidden before leaving so they are not left open on return.
        NewHomeActivity.isToOtherActivity = true
        NewHomeActivity.needDisconnectLowPower = false
        binding.llCameraSetSide.visibility = View.GONE
        binding.llCameraSet.visibility = View.GONE
        binding.llMoreSide.visibility = View.GONE
        FullScreenVideoActivity.start(activity, childId, cameraDevId, orientation)
    }

    // <editor-fold defaultstate="collapsed" desc="画中画">

    private fun onAppFrontUnmuteCamera() {
        // The recording check only logs; the unmute logic runs anyway.
        if (cameraController.isRecording()) {
            Log.i(TAG, "正在录制中，不响应按钮点击操作")
        }
        Log.i(TAG, "onAppFrontUnmuteCamera: 尝试打开低功耗摄像头背景音")
        // Undoes the mute made on entering picture-in-picture: only for connected low-power
        // cameras whose mute value is not 0, and only when the stored flag says this code muted
        // them.
        if (cameraController.isCameraConnected() && cameraController.isLowPowerDevice && cameraController.getMute() != 0) {
            if(SPUtils.getBoolean("pic_in_pic_mute", false)) cameraController.setMute(0, false).subscribe(
                UISafeObserver.Factory.createSafeObserver(this)
            )
            // The flag is removed whenever this branch runs, whether or not it was set.
            SPUtils.removeKey("pic_in_pic_mute")
        }
    }

    /**
     * Used with isPiP true when entering picture-in-picture and false from the background
     * listener.
     */
    private fun onAppBackMuteCamera(isPiP: Boolean) {
        if (cameraController.isRecording()) {
            Log.i(TAG, "正在录制中，不响应按钮点击操作")
        }
        Log.i(TAG, "onAppBackMuteCamera: 关闭低功耗摄像头背景音 ${hashCode()}")
        // Connected low-power cameras not already at mute 1 are set to 1, and the flag lets
        // onAppFrontUnmuteCamera restore them later.
        if (isPiP && cameraController.isCameraConnected() && cameraController.isLowPowerDevice && cameraController.getMute() != 1) {
            SPUtils.putBoolean("pic_in_pic_mute", true)
            cameraController.setMute(1, false).subscribe(
                UISafeObserver.Factory.createSafeObserver(this)
            )
        }
    }

    /**
     * Entering hides all chrome, resets zoom to 1, registers the action receiver for the selected
     * child, mutes low-power cameras, shrinks the loading text to 12 sp and spinner to 15 dp, and
     * drops the side margins. Leaving undoes each step.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        this.isInPictureInPictureMode = isInPictureInPictureMode

        Log.i(TAG, "onPictureInPictureModeChanged:$isInPictureInPictureMode")
        if (isInPictureInPictureMode) {
            hideOptionDisposable?.dispose()
            binding.run {
                llCameraSet.visibility = View.GONE
                llMoreSide.visibility = View.GONE
                llClarity.visibility = View.GONE
                llRealTimeRecord.visibility = View.GONE
                llRealTimeRecord.visibility = View.GONE
                clCameraTitle.visibility = View.GONE
                viewHide.visibility = View.GONE
                tvShare.visibility = View.GONE
                tvRealtimeRate.visibility = View.GONE
                tvRealtimeRateInPicMode.visibility = View.VISIBLE
                // 画中画时恢复
                cameraPreview.setMonitorScaleMultiple(1f)
            }

            // Only the card of the currently selected child listens for the actions, so a single
            // card responds to them.
            if(TextUtils.equals(ChildModel.getInstance().currentSelectChildId, childId)) {
                val filter = IntentFilter()
                filter.addAction(ACTION_SET_MUTE)
                filter.addAction(ACTION_RELOAD)
                requireActivity().registerReceiver(mBroadcastReceiver, filter)
            }

            onAppBackMuteCamera(true)
            binding.tvLoadStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding.proBarVideo.layoutParams.width = ScreenUtils.dp2px(requireContext(), 15f)
            binding.proBarVideo.layoutParams.height = ScreenUtils.dp2px(requireContext(), 15f)
            binding.proBarVideo.requestLayout()

            enterPip()
        } else {
            binding.run {
                llMoreSide.setVisibility(View.VISIBLE)
                llClarity.visibility = View.VISIBLE
                if (mDevice?.isShare == true) {
                    tvShare.visibility = View.VISIBLE
                } else {
                    tvShare.visibility = View.GONE
                }
                tvRealtimeRateInPicMode.visibility = View.GONE
            }
            binding.clCameraTitle.visibility = View.VISIBLE


            // The selection is checked again on exit; if it changed meanwhile, unregistering a
            // receiver that was never registered throws IllegalArgumentException, which is caught
            // and logged.
            if(TextUtils.equals(ChildModel.getInstance().currentSelectChildId, childId)) {
                try {
                    requireActivity().unregisterReceiver(mBroadcastReceiver)
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "onPictureInPictureModeChanged: 注册画中画action广播报错", e)
                }
            }

            // Restores the sound muted on entry, under the same conditions.
            onAppFrontUnmuteCamera()

            binding.tvLoadStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.proBarVideo.layoutParams.width = ScreenUtils.dp2px(requireContext(), 22f)
            binding.proBarVideo.layoutParams.height = ScreenUtils.dp2px(requireContext(), 22f)
            binding.proBarVideo.requestLayout()

            exitPip()
        }
    }

    /**
     * The cast assumes the root's parent is a FrameLayout; margins go to 0 so the video fills the
     * small window.
     */
    private fun enterPip() {
        if (binding.rllRoot.layoutParams != null) {
            val params = binding.rllRoot.layoutParams as FrameLayout.LayoutParams
            params.marginStart = ScreenUtils.dp2px(context, 0f)
            params.marginEnd = ScreenUtils.dp2px(context, 0f)
        }
    }

    /**
     * Restores the 15 dp side margins of the normal card.
     */
    private fun exitPip() {
        if (binding.rllRoot.layoutParams != null) {
            val params = binding.rllRoot.layoutParams as FrameLayout.LayoutParams
            params.marginStart = ScreenUtils.dp2px(context, 15f)
            params.marginEnd = ScreenUtils.dp2px(context, 15f)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="离线">

    /**
     * 展示断开连接后的状态
     */
    internal fun showOfflineSignalView() {
        // Wireless cameras show the offline battery icon and then the last cached battery with
        // mode "-100"; every camera then shows the offline Wi-Fi icon and its last cached Wi-Fi
        // value.
        if (deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
            binding.ivPower.visibility = View.VISIBLE
            binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
            val battery = SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_$deviceIdInDravaFen", -1)
            wirelessPowerMode = "-100"
            iCameraViewCallback.onElectricChange("-100", battery)
        }
        binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_offline)
        val wifi = SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_WIFI_$deviceIdInDravaFen", -1)
        iCameraViewCallback.onSignalValueFind("-1", wifi.toString())
    }

    /**
     * Stops the auto-hide and recording timers and detaches this fragment's callbacks from the
     * shared controller.
     */
    override fun onDestroy() {
        hideOptionDisposable?.let { if (!it.isDisposed) it.dispose() }
        recordTimeDisposable?.let { if (!it.isDisposed) it.dispose() }
        cameraController.releaseCallback(this)
        super.onDestroy()
    }


    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDeviceEvent(event: DeviceEvent) {
        // Only events of type 2 act, and only while the activity is in picture-in-picture and this
        // card belongs to the selected child.
        if (event.eventType == 2) {
            Log.i(TAG, "解锁后开始预览")
            // isInPictureInPictureMode needs API 24, so older systems return here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
            if (requireActivity().isInPictureInPictureMode) {
                if (!isAdded) return
                if(childId == (ChildModel.getInstance().currentSelectChildId)) {
                    Log.i(TAG, "满足画中画条件，执行开始预览操作")
                    cameraController.startPreview()
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="画中画退出关闭当前预览的摄像头">
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeClosePipCameraEvent(event: CloseCameraPipEvent) {
        // Every registered card stops its preview on this event, whichever child it belongs to;
        // low-power cameras are also disconnected.
        cameraController.justStopPreview()
        if (cameraController.isLowPowerDevice) {
            // 低功耗摄像头断开连接就好了
            cameraController.justDisconnect()
        }
    }
    // </editor-fold>

    // The picture-in-picture actions: "reload" restarts the preview, "set_mute" toggles the sound.
    private var mBroadcastReceiver: BroadcastReceiver = CameraAtNewHomeFragmentMBroadcastReceiver1(this)

    // </editor-fold>
}
