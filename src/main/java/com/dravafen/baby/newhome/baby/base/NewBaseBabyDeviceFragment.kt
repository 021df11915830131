/*
 * Base fragment for a baby monitor device screen: it keeps a set of optional views (power, BLE
 * signal, alert switch, beep, posture, breathing and temperature cards) in step with per-device
 * state held in DravafenGlobalViewModel. initSyncData picks a BLE or station running view model
 * and must run before initEvent and onResume, because only it sets the lateinit
 * babyRunningViewModel. initView lets subclasses bind views through initCommonView, then draws
 * once. initEvent observes real-time data, device info, settings and view status. Most redraws go
 * back to updateUI, which rereads device info and settings from the global view models instead of
 * keeping a copy. BLE devices connect only after permission and Bluetooth-switch checks and also
 * get a delayed low-battery popup.
 */
package com.dravafen.baby.newhome.baby.base

import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.utils.ToastUtil
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.clj.fastble.BleManager
import com.dravafen.baby.R
import com.dravafen.baby.activity.SenseBindStationDeviceActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.dialog.AlertBabyDialog
import com.dravafen.baby.dialog.AlertDialog
import com.dravafen.baby.main2.baby.OnSenseUsedBabyStatusChange
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.SoundModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel
import com.dravafen.baby.newhome.baby4.model.BaseBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.BleBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.StationBabyRunningViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.popup.top.SimpleTopPopup
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.ui.BabyActivitySettingActivity
import com.dravafen.baby.setting.monitor.ui.BabyBreathSettingActivity
import com.dravafen.baby.setting.monitor.ui.BabyRolloverSettingActivity
import com.dravafen.baby.setting.monitor.ui.BabyTemperatureSettingActivity
import com.dravafen.baby.setting.monitor.ui.fever.FeverMovementSettingActivity
import com.dravafen.baby.setting.monitor.ui.fever.FeverTemperatureSettingActivity
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.AppManager
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.widget.SwitchButton
import com.dravafen.baby.widget.baby.breath.BaseBabyBreathingView
import com.dravafen.baby.widget.baby.posture.BaseBabyPostureView
import com.dravafen.baby.widget.baby.temperature.BaseBabyTemperatureView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class NewBaseBabyDeviceFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Listener for baby status changes, stored here or through setOnBabyStatusChange.
     */
    var onSenseUsedBabyStatusChange: OnSenseUsedBabyStatusChange? = null
    /**
     * Built lazily by checkBleOpen and reused, so at most one Bluetooth-off dialog exists per
     * fragment.
     */
    private var mBluetoothDialog: AlertDialog? = null
    /**
     * Kept so that a repeated SHOW_DEVICE_LOSS status can see that the dialog is already on
     * screen.
     */
    protected var deviceLostDialog: AlertBabyDialog? = null
    /**
     * Registered once in registerBleSwitchResult; the Bluetooth-off dialog launches the system
     * enable request through it, and nothing is launched while it is null.
     */
    private var bleSwitchOptLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * All view fields are nullable and assigned by subclasses in initCommonView; every use goes
     * through safe calls, so a layout without one of them just skips that part of the UI.
     */
    var clUnableConnect: ViewGroup? = null
    protected var ivDeviceIcon: ImageView? = null // 连接进度正在显示的设备图片
    protected var tvDeviceName: TextView? = null // 连接进度正在显示的设备名称
    var tvPower: TextView? = null // 电量
    var ivPower: ImageView? = null // 电量
    var ivBleSignal: ImageView? = null // 蓝牙信号

    protected var tvLastDateUpdateTime: TextView? = null // 最后一次数据更新时间
    var sbSwitch: SwitchButton? = null // 开关
    var pbSwitchLoading: ProgressBar? = null

    var ivQuestion: ImageView? = null // 问号

    /**
     * Argument keys; the device id argument is required, since the deviceInfo and babySettingInfo
     * getters apply !! to it and throw when it is missing.
     */
    companion object {
        const val EXTRA_DEVICE_ID: String = "EXTRA_DEVICE_ID"
        const val EXTRA_CHILD_ID: String = "EXTRA_CHILD_ID"
    }

    /**
     * The getter never returns the backing field: each read fetches currentInfo from the global
     * baby view model keyed by the device id argument.
     */
    var deviceInfo: DeviceBasicInfoEntity? = null // 设备的基础信息
        get() = DravafenGlobalViewModel.babyViewModel(arguments?.getString(EXTRA_DEVICE_ID)!!).currentInfo
    /**
     * Read-only and fetched on every access, so it can be null until the settings LiveData holds a
     * value; code below compares its fields with == 1 or == 0, and a null setting matches neither.
     */
    val babySettingInfo: BabyDeviceSettingResponse.DeviceSettingBean? // 设备设置信息
        get() = DravafenGlobalViewModel.deviceSettingViewModel(arguments?.getString(EXTRA_DEVICE_ID)!!).settingLiveData.value
    /**
     * Chosen in initSyncData: the BLE or the station implementation, depending on
     * deviceInfo.isBle.
     */
    lateinit var babyRunningViewModel: BaseBabyRunningViewModel
    /**
     * Set in initEvent; updateUI checks isInitialized because initView can draw before this
     * exists.
     */
    protected lateinit var realTimeDataViewModel: BabyRealTimeDataViewModel
    protected var ivQa: ImageView? = null
    protected var ivBeepVoice: ImageView? = null
    protected var batteryLowPopup: SimpleTopPopup? = null
    protected var viewBeepRemind: View? = null

    protected var customPostureView: BaseBabyPostureView? = null
    protected var customBreathingView: BaseBabyBreathingView? = null
    protected var customTemperatureView: BaseBabyTemperatureView? = null

    fun setOnBabyStatusChange(onSenseUsedBabyStatusChange: OnSenseUsedBabyStatusChange?) {
        this.onSenseUsedBabyStatusChange = onSenseUsedBabyStatusChange
    }

    /**
     * The order matters: subclasses must bind their views before updateUI can fill them.
     */
    override fun initView() {
        initCommonView()
        updateUI()
    }

    /**
     * Redraws everything from the current device info and settings, and does nothing when
     * deviceInfo is null. Offline or alert-off state ends in showNoDataView.
     */
    open fun updateUI() {
        val deviceInfo = this.deviceInfo ?: return
        // The icon depends on device type, subtype and whether the converted DeviceBean is a Lite
        // model.
        ivDeviceIcon?.setImageResource(
            ResourceUtil.getInstance().getDeviceIconByDeviceInfo(
                deviceInfo.dravafenDeviceType,
                deviceInfo.deviceSubType,
                DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)?.isBabyLite == true
            )
        )
        tvDeviceName?.text = this.deviceInfo?.deviceName
        // 电池充电状态(1=充满，2=充电中，3=电池不充电)
        var isCharging = ::realTimeDataViewModel.isInitialized &&
            (realTimeDataViewModel.babyRealTimeDataLiveData.value?.charge_status == 2 || realTimeDataViewModel.babyRealTimeDataLiveData.value?.charge_status == 1)
        // Power text is dimmed (title_4) when the device is not online; a null isOnline counts as
        // offline.
        if (this.deviceInfo?.isOnline == true) {
            tvPower?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.title_3
                )
            )
        } else {
            tvPower?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.title_4
                )
            )
        }
        // A missing capacity is passed as 0 and a missing online flag as offline.
        ivPower?.setImageResource(
            ResourceUtil.getInstance().getBatteryIconByLevel(
                this.deviceInfo?.batteryRemainingCapacity?.toLong() ?: 0L,
                this.deviceInfo?.isOnline == true, isCharging
            )
        )
        // 电量有效时显示电量百分比
        if (deviceInfo?.batteryRemainingCapacity?.toInt() in 1..100) {
            ivPower?.visibility = View.VISIBLE
            tvPower?.text = "${deviceInfo?.batteryRemainingCapacity?.toInt()}%"
            tvPower?.visibility = View.VISIBLE
        } else {
            tvPower?.visibility = View.INVISIBLE
        }

        // A missing signal level is drawn as -60.
        ivBleSignal?.setImageResource(
            ResourceUtil.getInstance().getBleSignalIconByLevel(
                this.deviceInfo?.bleSignalLevel ?: -60,
                this.deviceInfo?.isOnline == true
            )
        )
        // Breathing detection switched off overrides the breathing card, but only when the setting
        // is exactly 0.
        if (babySettingInfo?.null_breath_alert == 0) {
            showBreathingCloseView()
        }
        ivBeepVoice?.let {
            // 在线且报警开关开启时才展示
            if (DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)?.isBabyLite
                == true || DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)?.isFever == true || deviceInfo?.isOnline != true || babySettingInfo?.on_alert != 1 || babySettingInfo?.null_breath_alert != 1
            ) {
                it.visibility = View.GONE
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound()
            } else {
                it.visibility = View.VISIBLE
            }
            // 再更新UI的声音开关
            if (babySettingInfo?.beep_sound == 1) {
                it.setImageResource(R.mipmap.ic_beep_open)
            } else {
                it.setImageResource(R.mipmap.ic_beep_close)
                // A closed beep setting silences playback even while the icon stays visible.
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound()
            }
        }

        //开关
        sbSwitch?.let {
            // The switch mirrors on_alert; null settings leave it unchecked.
            sbSwitch?.isChecked = babySettingInfo?.on_alert == 1
        } // 开关
        if (babySettingInfo?.on_alert == 1 && deviceInfo?.isOnline == true && babySettingInfo?.on_alert == 1) {
            // 报警开启时，姿势仍显示为已关闭则重置为无数据
            if (TextUtils.equals(customPostureView?.getCurrentPosToShow(), getString(R.string.haveclosed))) {
                customPostureView?.showNoValue()
            }
        } else {
            Log.i(
                TAG, "开关关闭或者离线" + " updateUi(), babySettingInfo==null :" + (babySettingInfo == null)
                        + " onAlert:" + (babySettingInfo?.on_alert == 1)
                        + ", isOnline:" + deviceInfo?.isOnline
            )
            // Covers alert off, missing settings and offline alike.
            showNoDataView()
        }
        customTemperatureView?.setTempType(babySettingInfo?.t_check ?: null)
    }

    override fun initEvent() {
        super.initEvent()
        //查询婴儿最近的一条数据
        realTimeDataViewModel =
            DravafenGlobalViewModel.babyRealTimeDataViewModel(deviceInfo!!.clientId)
        // The real-time model is keyed by clientId, while the info and settings models below are
        // keyed by devId. All observers are bound to this fragment's lifecycle.
        realTimeDataViewModel.babyRealTimeDataLiveData.observe(this, InitEventRealTimeHandler(this)::invoke)
        DravafenGlobalViewModel.babyViewModel(deviceInfo!!.devId).infoLiveData.observe(this, NewBaseBabyDeviceFragmentInitEvent2(this)::invoke)
        DravafenGlobalViewModel.deviceSettingViewModel(deviceInfo!!.devId).settingLiveData.observe(this){
            updateUI()
        }
        // The running view model drives loading, no-data, success and device-loss states through
        // changeViewStatus.
        babyRunningViewModel.viewStatusLiveData.observe(this) { viewStatusLiveDataBean ->
            changeViewStatus(viewStatusLiveDataBean.viewStatus, viewStatusLiveDataBean.msg)
        }
        sbSwitch?.let {
            // Failure redraws through updateUI, which sets the switch from the settings again,
            // and shows the message.
            sbSwitch?.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    // The open and close callbacks receive this fragment so that they can redraw
                    // it.
                    babyRunningViewModel.openDeviceAlert(this, NewBaseBabyDeviceFragmentInitEvent51(this), NewBaseBabyDeviceFragmentInitEvent52(this))
                } else {
                    babyRunningViewModel.closeDeviceAlert(this, NewBaseBabyDeviceFragmentInitEvent53(this), NewBaseBabyDeviceFragmentInitEvent54(this))
                }
            }
        }
        // The settings screens below open only when isDeviceCanGotoSetting allows it; fever
        // devices get their own breathing and temperature screens.
        customPostureView?.setOnClickListener {
            if (isDeviceCanGotoSetting()) {
                BabyRolloverSettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
            }
        }
        customBreathingView?.llBreathing?.setOnClickListener {
            if (isDeviceCanGotoSetting()) {
                // 进入新呼吸设置页面
                if (DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)?.isFever == true) {
                    // 进入发热呼吸运动检测
                    FeverMovementSettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
                } else {
                    BabyBreathSettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
                }
            }
        }

        customBreathingView?.llActivity?.setOnClickListener {
            if (isDeviceCanGotoSetting()) {
                // 进入活动设置
                BabyActivitySettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
            }
        }

        customTemperatureView?.setOnClickListener {
            if (isDeviceCanGotoSetting()) {
                if (DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)?.isFever == true) {
                    FeverTemperatureSettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
                } else {
                    BabyTemperatureSettingActivity.start(requireContext(), deviceInfo?.devId ?: "")
                }
            }
        }
        ivBeepVoice?.onClick {
            // Clears the flag for the red reminder dot on the beep icon and hides the dot view
            // below.
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT", false)
            val isBeepOpen = babySettingInfo?.beep_sound == 1
            val targetBeepOpenStatus = !isBeepOpen
            // Optimistic change: the local setting and icon flip before the request. Only an error
            // that survives RetryWhenFail(1, 1000L) reaches onFail, which restores the old value.
            babySettingInfo?.beep_sound = if (targetBeepOpenStatus) 1 else 0
            babySettingInfo?.let {
                // Pushes the flipped setting into the shared settings model, whose observer then
                // runs updateUI; this throws if devId is null.
                DravafenGlobalViewModel.deviceSettingViewModel(deviceInfo?.devId!!).updateSetting(it)
            }
            updateBeepByStatus(targetBeepOpenStatus)
            viewBeepRemind?.visibility = View.GONE
            // 调用接口更新呼吸声状态
            BabyModel.getInstance().setBeepStatus(deviceInfo?.devId, targetBeepOpenStatus)
                .retryWhen(RetryWhenFail(1, 1000L))
                .subscribe(BabyDeviceSettingObserver(this, targetBeepOpenStatus, isBeepOpen))
        }
    }

    /**
     * True only when alerts are on and the device is reachable, meaning online over a non-BLE link
     * or BLE paired and connected. For example, an offline station device with BLE not connected
     * returns false even with on_alert 1.
     */
    private fun isDeviceCanGotoSetting(): Boolean {
        val skipBleCheck =
            (deviceInfo?.isOnline == true && deviceInfo?.isBle == false)
        if (skipBleCheck || BleModel.getInstance().isBlePairedConnected) {
            // 当前在线，并且非蓝牙状态，可以直接跳转设置页
            if (babySettingInfo?.on_alert == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Loads device info from the database by user, child and device id, then creates the running
     * view model and registers it on the fragment lifecycle so that it follows start and stop.
     */
    override fun initSyncData() {
        deviceInfo = DBCommonService.INSTANCE.getUniqueByCondition(
                DeviceBasicInfoEntity().apply {
                    userId = UserViewModel.getInstance().userId
                    childId = arguments?.getString(EXTRA_CHILD_ID)
                    devId = arguments?.getString(EXTRA_DEVICE_ID)
                },
                DeviceBasicInfoEntity::class.java
        ) // 从数据库里面获取的设备基础数据
        // 婴儿的设置，实时数据，电量等放在viewModel中进行处理
        val babyViewModel =
            if (deviceInfo?.isBle == true) DravafenGlobalViewModel.babyBleRunningViewModel(
                deviceInfo?.devId ?: ""
            ) else DravafenGlobalViewModel.babyStationRunningViewModel(deviceInfo?.devId ?: "")
        babyRunningViewModel = babyViewModel
        babyRunningViewModel.initFragment(this)
        lifecycle.addObserver(babyRunningViewModel)

        // 初始化各自的订阅
        deviceInfo?.let {
            // Only station devices subscribe to their MQTT topic by clientId; BLE devices get data
            // through the BLE view model.
            if (!it.isBle) {
                MqttUtil.subscribeStationDevice(
                    DravafenMqttClient.getInstance().mqttClient,
                    it.clientId
                )
            }
        }
    }

    override fun initAsyncData() {
        // The launcher is registered only for BLE; AndroidX requires registerForActivityResult
        // before the fragment is STARTED.
        if (babyRunningViewModel is BleBabyRunningViewModel) {
            registerBleSwitchResult()
        }
        startConnect()
    }

    /**
     * Clears all three cards, hides the beep icon and keeps the update-time label's space with
     * INVISIBLE.
     */
    protected open fun showNoDataView() {
        customPostureView?.showNoValue()
        customBreathingView?.showNoValue()
        customTemperatureView?.showNoValue()
        ivBeepVoice?.visibility = View.GONE
        tvLastDateUpdateTime?.visibility = View.INVISIBLE//隐藏最后数据时间
    }

    protected open fun showBreathingCloseView() {
        customBreathingView?.showBreathOff()
    }

    /**
     * Returns early when the fragment is detached, because updateUI needs requireContext. With the
     * alert off it redraws the no-data state instead of showing a value. The online flag comes
     * from the running view model's device info.
     */
    open fun handleBreathView(breathRate: Int, wear: Int) {
        if (!isAdded) return
        if (babySettingInfo?.on_alert == 0) { //如果開關是關閉的，就不去更新數據了
            updateUI()
            return
        }
        babyRunningViewModel.deviceInfo?.let {
            customBreathingView?.showBreathRate(it.isOnline, breathRate, wear)
        }
    }

    /**
     * Same guards as handleBreathView, applied to the posture card.
     */
    open fun handlePostureView(sleepPosture: Int) {
        Log.d(TAG, "onPositionChange $sleepPosture")
        if (!isAdded) return
        if (babySettingInfo?.on_alert == 0) {
            updateUI()
            return
        }
        babyRunningViewModel.deviceInfo?.let {
            customPostureView?.showPosture(it.isOnline, sleepPosture)
        }
    }

    /**
     * Same guards as handleBreathView; wear and trend are passed to the temperature card as they
     * are.
     */
    open fun handleTemperatureView(temp: Float, trend: Int, wear: Int) {
        if (!isAdded) return
        if (babySettingInfo?.on_alert == 0) {
            updateUI()
            return
        }
        babyRunningViewModel.deviceInfo?.let {
            customTemperatureView?.showTemperature(it.isOnline, wear, temp, trend)
        }
    }

    /**
     * Each resume asks for the latest sample: station devices over MQTT with this station's client
     * id, BLE devices through BleModel.
     */
    override fun onResume() {
        super.onResume()
        deviceInfo?.let {
            if (!it.isBle) {
                MqttUtil.getStationDeviceLastData(
                    DravafenMqttClient.getInstance().mqttClient,
                    it.clientId,
                    StationModel.getInstance().stationClientId
                )
            } else {
                BleModel.getInstance().getLastData()
            }
        }
        // Only the station model refreshes its last alarm time here.
        if (babyRunningViewModel is StationBabyRunningViewModel) {
            (babyRunningViewModel as StationBabyRunningViewModel).updateLastBabyDataAlarmTime()
        }
    }

    protected open fun changeViewStatus(viewStatus: SenseDeviceViewStatus, msg: String?) {
        when (viewStatus) {
            // The loading states swap the progress bar and the switch; INVISIBLE keeps the
            // switch's layout space.
            SenseDeviceViewStatus.SHOW_SWITCH_LOADING -> {
                Log.i(TAG, "界面状态变化 -> loading状态: show loading")
                pbSwitchLoading?.visibility = View.VISIBLE
                sbSwitch?.visibility = View.INVISIBLE
            }
            SenseDeviceViewStatus.DISMISS_SWITCH_LOADING -> {
                Log.i(TAG, "界面状态变化 -> loading状态: dismiss loading")
                pbSwitchLoading?.visibility = View.INVISIBLE
                sbSwitch?.visibility = View.VISIBLE
            }
            // Unlike showNoDataView, this also ends any loading state and leaves the beep icon and
            // update time alone.
            SenseDeviceViewStatus.SHOW_NO_DATA_VIEW -> {//开关关闭或者离线
                Log.i(TAG, "开关关闭或者离线 changeViewStatus(), SHOW_NO_DATA_VIEW")
                pbSwitchLoading?.visibility = View.INVISIBLE
                sbSwitch?.visibility = View.VISIBLE
                customPostureView?.showNoValue()
                customBreathingView?.showNoValue()
                customTemperatureView?.showNoValue()
            }
            SenseDeviceViewStatus.SHOW_MSG_SUCCESS -> this.showSuccessMsg(msg)
            SenseDeviceViewStatus.SHOW_DEVICE_LOSS -> {
                // Resets the foreground notification to default values before the device-loss
                // dialog appears.
                ForegroundNotificationManager.getNotificationUtilsManager()
                    .reset2DefaultValue()
                // A repeated loss status while the dialog is showing is ignored, so dialogs do not
                // stack.
                if (deviceLostDialog != null && deviceLostDialog?.isShowing ==
                    true
                ) {
                    Log.i(TAG, "onBabyDeviceUnBind: 已经在显示设备丢失弹框了")
                    return
                }
                deviceLostDialog =
                    AlertBabyDialog(context) { which: Int ->
                        if (which == 0) {
                            NewHomeActivity.isToOtherActivity = true
                            SenseBindStationDeviceActivity.startFromDeviceChoose(
                                AppManager.getInstance().currentActivity() as Context,
                                StationModel.getInstance().stationId,
                                deviceInfo?.dravafenDeviceType ?: 1,
                                deviceInfo?.deviceSubType ?: 101,
                                arguments?.getString(EXTRA_CHILD_ID)
                            )

                            if (deviceLostDialog != null && deviceLostDialog?.isShowing == true) {
                                deviceLostDialog?.dismiss()
                            }
                        }
                    }
                val builder = deviceLostDialog?.builderDeviceLost()
                // 对话框收起后解除设备绑定
                builder?.setOnDismissListener {
                    DeviceModel.getInstance()
                        .unbindDeviceSafe(deviceInfo?.devId)
                        .subscribe(ChangeViewStatusObserver(this))
                }
                builder?.show()
            }
            else -> {}
        }
    }

    /**
     * Sets the beep icon and starts or stops the breathing beep. Opening needs
     * realTimeDataViewModel to be initialised, because it reads the latest sample's num and online
     * values to decide between play and pause.
     */
    fun updateBeepByStatus(isOpen: Boolean) {
        if (isOpen) {
            ivBeepVoice?.setImageResource(R.mipmap.ic_beep_open)
            val mBabyRealTimeData = realTimeDataViewModel.babyRealTimeDataLiveData.value

                mBabyRealTimeData?.let {
                    SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(
                        BabyModel.getInstance().getDeviceById(deviceInfo?.devId), it.num,
                        it.online
                    )
                }
            // Called after the play-or-pause decision whether or not a sample existed.
            SoundModel.INSTANCE.getSoundMessage().playBreathingNormalBeepSound(false)
        } else {
            ivBeepVoice?.setImageResource(R.mipmap.ic_beep_close)
            SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound()
        }
    }

    /**
     * A null or empty time hides the label and also skips refreshing the alarm times.
     */
    open fun updateLastBabyDataUpdateTime(clientId: String?) {
        // 设置UI更新时间的显示
        val timeString = BabyModel.getInstance().getBabyDataLastUpdateTime(clientId)
        if (TextUtils.isEmpty(timeString)) {
            tvLastDateUpdateTime?.visibility = View.INVISIBLE
        } else {
            tvLastDateUpdateTime?.visibility = View.VISIBLE
            tvLastDateUpdateTime?.text = timeString
            updateLastAlarmTime()
        }
    }

    // 将设置的时间存入对应的控件中
    protected fun updateLastAlarmTime() {
        // Each alarm kind is stored under a key made of its prefix and the device id.
        val lastBreathingAlarmTime =
            SPUtils.getLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceInfo?.devId)
        val lastActiveAlarmTime =
            SPUtils.getLong("BABY_ALARM_ACTIVITY_LAST_TIME_" + deviceInfo?.devId)
        val lastBodyTemperatureAlarmTime =
            SPUtils.getLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceInfo?.devId)
        val lastPostureAlarmTime =
            SPUtils.getLong("BABY_ALARM_POS_LAST_TIME_" + deviceInfo?.devId)
        // 区分发热呼吸的最后更新时间
        val customBreathingAlarmTime =
            if (deviceInfo?.dravafenDeviceType == DeviceType.DEVICE_FEVER) {
                babySettingInfo?.breath_check
            } else {
                babySettingInfo?.null_breath_alert
            }

        // A stored time of 0 or less clears the card's alarm text with an empty string; a positive
        // time is formatted as a days-ago label.
        if (lastBreathingAlarmTime > 0) {
            val nullBreathString =
                DateUtil.getJodaDaysAgoSampleTimeFormat(lastBreathingAlarmTime, true)
            customBreathingView?.updateBreathingAlarmTime(nullBreathString)
        } else {
            customBreathingView?.updateBreathingAlarmTime("")
        }

        if (lastActiveAlarmTime > 0) {
            val nullActiveString =
                DateUtil.getJodaDaysAgoSampleTimeFormat(lastActiveAlarmTime, true)
            customBreathingView?.updateActiveAlarmTime(nullActiveString)
        } else {
            customBreathingView?.updateActiveAlarmTime("")
        }

        if (lastBodyTemperatureAlarmTime > 0) {
            val bodyTempString =
                DateUtil.getJodaDaysAgoSampleTimeFormat(lastBodyTemperatureAlarmTime, true)
            customTemperatureView?.updateTempAlarmTime(bodyTempString)
        } else {
            customTemperatureView?.updateTempAlarmTime("")
        }

        if (lastPostureAlarmTime > 0) {
            val posString = DateUtil.getJodaDaysAgoSampleTimeFormat(lastPostureAlarmTime, true)
            customPostureView?.updatePostureAlarmTime(posString)
        } else {
            customPostureView?.updatePostureAlarmTime("")
        }
    }

    /**
     * BLE connects only after permission and Bluetooth-switch checks, which call startConnect on
     * the view model themselves; station devices connect at once.
     */
    open fun startConnect() {
        if (deviceInfo?.isBle == true) {
            //确保权限开启后才开始调用扫描
            checkBlePermission()
        } else { // 开始去调用连接wifi的接口 连接Wifi
            babyRunningViewModel.startConnect()
        }
    }

    /**
     * Inverts the switch's current state, and resets the notification content for this child to
     * "--" placeholders and -1.
     */
    fun alertSwitch() {
        sbSwitch?.setChecked(!(sbSwitch?.isChecked ?: true), true) //倒转一下开关状态(而不是直接读取true或者false)
        ForegroundNotificationManager.getNotificationUtilsManager()
            .setNotificationManagerContent(
                arguments?.getString(EXTRA_CHILD_ID),
                "--",
                "--",
                "--",
                -1
            )
    }

    /**
     * Pending low-battery timer; null or disposed means no timer is running.
     */
    var bleBatteryLowSubscribe: Disposable? = null
    /**
     * -1 so that the first reading is never treated as a repeat.
     */
    private var lastBatteryPercent = -1
    /**
     * Runs for BLE devices only. It arms a timer when the battery falls to 10% or below and
     * cancels it above 10%, so a quick recovery drops the pending popup.
     */
    open fun batteryLowCheck(batteryPercent: Int) {
        // wifi设备不处理
        if (babyRunningViewModel is StationBabyRunningViewModel) {
            return
        }
        // 节流，1s内只处理一次
        if (!ThrottleUtil.throttleFirst(1000, 2125178233)) {
            return
        }
        // 避免因为多次触发内容而造成弹窗不断出现
        if (lastBatteryPercent == batteryPercent) {
            return
        }
        if (batteryPercent <= 10) { // 不高于10%
            // A disposed timer, for example one cancelled by a reading above 10%, can be re-armed.
            if (bleBatteryLowSubscribe == null || bleBatteryLowSubscribe!!.isDisposed) {
                // 当前还没开始计时，进入计时流程
                Log.i(TAG, "batteryPackage: 进入低电量弹窗计时")
                val timeLong =
                    SPUtils.getLong(requireContext(),
                        "BABY_BATTERY_LOW_SHOW_TIME_" + deviceInfo?.devId, 0)
                // With no stored timestamp (0) the gap exceeds a day, so the delay is 1 minute. If
                // the popup last showed 20 h ago, the delay is 24 h - 20 h = 4 h.
                val delayTime = if (Date().time - timeLong > 1000 * 60 * 60 * 24) { // 时间间隔大于1天
                    1000 * 60.toLong() // 延时1分钟
                } else { //未到达一天
                    1000 * 60 * 60 * 24.toLong() - (Date().time - timeLong)
                }
                bleBatteryLowSubscribe =
                    Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The user setting defaults to on. The timestamp is stored only when
                            // the popup really shows (with the alarm uploaded), so a disabled
                            // setting never starts the 24 h wait.
                            if (SPUtils.getBoolean(SPUtils.SETTING_BATTERY_LOW_KEY, true)) {
                                BatteryLowCheckAction(this, batteryPercent)(it)
                            }
                            // Cleared after firing so that a later low reading can arm a new
                            // timer.
                            bleBatteryLowSubscribe = null
                        }, BatteryLowCheckErrorHandler
                        )
            }
        } else {// 高于10%，取消计时器
            // Disposes without clearing the field; the isDisposed check above still allows
            // re-arming.
            bleBatteryLowSubscribe?.dispose()
        }
        // Stored only after a reading passed the throttle and was not a repeat.
        lastBatteryPercent = batteryPercent
    }

    open fun showBatteryLowPopup() {
        // Created once and reused for later alerts.
        if (batteryLowPopup == null) {
            batteryLowPopup =
                SimpleTopPopup(requireContext())
        }
        var babyNickName = getString(R.string.baby_device)
        val mBoundDravafenDevices: List<DeviceBean> =
            DeviceModel.getInstance().boundDravafenDevices
        // The loop only checks whether any baby or fever device is bound. The child is then looked
        // up by this fragment's devId, and the popup falls back to the generic device name when no
        // nickname is found.
        for (bean in mBoundDravafenDevices) {
            if (bean.type != DeviceType.DEVICE_BABY && bean.type != DeviceType.DEVICE_FEVER) {
                continue
            }
            val myChild = ChildModel.getInstance().getChildByDeviceId(deviceInfo?.devId)
            babyNickName = ResourceUtil.getInstance()
                .formatObjectBelong(myChild?.nickname, babyNickName)
            break
        }
        // The popup dismisses itself after a delay of 5.
        batteryLowPopup?.setDismissDelayTime(5)
            ?.setBaseInfo(
                R.mipmap.ic_battery_low_122, babyNickName,
                getString(R.string.battery_level_low_first_up)
            )
            ?.showPopupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭电池监听
        bleBatteryLowSubscribe?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Lets subclasses read or supply their own Bluetooth enable launcher.
     */
    protected fun getBleSwitchOptLauncher(): ActivityResultLauncher<Intent>? {
        return bleSwitchOptLauncher
    }

    protected fun setBleSwitchOptLauncher(bleSwitchOptLauncher: ActivityResultLauncher<Intent>?) {
        this.bleSwitchOptLauncher = bleSwitchOptLauncher
    }

    fun registerBleSwitchResult() {
        // Registers only once; a launcher supplied through setBleSwitchOptLauncher is kept.
        if (bleSwitchOptLauncher == null) {
            bleSwitchOptLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    // Judges the result by the adapter's actual state rather than the result code;
                    // on success it goes back through the permission check before connecting.
                    if (!BleManager.getInstance().bluetoothAdapter.isEnabled) { // 用户拒绝
                        Log.i(TAG, "操作蓝牙开关结果:拒绝")
                    } else {// 用户同意，检查蓝牙权限后开始连接
                        Log.i(TAG, "操作蓝牙开关结果:同意")
                        checkBlePermission()
                    }
                }
        }
    }

    // 检查蓝牙开关提示框，如果需要保证蓝牙，请点击确认
    // return 是否已经打开蓝牙
    fun checkBleOpen(): Boolean {
        if (!BleManager.getInstance().bluetoothAdapter.isEnabled) { // 手机当前没有打开蓝牙
            if (!SPUtils.getBoolean(
                    "KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG",
                    false
                )
            ) { // 找不到记录时缺省返回false
                if (mBluetoothDialog == null) {
                    mBluetoothDialog =
                        AlertDialog(requireContext())
                    // Not cancelable, so the positive button or a programmatic dismiss is the only
                    // way out. The positive button asks the system to enable Bluetooth through the
                    // registered launcher.
                    mBluetoothDialog?.builder()?.setCancelable(false)
                        ?.setTitle(AppContext.getAppContext().getString(R.string.ble_dialog_title))
                        ?.setPositiveButton(
                            AppContext.getAppContext().getString(R.string.ble_dialog_ok),
                        ) {
                            val enableBtIntent =
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            bleSwitchOptLauncher?.launch(enableBtIntent)

                        }
                    // Any dismissal stores the flag, so this dialog is shown at most once per
                    // install until the preference is cleared.
                    mBluetoothDialog?.setOnDissmissListener { // 弹窗关闭后，以后不再弹出蓝牙打开弹窗
                        SPUtils.putBoolean(
                            "KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG",
                            true
                        )
                    }
                }
                //判断是否在显示中
                if (mBluetoothDialog != null && !mBluetoothDialog!!.isShowing) {
                    mBluetoothDialog!!.show()
                }
                return false
            }
        }
        return true
    }

    /**
     * Checks permission every time. When granted and Bluetooth is on, it resets the status to 0
     * and starts connecting; when not granted, it queues a permission request behind other
     * dialogs.
     */
    protected fun checkBlePermission() {
        // 每次进入都进行权限核查
        val isBlePermissionAllow = DravafenPermissionManager.INSTANCE.checkBlePermission(requireActivity())
        if (isBlePermissionAllow) {
            Log.i(TAG, "检测到已获取蓝牙权限, 开始进入蓝牙扫描连接流程")
            // 再检查蓝牙开关状态，开启后就需要从头开始连接了
            if (checkBleOpen()) {
                babyRunningViewModel.updateStatus(0)
                babyRunningViewModel.startConnect()
            }
        } else {
            val msgQueue = DialogQueue.DialogQueueFactory.createDialogQueue(requireActivity())
            // The node runs when the queue reaches it and must remove itself on both success and
            // failure, or later dialogs in the queue would not show.
            msgQueue.addNode(
                DialogQueue.Node(
                    1,
                    System.currentTimeMillis(),
                    msgQueue
                ) {
                    DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(requireActivity(), object : PermissionManager.PermissionCallback {
                        override fun onSuccess() {
                            // The queue's node ends with the request, so the next dialog may show.
                            msgQueue.removeNode(it)
                            // Re-checks the Bluetooth switch 300 ms after the grant, on the main
                            // looper, before connecting.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // 再检查蓝牙开关状态，开启后就需要从头开始连接了
                                if (checkBleOpen()) {
                                    babyRunningViewModel.updateStatus(0)
                                    babyRunningViewModel.startConnect()
                                }
                            }, 300L)
                        }

                        override fun onFail(doNotAskAgain: Boolean) {
                            // A denial shows an error toast and does not connect; doNotAskAgain is
                            // not used.
                            ToastUtil.showError(
                                AppContext.getAppContext()
                                    .getString(R.string.ble_permission_requery_with_deny_times)
                            )
                            msgQueue.removeNode(it)
                        }
                    })
                })
        }
    }

    /**
     * Subclasses assign the nullable view fields here; it runs before the first updateUI.
     */
    abstract fun initCommonView()
    fun destroyBaby() {
    }
}
