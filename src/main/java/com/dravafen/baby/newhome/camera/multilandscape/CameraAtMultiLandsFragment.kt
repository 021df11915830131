/*
 * Hosts one camera tile in a multi-camera landscape grid: it shows that camera's live preview,
 * private-mode state, recording status and quick actions, and opens settings, album and help
 * pages. It is built through newInstance; onCreate reads the arguments and fetches the shared
 * camera controller. initEvent registers the fragment with the event bus and with the controller's
 * view and record callbacks, and onDestroy releases those controller callbacks. onResume binds the
 * preview view to the controller and starts the preview, and onPause stops or mutes it. Controller
 * callbacks come back through onMotionChange, onPirMotionChange and onMotionTracingChange, which
 * use currentSetPdKey to decide whether to show a toast and sync the setting to the server.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.camera.databinding.FragmentCameraAtMultiLandscapeBinding
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.event.DeviceEvent
import com.dravafen.baby.main2.video.setting.newset.VideoSettingActivity
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.camera.CameraController
import com.dravafen.baby.newhome.camera.ICameraRecordCallback
import com.dravafen.baby.newhome.camera.album.AlbumListActivity
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.setting.video.VideoSettingModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.video.VideoInfoActivity
import com.calverex.smart.sdk.bean.DeviceBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The hosting activity reaches in through the public members (isSelect, hideOption,
 * showOptionMenu, changeScaleStatus, rect), and the fullscreen button casts the activity to
 * MultiVideoLandscapeActivity.
 */
class CameraAtMultiLandsFragment : BaseFragment<FragmentCameraAtMultiLandscapeBinding>() {

    companion object {
        private const val KEY_CHILD_ID = "KEY_CHILD_ID"
        private const val KEY_CHILD_NAME = "KEY_CHILD_NAME"
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private const val KEY_DEVICE_CLIENT_ID = "KEY_DEVICE_CLIENT_ID"

        /**
         * Arguments travel in a Bundle so they survive fragment re-creation; onCreate reads them
         * back with the same keys, so a key renamed in one place must be renamed in both.
         */
        fun newInstance(
            childId: String?,
            childName: String?,
            deviceId: String?,
            deviceClientId: String?
        ): CameraAtMultiLandsFragment {
            val args = Bundle().apply {
                putString(KEY_CHILD_ID, childId)
                putString(KEY_CHILD_NAME, childName)
                putString(KEY_DEVICE_ID, deviceId)
                putString(KEY_DEVICE_CLIENT_ID, deviceClientId)
            }
            return CameraAtMultiLandsFragment().apply { arguments = args }
        }
    }

    private var childId: String? = null
    private var childName: String? = null
    var cameraDevId: String? = null// 设备ID
    private var deviceIdInDravaFen: String? = null// 服务端设备id，用于同步视频设置
    lateinit var cameraController: CameraController// 核心的业务类
    private var recordTimeDisposable: Disposable? = null
    private var hideOptionDisposable: Disposable? = null
    /**
     * Cleared in onPause; nothing in this class reads it.
     */
    private var isPreviewStaring = false
    /**
     * Holds the data point key this fragment last published, such as "105" from the private-mode
     * controls. The change callbacks compare against it to decide whether to toast and sync to the
     * server, then reset it to "", so a later change pushed from elsewhere stays silent.
     */
    private var currentSetPdKey: String? = null

    /**
     * The private-mode switch listener ignores toggles while this is null, and showOptionMenu
     * reads its dps map to decide whether the switch group can appear.
     */
    var mDevice: DeviceBean? = null
    var batteryValue = 0

    var deviceType = DeviceType.DEVICE_VIDEO
    private var subType = -1
    var wirelessPowerMode = "-1"

    /**
     * INVISIBLE rather than GONE keeps the selection overlay's layout space, so selecting a tile
     * does not shift its contents.
     */
    var isSelect: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.viewSelect.visibility = View.VISIBLE
            } else {
                binding.viewSelect.visibility = View.INVISIBLE
            }
        }
    private var leftInAnimationSet: AnimationSet? = null
    private var leftOutAnimationSet: AnimationSet? = null

    val rect: Rect = Rect()


    override fun initViewBinding(parent: ViewGroup?): FragmentCameraAtMultiLandscapeBinding {
        return FragmentCameraAtMultiLandscapeBinding.inflate(layoutInflater, parent, false)
    }

    override fun initSyncData() {
    }

    override fun initAsyncData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cameraController is assigned only here, so the fragment must be created with arguments.
        // Both !! assertions throw if the device id is missing or if CameraModel has no camera for
        // it.
        arguments?.let { bundle ->
            childId = bundle.getString(KEY_CHILD_ID)
            childName = bundle.getString(KEY_CHILD_NAME)
            cameraDevId = bundle.getString(KEY_DEVICE_ID)
            deviceIdInDravaFen = bundle.getString(KEY_DEVICE_CLIENT_ID)

            cameraController = CameraModel.getCamera(cameraDevId!!)!!
            // Puts the shared controller into preview mode before any view is bound; onResume
            // repeats this in case another screen changed the mode.
            cameraController.setPreviewMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraAtMultiLandscapeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun initView() {
        // fromHtml renders markup inside the string resource, so the private-mode message can
        // carry formatting.
        binding.tvPrivateMode.text =
            Html.fromHtml(AppContext.getAppContext().resources.getString(R.string.camera_is_turned_off))
        initViewWithCache()
        initSideAnimation()

        // The switch is checked when privateSwitch is 0, meaning private mode off. A missing
        // setting compares unequal to 0 and leaves it unchecked.
        binding.sbSwitch.isChecked =
            DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originSettingInfo?.privateSwitch == 0
    }


    override fun initEvent() {
        super.initEvent()
        // Registration lets subscribeDeviceEvent receive DeviceEvent posts; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this)

        initListener()
    }

    // 设置左右侧出现或消失动画
    private fun initSideAnimation() {
        // 左侧划入
        if (leftInAnimationSet == null) {
            leftInAnimationSet = AnimationSet(true)
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            translateAnimation.duration = 500
            leftInAnimationSet!!.addAnimation(translateAnimation)
        }
        if (leftOutAnimationSet == null) {
            leftOutAnimationSet = AnimationSet(true)
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            translateAnimation.duration = 500
            leftOutAnimationSet!!.addAnimation(translateAnimation)
        }
    }

    /**
     * Besides hiding the option bar, the name and the switch group, this cancels any pending
     * auto-hide timer so it cannot fire later.
     */
    fun hideOption() {
        hideOptionDisposable?.dispose()
        hideOptionDisposable = null
        binding.llCameraSet.visibility = View.GONE
        binding.groupSwitch.visibility = View.GONE
        binding.tvVideoName.visibility = View.GONE
    }

    private fun initListener() {
        // The view callback drives the connecting, preview and offline states and the record
        // callback drives the recording UI; the null slot is an unused callback type.
        cameraController.setCallback(
            this,
            iCameraViewCallback,
            null,
            iRecordCallback
        ) // 需要在Fragment的onDestroy方法中releaseCallback，避免内存泄漏

        binding.apply {
            // 离线或者解绑后重新加载，继续加载
            imgLoadStatus.setOnClickListener {
                Log.i(TAG, "$cameraDevId 开始连接预览：点击重新加载按钮开始预览")
                cameraController.startPreview(true)
            }

            // 视频离线状态下，1.加载不出来，2.隐私模式
            //隐私模式按钮
            rlPrivateMode.setOnClickListener {
                if (cameraController.isCameraConnected()) {
                    iCameraViewCallback.onPreviewStart()
                } else {
                    if (deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                        iCameraViewCallback.onCameraWakeUp()
                    } else {
                        iCameraViewCallback.onConnectStart()
                    }
                }
                currentSetPdKey = "105"
                cameraController.publishDps(
                    "105",
                    false,
                    SetupFailedAction(this@CameraAtMultiLandsFragment)
                )
            }

            //隐私模式switch
            sbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mDevice == null) {
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    if (cameraController.isCameraConnected()) {
                        iCameraViewCallback.onPreviewStart()
                    } else {
                        if (deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                            iCameraViewCallback.onCameraWakeUp()
                        } else {
                            iCameraViewCallback.onConnectStart()
                        }
                    }
                }
                currentSetPdKey = "105"

                // The progress bar replaces the switch until the settings observer below or
                // SetupFailedDismissAction calls dismissSwitchLoading.
                showSwitchLoading()

                // The switch is checked when privateSwitch is 0, so the value published for 105 is
                // the inverse of isChecked. Checking it turns private mode off; a failure also ends
                // the switch's loading.
                cameraController.publishDps(
                    "105",
                    !isChecked,
                    SetupFailedDismissAction(this@CameraAtMultiLandsFragment)
                )
            }

            // Ignored while recording. Otherwise the mute state is flipped: getMute() == 1 sends 0
            // and any other value sends 1. The safe observer is tied to this fragment's lifecycle.
            ivSetVoice.setOnClickListener {
                if (cameraController.isRecording()) {
                    Log.i(TAG, "$cameraDevId 正在录制中，不响应按钮点击操作")
                    return@setOnClickListener
                }
                if (cameraController.isCameraConnected()) {

                    cameraController.setMute(
                        if (cameraController.getMute() == 1) 0 else 1,
                        true
                    )
                        .subscribe(UISafeObserver.createSafeObserver(this@CameraAtMultiLandsFragment))
                }
            }

            // 全屏
            ivSetFullscreen.setOnClickListener {
                // Two columns means the grid view is showing, so style 1 expands this camera; any
                // other column count sends style 0 to return to the grid.
                with(requireActivity() as MultiVideoLandscapeActivity) {
                    if (layoutManager.columns == 2) {
                        changeScreenStyle(1, cameraDevId)
                    } else {
                        changeScreenStyle(0, cameraDevId)
                    }
                }
            }

            // Shared devices open the read-only info page and owned devices open full video
            // settings. isToOtherActivity is set before both so the home screen knows the user
            // left for another activity.
            ivSetting.setOnClickListener {
                if (mDevice?.isShare == true) {
                    NewHomeActivity.isToOtherActivity = true
                    VideoInfoActivity.start(activity, cameraDevId)
                } else {
                    NewHomeActivity.isToOtherActivity = true
                    VideoSettingActivity.start(requireContext(), cameraDevId!!)
                }
            }

            ivVideo.setOnClickListener {
                // Tapping the device icon behaves exactly like the settings button.
                binding.ivSetting.performClick()
            }

            ivQuestion.setOnClickListener{
                toUserManualPage()
            }

            ivAlbum.setOnClickListener{
                NewHomeActivity.isToOtherActivity = true
                AlbumListActivity.start(requireActivity(), cameraDevId)
            }

        }

        // Each settings update syncs the switch without firing its listener (the false argument),
        // shows or hides the private-mode overlay, and clears currentSetPdKey when private mode is
        // off.
        DravafenGlobalViewModel.videoViewModel(cameraDevId!!).settingLiveData.observe(this) { setting ->
            setting.privateSwitch?.let {
                binding.apply {
                    sbSwitch.setChecked(it == 0, false)
                    if (setting.privateSwitch == 1) {
                        rlPrivateMode.visibility = View.VISIBLE
                        llLoadStatus.visibility = View.GONE
                    } else {
                        rlPrivateMode.visibility = View.GONE
                        currentSetPdKey = ""
                    }
                    val originInfo =
                        DravafenGlobalViewModel.videoViewModel(cameraDevId!!).originInfo
                    // With no origin info, or for a shared device, the switch loading state is
                    // left as it is.
                    if (originInfo == null || originInfo.isShare) {
                        return@let
                    }
                    dismissSwitchLoading()
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the switch's layout slot so the progress bar can take its place without
     * reflow.
     */
    private fun showSwitchLoading() {
        binding.apply {
            pbSwitchLoading.visibility = View.VISIBLE
            sbSwitch.visibility = View.INVISIBLE
        }
    }

    fun dismissSwitchLoading() {
        binding.apply {
            pbSwitchLoading.visibility = View.INVISIBLE
            sbSwitch.visibility = View.VISIBLE
        }
    }

    /**
     * The talk listener is set again on each resume, replacing the previous one. It is ignored
     * while recording, only acts when connected, and turns on speaking only after the audio
     * permission is granted.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume $cameraDevId cameraView视图执行 onResume()")
        cameraController.setPreviewMode()
        initViewWithCache()
        resumeCamera()
        binding.ivSetTalk.setOnClickListener {
            if (cameraController.isRecording()) {
                Log.i(TAG, "$cameraDevId 正在录制中，不响应按钮点击操作")
                return@setOnClickListener
            }
            if (cameraController.isCameraConnected()) {
                DravafenPermissionManager.INSTANCE.requestAudioPermission(requireActivity()) {
                    cameraController.setSpeak(true)
                }
            }
        }
    }

    /**
     * Looks up the child by childId and the device by cameraDevId in the cached child list to set
     * deviceType, subType and the icon. The name comes from the device table. With no match, type
     * and subtype keep their defaults and only the name is updated.
     */
    private fun initViewWithCache() {
        val childList = ChildModel.getInstance().getAllChild()
        val childInfo = childList.find {
            it.id == childId
        }
        val deviceInfo = childInfo?.device?.find {
            it.client_id == cameraDevId
        }
        deviceInfo?.run {
            deviceType = this.type
            subType = this.sub_type

            binding.ivVideo.setImageResource(
                ResourceUtil.getInstance().getVideoIconByType(deviceType, subType)
            )

            // childInfo cannot be null here because deviceInfo was found inside it. Shared devices
            // lose settings, motion, album, help and the private switch, and show the share label
            // and snapshot button instead.
            if (childInfo!!.isShare) {
                binding.apply {
                    ivSetting.visibility = View.GONE
                    tvShare.visibility = View.VISIBLE

                    ivSetMotion.visibility = View.GONE
                    ivSetSnapshot.visibility = View.VISIBLE
                    ivAlbum.visibility = View.GONE

                    ivQuestion.visibility = View.GONE

                    sbSwitch.visibility = View.GONE
                }
            }
        }
        // Name rule: an empty or missing stored name falls back to the type's default name. If the
        // result equals the default name, it is formatted with the child's name; a custom name
        // such as "Nursery" is shown as it is.
        val dbDeviceInfo = DeviceModel.getInstance().getDeviceByDevId(deviceIdInDravaFen)
        var deviceShortName = ""
        if (dbDeviceInfo != null) {
            deviceShortName = dbDeviceInfo.name ?: ""
        }
        if (deviceShortName.isEmpty()) {
            deviceShortName = DeviceDefaultNameUnit.getDefaultName(deviceType, subType)
        }

        if (deviceShortName == DeviceDefaultNameUnit.getDefaultName(deviceType, subType)) {
            binding.tvVideoName.text =
                ResourceUtil.getInstance().formatObjectBelong(childName, deviceShortName)
        } else {
            binding.tvVideoName.text = deviceShortName
        }
    }

    /**
     * pauseCamera resets the overlay to its connecting state, so the view is ready when
     * resumeCamera runs.
     */
    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause $cameraDevId 暂停播放")
        pauseCamera()
        isPreviewStaring = false
    }

    private fun startPreview() {
        cameraController.startPreview()
    }

    // 恢复播放视频
    private fun resumeCamera() {
        onShowCameraConnectingView()
        // 绑定预览视图
        val cameraPreviewView = binding.cameraPreview
        cameraController.setCurrentPlayViewContainer(cameraPreviewView)
        binding.cameraPreview.onResume()
        startPreview()
    }

    private fun pauseCamera() {
        Log.i(TAG, "onPause $cameraDevId  cameraView视图执行 onPause()")
        binding.llCameraSet.visibility = View.GONE
        onShowCameraConnectingView()
        binding.cameraPreview.onPause()
        // The controller decides: some cameras fully stop their stream when the tile pauses,
        // others keep streaming but only mute audio.
        if (cameraController.needStopPreviewOnPause) {
            cameraController.justStopPreview()
        } else {
            cameraController.justMute()
        }
    }

    /**
     * 显示连接中状态
     */
    internal fun onShowCameraConnectingView() {
        binding.llLoadStatus.visibility = View.VISIBLE
        binding.tvLoadStatus.text = getString(R.string.connecting_device)
        binding.imgLoadStatus.visibility = View.GONE
        binding.proBarVideo.visibility = View.VISIBLE
        binding.rlPrivateMode.visibility = View.GONE
    }

    /**
     * 移动侦测开关变更
     */
    internal fun onMotionChange(isMotionOpen: Boolean) {
        if (isMotionOpen) {
            binding.ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_on)
            if (currentSetPdKey
                == "134"
            ) {
                ToastUtil.showMsg(getString(R.string.start_monition))
            }
        } else {
            binding.ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_off)
            if (currentSetPdKey
                == "134"
            ) {
                ToastUtil.showMsg(getString(R.string.stop_monition))
            }
        }
        if (currentSetPdKey == "134") {
            VideoSettingModel.syncVideoSettingToServer(
                deviceIdInDravaFen,
                "motion_switch",
                if (isMotionOpen) "1" else "0"
            )
        }
        mDevice?.dps?.put(
            "134",
            isMotionOpen
        ) // dps数据更新一下
        currentSetPdKey = ""
    }

    /**
     * Here "0" shows the off icon and any other string shows the on icon. The toast and pir_switch
     * server sync depend on currentSetPdKey being "134", while the cached value is stored under
     * "152".
     */
    internal fun onPirMotionChange(motionPir: String) {
        if (motionPir == "0") {
            binding.ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_off)
            if (currentSetPdKey
                == "134"
            ) {
                ToastUtil.showMsg(getString(R.string.stop_monition))
            }
        } else {
            binding.ivSetMotion.setImageResource(R.mipmap.ic_camera_set_motion_on)
            if (currentSetPdKey
                == "134"
            ) {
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
        mDevice?.dps?.put(
            "152",
            motionPir
        ) // dps数据更新一下
        currentSetPdKey = ""
    }

    /**
     * interval(0, 1 s) emits 0 at once and then 1, 2, … each second on the main thread. The
     * Disposable is captured in onSubscribe so onStopRecordFailure, onAddWaterStart and onDestroy
     * can cancel the timer.
     */
    private fun startTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    recordTimeDisposable = d
                }

                override fun onNext(aLong: Long) {
                    getTimeStr(aLong)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }

    /**
     * 将秒转化为字符串
     */
    private fun getTimeStr(time: Long): String {
        val sb = StringBuffer()
        val first: Long = time / 60 / 60
        val second: Long = time / 60 % 60
        val third: Long = time % 60
        sb.append(if (first < 10) "0$first:" else "" + first + ":")
        sb.append(if (second < 10) "0$second:" else "" + second + ":")
        sb.append(if (third < 10) "0$third" else "" + third)
        return sb.toString()
    }

    /**
     * Only 360-degree devices react: a toast and a motion_tracking server sync when
     * currentSetPdKey is "161", plus a cache update in dps. The key is cleared for every device
     * type.
     */
    internal fun onMotionTracingChange(isMotionTracingOpened: Boolean) {
        if (deviceType == DeviceType.DEVICE_VIDEO_360) {
            if (currentSetPdKey == "161") {
                ToastUtil.showMsg(getString(R.string.sava_success))
                VideoSettingModel.syncVideoSettingToServer(
                    deviceIdInDravaFen,
                    "motion_tracking",
                    if (isMotionTracingOpened) "1" else "0"
                )
            }
            mDevice?.dps?.put(
                "161",
                isMotionTracingOpened
            )// dps数据更新一下
        }
        currentSetPdKey = ""
    }

    /**
     * Chooses a help URL and a string resource from deviceType and subType and passes both to
     * OpenUrlWithThirdComponent. The 360 branch with subtype 302 also checks for the Japanese
     * build. Types not listed keep the default help_video string and get the shop page.
     */
    private fun toUserManualPage() {
        var link = resources.getString(R.string.help_video)
        val url = when (deviceType) {
            DeviceType.DEVICE_VIDEO -> {
                link = if (subType == 202) {
                    resources.getString(R.string.help_video2)
                } else {
                    resources.getString(R.string.help_video)
                }
                if (subType == 202) {
                    "https://help.monitor.example/articles/video-monitor-new-user-manual"
                } else {
                    "https://help.monitor.example/articles/video-camera-user-manual"
                }
            }
            DeviceType.DEVICE_VIDEO_360 -> {
                if (subType == 302) {
                    link = resources.getString(R.string.help_video_360_2k)
                    if (LanguageActivity.isJapanVersion()) {
                        "https://shop.monitor.example/pages/user-manual-jp-2k-ptz"
                    } else {
                        "https://help.monitor.example/articles/video-ptz-2k-user-manual"
                    }
                } else {
                    link = resources.getString(R.string.help_video_360)
                    "https://help.monitor.example/articles/video-ptz-user-manual"
                }
            }
            DeviceType.DEVICE_CAMERA_WIRELESS -> {
                if (subType == 802) {
                    //固定链接，不区分语言
                    link = resources.getString(R.string.help_video_wireless2)
                    "https://help.monitor.example/articles/video-outdoor-new-user-manual"
                } else {
                    //固定链接，不区分语言
                    link = resources.getString(R.string.help_video_wireless)
                    "https://help.monitor.example/articles/video-outdoor-user-manual"
                }
            }
            else -> {
                "https://shop.monitor.example/"
            }
        }

        NewHomeActivity.isToOtherActivity = true
        OpenUrlWithThirdComponent.start(
            activity,
            url,
            link
        )
    }


    /**
     * The timer is disposed so it stops ticking after the fragment is gone, and releaseCallback
     * undoes initListener's setCallback so the shared controller drops its references to this
     * fragment.
     */
    override fun onDestroy() {
        if (recordTimeDisposable != null && recordTimeDisposable!!.isDisposed == false) {
            recordTimeDisposable!!.dispose()
        }
        cameraController.releaseCallback(this)
        super.onDestroy()
    }

    /**
     * Paired with the registration in initEvent.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Only eventType 2 matters here. The SDK check comes first so isInPictureInPictureMode is only
     * read on API 24+, and preview restarts only if the activity is in picture-in-picture, the
     * fragment is added, and this tile's child is the currently selected child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDeviceEvent(event: DeviceEvent) {
        if (event.eventType == 2) {
            Log.i(TAG, "$cameraDevId 解锁后开始预览")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInPictureInPictureMode && isAdded
                && childId == ChildModel.getInstance().getCurrentSelectChildId()
            ) {
                Log.i(TAG, "$cameraDevId 满足画中画条件，执行开始预览操作")
                cameraController.startPreview()
            }
        }
    }

    /**
     * Nothing appears until the preview has succeeded. The private-mode switch group also needs a
     * "105" entry in dps and a device that is not shared.
     */
    fun showOptionMenu() {
        if (cameraController.isPreviewSuccess) {
            binding.llCameraSet.visibility = View.VISIBLE
            if (mDevice?.dps?.containsKey("105") == true) {
                if (mDevice?.isShare != true) {
                    binding.groupSwitch.visibility = View.VISIBLE
                }
            }
            binding.tvVideoName.visibility = View.VISIBLE
        }
    }

    /**
     * Style 0 shows the enter-fullscreen icon and any other value shows the exit icon.
     */
    fun changeScaleStatus(screenStyle: Int) {
        binding.ivSetFullscreen.setImageResource(
            if (screenStyle == 0) R.mipmap.ic_full_screen_white_02 else R.mipmap.ic_full_screen_exit_white_02
        )
    }


    ////////////////////////// 内部类处理 ///////////////////////////////////
    private var iRecordCallback = object : ICameraRecordCallback {

        override fun onStartRecordSuccess() {
            activity?.runOnUiThread {
                // 录制开始计时
                startTime()
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_on)
            }
        }

        override fun onStartRecordFailure() {
            activity?.runOnUiThread {
                // context!! throws if the fragment has been detached by the time the posted block
                // runs.
                ToastUtil.showMsg(context!!.getString(R.string.failed_to_save_to_album))
            }
        }

        override fun onStopRecordSuccess(savedRecordFilePath: String?) {
            activity?.runOnUiThread {
                showSuccessMsg(getString(R.string.save_to_album_success))
            }
        }

        override fun onStopRecordFailure() {
            activity?.runOnUiThread {
                ToastUtil.showMsg(context!!.getString(R.string.failed_to_save_to_album))
                if (null != recordTimeDisposable
                    && recordTimeDisposable!!.isDisposed == false
                ) {
                    recordTimeDisposable!!.dispose()
                }
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
            }
        }

        // Watermarking starts after recording ends, so the timer stops and the record icon resets
        // before the loading indicator appears; onAddWaterFinish hides it.
        override fun onAddWaterStart() {
            activity?.runOnUiThread {
                // 去除定时器，恢复录制图标
                if (null != recordTimeDisposable
                    && recordTimeDisposable!!.isDisposed == false
                ) {
                    recordTimeDisposable!!.dispose()
                }
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off)
                startLoading()
            }
        }

        override fun onAddWaterFinish() {
            activity?.runOnUiThread {
                stopLoading()
            }
        }
    }

    /**
     * Built during construction, so it is ready by the time initListener hands it to the
     * controller and the click listeners call it.
     */
    private val iCameraViewCallback =
        CameraViewCallback(this)
}
