/*
 * Shows and edits the settings of one baby monitoring device: its online state, name, assigned
 * child, master alert switch, the rows that open each alert's own settings screen, and unbinding.
 * updateUI derives every row's visibility and text from deviceBean, setting and childBean, which
 * the base class holds, and the device LiveData observer reruns it whenever a new status arrives.
 * onResume runs a throttled firmware check and, for non-Bluetooth devices, an MQTT request for the
 * latest data, while initAsyncData loads the schedule and the profile. Unbinding runs a scene
 * check, then a confirm dialog, then the unbind request, whose local cleanup happens in doOnNext
 * before the observer sees the result. The alert switch keeps its request in currentRequest so
 * that updateCache can copy on_alert into setting.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.activity.DeviceInfoActivity
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel.Companion.babyViewModel
import com.dravafen.baby.app.DravafenGlobalViewModel.Companion.deviceViewModel
import com.dravafen.baby.app.DravafenGlobalViewModel.Companion.sceneViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.event.RefreshMultiVideoEvent
import com.dravafen.baby.event.UpdateScheduleEvent
import com.dravafen.baby.layout.databinding.ActivityBabySettingStationBinding
import com.dravafen.baby.main2.baby.history.purchase.PriceSelectActivity
import com.dravafen.baby.main2.baby.setting.EditNameActivity
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.SoundModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.mqtt.StationBabyLossCallback
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.service.RealDataService
import com.dravafen.baby.setting.calibration.BabyPositionCalibrationActivity
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.ISetItemAPI.IBabyAlertAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.setting.monitor.ui.fever.FeverMovementSettingActivity
import com.dravafen.baby.setting.monitor.ui.fever.FeverTemperatureSettingActivity
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListActivity
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.CurrentTimeUtils
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * StationBabyLossCallback is met only by logging in onBabyDeviceUnBind, and IBabyAlertAPI by
 * switchBabyAlert, which the alert switch listener in initEvent calls.
 */
class BabySettingActivity : BaseBabySettingActivity<ActivityBabySettingStationBinding>(),
    StationBabyLossCallback, IBabyAlertAPI {

    override fun initViewBinding(): ActivityBabySettingStationBinding {
        return ActivityBabySettingStationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        title = getString(R.string.camera_setting_title)
        showBack(true)
        // The gear icon in the title bar is hidden by default in the layout path used here;
        // initEvent makes it open DeviceInfoActivity.
        binding.title.imgvSetting.visibility = View.VISIBLE
        // This first pass uses whatever deviceBean and setting hold right now; later passes come
        // from the device LiveData observer in initEvent.
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // Guarded by ThrottleUtil with a 5000 ms window keyed on deviceBean.hashCode(), so when
        // throttleFirst returns false the firmware check and the MQTT request are both skipped for
        // that resume.
        if (ThrottleUtil.throttleFirst(5000, deviceBean.hashCode())) {
            // Bluetooth devices are checked on every passing resume. Others are checked only when
            // at least 5 * 60 * 1000 = 300000 ms have passed since the stored time, so a stored
            // time 200000 ms ago takes the log branch instead.
            if (deviceBean.isBlue ||
                (System.currentTimeMillis() - SPUtils.getLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY") >= 5 * 60 * 1000)
            ) {
                // The result goes to FirmwareCheckObserver, which is handed this activity.
                DeviceModel.getInstance()
                    .checkDeviceFirmUpdate(deviceBean.type.toString(), deviceBean.id)
                    .subscribe(FirmwareCheckObserver(this))
            } else {
                Log.i(TAG, "baby_check_upgrade: 基站版有升级,但是距离上次升级还在5分钟内,不弹窗")
            }

            // Only station-connected devices ask for their latest data over MQTT, addressed by the
            // device client_id and the station client id.
            if (!deviceBean.isBlue) {
                //MQTT获取设备最新一条数据
                MqttUtil.getStationDeviceLastData(
                    DravafenMqttClient.getInstance().mqttClient, deviceBean.client_id, StationModel.getInstance().stationClientId
                )
            }
        }
    }

    override fun initAsyncData() {
        super.initAsyncData()
        // The schedule response goes to InitAsyncDataObserver. Sock devices need child_id to load
        // their profile, while all other devices load it by id alone.
        NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).getBabySchedule(deviceBean.id))
            .subscribe(InitAsyncDataObserver(this))
        if (deviceBean.isSock) {
            DeviceModel.getInstance().getSockProfile(deviceBean.id, deviceBean.child_id)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this))
        } else {
            DeviceModel.getInstance().getDeviceProfile(deviceBean.id)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this))
        }
    }

    /**
     * Receives UpdateScheduleEvent on the main thread and forwards its bean, which may be null, so
     * the schedule text can change without reopening the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeSchedule(event: UpdateScheduleEvent) {
        refreshSchedule(event.scheduleBean)
    }

    /**
     * Maps the schedule status to text. "1" gives the open weekdays followed by the "on" string,
     * or an empty text when no weekday is set; "0" gives "off"; any other status, and a null bean,
     * clears the text.
     */
    fun refreshSchedule(scheduleBean: BabyScheduleListBean2.ScheduleBean?) {
        if (scheduleBean != null) {
            val statusStr = when (scheduleBean.status) {
                "1" -> {
                    //打开条件下的星期
                    val openDays = StringUtil.getScheduleByWeek(scheduleBean.week)
                    if (StringUtil.isEmpty(openDays)) {
                        ""
                    } else {
                        "$openDays ${getString(R.string.on)}"
                    }
                }
                "0" -> {
                    getString(R.string.off)
                }
                else -> {
                    ""
                }
            }
           binding.tvSchedule.text = statusStr
        } else {
            binding.tvSchedule.text = ""
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Only status is copied from the emitted device into deviceBean before updateUI runs, so
        // online state, firmware row and alert rows follow the latest status.
        deviceViewModel(deviceBean.id).deviceLiveData.observe(this) {
            deviceBean.status = it.status
            updateUI()
        }

        onClick(binding.title.imgvSetting) {
            DeviceInfoActivity.start(context, deviceBean.id)
        }

        onClick(binding.tvDeleteDevice) {
            // Delete flow: when any scene's group_id equals the assigned child's id, a warning
            // dialog names the related scenes and its OK runs UnbindDeviceAction; a null or empty
            // scene list, or no match, goes straight to the plain confirm.
            val scenes = sceneViewModel().scenes.value
            if (!scenes.isNullOrEmpty()) {
                // A Ref.BooleanRef is used because the flag is written inside the forEach lambda
                // and then handed to UnbindDeviceAction.
                val childHasScene = Ref.BooleanRef()
                scenes.forEach { bean ->
                    if (TextUtils.equals(
                            childBean.id,
                            bean.group_id.toString()
                        )
                    ) {
                        childHasScene.element = true
                        return@forEach
                    }
                }
                if (childHasScene.element) {
                    iOSStyleRemindDialog(this@BabySettingActivity, UnbindDeviceAction(this@BabySettingActivity, childHasScene)).setTitle(getString(R.string.title_notes))
                        .setContent(getString(R.string.content_relate_scenes_delete_remind))
                        .setOkText(getString(R.string.delete_now))
                        .setCancelText(getString(R.string.cancel))
                        .showPopupWindow()
                } else {
                    deleteConfirm()
                }
            } else {
                deleteConfirm()
            }
        }

        // The switch reports its new state, and switchBabyAlert sends it to the server as
        // on_alert.
        binding.swAlert.setOnCheckedListener { isChecked -> switchBabyAlert(isChecked) }
        // 点击宝宝昵称
        onClick(binding.llDeviceName) {
            // The new name comes back through onActivityResult under the "re_name" extra.
            EditNameActivity.startActivityForResult(
                this@BabySettingActivity,
                deviceBean.id,
                deviceBean.name,
                deviceBean.type
            )
        }

        onClick(binding.llSchedule) {
            // The device id is converted with toInt() for this screen, so it must be a numeric
            // string here.
            BabyScheduleListActivity.startForResult(
                this@BabySettingActivity,
                deviceBean.id.toInt(),
                REQ_CODE
            )
        }

        onClick(binding.llAssign) {
            // Reassigning is refused with an error toast while the child has a scene. A null scene
            // list, an empty list or no match all open the chooser in reassign mode with an empty
            // string as the fourth argument.
            sceneViewModel().scenes.value.let {
                it?.let {
                    var hasScenes = false
                    if (it.isNotEmpty()) {
                        it.forEach { bean ->
                            if (TextUtils.equals(
                                    childBean.id,
                                    bean.group_id.toString()
                                )
                            ) {
                                hasScenes = true
                                return@forEach
                            }
                        }
                    }
                    if (hasScenes) {
                        ToastUtil.showError(getString(R.string.delete_scenes_to_re_assign))
                    } else {
                        ChildOrRoomChooseActivity.startActivity(
                            this@BabySettingActivity,
                            ChildOrRoomChooseActivity.OPTION_TYPE_REASSIGN_DEVICE,
                            deviceBean.id,
                            "",
                            deviceBean.type
                        )
                    }
                } ?: ChildOrRoomChooseActivity.startActivity(
                    this@BabySettingActivity,
                    ChildOrRoomChooseActivity.OPTION_TYPE_REASSIGN_DEVICE,
                    deviceBean.id,
                    "",
                    deviceBean.type
                )
            }

        }

        // 点击呼吸报警
        onClick(binding.llMovement) {
            // Devices of type 6 open the fever movement screen; every other type opens the breath
            // screen. The temperature row below splits the same way.
            if (deviceBean.type == 6) {
                FeverMovementSettingActivity.start(context, deviceBean.id)
            } else {
                BabyBreathSettingActivity.start(context, deviceBean.id)
            }
        }

        // 点击趴下报警
        onClick(binding.llRollover) {
            BabyRolloverSettingActivity.start(context, deviceBean.id)
        }

        // 记录体温点击
        onClick(binding.llTemprature) {
            if (deviceBean.type == 6) {
                FeverTemperatureSettingActivity.start(context, deviceBean.id)
            } else {
                BabyTemperatureSettingActivity.start(context, deviceBean.id)
            }
        }

        // 点击宝宝穿戴
        onClick(binding.llWear) {
            BabyWearingSettingActivity.start(context, deviceBean.id)
        }

        // 点击宝宝活动量
        onClick(binding.llActivity) {
            BabyActivitySettingActivity.start(context, deviceBean.id)
        }

        //点击固件升级
        onClick(binding.llFirmware) {
            DeviceFirmwareUpgradeActivity.start(this@BabySettingActivity, deviceBean.type, deviceBean.id)
        }

        //点击增值服务
        onClick(binding.llAddedService) {
            PriceSelectActivity.start(this@BabySettingActivity)
        }

        //点击报警声音设置
        onClick(binding.llAudioSetting) {
            // Opening audio settings clears the red-dot flag, so the next updateUI also keeps the
            // dot hidden; the views are swapped here at once because updateUI does not run on this
            // click.
            BabyAudioSettingActivity.start(this@BabySettingActivity, deviceBean.id)
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_ALARM_SOUND_REMIND_DOT", false)
            binding.ivAudioSettingDot.visibility = View.GONE
            binding.tvAudioType.visibility = View.VISIBLE
        }
        //点击传感器校准
        onClick(binding.llCalibration) {
            // Calibration is opened with the assigned child's id together with the device id.
            BabyPositionCalibrationActivity.start(
                this@BabySettingActivity,
                childBean.id,
                deviceBean.id
            )
        }
    }

    private fun deleteConfirm() {
        // Plain confirm used when no scene is tied to the child; OK calls realUnbindDevice with
        // hasScenes false.
        iOSStyleRemindDialog(this) {
            realUnbindDevice(false)
        }.setTitle(getString(R.string.delete_device_remind_title))
            .setContent(getString(R.string.delete_device_confrim))
            .setOkText(getString(R.string.confirm))
            .setCancelText(getString(R.string.cancel))
            .showPopupWindow()
    }

    /**
     * 真正解绑设备
     * 1解绑设备
     * 2跳转首页并提示解绑成功
     */
    fun realUnbindDevice(hasScenes: Boolean) {
        // Computed before the unbind request is sent. TextUtils.equals is true only when both ids
        // match, or when both are null.
        val selfChildBean = ChildModel.getInstance().getChildByDeviceId(deviceBean.id)
        val isSelfCurrentTabBaby = TextUtils.equals(
            ChildModel.getInstance().currentSelectChildId, selfChildBean?.id
        )
        // The cleanup in doOnNext runs for each successful emission before UnbindDeviceObserver
        // receives it; an error skips all of it.
        DeviceModel.getInstance().unbindDeviceSafe(deviceBean.id)
            .doOnNext {
                DeviceModel.getInstance().deleteDeviceIdFromCache(deviceBean.id)
                //清除本地记录的时间段配置信息
                CurrentTimeUtils.clearTimeLimitConfig(deviceBean.client_id)
                // Resets this device's stored last-alarm times so that a later rebind starts from
                // 0.
                deleteLatestAlarmRecordTime(deviceBean.id)
                EventBus.getDefault().post(RefreshMultiVideoEvent()) //刷新视频
                EventBus.getDefault().post(RefreshDeviceListEvent())//更新家庭页设备绑定状态
                // Bluetooth devices disconnect BLE and stop RealDataService. Station devices
                // unsubscribe their MQTT topic and stop the service only when no bound devices
                // remain and no station exists.
                if (deviceBean.isBlue) {
                    //结束beath gattServer服务
                    BleModel.getInstance().disconnect()
                    RealDataService.stopBabyRealDataServer(this@BabySettingActivity)
                } else {
                    MqttUtil.unsubscribeStationDevice(
                        DravafenMqttClient.getInstance().mqttClient, deviceBean.client_id
                    )
                    val boundDravafenDevices = DeviceModel.getInstance().boundDravafenDevices
                    if ((boundDravafenDevices.isNullOrEmpty() && !StationModel.getInstance().hasStation())) {
                        //如果删除时没有绑定的宝宝 没有基站设备，需要终止发送MQTT命令
                        RealDataService.stopBabyRealDataServer(this@BabySettingActivity)
                    }
                }
                // The breathing beep is stopped only when the removed device belongs to the child
                // on the current tab.
                if (isSelfCurrentTabBaby) {
                    //结束报警音播放，防止还在播放宝宝已删除但还在播放
                    SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound()
                }
            }
            .subscribe(UnbindDeviceObserver(this, hasScenes))

    }

    /**
     * Resets the foreground notification and stops loading, then after a 1000 ms timer observed on
     * the main thread shows the success toast and opens NewHomeActivity. The UISafeObserver
     * wrapper ties the callback to this activity.
     */
    fun toHomePage() {
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue()
        stopLoading()
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UISafeObserver.Factory.createSafeObserver<Long>(this)
                { l: Long? ->
                    ToastUtil.showSuccess(getString(R.string.deleted_successfully))
                    NewHomeActivity.start(this)
                }
            )
    }

    /**
     * Writes 0 to the four per-device alarm time keys, each formed by appending babyId to its
     * prefix, for example BABY_ALARM_TEMP_LAST_TIME_ followed by the id.
     */
    private fun deleteLatestAlarmRecordTime(babyId: String) {
        SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_$babyId", 0L)
        SPUtils.putLong("BABY_ALARM_ACTIVITY_LAST_TIME_$babyId", 0L)
        SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_$babyId", 0L)
        SPUtils.putLong("BABY_ALARM_POS_LAST_TIME_$babyId", 0L)
    }

    /**
     * Copies the on_alert just sent into the cached setting before the base update runs. When
     * currentRequest or its on_alert is null, setting keeps its old value.
     */
    override fun updateCache() {
        val newValue = currentRequest?.on_alert
        if (newValue != null) {
            val newIsOpen = newValue.toInt()
            Log.i(TAG, "onBabyUpdateSuccess: 设置总开关成功 $newIsOpen")
            setting?.on_alert = newIsOpen
        }
        super.updateCache()
    }

    /**
     * Order matters: base update, status text, title, switch state, then the rows. showInfo below
     * reads the switch state set here from setting.on_alert.
     */
    override fun updateUI() {
        super.updateUI()
        updateStatus(deviceBean.status == 1)
        binding.tvAlertTitle.text = if (deviceBean.type == 6) {
            getString(R.string.thermometer)
        } else {
            getString(R.string.device_name_baby)
        }
        //Baby
        binding.swAlert.setChecked(setting?.on_alert == 1)
        binding.swAlert.hideProgress()
        binding.tvNameSetting.text = deviceBean.name
        binding.tvAssign.text = childBean.nickname
        if (deviceBean.type == 6) {
            binding.llMovement.visibility = View.VISIBLE
        } else {
            if (!deviceBean.firmware_ver.startsWith("4.")) {
                binding.llMovement.visibility = View.VISIBLE
            } else {
                binding.llMovement.visibility = View.GONE
            }
        }

        binding.ivIcon.setImageResource(
            ResourceUtil.getInstance()
                .getDeviceIconByType(deviceBean.type, deviceBean.sub_type)
        )
        // 是否显示报警声音设置的红点和文案
        if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP")
            && SPUtils.getBoolean("KEY_IS_SHOW_BABY_ALARM_SOUND_REMIND_DOT")
            && LanguageActivity.isEnglishVersion()
        ) {
            binding.ivAudioSettingDot.visibility = View.VISIBLE
            binding.tvAudioType.visibility = View.INVISIBLE
        } else {
            binding.ivAudioSettingDot.visibility = View.GONE
            binding.tvAudioType.visibility = View.VISIBLE
        }
        // Alert detail rows need the switch on, status 1 and a loaded setting. Since the switch
        // was just set from on_alert, this means on_alert == 1 at this point.
        val showInfo = binding.swAlert.isChecked && deviceBean.status == 1 && setting != null
        if (showInfo) {
            binding.llRollover.visibility = View.VISIBLE
            binding.llTemprature.visibility = View.VISIBLE
            // 是否展示 宝宝排班
            if (BabyModel.getInstance().showSchedule(deviceBean.firmware_ver)) {
                binding.llSchedule.visibility = View.VISIBLE
            } else {
                binding.llSchedule.visibility = View.GONE
            }
            //是否显示穿戴
            val boo38_12_later = if(deviceBean.type ==6){
                true
            } else {
                val versions = deviceBean.firmware_ver.split(".")
                if (versions.size < 3) {
                    false
                } else {
                    deviceBean.firmware_ver.startsWith("3.8") && versions[2].toInt() >= 12
                }
            }
            if (boo38_12_later) {
                if (setting?.can_wear_alert == 1 && deviceBean.isOnLine) {
                    binding.llWear.visibility = View.VISIBLE
                } else {
                    binding.llWear.visibility = View.GONE
                }
            } else {
                binding.llWear.visibility = View.GONE
            }
            // 是否展示活动量
            binding.llActivity.visibility = if (deviceBean.type != 6 && deviceBean.firmware_ver.startsWith("4.")) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val textDefaultOFF = getString(R.string.off)
            // Type 6 hides rollover, schedule and activity, and takes its movement and temperature
            // text from breath_check and t_alert.
            if (deviceBean.type == 6) {
                binding.llRollover.visibility = View.GONE
                binding.llSchedule.visibility = View.GONE
                binding.llActivity.visibility = View.GONE
                binding.tvMovementTitle.text = getString(R.string.chest_movement_alerts)
                binding.tvMovement.text = if (setting?.breath_check == 1) {
                    getString(R.string.on)
                } else textDefaultOFF
                binding.tvTempAlert.text = if (setting?.t_alert == 1) {
                    getString(R.string.on)
                } else textDefaultOFF
            } else {
                //不是发热贴
                binding.tvMovementTitle.text = getString(R.string.function_baby_beath_alart)
                // Other devices take their movement and rollover text from null_breath_alert and
                // face_down_alert.
                binding.tvMovement.text = if (setting?.null_breath_alert == 1) {
                    getString(R.string.on)
                } else textDefaultOFF
                binding.tvRollover.text = if (setting?.face_down_alert == 1) {
                    getString(R.string.on)
                } else textDefaultOFF

                // Calibration visibility set here is set again below from showCalibration, which
                // is evaluated after this branch.
                if (deviceBean.isBaby4) {//如果是baby4，隐藏传感器校准，排班，活动量和穿戴
                    binding.llCalibration.visibility = View.GONE
                    binding.llSchedule.visibility = View.GONE//隐藏排班
                    binding.llActivity.visibility = View.GONE
                    binding.llWear.visibility = View.GONE
                }else{//不是baby4，就需要展示活动量
                    binding.tvActivity.text = if (setting?.act_alert == 1) {
                        getString(R.string.on)
                    } else textDefaultOFF
                }

                // Under the old temperature policy only t_alert counts. Otherwise either t_alert
                // or null_quilt_alert being 1 shows "on".
                binding.tvTempAlert.text = if (BabyVersionUtils.getInstance()
                        .isBabyTemperatureSettingPolicyOld(deviceBean.firmware_ver)
                ) {
                    if (setting?.t_alert == 1) {
                        getString(R.string.on)
                    } else textDefaultOFF
                } else {
                    if (setting?.t_alert == 1 || setting?.null_quilt_alert == 1) {
                        getString(R.string.on)
                    } else textDefaultOFF
                }
            }
            // The wear text is filled for every device, even when the wear row is hidden.
            binding.tvWear.text = if (setting?.wear_alert == 1) {
                getString(R.string.on)
            } else textDefaultOFF

            // baby4展示此项
            if (deviceBean.isBaby4 && TestConfigUtils.isTestMode()) {
                binding.llAudioSetting.visibility = View.VISIBLE
                binding.tvAudioType.text = ""
            } else {
                if (LanguageActivity.isEnglishVersion()) {
                    binding.llAudioSetting.visibility = View.VISIBLE
                    if (setting?.alarm_sound == 1) {
                        binding.tvAudioType.text = getString(R.string.audio_type_voice)
                    } else binding.tvAudioType.text = getString(R.string.audio_type_ringtone)
                } else {
                    binding.llAudioSetting.visibility = View.GONE
                }
            }
            //baby3.8.36.5版本才显示，MQTT连接还需基站3.0.80.4以上版本
            val showCalibration =
                if (deviceBean.isBaby) {
                    //蓝牙连接需要baby 3.8.36.5版本才显示
                    if (deviceBean.isBlue && deviceBean.firmware_ver == "3.8.36.5") {
                        true
                    } else if (!deviceBean.isBlue && com.dravafen.baby.utils.str.StringUtil.isGreaterVersion(
                            StationModel.getInstance().station.firmware_ver,
                            "3.0.80.4"
                        ) && deviceBean.firmware_ver == "3.8.36.5"
                    ) {
                        //MQTT连接需要baby 3.8.36.5版本 且 基站3.0.80.4以上版本才显示
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            binding.llCalibration.visibility = if (showCalibration) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // With showInfo false every alert row is hidden, which also overrides the movement
            // visibility chosen above.
            binding.llMovement.visibility = View.GONE//隐藏 呼吸报警
            binding.llRollover.visibility = View.GONE
            binding.llSchedule.visibility = View.GONE//隐藏排班
            binding.llWear.visibility = View.GONE
            binding.llTemprature.visibility = View.GONE
            binding.llActivity.visibility = View.GONE
            binding.llAudioSetting.visibility = View.GONE
            binding.llCalibration.visibility = View.GONE
        }

        // 隐藏增值服务模块
        binding.tvAddedService.visibility = View.GONE
        // The added-service title and row are hidden in every case, so their click handler is
        // never reached from this screen.
        binding.llAddedService.visibility = View.GONE

        // 只有在线才显示固件升级，离线时不显示
        binding.llFirmware.visibility = if (deviceBean.status == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The firmware row above, this alarm-settings title and the total alert row all depend
        // only on status == 1.
        binding.titleAlarmSettings.visibility = if (deviceBean.status == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.llTotalAlert.visibility = if (deviceBean.status == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Online uses the brand color and offline the title_4 color.
     */
    private fun updateStatus(isOnline: Boolean) {
        if (isOnline) {
            binding.tvStatus.text = getString(R.string.onLine)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        } else {
            binding.tvStatus.text = getString(R.string.off_line)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.title_4))
        }
    }

    /**
     * Only logs the client id; the screen stays open.
     */
    override fun onBabyDeviceUnBind(babyClientId: String?) {
        Log.w(TAG, "onBabyDeviceUnBind: 在功能设置界面发现设备解绑 $babyClientId")
    }

    /**
     * startTimeout runs before a fresh request is built, so each toggle replaces the previous
     * currentRequest.
     */
    override fun switchBabyAlert(isChecked: Boolean) {
        startTimeout()
        currentRequest = SettingItemRequest()
        // currentRequest holds only on_alert. updateCache reads this same object after the
        // response arrives.
        currentRequest!!.on_alert = if (isChecked) 1 else 0

        // RetryWhenFail(1, 1000) wraps the update, and SwitchBabyAlertObserver receives the
        // requested state along with this activity.
        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(SwitchBabyAlertObserver(this, isChecked))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both request and result codes are 200 and "re_name" is present. It
        // updates the label, deviceBean, the device view model, deviceInfoEntity and the baby view
        // model, then posts a device-list refresh.
        if (requestCode == 200 && resultCode == 200) {
            data?.getStringExtra("re_name")?.let {
                binding.tvNameSetting.text = it
                deviceBean.name = it
                deviceViewModel(deviceBean.id).updateDevice(deviceBean)
                deviceInfoEntity?.deviceName = it
                babyViewModel(deviceInfoEntity!!.devId).updateInfo(deviceInfoEntity!!, true)
                EventBus.getDefault().post(RefreshDeviceListEvent())
            }
        }
    }

    companion object {
        /**
         * Passed as the request code when opening the schedule list.
         */
        private const val REQ_CODE = 0xFF01

        @JvmStatic
        fun start(context: Context, deviceId: String) {
            val deviceBean = BabyModel.getInstance().getDeviceById(deviceId)
            if (deviceBean != null) {
                val intent = Intent(context, BabySettingActivity::class.java)
                    .putExtra("EXTRA_DEVICE_ID", deviceId)
                context.startActivity(intent)
            } else {
                Log.w("BaseBabySettingActivity", "start: 跳转设置界面失败,界面看起来没有反应 $deviceId")
            }
        }
    }
}
