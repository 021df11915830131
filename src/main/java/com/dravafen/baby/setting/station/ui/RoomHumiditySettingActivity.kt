/*
 * Shows a base station's room humidity alert: a switch that turns the alert on or off, and a range
 * bar for its low and high limits. Each change is sent through stationSettingViewModel and handled
 * by the shared commonRequestObserver. updateUi redraws both controls from a
 * StationInfoBean.DataBean, showing the range bar only while h_alert is 1 and disabling the
 * humidity row while the station is offline.
 */
package com.dravafen.baby.setting.station.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.layout.databinding.ActivityStationRoomHumiditySettingBinding
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.RangeProgressSeekBar

import kotlin.math.roundToInt

/**
 * Description: 基站-房间湿度设置
 */
class RoomHumiditySettingActivity : StationSettingBaseActivity<ActivityStationRoomHumiditySettingBinding>() {
    override fun initViewBinding() = ActivityStationRoomHumiditySettingBinding.inflate(layoutInflater)

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.station_room_humidity))
    }

    override fun initListener() {
        super.initListener()

        // Sets isSwitchSetting, which the base activity keeps, before sending the switch's new
        // checked state.
        binding.humidityAlert.setOnCheckedListener {
            isSwitchSetting = true
            stationSettingViewModel.switchHumidityAlert(it).subscribe(commonRequestObserver)
        }

        binding.rpsbHumidity.setOnProgressChangedListener(object : RangeProgressSeekBar.OnProcessChangedListener {
            override fun onProgressChanged(progress: Int) {
            }

            // Only releasing a thumb sends a request, since onProgressChanged does nothing. Values
            // are rounded after the end check, so a range of 0 to 72.4 goes out as -255 and 72.
            override fun onProgressChangeEnd(left: Float, right: Float, isSChange: Boolean) {
                var leftValue = left
                var rightValue = right
                // the range ends are sent as "no limit" markers
                if (leftValue == 0f) leftValue = -255f
                if (rightValue == 100f) rightValue = 255f
                stationSettingViewModel.setHumidityAlertValue(leftValue.roundToInt(), rightValue.roundToInt()).subscribe(commonRequestObserver)
            }
        })
    }

    override fun updateUi(dataBean: StationInfoBean.DataBean?) {
        dataBean?.let {
            binding.llHumidity.isEnabled = it.isOnline
            binding.humidityAlert.setChecked(it.h_alert == 1)
            binding.humidityAlert.hideProgress()
            if (it.h_alert == 1) {
                binding.rpsbHumidity.visibility = View.VISIBLE
            } else {
                binding.rpsbHumidity.visibility = View.GONE
            }
            try {
                // A blank h_low or h_high falls back to 30 or 60. A parse failure is only logged,
                // so the bar keeps the range it last showed.
                val leftValue: Float = if (!StringUtil.isEmpty(it.h_low?.toString())) it.h_low.toFloat() else 30F
                val rightValue: Float = if (!StringUtil.isEmpty(it.h_high?.toString())) it.h_high.toFloat() else 60F
                binding.rpsbHumidity.setsValue(leftValue, rightValue)
            } catch (e: Exception) {
                Log.e(TAG, "updateView: 基站设置湿度报错", e)
            }
        }
    }

    companion object {
        /**
         * Opens the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomHumiditySettingActivity::class.java))
        }
    }
}
