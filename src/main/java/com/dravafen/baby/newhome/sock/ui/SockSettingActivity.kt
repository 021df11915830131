/*
 * Settings screen for one sock device. It shows the device's online state, name, assigned child
 * and alert switches, and opens sub-screens for the name, the child assignment, firmware, heart
 * rate, blood oxygen and audio. All display state comes from the inherited sockInfoEntity and
 * sockSettingEntity, and updateUI redraws the screen from them. The master switch sends a
 * SockSettingRequest and keeps it in currentRequest, and updateCache later copies its on_alert
 * into sockSettingEntity. Deleting unbinds the device on a background thread and then returns to
 * NewHomeActivity; onResume checks for firmware updates and shows a dot when one exists.
 */
package com.dravafen.baby.newhome.sock.ui

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.DeviceInfoActivity
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.layout.databinding.ActivitySockSettingBinding
import com.dravafen.baby.main2.baby.setting.EditNameActivity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.sock.isetapi.ISwitchAlertApi
import com.dravafen.baby.newhome.sock.model.BleSockSettingModel
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Adds the master alert toggle, through ISwitchAlertApi, to the shared sock setting base, and
 * relies on the base for startTimeout, startLoading, iSettingModel and the request and cache
 * state.
 */
class SockSettingActivity : SockSettingBaseActivity<ActivitySockSettingBinding>(), ISwitchAlertApi {
    override fun initViewBinding(): ActivitySockSettingBinding {
        return ActivitySockSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle(getString(R.string.camera_setting_title))
        showBack(true)
        // Shows the settings icon in the title bar; its click, set in initEvent, opens
        // DeviceInfoActivity.
        binding.title.imgvSetting.visibility = View.VISIBLE;
        updateUI()
    }

    override fun updateUI() {
        super.updateUI()
        // A status of 1 counts as online; a null entity or any other value shows the device as
        // offline.
        val online = sockInfoEntity?.status == 1
        updateStatus(online)
        binding.swAlert.setChecked(sockSettingEntity?.alert == 1)
        binding.swAlert.hideProgress()
        binding.tvNameSetting.text = sockInfoEntity?.deviceName
        binding.tvAssign.text =
            ChildModel.getInstance().getChildByChildId(sockInfoEntity?.childId)?.nickname
        val off = getString(R.string.off)
        val on = getString(R.string.on)

        // Reads the switch just set from sockSettingEntity, so after a failed request updateUI
        // restores the sub-rows to match the stored alert value, for example alert 0 hides all
        // three rows.
        val total = binding.swAlert.isChecked
        if (total) {
            binding.llHeartRate.visibility = View.VISIBLE
            binding.llBloodOxygen.visibility = View.VISIBLE
            binding.tvHeartRateStatus.text =
                if (sockSettingEntity?.rateAlert == 1) on else off
            binding.tvBloodOxygenStatus.text =
                if (sockSettingEntity?.bloodOxygenAlert == 1) on else off

            // The audio type row appears only in the English version, and only while the master
            // switch is on.
            if (LanguageActivity.isEnglishVersion()) {
                binding.llAudioSetting.visibility = View.VISIBLE
                if (sockSettingEntity?.alarmSound == 1) {
                    binding.tvAudioType.text = getString(R.string.audio_type_voice)
                } else {
                    binding.tvAudioType.text = getString(R.string.audio_type_ringtone)
                }
            } else {
                binding.llAudioSetting.visibility = View.GONE
            }
        } else {
            binding.llHeartRate.visibility = View.GONE
            binding.llBloodOxygen.visibility = View.GONE
            binding.llAudioSetting.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding.tvDeleteDevice.onClick {
            // deleteSock runs only when the user confirms in the dialog; cancelling does nothing.
            iOSStyleRemindDialog(this@SockSettingActivity) { deleteSock() }
                .setTitle(getString(R.string.delete_device_remind_title))
                .setContent(getString(R.string.delete_device_confrim))
                .setOkText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel)).showPopupWindow()
        }
        binding.title.imgvSetting.setOnClickListener {
            // The !! throws if sockInfoEntity is still null when the icon is tapped; the same
            // holds for the name and assign rows.
            DeviceInfoActivity.start(this, sockInfoEntity!!.devId)
        }
        binding.llDeviceName.setOnClickListener {
            EditNameActivity.startActivityForResult(
                this,
                sockInfoEntity!!.devId,
                sockInfoEntity!!.deviceName,
                13
            )
        }
        binding.llAssign.setOnClickListener {
            ChildOrRoomChooseActivity.startActivity(
                this,
                ChildOrRoomChooseActivity.OPTION_TYPE_REASSIGN_DEVICE, sockInfoEntity!!.devId, "",
                13
            )
        }
        binding.llFirmware.onClick {
            // The !! on dravafenDeviceType throws if the entity or its type is null.
            DeviceFirmwareUpgradeActivity.start(
                this@SockSettingActivity,
                sockInfoEntity?.dravafenDeviceType!!,
                sockInfoEntity?.devId
            )
        }
        // These rows pass devId even if it is null, whereas the audio row below checks first.
        binding.llHeartRate.onClick {
            start(this@SockSettingActivity, SockHeartRateSettingActivity::class.java, sockInfoEntity?.devId)
        }
        binding.llBloodOxygen.onClick {
            start(this@SockSettingActivity, SockBloodOxygenSettingActivity::class.java, sockInfoEntity?.devId)
        }
        // Each toggle sends a network request at once; the switch's progress state is cleared
        // again in updateUI.
        binding.swAlert.setOnCheckedListener { isOpen ->
            switchAlert(isOpen)
        }
        binding.llAudioSetting.onClick {
            if (sockInfoEntity != null && sockInfoEntity?.devId != null) {
                start(this@SockSettingActivity, SockAudioSettingActivity::class.java, sockInfoEntity?.devId)
            }
        }
    }


    fun deleteSock() {
        // unbindDeviceSafe emits a Boolean. Moving to the io scheduler keeps the BLE disconnect
        // and the view model deletion off the main thread, and the later switch back to the main
        // thread lets the observer start the next activity.
        DeviceModel.getInstance().unbindDeviceSafe(sockInfoEntity?.devId).observeOn(
            Schedulers.io()
        )
            .doOnNext {
                // Local cleanup runs only when the server confirms the unbind; a false result
                // leaves the BLE connection and view model in place.
                if (it) {
                    BleModel.getInstance().disconnect()
                    DravafenGlobalViewModel.sockViewModel(sockInfoEntity?.devId!!).deleteSock()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                override fun onSuccess(t: Boolean?) {
                    Log.i(TAG, "onSuccess: 删除sock成功")
                    // Only a true result leaves this screen; false is logged and the user stays on
                    // the settings page.
                    if (t == true) {
                        NewHomeActivity.start(this@SockSettingActivity, false)
                    } else {
                        Log.w(TAG, "onSuccess: 删除sock失败,但是接口请求成功")
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 删除sock失败", e)
                }

            })
    }

    override fun switchAlert(isOpen: Boolean) {
        // currentRequest is set before the request is sent, so updateCache can later read on_alert
        // from it, for example 1 when the switch was turned on.
        startTimeout()
        val req = SockSettingRequest()
        req.on_alert = if (isOpen) 1 else 0
        currentRequest = req
        SockNetModel.INSTANCE.sockSettingRequest(sockInfoEntity!!.devId, currentRequest)
            .retryWhen(RetryWhenFail(1, 1_000))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(false)
                }

                override fun onSuccess(t: BaseResponse?) {
                    val info = sockInfoEntity
                    // For a BLE sock, success is passed to the BLE setting model. Other socks only
                    // log here, and the log notes that an MQTT callback is awaited, so
                    // sockSettingEntity is not changed in this path.
                    if (info != null && info.isBle) {
                        (iSettingModel as BleSockSettingModel).switchAlert(isOpen)
                        return
                    }
                    Log.i(TAG, "onSuccess: 设置总开关接口调用成功,等待mqtt回调 ${currentRequest?.on_alert}")
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 设置总开关接口调用失败", e)
                    // The entity still holds the old alert value, so updateUI flips the switch
                    // back before the error toast is shown.
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }

            })


    }

    override fun updateCache() {
        // Does nothing to the entity when no switch request is pending or on_alert is null, and
        // then just calls super.
        if (currentRequest?.on_alert != null) {
            val result = currentRequest?.on_alert!!.toInt()
            Log.i(TAG, "onBabyUpdateSuccess: 设置总开关成功 $result")
            // The new alert value is assigned before super.updateCache, so the base implementation
            // sees it.
            sockSettingEntity?.alert = result
        }
        super.updateCache()
    }

    private fun updateStatus(online: Boolean) {
        if (online) {
            binding.tvStatus.text = getString(R.string.onLine)
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(this, R.color.brand_color)
            )
        } else {
            binding.tvStatus.text = getString(R.string.off_line)
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(this, R.color.title_4)
            )
        }
        // Offline disables firmware, the master alert and the three sub-setting rows; the name,
        // assign and delete rows stay usable.
        binding.llFirmware.setEnabled(online)
        binding.llTotalAlert.setEnabled(online)
        binding.llHeartRate.setEnabled(online)
        binding.llBloodOxygen.setEnabled(online)
        binding.llAudioSetting.setEnabled(online)
    }

    override fun onResume() {
        super.onResume()
        // The firmware check is gated by throttleFirst with a 5000 window, keyed by the entity's
        // hash code, or 0 when the entity is null.
        if (ThrottleUtil.throttleFirst(5000, sockInfoEntity?.hashCode() ?: 0)) {
            // Non-BLE devices skip the check within 5 minutes of the last upgrade
            if (sockInfoEntity != null && !sockInfoEntity!!.isBle && System.currentTimeMillis() - SPUtils.getLong(
                    "KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY"
                ) < 1000 * 60 * 5
            ) {
                Log.i(
                    TAG, "baby_check_upgrade: 基站版有升级," +
                            "但是距离上次升级还在5分钟内,不弹窗"
                )
                return
            }
            DeviceModel.getInstance().checkDeviceFirmUpdate(
                "13",
                sockInfoEntity?.devId
            )
                .subscribe(object : UISafeBaseObserver<FirmwareCheckBean, LifecycleOwner?>(
                    this
                ) {
                    override fun onSuccess(t: FirmwareCheckBean) {
                        Log.i(TAG, "onSuccess: 检测固件升级成功")
                        // The dot shows only when the response has both data and a firmware entry;
                        // otherwise it is hidden.
                        if (t.data != null && t.data!!.firmware != null) {
                            binding.ivDot.visibility = View.VISIBLE
                        } else {
                            binding.ivDot.visibility = View.GONE
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onFail: 检测固件升级报错", e)
                        // A failed check hides the dot rather than keeping an earlier result.
                        binding.ivDot.visibility = View.GONE
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only request code 200 with result code 200, and the new name must come in the
        // "re_name" extra; anything else leaves the name unchanged.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                val name = data.getStringExtra("re_name")
                if (name != null) {
                    binding.tvNameSetting.text = name
                    sockInfoEntity?.deviceName = name
                    // The rename is written to the entity, the global sock view model and then the
                    // device list, through RefreshDeviceListEvent, so other screens show the same
                    // name.
                    DravafenGlobalViewModel.sockViewModel(sockInfoEntity!!.devId)
                        .updateInfo(sockInfoEntity!!, true)
                    EventBus.getDefault().post(RefreshDeviceListEvent())
                }
            }
        }
    }

}
