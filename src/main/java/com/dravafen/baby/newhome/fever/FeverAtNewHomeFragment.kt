/*
 * Shows a fever device's card on the new home screen. It wires this layout's views into the fields
 * that NewBaseBabyDeviceFragment works with, then adds the click handlers and status observer for
 * this device. newInstance packs the child and device ids into the arguments, and initCommonView
 * reads the device id back to tag the breathing and temperature views. Behaviour splits on the
 * type of babyRunningViewModel: a BLE model gets the unable-to-connect label with its drawables
 * cleared, while only a station model reacts to taps on that label by hiding the banner and
 * reconnecting.
 */
package com.dravafen.baby.newhome.fever

import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.dravafen.baby.activity.DeviceInfoActivity
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.databinding.FragmentFeverAtNewHomeBinding
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.baby.base.NewBaseBabyDeviceFragment
import com.dravafen.baby.newhome.baby4.model.BleBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.StationBabyRunningViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

open class FeverAtNewHomeFragment : NewBaseBabyDeviceFragment<FragmentFeverAtNewHomeBinding>() {

    companion object {
        fun newInstance(
            childId: String?,
            deviceId: String?
        ) = FeverAtNewHomeFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_CHILD_ID", childId)
                putString("EXTRA_DEVICE_ID", deviceId)
            }
        }
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentFeverAtNewHomeBinding {
        return FragmentFeverAtNewHomeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Assigns the base fragment's view fields from the binding. The devId lines have to run after
     * customBreathingView and customTemperatureView are assigned, otherwise their safe calls would
     * skip the assignment.
     */
    override fun initCommonView() {
        ivDeviceIcon = binding.ivBaby
        sbSwitch = binding.sbSwitchBaby
        pbSwitchLoading = binding.pbSwitchLoading
        tvDeviceName = binding.tvBabyName
        ivBleSignal = binding.ivBleSignalBaby
        ivPower = binding.ivPowerBaby
        tvPower = binding.tvPowerBaby
        customBreathingView = binding.hbvBreathing
        customTemperatureView = binding.htvTemp
        customPostureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customBreathingView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customTemperatureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        tvLastDateUpdateTime = binding.tvBabyDataLastUpdateTime
        clUnableConnect = binding.clUnableConnect
        ivQa = binding.ivQa

        if (babyRunningViewModel is BleBabyRunningViewModel) {
            binding.tvUnableConnect.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun updateUI() {
        super.updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        binding.ivSettingBaby.onClick {
            NewHomeActivity.isToOtherActivity = true
            // Uses !! on the device id, so deviceInfo must already be loaded when the settings
            // icon is tapped.
            BabySettingActivity.start(
                it.context, deviceInfo?.devId!!
            )
        }
        binding.ivBaby.onClick {
            NewHomeActivity.isToOtherActivity = true
            DeviceInfoActivity.start(requireContext(), deviceInfo?.devId)
        }

        // Picks the connection-help URL by link type. When deviceInfo is null, isBle falls back to
        // true and the BLE link is used.
        ivQa?.setOnClickListener {
            val feverConnectIssuesUrl = SenseURLLinKHelper.getInstance()
                .getFeverConnectIssuesUrl(deviceInfo?.isBle ?: true)
            OpenUrlWithThirdComponent.start(requireActivity(), feverConnectIssuesUrl, "")
        }

        binding.tvUnableConnect.setOnClickListener {
            if (babyRunningViewModel is StationBabyRunningViewModel) {
                binding.clUnableConnect.isVisible = false
                startConnect()
            }
        }

        // Observed with the fragment as lifecycle owner. Only the last-alarm-time status is acted
        // on, and every other status falls into the empty branch.
        babyRunningViewModel.viewStatusLiveData.observe(this) {
            when(it.viewStatus) {
                SenseDeviceViewStatus.UPDATE_LAST_ALARM_TIME -> {
                    updateLastAlarmTime()
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the temperature view's no-value state after the base fragment's no-data handling.
     */
    override fun showNoDataView() {
        super.showNoDataView()
        binding.htvTemp.showNoValue()
    }


}
