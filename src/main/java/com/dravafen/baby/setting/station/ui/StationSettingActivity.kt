/*
 * Shows and edits one base station's settings: online status, name, sound and light alert
 * switches, temperature and humidity alert summaries, firmware upgrade and deletion. It relies on
 * StationSettingBaseActivity for the view binding, stationSettingViewModel, commonRequestObserver,
 * the isSwitchSetting flag and TAG, and fills in its hooks. Station data arrives through
 * stationSettingViewModel and is drawn by updateUi, which is also rerun when the temperature unit
 * changes. Deleting first checks whether any scene uses the station and asks for confirmation.
 * unBindDevice then clears the cached station state and opens the home screen two seconds later.
 */
package com.dravafen.baby.setting.station.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.BindStationActivity
import com.dravafen.baby.activity.StationInfoActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.ActivityStationSettingBinding
import com.dravafen.baby.main2.baby.setting.EditNameActivity
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean
import com.dravafen.baby.service.RealDataService
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StationSettingActivity : StationSettingBaseActivity<ActivityStationSettingBinding>() {
    companion object {
        /**
         * The intent carries no extras, because the screen reads the station id from TopicFactory
         * and StationModel rather than from the launch.
         */
        fun start(context: Context) {
            val intent = Intent(context, StationSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityStationSettingBinding =
        ActivityStationSettingBinding.inflate(layoutInflater)

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.camera_setting_title))
        binding.commonTitle.imgvSetting.visibility = View.VISIBLE

        // initData may return null, and the safe call then subscribes nothing. Every observer
        // callback is empty, so this subscription only starts the load and shows nothing itself.
        stationSettingViewModel.initData(true, true)
            ?.subscribe(object : UISafeBaseObserver<StationInfoBean?, LifecycleOwner>(this) {
                override fun onRequestStart() {

                }

                override fun onSuccess(t: StationInfoBean?) {

                }

                override fun onFail(e: ApiException?) {

                }
            })
    }

    override fun initListener() {
        super.initListener()
        binding.commonTitle.imgvSetting.setOnClickListener {
            // The id comes from TopicFactory, but the name is whatever the name row currently
            // shows, so it matches the last updateUi.
            StationInfoActivity.start(
                this,
                TopicFactory.getStationId(),
                binding.tvDeviceName.text.toString()
            )
        }

        binding.llEditName.setOnClickListener {
            // A null stationId is sent as an empty string, and request code 2 is the key for the
            // edit result.
            EditNameActivity.startActivityForResult(
                this,
                StationModel.getInstance().stationId ?: "",
                binding.tvDeviceName.text.toString(),
                2
            )
        }

        binding.llChangeWifi.setOnClickListener {
            BindStationActivity.changeStationWifi(this)
        }

        // isSwitchSetting is set before the request and is shared with the base class, whose
        // commonRequestObserver handles the response for both switches.
        binding.sbAudioAlert.setOnCheckedListener { checked: Boolean ->
            isSwitchSetting = true
            stationSettingViewModel.switchSoundAlert(checked).subscribe(commonRequestObserver)
        }

        binding.sbLightAlert.setOnCheckedListener { checked: Boolean ->
            isSwitchSetting = true
            stationSettingViewModel.switchLightAlert(checked).subscribe(commonRequestObserver)
        }

        binding.llRoomTempAlert.setOnClickListener {
            RoomTemperatureSettingActivity.start(this)
        }

        binding.llHumidityAlert.setOnClickListener {
            RoomHumiditySettingActivity.start(this)
        }

        binding.llFirmware.setOnClickListener {
            // The same 0 is passed as the string "0" to checkDeviceFirmUpdate in asyncData, so
            // both use one firmware target for the station.
            DeviceFirmwareUpgradeActivity.start(this, 0, TopicFactory.getStationId())
        }

        binding.tvDelete.setOnClickListener {
            // Scans every device of every scene for the station id. One match is enough to pick
            // the stronger warning about linked scenes. A null or empty scene list skips the scan
            // and uses the plain confirmation.
            val scenesValue = DravafenGlobalViewModel.sceneViewModel().scenes.value
            var isExistStation = false
            if (scenesValue != null && scenesValue.isNotEmpty()) {
                for (scenesResultBean in scenesValue) {
                    val devices = scenesResultBean.device
                    if (devices.isNotEmpty()) {
                        for (deviceBean in devices) {
                            val deviceId = deviceBean.id
                            if (TextUtils.equals(deviceId, TopicFactory.getStationId())) {
                                isExistStation = true
                            }
                        }
                    }
                }

                if (isExistStation) {
                    // Both dialogs lead to the same unBindDevice on confirm and differ only in
                    // their text.
                    iOSStyleRemindDialog(this) {
                        unBindDevice()
                    }.setTitle(getString(R.string.title_notes))
                        .setContent(getString(R.string.content_relate_scenes_delete_remind))
                        .setOkText(getString(R.string.delete_now))
                        .setCancelText(getString(R.string.cancel))
                        .showPopupWindow()
                } else {
                    deleteWithDialogRemind()
                }
            } else {
                deleteWithDialogRemind()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Redraws from the view model's last value so that values depending on the unit are shown
        // again. A null value makes updateUi do nothing.
        DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.observe(this) {
            updateUi(stationSettingViewModel.stationSettingLiveData.value)
        }
    }

    private fun deleteWithDialogRemind() {
        iOSStyleRemindDialog(this) {
            unBindDevice()
        }.setTitle(getString(R.string.delete_device_remind_title))
            .setContent(getString(R.string.delete_device_confrim))
            .setOkText(getString(R.string.confirm))
            .setCancelText(getString(R.string.cancel))
            .showPopupWindow()
    }

    override fun asyncData() {
        // The firmware check is skipped within five minutes (300000 ms) of the stored time. For
        // example, last 1000000 and now 1200000 give 200000, under the limit, so it returns at
        // once and ivDot keeps its current state.
        val lastUpdateTime = SPUtils.getLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY")
        val now = System.currentTimeMillis()
        if (now - lastUpdateTime < 5 * 60 * 1000L) {
            Log.i(TAG, "baby_check_upgrade: 基站版有升级,但是距离上次升级还在5分钟内,不弹窗")
            return
        }
        DeviceModel.getInstance()
            .checkDeviceFirmUpdate("0", TopicFactory.getStationId())
            .subscribe(object : UISafeBaseObserver<FirmwareCheckBean, LifecycleOwner>(this) {
                override fun onSuccess(t: FirmwareCheckBean) {
                    Log.i(TAG, "onSuccess: 检测固件升级成功")

                    // The dot appears only when the response carries a firmware object, and a
                    // failed check hides it too.
                    if (t.data?.firmware != null) {
                        binding.ivDot.visibility = View.VISIBLE
                    } else {
                        binding.ivDot.visibility = View.GONE
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 检测固件升级报错", e)
                    binding.ivDot.visibility = View.GONE
                }
            })
    }

    /**
     * A null dataBean leaves every view as it was.
     */
    override fun updateUi(dataBean: StationInfoBean.DataBean?) {
        dataBean?.let {
            if (dataBean.isOnline) {
                binding.tvStatus.text = resources.getString(R.string.onLine)
                binding.tvStatus.setTextColor(resources.getColor(R.color.brand_color))
            } else {
                binding.tvStatus.text = resources.getString(R.string.basestation_offline)
                binding.tvStatus.setTextColor(resources.getColor(R.color.title_4))
            }
            // An offline station hides the firmware and alarm rows, so those settings can't be
            // opened until it is back online.
            if (dataBean.isOnline) {
                binding.llFirmware.visibility = View.VISIBLE
                binding.llAlarmSetting.visibility = View.VISIBLE
            } else {
                binding.llFirmware.visibility = View.GONE
                binding.llAlarmSetting.visibility = View.GONE
            }

            // An empty or null name falls back to the default name built from fixed arguments.
            binding.tvDeviceName.text = if (dataBean.name.isNullOrEmpty()) {
                DeviceDefaultNameUnit.getDefaultName(0, -1)
            } else {
                dataBean.name
            }
            // Values are compared as strings. sound_volume 1 turns the sound switch on, while the
            // light switch is on when bln_control is 0, the opposite sense. A null value yields a
            // null string, which leaves the switch off. hideProgress runs after each setChecked.
            binding.sbAudioAlert.setChecked(TextUtils.equals(dataBean.sound_volume?.toString(), "1"))
            binding.sbAudioAlert.hideProgress()
            binding.sbLightAlert.setChecked(TextUtils.equals(dataBean.bln_control?.toString(), "0"))
            binding.sbLightAlert.hideProgress()

            // Only an exact 1 shows "on". Any other value, including null, shows "off", and the
            // humidity row below follows the same rule.
            binding.tvTempAlert.text = if (dataBean.t_alert == 1) {
                getString(R.string.on)
            } else {
                getString(R.string.off)
            }

            if (dataBean.h_alert == 1) {
                binding.tvHumidityAlert.text = getString(R.string.on)
            } else {
                binding.tvHumidityAlert.text = getString(R.string.off)
            }
        }
    }

    fun unBindDevice() {
        Log.i(TAG, "删除基站")
        // Loading stays on until a failure or the end of the two-second delay after success.
        startLoading(getString(R.string.deleting))
        //删除基站
        StationModel.getInstance().unBindStation(
            StationModel.getInstance().stationId,
            object : BaseObserver<Boolean>() {
                override fun onSuccess(isStationExist: Boolean) {
                    // After success, the notification is reset and the cached station and its
                    // devices are removed. The notification fields get placeholders and the
                    // real-data service stops. The scene list is emptied, so a later scene check
                    // finds no station.
                    ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue()

                    //清空基站基本信息
                    stationSettingViewModel.deleteStationInCache()
                    DeviceModel.getInstance().deleteStationDevices() //删除基站对应的设备
                    ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationStationData("--", "--") //恢复通知信息
                    ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationManagerContent("", "--", "--", "--", -1) //清空宝宝信息
                    RealDataService.stopBabyRealDataServer(AppContext.appContext)
                    DravafenGlobalViewModel.sceneViewModel().scenes.value = ArrayList()
                    Log.i(TAG, "删除基站成功,2s后跳转到首页")
                    // The two-second timer fires on a new thread and is delivered on the main
                    // thread, where it is safe to stop loading and start NewHomeActivity.
                    Observable.timer(2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            stopLoading()
                            Log.i(TAG, "删除基站成功,stopLoading, 跳转到首页")
                            NewHomeActivity.start(this@StationSettingActivity)
                        }
                }

                // On failure nothing local is cleared, so the station stays cached and the screen
                // stays open with the error message.
                public override fun onFail(e: ApiException) {
                    Log.e(TAG, "onError: 解绑基站报错", e)
                    stopLoading()
                    showErrorMsg(e.displayMessage)
                }
            })
    }
}
