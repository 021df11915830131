/*
 * Shows one sock device's card on the home screen: its name, battery, BLE signal, alert switch and
 * live heart-rate, blood-oxygen and activity values. All device data comes from shared per-device
 * view models keyed by the device id in the arguments. initSyncData picks a BLE or station running
 * view model from the device's isBle flag, and for station devices it also subscribes over MQTT.
 * initAsyncData then starts connecting; for BLE this first passes through the permission and
 * adapter checks. initEvent wires the switch and settings button and observes info, settings,
 * chart, real-time and view-status LiveData, which redraw through updateUI, changeViewStatus or
 * the chart observer.
 */
package com.dravafen.baby.newhome.sock.ui

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.db.service.SockService
import com.dravafen.baby.dialog.AlertDialog
import com.dravafen.baby.layout.databinding.FragmentSockAtNewHomeBinding
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.newhome.sock.model.BaseSockRunningViewModel
import com.dravafen.baby.newhome.sock.model.BleSockRunningViewModel
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.datachart.SockActivityView
import android.view.ViewGroup
import android.view.View

class SockAtNewHomeFragment : BaseFragment<FragmentSockAtNewHomeBinding>() {

    /**
     * Assigned in initSyncData to either the BLE or the station variant. initEvent, initAsyncData
     * and startConnect all call it, so it has to be assigned before any of them run.
     */
    internal lateinit var sockRunningViewModel: BaseSockRunningViewModel

    override fun initView() {
        updateUI()
    }

    internal var uiSafeObserver: UISafeObserver<Long>? = null

    /**
     * Redraws the header from the device's current info and setting, read fresh from the shared
     * view model on each call. It returns at once when there is no device info. Every real-time
     * sample and every settings change calls it again.
     */
    internal fun updateUI() {
        val curSock = getSockInfo() ?: return
        // The setting may be null. In that case switchIsOn below is false, and the vitals are
        // replaced by the no-data view.
        val setting = DravafenGlobalViewModel.sockViewModel(curSock.devId).currentSetting


        binding.tvSockName.text = getSockInfo()?.deviceName

        var isCharging = false
        // The isInitialized check lets this run before initEvent assigns realTimeDataViewModel. In
        // that case the sock counts as not charging. A charge_status of 1 or 2 counts as charging.
        if (::realTimeDataViewModel.isInitialized) {
            when (realTimeDataViewModel.babyRealTimeDataLiveData.value?.charge_status) {
                1, 2 -> isCharging = true
            }
        }

        val isOnline = getSockInfo()?.isOnline == true
        if (isOnline) {
            binding.tvPowerSock.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.title_3
                )
            )
        } else {
            binding.tvPowerSock.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.title_4
                )
            )
        }

        // A missing capacity passes 0. The icon depends on the level, the online flag and the
        // charging flag.
        binding.ivPowerSock.setImageResource(
            ResourceUtil.getInstance().getBatteryIconByLevel(
                getSockInfo()?.batteryRemainingCapacity?.toLong() ?: 0, isOnline, isCharging
            )
        )

        val batteryVal: Int? = getSockInfo()?.batteryRemainingCapacity?.toInt()
        // Only levels from 1 to 100 reveal the battery views and set the text, so 57 shows "57%".
        // A level of 0, a null level or 150 leaves both views and the text as they already were.
        if (batteryVal != null && batteryVal >= 1 && batteryVal <= 100) {
            binding.ivPowerSock.visibility = View.VISIBLE
            binding.tvPowerSock.visibility = View.VISIBLE
            binding.tvPowerSock.text = "$batteryVal%"
        }

        (binding.ivBleSignalSock.setImageResource(
            ResourceUtil.getInstance().getBleSignalIconByLevel(
                getSockInfo()?.bleSignalLevel ?: -60, getSockInfo()?.isOnline == true
            )
        ))


        val switchIsOn = setting?.alert == 1
        binding.sbSwitchSock.isChecked = switchIsOn
        // With the alert off or the device offline, the vitals are blanked even if chart data
        // arrived earlier. They stay blank until the next chart update writes them again.
        if (!switchIsOn || getSockInfo()?.isOnline != true) {
            showNoDataView()
        }

    }

    /**
     * Applies one status from the running view model's viewStatusLiveData to the overlay, switch
     * and battery views. msg is used only for SHOW_MSG_SUCCESS, and any status not listed does
     * nothing. The charging branches read realTimeDataViewModel without an isInitialized check, so
     * they rely on initEvent having assigned it.
     */
    internal fun changeViewStatus(viewStatus: SenseDeviceViewStatus, msg: String?) {
        when (viewStatus) {
            SenseDeviceViewStatus.SHOW_SWITCH_LOADING -> {
                binding.pbSwitchLoading.visibility = View.VISIBLE
                binding.sbSwitchSock.visibility = View.INVISIBLE
            }
            SenseDeviceViewStatus.DISMISS_SWITCH_LOADING -> {
                binding.pbSwitchLoading.visibility = View.INVISIBLE
                binding.sbSwitchSock.visibility = View.VISIBLE
            }
            SenseDeviceViewStatus.SHOW_NOT_WORN -> {
                val isSwitchOn = getSockSettingInfo()?.alert == 1
                val isOnline = getSockInfo()?.isOnline == true
                // The not-worn banner is shown only while the alert is on and the device is
                // online. For a disabled or offline sock the status is ignored.
                if (!isSwitchOn || !isOnline) return
                binding.clViewStatusWear.visibility = View.VISIBLE
            }
            SenseDeviceViewStatus.SHOW_WORN -> {
                binding.clViewStatusWear.visibility = View.GONE
            }
            SenseDeviceViewStatus.SHOW_CHARGING -> {
                binding.clViewStatusCharge.visibility = View.VISIBLE
                binding.tvStatusChargeRemind.text = getString(R.string.sock_device_is_charging)
                binding.ivStatusChargeRemind.setImageResource(R.mipmap.ic_sock_charging)
                // The percent falls back to 100 when there is no real-time sample. Online is taken
                // here from status == 1, whereas updateUI uses isOnline.
                binding.ivPowerSock.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        (realTimeDataViewModel.babyRealTimeDataLiveData.value?.percent?.toLong()
                            ?: 100), getSockInfo()?.status == 1, true
                    )
                )
            }
            SenseDeviceViewStatus.SHOW_CHARGED_FULLY -> {
                binding.clViewStatusCharge.visibility = View.VISIBLE
                binding.tvStatusChargeRemind.text = getString(R.string.sock_fully_charged)
                binding.ivStatusChargeRemind.setImageResource(R.mipmap.ic_sock_fully_charged)
                // A full charge always draws level 100, whatever percent was last reported.
                binding.ivPowerSock.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        100, getSockInfo()?.status == 1, true
                    )
                )
            }
            SenseDeviceViewStatus.SHOW_NOT_CHARGED -> {
                binding.clViewStatusCharge.visibility = View.GONE
                // Same level lookup as SHOW_CHARGING, but with the charging flag false, so the
                // icon returns to its normal form.
                binding.ivPowerSock.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        (realTimeDataViewModel.babyRealTimeDataLiveData.value?.percent?.toLong()
                            ?: 100), getSockInfo()?.status == 1, false
                    )
                )
            }
            // Only the three overlays are hidden here; the vitals themselves are filled in by the
            // chart observer.
            SenseDeviceViewStatus.SHOW_DATA_VIEW -> {
                binding.clUnableConnect.visibility = View.GONE
                binding.clViewStatusCharge.visibility = View.GONE
                binding.clViewStatusWear.visibility = View.GONE
            }
            SenseDeviceViewStatus.SHOW_NO_DATA_VIEW -> {
                // This also ends any switch loading state, because a no-data status can arrive
                // while an alert toggle is still in progress.
                binding.pbSwitchLoading.visibility = View.INVISIBLE
                binding.sbSwitchSock.visibility = View.VISIBLE
                showNoDataView()
            }
            SenseDeviceViewStatus.SHOW_MSG_SUCCESS -> {
                showSuccessMsg(msg)
            }
            else -> {}
        }
    }


    /**
     * Resets the vitals to placeholders: "--" text, hidden units, empty charts, activity UNKNOWN
     * with the peaceful icon, and grey text. The heart-rate and blood-oxygen icons lose their
     * tint, while the activity icon is tinted grey.
     */
    private fun showNoDataView() {
        binding.clViewStatusWear.visibility = View.GONE
        binding.tvHeartRate.text = "--"
        binding.tvBloodOxygen.text = "--"
        binding.tvActivity.text = "--"
        binding.tvHeartRateUnit.visibility = View.GONE
        binding.tvBloodOxygenUnit.visibility = View.GONE
        binding.viewHeartRate.setData(ArrayList())
        binding.viewBloodOxygen.setData(ArrayList())
        binding.viewActivity.setActivityStatus(SockActivityView.SockActivityStatus.UNKNOWN)
        binding.ivAcitivty.setImageResource(R.mipmap.ic_sock_activity_peaceful)
        binding.tvHeartRate.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.title_3
            )
        )
        binding.tvBloodOxygen.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.title_3
            )
        )
        binding.tvActivity.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.title_3
            )
        )
        binding.ivHeartRate.clearColorFilter()
        binding.ivBloodOxygen.clearColorFilter()
        binding.ivAcitivty.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.title_3
            )
        )

    }

    /**
     * Wires the clicks and all LiveData observers, each bound to this fragment's lifecycle. It
     * reads the device info and the running view model, so both must already be available.
     */
    override fun initEvent() {
        super.initEvent()
        binding.ivSettingSock.onClick {
            // The flag is set before the settings screen starts, so the home activity can tell
            // that the user left for another screen of the app.
            NewHomeActivity.isToOtherActivity = true
            SockSettingBaseActivity.start(
                it.context,
                SockSettingActivity::class.java,
                getSockInfo()?.devId
            )
        }

        // A failure calls updateUI, which sets the switch back from the stored setting's alert
        // flag, and shows the message.
        binding.sbSwitchSock.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sockRunningViewModel.openDeviceAlert(this, OpenAlarmSuccess(this), OpenAlarmFailure(this))
            } else {
                sockRunningViewModel.closeDeviceAlert(this, CloseAlarmSuccess(this), CloseAlarmFailure(this))
            }

        }

        // Unlike updateUI, this does not return early: device info must exist here, or the !!
        // throws.
        val curSock = getSockInfo()!!

        val infoLiveData = DravafenGlobalViewModel.sockViewModel(curSock.devId).infoLiveData
        val statusObserver = `SockAtNewHomeFragment$initEvent$3`(this)
        infoLiveData.observe(this) { statusObserver(it) }

        // A null value is ignored. Both charts receive the full lists, but the numbers show only
        // the last point of each list. An empty list leaves the current text and tint unchanged.
        sockRunningViewModel.chartRealDataLiveData.observe(this) {
            if (it == null) return@observe
            binding.viewHeartRate.setData(it.heartRateList)
            binding.viewBloodOxygen.setData(it.bloodOxygenList)

            if (it.heartRateList.isNotEmpty()) {
                val heartRate = it.heartRateList.last().value
                // Only rates from 40 to 240 are shown. For example, 130 displays "130", while 30
                // or 250 shows "--" with the unit hidden and no tint.
                if (heartRate >= 40 && heartRate <= 240) {
                    binding.tvHeartRate.text = heartRate.toInt().toString()
                    binding.tvHeartRateUnit.visibility = View.VISIBLE
                    binding.tvHeartRate.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.title_2)
                    )
                    // Both bounds fall back to 0 when there is no setting, so any valid rate is
                    // above the high bound and gets the alarm tint. With low 100 and high 160, a
                    // rate of 170 is tinted alarm and 120 is tinted sport.
                    val lowRateAlter = getSockSettingInfo()?.rateAlertLow ?: 0
                    val highRateAlter = getSockSettingInfo()?.rateAlertHigh ?: 0
                    if (heartRate < lowRateAlter || heartRate > highRateAlter) {
                        binding.ivHeartRate.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.sense_alarm
                            )
                        )
                    } else {
                        binding.ivHeartRate.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.sense_sport
                            )
                        )
                    }
                } else {
                    binding.tvHeartRate.text = "--"
                    binding.tvHeartRateUnit.visibility = View.GONE
                    binding.tvHeartRate.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.title_3)
                    )
                    binding.ivHeartRate.clearColorFilter()
                }
            }

            if (it.bloodOxygenList.isNotEmpty()) {
                val bloodOxygen = it.bloodOxygenList.last().value
                // The unit is made visible before the range check; the else branch hides it again
                // for out-of-range values.
                binding.tvBloodOxygenUnit.visibility = View.VISIBLE

                // Only readings from 90 to 100 are displayed; anything else shows "--".
                if (bloodOxygen >= 90 && bloodOxygen <= 100) {
                    binding.tvBloodOxygen.text = bloodOxygen.toInt().toString()
                    binding.tvBloodOxygen.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.title_2)
                    )

                    // With no setting the threshold is 0, so no valid reading can trigger the
                    // alarm tint. With a threshold of 95, a reading of 93 is tinted alarm and 97
                    // uses the brand color.
                    val bloodOxyAlter = getSockSettingInfo()?.bloodOxygenThreshold ?: 0
                    if (bloodOxygen < bloodOxyAlter) {
                        binding.ivBloodOxygen.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.sense_alarm
                            )
                        )
                    } else {
                        binding.ivBloodOxygen.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.brand_color
                            )
                        )
                    }
                } else {
                    binding.tvBloodOxygen.text = "--"
                    binding.tvBloodOxygenUnit.visibility = View.GONE
                    binding.tvBloodOxygen.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.title_3)
                    )
                    binding.ivBloodOxygen.clearColorFilter()
                }
            }
        }

        // Assigned only here, which is why updateUI guards its read with isInitialized.
        realTimeDataViewModel =
            DravafenGlobalViewModel.babyRealTimeDataViewModel(curSock.clientId)
        realTimeDataViewModel.babyRealTimeDataLiveData.observe(this) {
            updateUI()
        }

        val settingLiveData = DravafenGlobalViewModel.sockViewModel(curSock.devId).settingLiveData
        settingLiveData.observe(this) {
            updateUI()
        }

        // Every status the running view model emits goes straight to changeViewStatus, together
        // with its optional message.
        sockRunningViewModel.viewStatusLiveData.observe(this) { viewState ->
            changeViewStatus(viewState.viewStatus, viewState.msg)
        }
    }

    /**
     * Filled in by initSyncData from a SockService lookup by user id and child id. getSockInfo
     * does not read this field; it goes to the shared view model instead.
     */
    var sockInfo: DeviceBasicInfoEntity? = null
    internal fun getSockInfo(): DeviceBasicInfoEntity? {
        // Needs EXTRA_DEVICE_ID in the arguments, as set by newInstance; without it the !! throws.
        // Each call looks the device up again, so it always returns the latest info held by the
        // shared view model.
        val curDevId = arguments?.getString(EXTRA_DEVICE_ID)!!
        val sockViewModel = DravafenGlobalViewModel.sockViewModel(curDevId)
        return sockViewModel.currentInfo
    }

    internal fun getSockSettingInfo(): SockSettingEntity? {
        val curDevId = arguments?.getString(EXTRA_DEVICE_ID)!!
        val sockViewModel = DravafenGlobalViewModel.sockViewModel(curDevId)
        return sockViewModel.currentSetting
    }

    private lateinit var realTimeDataViewModel: BabyRealTimeDataViewModel


    /**
     * Chooses the running view model and ties it to this fragment before any connection starts.
     * With no device info, the station variant is used with an empty device id.
     */
    override fun initSyncData() {
        sockInfo = SockService.INSTANCE.getSockInfo(DeviceBasicInfoEntity().apply {
            userId = UserViewModel.getInstance().userId
            childId = arguments?.getString(EXTRA_CHILD_ID)
        })

        sockRunningViewModel = if (getSockInfo() != null && getSockInfo()!!.isBle) {
            DravafenGlobalViewModel.sockBleRunningViewModel(getSockInfo()?.devId ?: "")
        } else {
            DravafenGlobalViewModel.sockStationRunningViewModel(getSockInfo()?.devId ?: "")
        }

        sockRunningViewModel.initFragment(this)
        // Registered as a lifecycle observer, so the running view model receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(sockRunningViewModel)

        getSockInfo()?.let {
            // Only station devices get data over MQTT; BLE devices are handled by the BLE running
            // view model.
            if (!it.isBle) {
                MqttUtil.subscribeStationDevice(
                    DravafenMqttClient.getInstance().mqttClient,
                    it.clientId
                )
            }
        }
    }

    /**
     * The activity-result launcher is needed only on the BLE path, where the adapter dialog's
     * positive button uses it.
     */
    override fun initAsyncData() {

        if (sockRunningViewModel is BleSockRunningViewModel) {
            registerBleSwitchResult()
        }
        startConnect()
    }

    override fun initViewBinding(parent: ViewGroup?) = FragmentSockAtNewHomeBinding.inflate(layoutInflater, parent, false)

    /**
     * On each resume, a station device asks for its latest data over MQTT. BLE devices and missing
     * info return early.
     */
    override fun onResume() {
        super.onResume()
        val mqttClientId = getSockInfo()?.let {
            if (!it.isBle) {
                it.clientId
            } else {
                null
            }
        } ?: return
        MqttUtil.getStationDeviceLastData(
            DravafenMqttClient.getInstance().mqttClient,
            mqttClientId,
            StationModel.getInstance().stationClientId
        )
    }

    fun destroySock() {

    }

    /**
     * BLE devices connect only after the permission and adapter checks pass, while station devices
     * connect directly.
     */
    fun startConnect() {
        if (getSockInfo() != null && getSockInfo()!!.isBle) {
            checkBlePermission()
        } else {
            sockRunningViewModel.startConnect()
        }
    }

    protected var bleSwitchOptLauncher: ActivityResultLauncher<Intent>? = null
    private var mBluetoothDialog: AlertDialog? = null

    /**
     * Registers the launcher at most once. The result is judged by the adapter's actual state, not
     * by the result code: if Bluetooth is now enabled, the permission check runs again and leads
     * on to connecting.
     */
    fun registerBleSwitchResult() {
        if(bleSwitchOptLauncher == null) {
            bleSwitchOptLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if(!BleManager.getInstance().bluetoothAdapter.isEnabled) {
                    Log.i(TAG, "操作蓝牙开关结果:拒绝")
                } else {
                    Log.i(TAG, "操作蓝牙开关结果:同意")
                    checkBlePermission()
                }
            }
        }
    }

    /**
     * Returns true when the adapter is enabled or when the prompt has been dismissed before, as
     * recorded in SPUtils. Otherwise it shows the prompt and returns false. Once the flag is set,
     * the result is true even with Bluetooth off, so the connection attempt goes ahead.
     */
    fun checkBleOpen(): Boolean {
        if(!BleManager.getInstance().bluetoothAdapter.isEnabled && !SPUtils.getBoolean("KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG", false)) {

            // The dialog is built once and reused by later checks.
            if(mBluetoothDialog == null) {
                val dialog = AlertDialog(requireContext())
                mBluetoothDialog = dialog
                dialog.builder()
                    .setCancelable(false)
                    .setTitle(AppContext.getAppContext().getString(R.string.ble_dialog_title))
                    .setPositiveButton(AppContext.getAppContext().getString(R.string.ble_dialog_ok),
                        View.OnClickListener {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            bleSwitchOptLauncher?.launch(intent)
                        }
                    )

                // Dismissing the dialog stores the flag, so the prompt is not shown again on later
                // checks.
                dialog.setOnDissmissListener { SPUtils.putBoolean("KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG", true) }
            }
            // This guard keeps repeated checks from showing the same dialog twice.
            if(mBluetoothDialog != null && !mBluetoothDialog!!.isShowing) {
                mBluetoothDialog?.show()
            }

            return false
        } else {
            return true
        }
    }
    /**
     * If the BLE permissions are granted and checkBleOpen passes, it resets the status and starts
     * connecting. If they are missing, it queues a permission request instead.
     */
    protected fun checkBlePermission() {
        val allGranted = DravafenPermissionManager.INSTANCE.checkBlePermission(requireActivity())
        if(allGranted) {
            Log.i(TAG, "检测到已获取蓝牙权限, 开始进入蓝牙扫描连接流程")
            if(checkBleOpen()) {
                sockRunningViewModel.updateStatus(0)
                sockRunningViewModel.startConnect()
            }
        } else {
            // When the permission is granted, onSuccess re-enters this method, so the adapter
            // check still runs before connecting. If it is denied, no connection is started.
            val queue = DialogQueue.DialogQueueFactory.createDialogQueue(requireActivity() as ComponentActivity)
            queue.addNode(
                DialogQueue.Node(1, System.currentTimeMillis(), queue) { node ->
                    DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(
                        requireActivity(),
                        object : PermissionManager.PermissionCallback {
                            override fun onSuccess() {
                                checkBlePermission()
                            }

                            override fun onFail(doNotAskAgain: Boolean) {
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * newInstance is how the arguments get set. The device id is required by getSockInfo and
     * getSockSettingInfo, and the child id is used only by the lookup in initSyncData.
     */
    companion object {
        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
        fun newInstance(childId: String?, deviceId: String?): SockAtNewHomeFragment {
            val bundle = Bundle().apply {
                putString(EXTRA_CHILD_ID, childId)
                putString(EXTRA_DEVICE_ID, deviceId)
            }
            val fragment = SockAtNewHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
