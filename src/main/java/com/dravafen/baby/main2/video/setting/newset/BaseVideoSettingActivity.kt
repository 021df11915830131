/*
 * Base screen for camera settings pages, generic over the page's view binding. onCreate loads the
 * bound camera and its stored settings for the device id passed in the intent, builds a
 * VideoSettingPresenter, and then runs the subclass hooks for views, events and async work. The
 * presenter reports back through onVideoSettingSuccess and onVideoSettingFail. Both stop loading,
 * cancel the presenter's timeout and reload videoSettingInfo from the global video view model. A
 * success also posts the whole settings set to the server with setCameraProfile.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.db.service.TuyaVideoSettingService
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import org.greenrobot.eventbus.EventBus

abstract class BaseVideoSettingActivity<T : ViewBinding> : BaseActivity(), IVideoSettingView {

    companion object {
        const val EXTRA_TUYA_DEVICE_ID = "EXTRA_TUYA_DEVICE_ID"
    }

    /**
     * Assigned in onCreate from initViewBinding before setContentView, so it must not be read
     * earlier.
     */
    lateinit var binding: T
    lateinit var presenter: VideoSettingPresenter
    /**
     * First loaded in initSyncData, then replaced each time the global info LiveData for this
     * camera emits.
     */
    lateinit var videoInfo: DeviceBasicInfoEntity
    /**
     * Null when no stored settings row exists; updateUI can also set it to null if the global
     * model holds none.
     */
    var videoSettingInfo: TuyaVideoSettingEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)
        // initSyncData must run before initView and initEvent, because both may read videoInfo and
        // presenter, which are lateinit and only assigned there.
        initSyncData()
        initView()
        initEvent()
        // Async loading runs last, after views and listeners exist; the base version does nothing.
        initAsyncData()
    }

    abstract fun initViewBinding(): T

    abstract fun initView()

    open fun initSyncData() {
        val condition = DeviceBasicInfoEntity()
        condition.clientId = intent.getStringExtra(EXTRA_TUYA_DEVICE_ID)
        condition.userId = UserViewModel.getInstance().userId
        // The !! throws if no bound camera matches this intent id and the current user, so the
        // screen fails at once instead of running without a device.
        videoInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(condition)!!

        val settingCondition = TuyaVideoSettingEntity()
        // Stored settings are looked up by the same device id and user as the camera.
        settingCondition.devId = condition.clientId
        settingCondition.userId = UserViewModel.getInstance().userId
        videoSettingInfo = TuyaVideoSettingService.INSTANCE.getVideoSetting(settingCondition)

        presenter = VideoSettingPresenter(
            this,
            this,
            videoInfo.clientId,
            videoInfo.devId,
            videoInfo.dravafenDeviceType,
            "${videoInfo.deviceSubType}"
        )
    }

    open fun initEvent() {
        // onDestroy checks isRegistered before unregistering, so a subclass that overrides
        // initEvent without calling super does not crash there.
        EventBus.getDefault().register(this)
        // The emitted value is ignored; videoInfo is reread from originInfo, and the !! throws if
        // that is null.
        DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).infoLiveData.observe(this) {
            videoInfo = DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originInfo!!
        }
    }

    open fun initAsyncData() {
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The presenter is released before the base activity is destroyed.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onVideoSettingFail(msg: String?) {
        ToastUtil.showError(msg)
        // A failure still refreshes, so the loading state ends and local settings return to the
        // global model's copy.
        updateUI()
    }

    override fun onVideoSettingSuccess() {
        ToastUtil.showSuccess(getString(R.string.save_succ))
        updateUI()
        // The sync runs after updateUI, so it sends the freshly reloaded videoSettingInfo.
        syncVideoAllSettingToServer()
    }

    open fun updateUI() {
        stopLoading()
        presenter.stopTimeoutTask()
        videoSettingInfo = DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originSettingInfo
    }

    /**
     * Builds the camera profile params, adding a key only when its setting is non-null. For
     * example, an online camera whose stored settings have only flip and motionSensitivity set
     * sends the keys online="1", flip and motion_sensitivity, each value taken from toString.
     */
    private fun syncVideoAllSettingToServer() {
        val params = ArrayMap<String, String>().apply {
            // online is always sent, even when videoSettingInfo is null.
            put("online", if (videoInfo.isOnline) "1" else "0")
            videoSettingInfo?.let {
                it.indicatorSwitch?.let { indicator -> put("indicator", indicator.toString()) }
                it.flip?.let { flip -> put("flip", flip.toString()) }
                it.privateSwitch?.let { privateMode -> put("private_mode", privateMode.toString()) }
                it.nightVision?.let { nightVision -> put("night_vision", nightVision.toString()) }
                it.pirSwitch?.let { pirSwitch -> put("pir_switch", pirSwitch.toString()) }
                it.motionTrackingSwitch?.let { motionTracking ->
                    put(
                        "motion_tracking",
                        motionTracking.toString()
                    )
                }
                it.motionSwitch?.let { motionSwitch -> put("motion_switch", motionSwitch.toString()) }
                it.motionSensitivity?.let { motionSensitivity ->
                    put(
                        "motion_sensitivity",
                        motionSensitivity.toString()
                    )
                }
                it.soundDetectionSwitch?.let { soundDetectionSwitch ->
                    put(
                        "decibel_switch",
                        soundDetectionSwitch.toString()
                    )
                }
                it.soundSensitivity?.let { soundSensitivity ->
                    put(
                        "decibel_sensitivity",
                        soundSensitivity.toString()
                    )
                }
                it.sdcardStatus?.let { sdcard -> put("sd_status", sdcard.toString()) }
                it.localRecordSwitch?.let { localRecordSwitch ->
                    put(
                        "sd_record_switch",
                        localRecordSwitch.toString()
                    )
                }
                it.localRecordMode?.let { localRecordMode ->
                    put(
                        "record_mode",
                        localRecordMode.toString()
                    )
                }
                it.personDetectionSwitch?.let { personDetectionSwitch ->
                    put(
                        "humanoid_filter",
                        personDetectionSwitch.toString()
                    )
                }
                it.deviceVolume?.let { deviceVolumn ->
                    put(
                        "basic_device_volume",
                        deviceVolumn.toString()
                    )
                }
                it.activityZone?.let { activityZone ->
                    put(
                        "activity_zone",
                        activityZone.toString()
                    )
                }
                it.sirenAlarmSwitch?.let { sirenAlarmSwitch ->
                    put(
                        "siren_alarm_linkage",
                        sirenAlarmSwitch.toString()
                    )
                }
            }
        }
        // The outcome is only logged; a failed sync is not shown to the user and is not retried.
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .setCameraProfile(
                    videoInfo.devId,
                    params
                )
        ).subscribe(UISafeObserver.createSafeObserver(this, {
            Log.i(TAG, "video同步服务器设置成功 ${videoInfo.devId}")
        }, {
            Log.e(TAG, "video同步服务器设置失败", it)
        }))
    }
}
