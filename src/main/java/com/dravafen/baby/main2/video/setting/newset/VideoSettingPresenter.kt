/*
 * Drives a camera's settings screen. Each setter writes one value to the device through
 * TuyaApi.publishDps, marks the field on currentSet and waits for a matching push. The
 * settingLiveData observer set up in init reports success when a pushed modifyField overlaps the
 * pending marks. A single 10-second RxJava timer, restarted by every setter, reports failure to
 * iView if no such push comes first. stopTimeoutTask clears the marks and cancels the timer.
 * deleteCamera and assignTo handle removing the device and moving it to another child, and
 * onDestroy releases the device controller.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDevice

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint

/**
 * All setup runs in the constructor: it finds the bound camera for the current user and reads its
 * stored settings and child. It then creates the device controller, starts a home refresh and
 * subscribes to setting pushes, so a bound camera and a live lifecycleOwner must exist at
 * construction.
 */
class VideoSettingPresenter(
    iView: IVideoSettingView? = null,
    private val lifecycleOwner: LifecycleOwner,
    idInTuya: String,
    idInDravaFen: String,
    deviceType: Int,
    subType: String,
) :
    IVideoSettingFunction {
    companion object {
        private const val TAG = "VideoSettingPresenter"

        // Log calls of this class as the woven build ran them through its around closures.
        @JvmStatic
        fun i_aroundBody0(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody28(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody30(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody32(presenter: VideoSettingPresenter?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Unlike the others, these two take no presenter, and e_aroundBody36 passes the throwable
         * on to Log.e so its stack trace is logged; the JoinPoint argument is never read.
         */
        @JvmStatic
        fun i_aroundBody34(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun e_aroundBody36(tag: String?, msg: String?, throwable: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, throwable)
    }

    /**
     * Every use goes through ?., so while this is null all success, failure and refusal reports
     * are silently dropped.
     */
    internal var iView: IVideoSettingView? = iView
    /**
     * Starts empty and is overwritten in init with the constructor argument; deleteCamera reads it
     * for the share removal and assignTo passes it on.
     */
    private var idInTuya: String = ""

    /**
     * Only the latest timer is kept; startTimeoutTask disposes the old one before storing a new
     * one, so at most one failure tick is pending.
     */
    private var setTimeOutDisposable: Disposable? = null
    /**
     * Serves only as a record of fields with a write outstanding; this class never publishes the
     * entity itself, and the observer and stopTimeoutTask empty its modifyField.
     */
    private val currentSet: TuyaVideoSettingEntity = TuyaVideoSettingEntity()
    /**
     * Non-null by construction: init throws NullPointerException through !! when no bound camera
     * matches the current user id and idInTuya.
     */
    internal val videoInfo: DeviceBasicInfoEntity
    /**
     * A snapshot of the stored settings taken at construction; only iSetMotionDetectionStatus
     * reads it, to choose which of its two writes to send.
     */
    private val videoSetting: TuyaVideoSettingEntity?
    private var childBean: ChildBean? = null
    /**
     * Built from idInTuya in init; every publishDps call and removeDevice go through it.
     */
    private var mDeviceController: IThingDevice? = null

    init {
        this.idInTuya = idInTuya
        videoInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(
            DeviceBasicInfoEntity().apply {
                // With no current user, the query carries a null userId.
                this.userId = UserViewModel.getInstance().currentUser?.userId
                this.clientId = idInTuya
            },
        )!!
        // Keyed by the clientId the lookup returned, while settingLiveData below is keyed by the
        // idInTuya argument.
        videoSetting = DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originSettingInfo
        childBean = ChildModel.getInstance().getChildByDeviceId(videoInfo.devId)
        mDeviceController = ThingHomeSdk.newDeviceInstance(idInTuya)

        // Its result is only logged, so the screen does not wait on this refresh.
        initSettingFromTuyaServer()

        // observe ties the subscription to lifecycleOwner, so pushes are handled only while it is
        // at least started, and the observer goes away when it is destroyed. updateFlag is true if
        // any pushed field equals any pending one.
        DravafenGlobalViewModel.videoViewModel(idInTuya).settingLiveData.observe(lifecycleOwner) { tuyaVideoSettingDto ->
            val updateFlag = tuyaVideoSettingDto.modifyField.any { modifyFieldName ->
                currentSet.modifyField.any { currentSetField ->
                    modifyFieldName == currentSetField
                }
            }
            // Example: a push listing A, while currentSet holds A and B, sets updateFlag and
            // clears both marks, so one matching push confirms every pending write; a push sharing
            // no field is ignored.
            if (updateFlag) {
                currentSet.modifyField.clear()
                iView?.onVideoSettingSuccess()
            }
        }
    }

    /**
     * 从涂鸦获取最新数据
     */
    private fun initSettingFromTuyaServer() {
        // The home id is the long stored under TUYA_HOME_ID; the emitted home detail is not used
        // here.
        DravafenGlobalViewModel.homeDetailViewModel().getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID"))
            .subscribe(
                UISafeObserver.Factory.createSafeObserver(lifecycleOwner, {
                    Log.i(TAG, "initSettingFromTuyaServer: 从涂鸦获取设备最新信息成功")
                }, {
                    Log.e(TAG, "initSettingFromTuyaServer: 从涂鸦获取设备最新信息报错", it)
                }),
            )
    }

    /**
     * 停止超时检测
     */
    override fun stopTimeoutTask() {
        // Clearing the marks first means a push arriving after a timeout or a manual stop no
        // longer matches, so it cannot report success for an abandoned write.
        currentSet.modifyField.clear()
        dispose()
    }


    /**
     * 停止超时任务
     */
    private fun dispose() {
        setTimeOutDisposable?.let {
            // The isDisposed check makes repeat calls harmless; the field keeps the disposed
            // reference rather than null.
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * 开始超时任务
     */
    private fun startTimeoutTask() {
        // Disposing first restarts the window: a second setter call 8 seconds after the first
        // moves the failure tick to 18 seconds after the first, and both writes share that one
        // timer.
        dispose()
        setTimeOutDisposable =
            Observable.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This runs on the main thread because of observeOn, so iView can touch UI;
                    // stopTimeoutTask clears every pending mark, not only the latest one.
                    stopTimeoutTask()
                    iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
                }
    }


    /**
     * 释放涂鸦资源
     */
    fun onDestroy() {
        // The listener is unregistered before the controller is destroyed.
        mDeviceController?.unRegisterDevListener()
        mDeviceController?.onDestroy()
    }

    /**
     * 设置隐私模式
     */
    override fun iSetPrivateModeStatus(status: Boolean) {
        Log.i(TAG, "iSetPrivateModeStatus: 设置隐私模式 $status")
        // All setters follow the same order: mark the field on currentSet, start the timeout, then
        // publish. The publish onSuccess only logs, because confirmation comes from
        // settingLiveData. onError cancels the timeout and reports failure right away.
        currentSet.privateSwitch = 10
        startTimeoutTask()
        // The status goes out as a Boolean; the numeric string is the key handed to publishDps.
        TuyaApi.getInstance().publishDps(mDeviceController, "105", status, `VideoSettingPresenter$iSetPrivateModeStatus$1`(this))
    }

    /**
     * 设置状态指示器
     */
    override fun iSetIndicatorStatus(status: Boolean) {
        Log.i(TAG, "iSetIndicatorStatus: 设置状态指示器 $status")
        currentSet.indicatorSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "101", status, SetIndicatorStatusCallback(this))
    }

    /**
     * 设置屏幕翻转
     */
    override fun iSetScreenFlipStatus(status: Boolean) {
        Log.i(TAG, "iSetScreenFlipStatus: 设置屏幕翻转 $status")
        currentSet.flip = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "103", status, `VideoSettingPresenter$iSetScreenFlipStatus$1`(this))
    }

    /**
     * 设置时间水印
     */
    override fun iSetTimeWatermarkStatus(status: Boolean) {
        Log.i(TAG, "iSetTimeWatermarkStatus: 设置时间水印 $status")
        currentSet.waterMarkSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "104", status, TimeWatermarkStatusCallback(this))
    }

    /**
     * 设置移动追踪状态
     */
    override fun iSetMotionTrackingStatus(status: Boolean) {
        Log.i(TAG, "iSetMotionTrackingStatus: 移动追踪设置 $status")
        currentSet.motionTrackingSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "161", status, MotionTrackingCallback(this))
    }

    /**
     * 设置移动侦测状态
     */
    override fun iSetMotionDetectionStatus(status: Boolean) {
        Log.i(TAG, "iSetMotionDetectionStatus: 设置移动侦测开关 $status")
        // The timer starts before either null check. If videoSetting or both of its fields are
        // null, nothing is published and the 10-second timer ends in onVideoSettingFail.
        startTimeoutTask()
        videoSetting?.motionSwitch?.let {
            currentSet.motionSwitch = 10
            // This Boolean write is sent only when the stored motionSwitch is non-null.
            TuyaApi.getInstance().publishDps(mDeviceController, "134", status, MotionDetectionSwitchCallback(this))
        }
        videoSetting?.pirSwitch?.let {
            currentSet.pirSwitch = 10
            // The PIR write sends the same status as the string "1" or "0". When both fields are
            // non-null, two writes go out under one timer, and a push matching either mark clears
            // both.
            TuyaApi.getInstance()
                .publishDps(mDeviceController, "152", if (status) "1" else "0", PirSwitchCallback(this))
        }
    }

    /**
     * 设置声音侦测状态
     */
    override fun iSetSoundDetectionStatus(status: Boolean) {
        Log.i(TAG, "iSetSoundDetectionStatus: 设置声音侦测开关 $status")
        currentSet.soundDetectionSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "139", status, SoundDetectionStatusCallback(this))
    }

    /**
     * 设置报警器状态
     */
    override fun iSetSirenStatus(status: Boolean) {
        Log.i(TAG, "iSetSirenStatus: 设置报警器 $status")
        currentSet.sirenAlarmSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "246", status, `VideoSettingPresenter$iSetSirenStatus$1`(this))
    }

    /**
     * 设置人形侦测状态
     */
    override fun iSetSoundHumanDetectionStatus(status: Boolean) {
        Log.i(TAG, "iSetSoundHumanDetectionStatus: 设置人形侦测 $status")
        currentSet.personDetectionSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "170", status, SoundHumanDetectionStatusCallback(this))
    }


    /**
     * 设置本地录制开关
     */
    override fun iSetLocalRecordStatus(status: Boolean) {
        Log.i(TAG, "iSetLocalRecordStatus: SD卡本地记录开关设置 $status")
        currentSet.localRecordSwitch = 10
        startTimeoutTask()
        TuyaApi.getInstance()
            .publishDps(mDeviceController, "150", status, SetLocalRecordStatusCallback(this))
    }

    /**
     * 设置PIR灵敏度
     */
    override fun setPirSensitivity(value: Int) {
        Log.i(TAG, "setPir: 设置pir $value")
        currentSet.pirSwitch = 10
        startTimeoutTask()
        // Shares the pirSwitch mark and the 152 key with the PIR half of
        // iSetMotionDetectionStatus, but sends the sensitivity as its decimal string, so 3 becomes
        // "3".
        TuyaApi.getInstance().publishDps(mDeviceController, "152", value.toString(), PirSensitivityCallback(this))
    }

    /**
     * 设置移动侦测灵敏度
     */
    override fun setMotionSensitivity(value: Int) {
        Log.i(TAG, "setPir: 设置移动侦测灵敏度 $value")
        currentSet.motionSensitivity = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "106", value.toString(), `VideoSettingPresenter$setMotionSensitivity$1`(this))
    }

    /**
     * 声音灵敏度设置
     */
    override fun setSoundSensitivity(value: Int) {
        Log.i(TAG, "setSoundSensitivity: 设置声音侦测灵敏度 $value")
        currentSet.soundSensitivity = 10
        startTimeoutTask()
        TuyaApi.getInstance()
            .publishDps(mDeviceController, "140", value.toString(), SoundSensitivityCallback(this))
    }

    /**
     * 设置夜晚视觉模式
     */
    override fun setNightVisionMode(value: Int) {
        Log.i(TAG, "setNightVisionMode: 设置夜视模式 $value")
        currentSet.nightVision = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "108", value.toString(), `VideoSettingPresenter$setNightVisionMode$1`(this))
    }

    /**
     * 本地录制模式
     */
    override fun setRecordMode(value: Int) {
        Log.i(TAG, "setRecordMode: 设置本地录制模式 $value")
        currentSet.localRecordMode = 10
        startTimeoutTask()
        TuyaApi.getInstance().publishDps(mDeviceController, "151", value.toString(), RecordModeCallback(this))
    }

    /**
     * 设置扬声器音量
     */
    override fun setDeviceVolume(value: Int) {
        Log.i(TAG, "setDeviceVolume: 设置设备音量 $value")
        currentSet.deviceVolume = 10
        startTimeoutTask()
        // Unlike the sensitivity and mode setters, volume goes out as an Int, not a String.
        TuyaApi.getInstance().publishDps(mDeviceController, "160", value, `VideoSettingPresenter$setDeviceVolume$1`(this))
    }

    /**
     * 设置设备低电量报警阈值
     */
    override fun setDeviceLowBatteryThreshold(value: Int) {
        Log.i(TAG, "setDeviceLowBatteryThreshold: 设置低电量报警阈值 $value")
        currentSet.lowPowerThreshold = 10
        startTimeoutTask()
        // Like volume, the threshold is sent as an Int.
        TuyaApi.getInstance().publishDps(mDeviceController, "147", value, `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`(this))
    }

    /**
     * Returns a cold Observable: nothing is removed until it is subscribed. The create block never
     * emits by itself; the emitter is handed to the callback objects, and the chain continues only
     * on what they emit. Subscribers receive the Boolean on the main thread.
     */
    fun deleteCamera(scenesIds: String): Observable<Boolean> {
        return Observable.create<Boolean> {
            // Shared devices are dropped from the received shares rather than removed. In the
            // other branch, a null mDeviceController means nothing is emitted.
            if (videoInfo.isShare) {
                ThingHomeSdk.getDeviceShareInstance()
                    .removeReceivedDevShare(idInTuya, `VideoSettingPresenter$deleteCamera$1$1`(this, it))
            } else {
                mDeviceController?.removeDevice(DeleteCameraCallback(this, it))
            }
        }.flatMap {
            // The removal's emitted value is discarded; the Boolean seen downstream is whatever
            // unbindDeviceSafe emits.
            DeviceModel.getInstance().unbindDeviceSafe(videoInfo.devId)
        }.observeOn(Schedulers.io())
            .doOnNext {
                // postValue is used because this runs on an io thread. Matching is by substring of
                // scenesIds: with scenesIds "12,34", a scene whose id is 2 or 3 is also dropped.
                DravafenGlobalViewModel.sceneViewModel().scenes.postValue(
                    DravafenGlobalViewModel.sceneViewModel().scenes.value.orEmpty().filter {
                        !scenesIds.contains(it.id.toString())
                    },
                )

                // Keyed by this camera's clientId, so the flags of other cameras are left
                // untouched.
                SPUtils.putBoolean(
                    "TUYA_CAMERA_SET_ASYNC_${videoInfo.clientId}",
                    false,
                )
                // All of this cleanup runs only after the unbind has emitted, since doOnNext sees
                // only values that reach it.
                DeviceModel.getInstance().deleteDeviceIdFromCache(videoInfo.devId)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun assignTo(context: Context) {
        // Reassignment is allowed only when no scene's third component equals this child's id. If
        // childBean is null, no scene can match, so the chooser opens. The scenes are read once
        // per tap, so a later change in scenes opens nothing.
        DravafenGlobalViewModel.sceneViewModel().scenes.value.let {
            if (it.isNullOrEmpty() ||
                it.none {
                    TextUtils.equals(
                        childBean?.id,
                        it.component3().toString(),
                    )
                }
            ) {
                // The cast throws ClassCastException unless context is a VideoSettingActivity.
                ChildOrRoomChooseActivity.startActivity(
                    context as VideoSettingActivity,
                    ChildOrRoomChooseActivity.OPTION_TYPE_REASSIGN_DEVICE,
                    videoInfo.devId,
                    idInTuya,
                    videoInfo.dravafenDeviceType,
                )
            } else {
                // The refusal goes through onVideoSettingFail, the same callback the timeout uses.
                iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.delete_scenes_to_re_assign))
            }
        }
    }
}
