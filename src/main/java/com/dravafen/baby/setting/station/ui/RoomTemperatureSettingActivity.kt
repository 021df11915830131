/*
 * Shows a base station's room temperature alert: a switch, a low/high range bar and a pair of ℃/℉
 * buttons, each sending its change through stationSettingViewModel. Limit values pass through
 * TemperatureUnitSetUtil: getFormatTemperatureToShow when they are drawn and
 * getFormatTempToUploadServer when they are sent. The unit buttons post the new unit with
 * setTempUnitObserver. Any change to the app-wide tempUnitLiveData redraws the screen from the
 * last station data, rebuilding the bar for the current unit.
 */
package com.dravafen.baby.setting.station.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.layout.databinding.ActivityStationRoomTempSettingBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.RangeProgressSeekBar
import com.dravafen.net.exception.ApiException

/**
 * Description: 基站-房间温度设置
 */
class RoomTemperatureSettingActivity : StationSettingBaseActivity<ActivityStationRoomTempSettingBinding>() {
    override fun initViewBinding() = ActivityStationRoomTempSettingBinding.inflate(layoutInflater)

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.station_room_temperature))
    }

    override fun initListener() {
        super.initListener()
        // Sets isSwitchSetting, which the base activity keeps, before sending the switch's new
        // checked state.
        binding.tempAlert.setOnCheckedListener {
            isSwitchSetting = true
            stationSettingViewModel.switchTemperatureAlert(it).subscribe(commonRequestObserver)
        }

        binding.rpsbTemp.setOnProgressChangedListener(object : RangeProgressSeekBar.OnProcessChangedListener {
            override fun onProgressChanged(progress: Int) {
            }

            // The bar's ends stand for no limit: 10 and 40 in ℃, or 50 and 104 in ℉, the same
            // bounds updateUi passes to initData. Any other value is converted from the raw left
            // or right argument. For example, in ℉ a range of 50 to 77 sends -255 unconverted and
            // 77 converted by getFormatTempToUploadServer.
            override fun onProgressChangeEnd(left: Float, right: Float, isSChange: Boolean) {
                var leftValue = left
                var rightValue = right
                val unit = binding.rpsbTemp.unit
                // the range ends are sent as "no limit" markers
                if (TextUtils.equals("℃", unit)) {
                    if (leftValue == 10f) leftValue = -255f
                    if (rightValue == 40f) rightValue = 255f
                } else {
                    if (leftValue == 50f) leftValue = -255f
                    if (rightValue == 104f) rightValue = 255f
                }
                // The markers must reach the server as exactly -255 and 255, so only real limits
                // go through the unit conversion.
                if (leftValue != -255F)
                    leftValue = TemperatureUnitSetUtil.getInstance().getFormatTempToUploadServer(left)
                if (rightValue != 255F)
                    rightValue = TemperatureUnitSetUtil.getInstance().getFormatTempToUploadServer(right)
                stationSettingViewModel.setTemperatureAlertValue(leftValue, rightValue).subscribe(commonRequestObserver)
            }
        })

        // The unit codes sent are 0 for ℃ and 1 for ℉, and both buttons share one observer.
        binding.rbTypeC.setOnClickListener {
            stationSettingViewModel.switchTemperatureUnit(0).subscribe(setTempUnitObserver)
        }
        binding.rbTypeF.setOnClickListener {
            stationSettingViewModel.switchTemperatureUnit(1).subscribe(setTempUnitObserver)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Redraws with the cached stationSettingLiveData value so that the bar and the unit
        // buttons follow any unit change. updateUi does nothing while that value is null.
        DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.observe(this) {
            updateUi(stationSettingViewModel.stationSettingLiveData.value)
        }
    }

    /**
     * Used only by the unit buttons. It shows the loading state while the request runs, then
     * either a save message or the exception's display message.
     */
    private val setTempUnitObserver = object : UISafeBaseObserver<Any?, LifecycleOwner?>(this) {
        override fun onRequestStart() {
            startLoading()
        }

        override fun onSuccess(t: Any?) {
            stopLoading()
            showSuccessMsg(AppContext.appContext.getString(R.string.save_succ))
        }

        override fun onFail(e: ApiException?) {
            stopLoading()
            showErrorMsg(e?.displayMessage)
        }
    }

    override fun updateUi(dataBean: StationInfoBean.DataBean?) {
        dataBean?.let {
            binding.llTemp.isEnabled = it.isOnline
            binding.llUnit.isEnabled = it.isOnline
            binding.tempAlert.setChecked(it.t_alert == 1)
            binding.tempAlert.hideProgress()
            if (it.t_alert == 1) {
                binding.rpsbTemp.visibility = View.VISIBLE
            } else {
                binding.rpsbTemp.visibility = View.GONE
            }
            try {
                // A blank t_low or t_high falls back to 20 or 25. Non-blank values are parsed with
                // MyFloat and converted to the current unit for display.
                val leftValue = if (!StringUtil.isEmpty(it.t_low)) {
                    TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(MyFloat.parseFloat(it.t_low))
                } else 20F
                val rightValue = if (!StringUtil.isEmpty(it.t_high)) {
                    TemperatureUnitSetUtil.getInstance().getFormatTemperatureToShow(MyFloat.parseFloat(it.t_high))
                } else 25F
                // The bar is rebuilt on the current unit's range before its thumbs are set. Any
                // exception here is only logged.
                if (TextUtils.equals(TemperatureUnitSetUtil.getInstance().currentUnit, "℃")) {
                    binding.rpsbTemp.initData(10F, 40F, 5F, "℃", leftValue, rightValue)
                } else {
                    binding.rpsbTemp.initData(50F, 104F, 9F, "℉", leftValue, rightValue)
                }
                binding.rpsbTemp.setsValue(leftValue, rightValue)
            } catch (e: Exception) {
                Log.e(TAG, "updateView: 基站温度设置报错", e)
            }
            // These lines sit outside the try, so the unit buttons still follow currentUnit when
            // the limits fail to parse.
            binding.rbTypeF.isChecked = (TemperatureUnitSetUtil.getInstance().currentUnit == "℉")
            binding.rbTypeC.isChecked = (TemperatureUnitSetUtil.getInstance().currentUnit == "℃")
        }
    }

    companion object {
        /**
         * Opens the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomTemperatureSettingActivity::class.java))
        }
    }
}
