/*
 * Shows and edits the settings of one camera, keyed by the client id in videoInfo. updateUI turns
 * videoInfo and videoSettingInfo into row visibility and labels, and the global video view model's
 * live data later refreshes the name and the motion and sound labels as they change. Switches and
 * option pickers show a loading state and then send the change through the presenter. The pickers
 * return a list position, which is mapped back through the option list kept in a field and saved
 * across state restores. Schedule status comes from the SDK timer list and later from
 * UpdateCameraScheduleEvent, and deleting the camera first checks which scenes use it.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.dialog.OptionDataImpl
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.event.UpdateCameraScheduleEvent
import com.dravafen.baby.layout.databinding.ActivityVideoSettingNewBinding
import com.dravafen.baby.manager.TuyaAccountManager
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.setting.schedule.video.VideoScheduleListActivity
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.TuyaOtaUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.video.DravaFenBabyBindVideoActivity
import com.dravafen.baby.video.DravafenVideoSDStorageActivity
import com.dravafen.baby.video.VideoEditNameActivity
import com.dravafen.baby.video.VideoInfoActivity
import com.dravafen.baby.video.playback.cloud.CameraPlaybackByCloudModel
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.Timer
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.aspectj.lang.JoinPoint

class VideoSettingActivity : BaseVideoSettingActivity<ActivityVideoSettingNewBinding>(),
    IVideoSettingView {

    companion object {
        /**
         * Only the SDK device id is passed, under the extra key EXTRA_TUYA_DEVICE_ID.
         */
        fun start(context: Context, idInTuya: String) {
            val intent = Intent(context, VideoSettingActivity::class.java)
            intent.putExtra("EXTRA_TUYA_DEVICE_ID", idInTuya)
            context.startActivity(intent)
        }

        // Log calls of this class as the woven build ran them through its around closures.
        @JvmStatic
        fun i_aroundBody0(activity: VideoSettingActivity?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Like the method above, each of these passes its arguments straight to Log, ignores the
         * JoinPoint and returns Log's int result.
         */
        @JvmStatic
        fun i_aroundBody2(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun e_aroundBody16(tag: String?, msg: String?, throwable: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, throwable)
        @JvmStatic
        fun i_aroundBody18(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }

    /**
     * Reloads videoInfo from the global view model on each resume, so values changed while another
     * screen was on top are shown here. The firmware check then uses the fresh client id.
     */
    override fun onResume() {
        super.onResume()
        val originInfo = DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originInfo
        videoInfo = originInfo!!
        hasFirmwareNewVersion()
    }

    private fun hasFirmwareNewVersion() {// 同一设备5秒内只检查一次
        // When throttleFirst returns false the check is skipped, and the dot keeps whatever state
        // it last had.
        if (ThrottleUtil.throttleFirst(5000, videoInfo.clientId.hashCode()))
            Observable.create<Boolean> { emitter ->
                TuyaOtaUtil.getInstance().getUpgradeInfoByAsync(videoInfo.clientId) { upgradeInfo ->
                    if (upgradeInfo != null) {
                        // Any non-null upgrade info counts as a newer firmware, and true makes the
                        // dot visible in the observer below.
                        emitter.onNext(true)
                    } else {
                        Log.i(
                            TAG,
                            "onUpgradeInfo: ${videoInfo.clientId} 摄像头没有新版本固件"
                        )
                        emitter.onNext(false)
                    }
                    // Both branches complete after a single value, so the stream is one-shot per
                    // check.
                    emitter.onComplete()
                }
            }
                .subscribe(UISafeObserver.createSafeObserver(this, {
                    binding.ivDot.isVisible = it
                }))
    }

    override fun initAsyncData() {
        // The SDK callback emits the timers of the camera's tasks (the scenes' privacy tasks left
        // out) or an error. observeOn moves the result onto the main thread before the binding is
        // touched.
        Observable.create<List<Timer>> {
            ThingHomeSdk.getTimerInstance().getAllTimerList(videoInfo.clientId, TimerDeviceTypeEnum.DEVICE, InitAsyncDataCallback(it))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UISafeObserver.createSafeObserver(this, {
                dealSchedule(it)
            }, {
                Log.e(TAG, "initAsyncData: 获取摄像头日程信息报错 ${videoInfo.clientId}", it)
                // A failed fetch is shown like an empty list, as a blank status.
                dealSchedule(null)
            }))

    }

    private fun dealSchedule(list: List<Timer>?) {
        // Null and empty lists both blank the status, so "off" appears only when timers exist and
        // none is open.
        if (list.isNullOrEmpty()) {
            // 日程
            binding.tvScheduleStatus.text = ""

        } else {
            // 是否开启
            var openSchedule = false
            // One open timer is enough. For example, three timers with only the second open gives
            // "on", and three closed timers give "off".
            list.forEach {
                if (it.isOpen) {
                    openSchedule = true
                }
            }
            binding.tvScheduleStatus
                .setText(if (openSchedule) R.string.on else R.string.off)

        }
    }

    /**
     * Delivered on the main thread, so the binding can be written directly. The list from the
     * event replaces the result of initAsyncData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeUpdateCameraScheduleEvent(event: UpdateCameraScheduleEvent) {
        dealSchedule(event.list)
    }

    override fun initViewBinding() = ActivityVideoSettingNewBinding.inflate(layoutInflater)

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.camera_setting_title))
        binding.commonTitle.imgvSetting.isVisible = true
        updateUI()
    }


    /**
     * Rebuilds the whole screen from videoInfo and videoSettingInfo. Rows that depend on a setting
     * are shown only when that setting field is non-null.
     */
    override fun updateUI() {
        super.updateUI()
        // Ends the spinners that the option result callbacks start before sending a night vision
        // or record mode change.
        binding.slvNightVisionStatus.stopLoading()
        binding.slvRecordMode.stopLoading()
        // Settings rows need both flags. A device reported online whose settings have not loaded
        // yet shows the "online" text below but keeps the settings rows hidden.
        val online = videoInfo.isOnline && videoSettingInfo != null
        val info = videoInfo
        binding.tvChildName.text = ChildModel.getInstance().getChildByChildId(info.childId)?.nickname ?: ""

        binding.tvDeviceName.text = DeviceDefaultNameUnit.getName(
            info.dravafenDeviceType,
            info.deviceSubType,
            info.deviceName
        )
        if (info.isOnline) {
            binding.tvVideoStatus.text = getString(R.string.onLine)
            binding.tvVideoStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        } else {
            binding.tvVideoStatus.text = getString(R.string.off_line)//offline
            binding.tvVideoStatus.setTextColor(ContextCompat.getColor(this, R.color.title_3))
        }

        // Device type 8 hides both the change-Wi-Fi row and the schedule row; every other type
        // shows them.
        if (info.dravafenDeviceType != 8) {
            binding.llChangeWifi.visibility = View.VISIBLE
        } else {
            binding.llChangeWifi.visibility = View.GONE
        }

        if (info.dravafenDeviceType == 8) {
            binding.llSchedule.visibility = View.GONE
        } else {
            binding.llSchedule.visibility = View.VISIBLE
        }
        // The cloud history row needs both the region check and per-device cloud storage support.
        if (TuyaAccountManager.isCloudServerEnableArea()
            && TuyaAccountManager.isSupportCloudStorage(info.clientId)
        ) {
            binding.llHistory.visibility = View.VISIBLE
        } else {
            binding.llHistory.visibility = View.GONE
        }

        binding.ivCameraLogo.setImageResource(
            ResourceUtil.getInstance().getVideoIconByType(
                info.dravafenDeviceType,
                info.deviceSubType
            )
        )

        binding.titleDetectionSetting.isVisible = online
        binding.titleSdcardSetting.isVisible = online
        binding.llFirmware.isVisible = online
        binding.llCameraSwitch.isVisible = online
        binding.llMotionDetection.isVisible = online
        binding.llOtherBasicSetting.isVisible = online
        binding.llSdCard.isVisible = online
        // When offline, every settings row is hidden, including the schedule row that was made
        // visible just above.
        if (online.not()) {
            binding.llCameraControl.isVisible = false
            binding.llSchedule.isVisible = false
            binding.llMotionTracking.isVisible = false
            binding.llNightVision.isVisible = false
            binding.llSdRecordMode.isVisible = false
            binding.llSoundDetection.isVisible = false
            binding.llSdLocalRecord.isVisible = false
        } else {
            // Copied into a local val so the nullable property can be smart-cast in the blocks
            // below.
            val videoSettingInfo = videoSettingInfo
            if (videoSettingInfo == null) return
            // 隐私模式
            videoSettingInfo.privateSwitch?.also {
                val privacyMode = it.toInt()
                binding.llCameraControl.visibility = View.VISIBLE
                // The switch reads as "camera on", so privacy mode 0 shows it checked and 1 shows
                // it unchecked.
                binding.sbCameraSwitch.setChecked(privacyMode == 0, false)
                binding.sbCameraSwitch.hideProgress()
            } ?: run {
                binding.llCameraControl.visibility = View.GONE
            }
            // 夜视功能
            videoSettingInfo.nightVision?.also {
                val nightVision = it.toInt()
                binding.llNightVision.visibility = View.VISIBLE
                // Values 0, 1 and 2 map to auto, off and on. Any other value leaves the label
                // blank while the row stays visible.
                binding.slvNightVisionStatus.setValue(
                    when (nightVision) {
                        0 -> AppContext.getAppContext().getString(R.string.auto)
                        1 -> AppContext.getAppContext().getString(R.string.off)
                        2 -> AppContext.getAppContext().getString(R.string.on)
                        else -> ""
                    }
                )
            } ?: run {
                binding.llNightVision.visibility = View.GONE
            }

            // 移动追踪
            videoSettingInfo.motionTrackingSwitch?.also {
                val motionTrackingStatus = it.toInt() // 0关闭，1开启
                binding.llMotionTracking.visibility = View.VISIBLE
                // 1 is checked and any other value is unchecked.
                binding.sbMotionTracking.setChecked(motionTrackingStatus == 1, false)
                binding.sbMotionTracking.hideProgress()
            } ?: run {
                binding.llMotionTracking.visibility = View.GONE
            }

            // sd卡状态
            videoSettingInfo.sdcardStatus?.also {
                val sdCardStatus = it.toInt()
                // 状态为2或5时显示不可用
                binding.tvSdCardStatus.text =
                    if (sdCardStatus == 2 || sdCardStatus == 5) {
                        AppContext.getAppContext()
                            .getString(com.dravafen.baby.R.string.unavailable)
                    } else {
                        AppContext.getAppContext()
                            .getString(com.dravafen.baby.R.string.normal)
                    }
                // An unusable card hides both recording rows. Otherwise the mode row appears only
                // when local recording is switched on.
                if (!videoSettingInfo.sdcardAvailable()) {
                    binding.llSdLocalRecord.visibility = View.GONE
                    binding.llSdRecordMode.visibility = View.GONE
                } else {
                    binding.llSdLocalRecord.visibility = View.VISIBLE
                    binding.llSdRecordMode.visibility =
                        if (videoSettingInfo.localRecordSwitch?.toInt() == 1) View.VISIBLE
                        else View.GONE
                }
            }

            // 局部录制开关
            videoSettingInfo.localRecordSwitch?.also {
                val sdLocalRecord = it.toInt()
                // Repeats the card availability rule from the status block, and because this block
                // runs later its result wins. When localRecordSwitch is null, both rows are hidden
                // even if the card block showed them.
                if (!videoSettingInfo.sdcardAvailable()) {
                    binding.llSdLocalRecord.visibility = View.GONE
                    binding.llSdRecordMode.visibility = View.GONE
                } else {
                    binding.sbLocalRecord.setChecked(sdLocalRecord == 1, false)
                    binding.llSdLocalRecord.visibility = View.VISIBLE
                    binding.llSdRecordMode.visibility =
                        if (videoSettingInfo.localRecordSwitch?.toInt() == 1) View.VISIBLE
                        else View.GONE
                }
                binding.sbLocalRecord.hideProgress()
            } ?: run {
                binding.llSdLocalRecord.visibility = View.GONE
                binding.llSdRecordMode.visibility = View.GONE
            }

            // 局部录制模式
            videoSettingInfo.localRecordMode?.also {
                val localRecordMode = it.toInt()
                binding.slvRecordMode.setValue(
                    if (!videoSettingInfo.sdcardAvailable()) "" else when (localRecordMode) {
                        1 -> AppContext.getAppContext().getString(R.string.event_recording)
                        else -> AppContext.getAppContext()
                            .getString(R.string.non_stopping_recording)
                    }
                )
            } ?: run {
                // A null mode hides the mode row even when the switch blocks above made it
                // visible.
                binding.llSdRecordMode.visibility = View.GONE
            }

            // 声音检测
            videoSettingInfo.soundDetectionSwitch?.also {
                val soundDetection = it.toInt() // 0关闭，1开启
                binding.llSoundDetection.visibility = View.VISIBLE
                binding.tvSoundDetection.text =
                    if (soundDetection == 1) getString(R.string.on)
                    else getString(R.string.off)
            } ?: run {
                binding.llSoundDetection.visibility = View.GONE
            }
            // 移动检测
            videoSettingInfo.motionSwitch?.also {
                // Either motionSwitch or pirSwitch being non-null is enough to set the label, and
                // isMotionDetectionOpen decides on or off. If both are null, the label keeps its
                // old text.
                binding.tvMotionDetection.text =
                    if (videoSettingInfo.isMotionDetectionOpen) getString(R.string.on)
                    else getString(
                        R.string.off
                    )
            }
            videoSettingInfo.pirSwitch?.also {
                binding.tvMotionDetection.text =
                    if (videoSettingInfo.isMotionDetectionOpen) getString(R.string.on)
                    else getString(
                        R.string.off
                    )
            }
            // 声音检测
            videoSettingInfo.soundDetectionSwitch?.also {
                val soundDetection = it.toInt() // 0关闭，1开启
                binding.llSoundDetection.visibility = View.VISIBLE
                binding.tvSoundDetection.text =
                    if (soundDetection == 1) getString(R.string.on)
                    else getString(R.string.off)
            } ?: run {
                binding.llSoundDetection.visibility = View.GONE
            }
        }
    }


    /**
     * Night vision options last offered to the picker. The picker's result position is an index
     * into this list, so it must survive recreation until the result arrives.
     */
    private var irnOptionData: ArrayList<OptionDataImpl>? = null
    /**
     * Assigned in initSyncData. Any launch before that throws, because it is lateinit.
     */
    private lateinit var irnOptionLauncher: ActivityResultLauncher<Intent>

    private var recordModeOptionData: ArrayList<OptionDataImpl>? = null
    private lateinit var recordModeOptionLauncher: ActivityResultLauncher<Intent>
    /**
     * Saves both option lists so that a result delivered after the activity is recreated can still
     * be mapped from position to value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("data", irnOptionData)
        outState.putParcelableArrayList("data_record_mode", recordModeOptionData)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // From API 33 the typed getParcelableArrayList overload is used; older releases use the
        // untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            irnOptionData = savedInstanceState.getParcelableArrayList(
                "data",
                OptionDataImpl::class.java
            )
            recordModeOptionData = savedInstanceState.getParcelableArrayList(
                "data_record_mode",
                OptionDataImpl::class.java
            )
        } else {
            irnOptionData = savedInstanceState.getParcelableArrayList("data")
            recordModeOptionData = savedInstanceState.getParcelableArrayList("data_record_mode")
        }
    }

    override fun initSyncData() {
        super.initSyncData()
        // The Activity Result API requires this registration before the activity is started, so
        // both launchers must be registered on the creation path and not in a click handler.
        irnOptionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    // -1 is the default when the picker sends no position, and it is ignored.
                    val position = result.data!!.getIntExtra("position", -1)
                    Log.i(
                        TAG,
                        "initSyncData: 选择的position $position"
                    )
                    if (position != -1) {
                        startLoading(false)
                        binding.slvNightVisionStatus.loading()
                        // The list order matches the values. For example, position 0 sends 0
                        // (auto) and position 2 sends 2 (on). The list is null only when no picker
                        // has been opened since creation or restore.
                        presenter.setNightVisionMode(irnOptionData?.get(position)!!.value)
                    }
                } else {
                    Log.i(
                        TAG,
                        "initSyncData: 没有进行选择,不做处理 ${result.resultCode}"
                    )
                }
            }

        recordModeOptionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    val position = result.data!!.getIntExtra("position", -1)
                    Log.i(
                        TAG,
                        "initSyncData: 选择的position $position"
                    )
                    if (position != -1) {
                        startLoading(false)
                        binding.slvRecordMode.loading()
                        // Position 0 sends 1 (event recording) and position 1 sends 2 (non-stop
                        // recording).
                        presenter.setRecordMode(recordModeOptionData?.get(position)!!.value)
                    }
                } else {
                    Log.i(
                        TAG,
                        "initSyncData: 没有进行选择,不做处理 ${result.resultCode}"
                    )
                }
            }
    }

    override fun initEvent() {
        super.initEvent()
        // On each info change, videoInfo is re-read from the view model's originInfo, not from the
        // emitted value, and the device name is refreshed.
        DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).infoLiveData.observe(this) {
            videoInfo = DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originInfo!!
            binding.tvDeviceName.text = DeviceDefaultNameUnit.getName(
                videoInfo.dravafenDeviceType,
                videoInfo.deviceSubType,
                videoInfo.deviceName
            )
            // Lets the device list elsewhere pick up the new name or state.
            EventBus.getDefault().post(RefreshDeviceListEvent())
        }

        // Updates only the motion and sound labels from the new settings. Row visibility is left
        // until the next updateUI.
        DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).settingLiveData.observe(this) {
            val info = it
            info.motionSwitch?.also {
                binding.tvMotionDetection.text =
                    if (info.isMotionDetectionOpen) getString(R.string.on)
                    else getString(R.string.off)
            }
            info.pirSwitch?.also {
                binding.tvMotionDetection.text =
                    if (info.isMotionDetectionOpen) getString(R.string.on)
                    else getString(R.string.off)
            }
            info.soundDetectionSwitch?.also {
                binding.tvSoundDetection.text =
                    if (info.soundDetectionSwitch?.toInt() == 1) getString(R.string.on)
                    else getString(R.string.off)
            }
        }
        binding.llChangeWifi.onClick {
            // Nothing happens when no child is linked to this device id.
            ChildModel.getInstance().getChildByDeviceId(videoInfo.devId)?.also {
                DravaFenBabyBindVideoActivity.startForChangeWifi(
                    this@VideoSettingActivity,
                    it.id,
                    videoInfo.dravafenDeviceType,
                    videoInfo.deviceSubType,
                    videoInfo.clientId,
                    videoInfo.uuid,
                    videoInfo.deviceName
                )
            }
        }

        binding.llSoundDetection.onClick {
            SoundSettingActivity.start(this@VideoSettingActivity, videoInfo.clientId)
        }

        binding.llMotionDetection.onClick {
            MotionDetectionSettingDetailActivity.start(this@VideoSettingActivity, videoInfo.clientId)
        }

        binding.llOtherBasicSetting.onClick {
            OtherBasicSettingActivity.start(this@VideoSettingActivity, videoInfo.clientId)
        }

        binding.commonTitle.imgvSetting.setOnClickListener {
            VideoInfoActivity.start(activity, videoInfo.clientId)
        }

        // 摄像头开关
        binding.sbCameraSwitch.setOnCheckedListener {
            startLoading(false)
            // The switch shows "camera on", so checking it turns privacy mode off: true sends
            // false.
            presenter.iSetPrivateModeStatus(!it)
        }
        // 点击摄像头名称
        binding.llDeviceName.setOnClickListener {
            // 编辑摄像头名称
            VideoEditNameActivity.startActivityForResult(
                this, videoInfo.clientId, videoInfo.devId,
                binding.tvDeviceName.text.toString()
            )
        }
        // 点击所在位置
        binding.llAssignTo.setOnClickListener {
            presenter.assignTo(this)
        }
        // 查看夜视
        binding.llNightVision.setOnClickListener {
            videoSettingInfo?.nightVision?.also {
                val nightVision = it.toInt()
                // The values 0, 1 and 2 match the mapping in updateUI, and the option equal to the
                // current value is pre-selected.
                irnOptionData = arrayListOf(
                    OptionDataImpl(
                        getString(R.string.auto),
                        getString(R.string.video_ir_night_version_auto_des),
                        0,
                        nightVision == 0
                    ),
                    OptionDataImpl(getString(R.string.off), "", 1, nightVision == 1),
                    OptionDataImpl(getString(R.string.on), "", 2, nightVision == 2)
                )
                // The result comes back through irnOptionLauncher as a position in irnOptionData.
                irnOptionLauncher.launch(
                    VideoOptionSelectActivity.start(
                        this, irnOptionData!!,
                        getString(R.string.ip_night_vision), ""
                    )
                )
            } ?: run {
                Log.i(TAG, "initEvent: 不支持设置夜视功能 ${videoInfo.clientId}")
            }

        }

        // 移动追踪
        binding.sbMotionTracking.setOnCheckedListener {
            startLoading(false)
            // Unlike the camera switch, the checked state is sent unchanged.
            presenter.iSetMotionTrackingStatus(it)
        }
        // 点击日程
        binding.llSchedule.setOnClickListener {
            VideoScheduleListActivity.start(this, videoInfo.clientId, videoInfo.dravafenDeviceType)
        }
        // 点击sd卡存储
        binding.llSdCard.setOnClickListener {
            DravafenVideoSDStorageActivity.start(activity, videoInfo.clientId)
        }
        // 局部录制开关
        binding.sbLocalRecord.setOnCheckedListener {
            startLoading(false)
            presenter.iSetLocalRecordStatus(it)
        }
        // 局部录制模式
        binding.llSdRecordMode.setOnClickListener {
            videoSettingInfo?.localRecordMode?.also {
                val localRecordMode = it.toInt()
                // Values 1 and 2 match the mode mapping in updateUI. A current mode outside these
                // values pre-selects neither option.
                recordModeOptionData = arrayListOf(
                    OptionDataImpl(getString(R.string.event_recording), "", 1, localRecordMode == 1),
                    OptionDataImpl(getString(R.string.non_stopping_recording), "", 2, localRecordMode == 2)
                )
                recordModeOptionLauncher.launch(
                    VideoOptionSelectActivity.start(
                        this, recordModeOptionData!!,
                        getString(R.string.continuous_recording_mode), ""
                    )
                )
            } ?: run {
                Log.i(TAG, "initEvent: 不支持设置录制模式 ${videoInfo.clientId}")
            }
        }
        // 点击删除设备
        binding.tvDelete.setOnClickListener {
            toDeleteCamera()
        }
        binding.llFirmware.onClick {
            DeviceFirmwareUpgradeActivity.start(this, videoInfo.dravafenDeviceType, videoInfo.devId)
        }
        binding.llHistoryPurchase.setOnClickListener {
            CameraPlaybackByCloudModel.toVideoCloudStorageSubscribePage(
                this@VideoSettingActivity,
                videoInfo.clientId
            )
        }
    }

    /**
     * Picks the warning dialog for deletion. If any scene lists this device, the user is told the
     * scenes are affected, and their ids are passed on to the delete call.
     */
    private fun toDeleteCamera() {
        Log.i(TAG, "toDeleteCamera: 点击删除摄像头按钮")
        val scenesList = DravafenGlobalViewModel.sceneViewModel().scenes.value
        val scenesIds = StringBuilder()
        if (scenesList?.isNotEmpty() == true) {
            // A scene counts once even if it lists the device more than once, because the inner
            // loop breaks on the first match.
            scenesList.forEach { scenesItem ->
                if (scenesItem.device.isNotEmpty()) {
                    for (device in scenesItem.device) {
                        if (TextUtils.equals(device.id, videoInfo.devId)) {
                            // Each id is followed by an underscore. For example, scenes 3 and 7
                            // give "3_7_".
                            scenesIds.append(scenesItem.id.toString() + "_")
                            break
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(scenesIds)) {
                // Confirming calls realToDeleteCamera with the collected ids; cancelling does
                // nothing.
                iOSStyleRemindDialog(this) {
                    realToDeleteCamera(this, scenesIds.toString())
                }
                    .setTitle(AppContext.getAppContext().getString(R.string.title_notes))
                    .setContent(AppContext.getAppContext().getString(R.string.content_relate_scenes_delete_remind))
                    .setOkText(AppContext.getAppContext().getString(R.string.delete_now))
                    .setCancelText(AppContext.getAppContext().getString(R.string.cancel))
                    .showPopupWindow()
            } else {
                // No scene uses the device, so the plain unbind dialog is shown.
                showUnBindDeviceDialog(this)
            }
        } else {
            // A null or empty scene list takes the same path as no matching scene.
            showUnBindDeviceDialog(this)
        }
    }

    private fun showUnBindDeviceDialog(context: Context) {
        iOSStyleRemindDialog(context) {
            // An empty id string means no scenes are passed to the delete call.
            realToDeleteCamera(context, "")
        }
            .setTitle(AppContext.getAppContext().getString(R.string.delete_device_remind_title))
            .setContent(AppContext.getAppContext().getString(R.string.delete_device_confrim))
            .setOkText(AppContext.getAppContext().getString(R.string.confirm))
            .setCancelText(AppContext.getAppContext().getString(R.string.cancel))
            .showPopupWindow()
    }

    /**
     * The presenter's delete stream is only subscribed here; the call is not made anywhere else in
     * this class.
     */
    private fun realToDeleteCamera(
        context: Context,
        scenesIds: String
    ) {
        // Loading, the refresh events and the way home are handled by the callback.
        presenter.deleteCamera(scenesIds).subscribe(RealToDeleteCameraCallback(this, context))
    }
}
