/*
 * Shows one station's room temperature, humidity, Wi‑Fi signal, name and sound‑alert switch on the
 * new home screen, and routes taps to the station's settings and help pages. Sensor readings
 * arrive as LiveData in a per‑station StationDataViewModel, filled through the StationFunction
 * callback registered in initEvent. Station settings come from a separate per‑station settings
 * view model. The update methods also read the latest `.value` of both view models, so any one
 * change can redraw the other tiles. The callback is registered in initEvent and removed in
 * onDestroy.
 */
package com.dravafen.baby.newhome.station

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.layout.databinding.FragmentStationAtNewHomBinding
import com.dravafen.baby.main2.baby.BaseBabyFragment
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.StationDataViewModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.popup.guide.AbsGuidePopup
import com.dravafen.baby.popup.guide.GuideModel
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.station.ui.RoomHumiditySettingActivity
import com.dravafen.baby.setting.station.ui.RoomTemperatureSettingActivity
import com.dravafen.baby.setting.station.ui.StationSettingActivity
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import java.util.Locale

class StationAtNewHomeFragment : BaseFragment<FragmentStationAtNewHomBinding>() {
    /**
     * Built when the fragment is constructed, so StationModel must already hold a station id by
     * then, or the `!!` throws a NullPointerException.
     */
    private val stationFunction = StationFunction(StationModel.getInstance().stationId!!)
    /**
     * Assigned only in initSyncData. initView, initEvent and every update method read it, so
     * initSyncData must run before them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var stationDataViewModel: StationDataViewModel

    /**
     * Draws from the cached station if there is one. If it is null, the tiles keep their layout
     * defaults until the settings LiveData emits.
     */
    override fun initView() {
        StationModel.getInstance().station?.let {
            updateOnlineStatusUI(it)
        }
    }

    override fun initEvent() {
        super.initEvent()
        initListener()
        // Paired with unRegisterStationDataCallback in onDestroy, so the callback lives as long as
        // the fragment.
        stationFunction.registerStationDataCallback(stationDataViewModel)
        // 温度
        stationDataViewModel.stationRoomTempLiveData.observe(this) { tempBean: Float? ->
            updateTempLayout(tempBean)
        }
        // 湿度
        stationDataViewModel.stationRoomHumidityLiveData.observe(this) { humidityBean: Int? ->
            updateHumiLayout(humidityBean)
        }

        // wifi
        stationDataViewModel.stationRssiLiveData.observe(this) { rssi: Int? ->
            updateRssiLayout(rssi)
        }
        // The same settings view model is read through `.value` by the update methods, so this
        // emission also changes how later readings are tinted and grayed.
        DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.observe(this) {
            it?.let { station ->
                binding.tvStationName.text =
                    if (station.name.isNullOrEmpty()) DeviceDefaultNameUnit.getDefaultName(0, -1)
                    else station.name
                updateOnlineStatusUI(station)
            } ?: run {
                // A null emission only logs, and the tiles keep whatever they last showed.
                Log.w(TAG, "initSyncData: 监听到基站变化,但是设置信息为空")
            }
        }
        DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingTimeoutLiveData.observe(this){
            // Only a `true` emission shows the toast. `false` is ignored.
            if (it) ToastUtil.showMsg(AppContext.appContext.getString(R.string.setup_failed))
        }
        // 温度切换
        DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.observe(this) {
            // No new reading comes in here. The last cached temperature is drawn again because the
            // Celsius‑to‑Fahrenheit step in updateTempLayout depends on the current unit.
            updateTempLayout(stationDataViewModel.stationRoomTempLiveData.value)
        }
    }

    /**
     * Public so it can be called from initView and from the settings observer. When offline, both
     * tiles are grayed. When online, they are redrawn from the latest cached readings. The Wi‑Fi
     * step at the end runs in both cases.
     */
    fun updateOnlineStatusUI(stationInfo: StationInfoBean.DataBean) {
        binding.tvStationName.text =
            if (stationInfo.name.isNullOrEmpty()) DeviceDefaultNameUnit.getDefaultName(0, -1)
            else stationInfo.name
        // A `sound_volume` of 0 means the sound alert is off. Any other value, including null,
        // shows the switch as on.
        if (0 == stationInfo.sound_volume) {
            binding.sbSwitchStation.setChecked(false,false)
        } else {
            binding.sbSwitchStation.setChecked(true,false)
        }
        // These two values can be overwritten straight away by updateRssiLayout at the end, which
        // goes by the settings LiveData rather than by `stationInfo`.
        binding.sbSwitchStation.isEnabled = stationInfo.isOnline
        binding.ivQuestion.isVisible = !stationInfo.isOnline
        if (!stationInfo.isOnline) {
            grayTemp()
            grayHumi()
        }else {
            updateTempLayout(stationDataViewModel.stationRoomTempLiveData.value)
            updateHumiLayout(stationDataViewModel.stationRoomHumidityLiveData.value)
        }
        // Runs even when the station is offline, so the signal icon is switched to the offline
        // image too.
        updateRssiLayout(stationDataViewModel.stationRssiLiveData.value)
    }

    override fun initSyncData() {
        stationDataViewModel = DravafenGlobalViewModel.stationDataViewModel(StationModel.getInstance().stationId)
    }

    /**
     * Maps a signal reading to an icon, then lets the station's online state override it. A null
     * reading shows the offline icon, disables the switch and returns early.
     */
    private fun updateRssiLayout(rssi: Int?) {
        if (rssi == null) {
            binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_offline)
            binding.sbSwitchStation.isEnabled = false
            return
        }
        binding.ivWifiSignalStation.isVisible = true
        binding.tvWifiSignalStation.isVisible = false
        //rssi为-255的时候 按默认处理  小于0 正常
        var _rssi = rssi
        // Only negative readings other than -255 are taken as real and saved for this station. Anything
        // else, such as -255 or 0, falls back to the last saved reading, or -60 if none was saved.
        // For example, -255 with nothing saved becomes -60 and shows the strong icon.
        if (rssi < 0 && rssi != -255) {
            _rssi = rssi
            binding.tvWifiSignalStation.text = String.format(
                Locale.ROOT, "%ddBm", rssi
            )
            // Keyed by the station id from TopicFactory. The else branch reads this key back when
            // a reading is not usable.
            SPUtils.putInt(
                "DEVICE_LAST_INFO_WIFI_${TopicFactory.getStationId()}", rssi
            )
        } else {
            _rssi = SPUtils.getInt(
                requireContext(),
                "DEVICE_LAST_INFO_WIFI_${TopicFactory.getStationId()}",
                -60)
        }
        when {
            // Worked cases: -45 shows the strong icon, -75 the medium icon, and -95 the weak icon.
            _rssi in -60..-1 -> {
                // 强
                binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_high)
            }

            _rssi in -90..-61 -> {
                // 中
                binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_normal)
            }

            _rssi < -90 -> {
                // 弱
                binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_low)
            }

            _rssi == 0 -> {
                //离线
                binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_offline)
                //不显示信号强度值
                binding.tvWifiSignalStation.isVisible = false
            }

            else -> {
                //异常
                Log.i(TAG, "updateStationSignalStatus: 基站wifi信号异常" + _rssi)
                // Reached by positive values such as 5, which match none of the ranges above.
                binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_offline)
                //不显示信号强度值
                binding.tvWifiSignalStation.isVisible = false
            }
        }
        // Checked after the icon has been chosen, so this step has the last word. Null settings
        // count as offline, which shows the offline icon and disables the switch whatever the
        // reading was.
        val stationSetting = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.value
        if (stationSetting?.isOnline == true){
            binding.sbSwitchStation.isEnabled = true
            binding.ivQuestion.isVisible = false
        }else{
            //异常
            Log.i(TAG, "updateStationSignalStatus: 基站wifi信号异常" + _rssi)
            binding.ivWifiSignalStation.setImageResource(R.mipmap.ic_new_wifi_offline)
            binding.sbSwitchStation.isEnabled = false
        }
    }

    /**
     * The reading arrives in Celsius and is shown as is, or converted to Fahrenheit. The icon is
     * then tinted against the station's alert thresholds. A null reading grays the tile through
     * the Elvis branch at the end.
     */
    private fun updateTempLayout(roomTempParam: Float?) {
        var roomTemp = roomTempParam
        val stationSetting = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.value
        // The values 0, -1 and -255 are passed through unconverted in Fahrenheit mode, so -255 can
        // still be caught below.
        roomTemp?.let {
            // 是否摄氏度
            if (!TextUtils.equals(
                    TemperatureUnitSetUtil.getInstance().currentUnit,
                    BaseBabyFragment.TEMP_UNIT_C
                ) && roomTemp != 0f && roomTemp != -1f && roomTemp != -255f
            ) roomTemp = MyFloat.parseFloat(
                FtoCUtils.CtoF(it)
            )
            if (roomTemp == -255f) {
                grayTemp()
                // Returning Unit keeps the let result non‑null, so the Elvis `grayTemp()` at the
                // end is not run a second time.
                return@let Unit
            }
            binding.tvRoomTempUnit.isVisible = true
            binding.tvRoomTemp.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
            binding.tvRoomTemp.text = roomTemp.toString()
            // If the settings are null, this inner let yields null, and so does the outer let. The
            // Elvis at the end then calls grayTemp, which replaces the value just written with
            // "--".
            stationSetting?.let {station->
                if (!station.isOnline) {
                    grayTemp()
                    // This returns from the whole method and skips the unit text at the end.
                    // grayTemp has already hidden that label anyway.
                    return
                }
                //温度阈值上限
                val tTempMaxValue =
                    if (TemperatureUnitSetUtil.getInstance().isUnitC) MyFloat.parseFloat(station.t_high)
                    else FtoCUtils.CtoF1(MyFloat.parseFloat(station.t_high))
                //温度阈值下限
                val tTempMinValue =
                    if (TemperatureUnitSetUtil.getInstance().isUnitC) MyFloat.parseFloat(station.t_low)
                    else FtoCUtils.CtoF1(MyFloat.parseFloat(station.t_low))
                // A `t_alert` of 0 means no threshold tint. The icon gets the brand colour
                // whatever the reading is.
                if (0 == station.t_alert) {
                    binding.ivRoomTemp.setColorFilter(requireContext().getColor(R.color.brand_color))
                } else {
                    // Example in Celsius with `t_high` "30" and `t_low` "18": 31.5 gives the high
                    // tint (the `temp_low` colour when the firmware version starts with "3.1"), 17
                    // gives `temp_low`, and 22 clears the tint.
                    if (roomTemp!! > tTempMaxValue) {
                        val firmwareVer = StationModel.getInstance().station.firmware_ver
                        if (firmwareVer.startsWith("3.1")){
                            binding.ivRoomTemp.setColorFilter(requireContext().getColor(R.color.temp_low))
                        }else{
                            binding.ivRoomTemp.setColorFilter(requireContext().getColor(R.color.temp_high))
                        }
                    } else if (roomTemp!! < tTempMinValue) {
                        binding.ivRoomTemp.setColorFilter(requireContext().getColor(R.color.temp_low))
                    } else {
                        binding.ivRoomTemp.clearColorFilter()
                    }
                }
            }
        } ?: grayTemp()
        // Also runs on the null and -255 paths. The label stays hidden there, because only the
        // normal path at 203 makes it visible again.
        binding.tvRoomTempUnit.text = TemperatureUnitSetUtil.getInstance().currentUnit
    }

    private fun grayTemp() {
        // `isInvisible` keeps the label's space, so the layout does not shift between "--" and a
        // value.
        binding.tvRoomTempUnit.isInvisible = true
        binding.tvRoomTemp.text = "--"
        binding.tvRoomTemp.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3))
        binding.ivRoomTemp.setColorFilter(requireContext().getColor(R.color.title_4))
    }

    private fun grayHumi() {
        binding.tvRoomHumi.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3))
        binding.tvRoomHumiUnit.isInvisible = true
        binding.tvRoomHumi.text = "--"
        binding.ivRoomHumi.setColorFilter(requireContext().getColor(R.color.title_4))
    }

    /**
     * Works like updateTempLayout without any unit conversion. One difference: null settings gray
     * the tile through an explicit `run` block instead of through the outer Elvis.
     */
    private fun updateHumiLayout(roomHumidity: Int?) {
        var stationSetting = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.value
        roomHumidity?.let {
            if (roomHumidity == -255) {
                grayHumi()
                return
            }
            binding.tvRoomHumiUnit.isVisible = true
            binding.tvRoomHumi.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
            binding.tvRoomHumi.text = roomHumidity.toString()
            stationSetting?.let {station->
                if (!station.isOnline) {
                    grayHumi()
                    return
                }
                // 湿度阈值上限
                val hHumidityMaxValue = MyFloat.parseFloat(station.h_high?.toString())
                // 湿度阈值下限
                val hHumidityMinValue = MyFloat.parseFloat(station.h_low?.toString())
                if (0 == station.h_alert) {
                    binding.ivRoomHumi.setColorFilter(binding.ivRoomTemp.context.getColor(R.color.brand_color))
                } else {
                    if (roomHumidity > hHumidityMaxValue) {
                        val firmwareVer = StationModel.getInstance().station.firmware_ver
                        if (firmwareVer.startsWith("3.1")){
                            binding.ivRoomHumi.setColorFilter(requireContext().getColor(R.color.temp_low))
                        }else{
                            binding.ivRoomHumi.setColorFilter(requireContext().getColor(R.color.humidity_high))
                        }
                    } else if (roomHumidity < hHumidityMinValue) {
                        binding.ivRoomHumi.setColorFilter(requireContext().getColor(R.color.temp_low))
                    } else {
                        binding.ivRoomHumi.clearColorFilter()
                    }
                }
            }?: run {
                grayHumi()
                return
            }
            // Returns here so the final grayHumi is reached only when the reading is null.
            return
        }
        grayHumi()
    }

    override fun initAsyncData() {
        // Fetches through the same StationFunction whose callback was registered with
        // stationDataViewModel in initEvent.
        stationFunction.fetchStationData()
    }

    override fun initViewBinding(parent: ViewGroup): FragmentStationAtNewHomBinding {
        return FragmentStationAtNewHomBinding.inflate(layoutInflater, parent, false)
    }

    private fun initListener() {
        // The temperature and humidity tiles open their settings screens only when the settings
        // are loaded and the station is online. Otherwise a tap does nothing.
        onClick(binding.clRoomTemp) {
            val stationSetting = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.value
            stationSetting?.let {
                if (it.isOnline){
                    RoomTemperatureSettingActivity.start(requireContext())
                }
            }
        }
        onClick(binding.clRoomHumidity) {
            val stationSetting = DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId).stationSettingLiveData.value
            stationSetting?.let {
                if (it.isOnline){
                    RoomHumiditySettingActivity.start(requireContext())
                }
            }
        }
        binding.ivSettingStation.setOnClickListener {
            // This flag is set before every screen launched from this fragment. The settings icon
            // and the station image at 394 open the same screen.
            NewHomeActivity.isToOtherActivity = true
            StationSettingActivity.start(requireActivity())
        }

        // Each tap on the switch sends a request. The switch is hidden while it is
        // pending, so it cannot be toggled again before the result arrives.
        binding.sbSwitchStation.setOnCheckedChangeListener { v, isChecked ->
            DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().stationId)
                .switchSoundAlert(isChecked)
                .subscribe(object : UISafeBaseObserver<BaseResponse?, LifecycleOwner?>(this) {
                    // Shows the loading state when the request starts. Both success and failure
                    // dismiss it.
                    override fun onRequestStart() {
                        super.onRequestStart()
                        showStationSwitchLoading()
                    }

                    override fun onSuccess(t: BaseResponse?) {
                        dismissStationSwitchLoading()
                        ToastUtil.showSuccess(getString(R.string.save_succ))
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "基站开关设置失败", e)
                        dismissStationSwitchLoading()
                        ToastUtil.showMsg(e?.displayMessage)
                    }
                })
        }
        binding.ivQuestionStation.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            OpenUrlWithThirdComponent.start(
                requireActivity(),
                SenseURLLinKHelper.getInstance().getBaby3UserManualUrl(), ""
            )
        }

        binding.ivQuestion.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            // Starts from the default URL built with 101. The loop has no break, so the last
            // matching device wins. For example, a baby device followed by a fever device gives
            // the fever URL.
            val babyConnectIssuesUrl = SenseURLLinKHelper.getInstance()
                .getBabyConnectIssuesUrl(false, "", 101)
            var url = babyConnectIssuesUrl
            if (ChildModel.getInstance().currentSelectChild != null) {
                val selectChild = ChildModel.getInstance().currentSelectChild
                val devices = selectChild.device ?: ArrayList()
                for (device in devices) {
                    if (device.type == DeviceType.DEVICE_BABY) {
                        url = SenseURLLinKHelper.getInstance().getBabyConnectIssuesUrl(
                            false, device.firmware_ver, device.sub_type
                        )
                    } else if (device.type == DeviceType.DEVICE_FEVER) {
                        url = SenseURLLinKHelper.getInstance().getFeverConnectIssuesUrl(false)
                    }
                }
            }
            OpenUrlWithThirdComponent.start(requireActivity(), url, "")
        }

        binding.ivWifiSignalStation.setOnClickListener {
            // Shows the signal‑strength guide popup for this station.
            PopupShowUtils.getInstance().show(
                AbsGuidePopup.newInstance(
                    GuideModel(
                        StationModel.getInstance().stationId,
                        60933,
                        R.string.str_guide_signal_strength_title
                    )
                )
            )
        }

        onClick(binding.ivStation) {
            NewHomeActivity.isToOtherActivity = true
            StationSettingActivity.start(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, not only when the view is created.
        binding.root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * 从新加载数据
     */
    fun fetchStationData(){
        // Public so other callers can trigger the same fetch that initAsyncData runs.
        stationFunction.fetchStationData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initEvent.
        stationFunction.unRegisterStationDataCallback()
    }

    //重置基站状态
    fun resetStationStatus(){
        // Reloads station info through StationFunction.getStationInfo.
        stationFunction.getStationInfo()
    }

    fun showStationSwitchLoading(){
        // Swaps the switch for the progress bar. `isInvisible` keeps the switch's space, so the
        // row does not move.
        binding.pbStationSwitchLoading.isVisible = true
        binding.sbSwitchStation.isInvisible = true
    }

    fun dismissStationSwitchLoading(){
        // Reverses showStationSwitchLoading, hiding the progress bar and showing the switch again.
        binding.pbStationSwitchLoading.isInvisible = true
        binding.sbSwitchStation.isInvisible = false
    }
}
