/*
 * Shows one station's room temperature, humidity, name and sound-alert switch, and lets the user
 * toggle that switch, open station settings or open the user manual URL. initSyncData fetches the
 * shared StationDataViewModel for the station id and registers it as the StationFunction callback.
 * It then observes that model's temperature and humidity, the station settings and the temperature
 * unit, and refreshes the text views from them. initAsyncData asks StationFunction to fetch data,
 * and onDestroy unregisters the callback. The switch listener sends the new sound-alert state and
 * shows a progress bar in the switch's place while the request runs.
 */
package com.dravafen.baby.newhome.station

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.layout.databinding.FragmentStationDataBinding
import com.dravafen.baby.main2.baby.BaseBabyFragment
import com.dravafen.baby.model.StationDataViewModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.setting.station.ui.StationSettingActivity
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class StationAtMultiVideoFragment : BaseFragment<FragmentStationDataBinding>() {
    lateinit var stationDataViewModel: StationDataViewModel
    private val TAG = "StationFragment"
    override fun initView() {
        initListener()
    }

    /**
     * Built when the fragment is constructed, so its id is read from TopicFactory at that moment,
     * not from StationModel as in initSyncData.
     */
    private val stationFunction = StationFunction(TopicFactory.getStationId())
    override fun initSyncData() {
        stationDataViewModel = DravafenGlobalViewModel.stationDataViewModel(StationModel.getInstance().getStationId())
        // Paired with unRegisterStationDataCallback in onDestroy.
        stationFunction.registerStationDataCallback(stationDataViewModel)

        stationDataViewModel.stationRoomTempLiveData.observe(this) {
            updateTempLayout(it)
        }

        stationDataViewModel.stationRoomHumidityLiveData.observe(this, Observer {
            // The value -0xff (-255) means no reading and shows "--". Any other value gets a
            // percent sign, so 45 shows as "45 %".
            if (it != null && it == -0xff) {
                binding.tvRoomHumi.text = "--"
            } else {
                binding.tvRoomHumi.text = "$it %"
            }
        })

        //基站设置
        DravafenGlobalViewModel.stationSettingViewModel(StationModel.getInstance().getStationId()).stationSettingLiveData.observe(this) {
            it?.let {
                // A null or empty name falls back to the default name from DeviceDefaultNameUnit.
                binding.tvStationName.text = if (it.name.isNullOrEmpty()) DeviceDefaultNameUnit.getDefaultName(
                    0,
                    -1
                ) else it.name
                // Only 0 turns the switch off; any other value, including null,
                // turns it on.
                if (it.sound_volume == 0) {
                    binding.sbSwitchStation.setChecked(false, false)
                } else {
                    binding.sbSwitchStation.setChecked(true, false)
                }
                // The switch can only be toggled while the station is online.
                binding.sbSwitchStation.isEnabled = it.isOnline

                // Offline blanks both readings. A later temperature or humidity emission writes
                // over these dashes.
                if (!it.isOnline) {
                    binding.tvRoomHumi.text = "--"
                    binding.tvRoomTemp.text = "--"
                }
            }
        }
        //温度单位
        DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.observe(this) {
            // A unit change re-renders the last cached temperature. If no temperature has arrived
            // yet, the value is null and updateTempLayout leaves the text as it is.
            updateTempLayout(stationDataViewModel.stationRoomTempLiveData.value)
        }
    }

    override fun initAsyncData() {
        stationFunction.fetchStationData()
    }

    override fun initViewBinding(parent: ViewGroup?) =
        FragmentStationDataBinding.inflate(layoutInflater, parent, false)

    private fun initListener() {
        binding.ivSettingStation.setOnClickListener {
            StationSettingActivity.start(requireActivity())
        }

        // Fires on every checked change and sends b as the new sound-alert state. Every request
        // path that passes through onRequestStart ends in onSuccess or onFail, and both call
        // dismissStationSwitchLoading to bring the switch back.
        binding.sbSwitchStation.setOnCheckedChangeListener { _, b ->
            DravafenGlobalViewModel
                .stationSettingViewModel(StationModel.getInstance().getStationId())
                .switchSoundAlert(b)
                .subscribe(object : UISafeBaseObserver<BaseResponse?, LifecycleOwner>(this) {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        showStationSwitchLoading()
                    }

                    override fun onSuccess(t: BaseResponse?) {
                        dismissStationSwitchLoading()
                        ToastUtil.showSuccess(getString(com.dravafen.baby.R.string.save_succ))
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "基站开关设置失败", e)
                        dismissStationSwitchLoading()
                        ToastUtil.showMsg(e?.displayMessage)
                    }
                })
        }
        binding.ivQuestionStation.setOnClickListener {
            OpenUrlWithThirdComponent.start(requireActivity(), SenseURLLinKHelper.getInstance().getBaby3UserManualUrl(), "")
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        //设置亮色背景
        binding.clContent.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                com.dravafen.baby.R.color.white
            )
        )
        binding.tvRoomTemp.requestLayout()
        binding.tvRoomHumi.requestLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        stationFunction.unRegisterStationDataCallback()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the switch keeps its space and the layout does not shift
     * while the progress bar shows.
     */
    fun showStationSwitchLoading() {
        binding.pbStationSwitchLoading.visibility = View.VISIBLE
        binding.sbSwitchStation.visibility = View.INVISIBLE
    }

    fun dismissStationSwitchLoading() {
        binding.pbStationSwitchLoading.visibility = View.INVISIBLE
        binding.sbSwitchStation.visibility = View.VISIBLE
    }

    /**
     * Shows the temperature in the current unit. A null value changes nothing.
     */
    private fun updateTempLayout(roomTemp: Float?) {
        var roomTemp = roomTemp
        if (roomTemp != null) {
            // Conversion runs only when the current unit is not the Celsius constant from
            // BaseBabyFragment.
            if (!TextUtils.equals(TemperatureUnitSetUtil.getInstance().currentUnit, BaseBabyFragment.TEMP_UNIT_C)) {
                // The values 0, -1 and -0xff skip conversion. For example, 0F prints unconverted
                // as "0.0" followed by the unit.
                if (roomTemp != 0F && roomTemp != -1F && roomTemp != -0xff.toFloat()) {
                    roomTemp = MyFloat.parseFloat(
                        FtoCUtils.CtoF(
                            roomTemp
                        )
                    )
                }
            }
            // After any conversion, only the -0xff (-255) sentinel shows "--". Every other value
            // is printed with the current unit appended.
            if (roomTemp != -0xff.toFloat()) {
                binding.tvRoomTemp.text = roomTemp.toString() + " " + TemperatureUnitSetUtil.getInstance().currentUnit
            } else {
                binding.tvRoomTemp.text = "--"
            }
        }
    }
}
