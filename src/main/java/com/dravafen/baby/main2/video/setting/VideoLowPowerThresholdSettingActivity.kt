/*
 * Shows the device's low-battery alert threshold on a seek bar and sends a new threshold when the
 * user settles on a value. The base class supplies the binding, videoSettingInfo, presenter and
 * startLoading. initView sets the title and fills the bar through updateUI, and initEvent attaches
 * the listener that starts a loading state before each presenter request.
 */
package com.dravafen.baby.main2.video.setting

import android.content.Context
import android.content.Intent
import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityVideoLowPowerThresholdSettingBinding
import com.dravafen.baby.main2.video.setting.newset.BaseVideoSettingActivity
import com.dravafen.baby.widget.WrapperSeekBar

class VideoLowPowerThresholdSettingActivity :
    BaseVideoSettingActivity<ActivityVideoLowPowerThresholdSettingBinding>() {
    companion object {
        fun start(context: Context, devId: String) {
            val intent = Intent(context, VideoLowPowerThresholdSettingActivity::class.java)
            // The device id goes under the same extra key that VideoSoundSettingActivity uses,
            // since both screens share BaseVideoSettingActivity.
            intent.putExtra("EXTRA_TUYA_DEVICE_ID", devId)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityVideoLowPowerThresholdSettingBinding {
        return ActivityVideoLowPowerThresholdSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle(getString(R.string.low_battery_alert))
        showBack(true)
        updateUI()
    }

    override fun updateUI() {
        super.updateUI()
        // If the setting info or its lowPowerThreshold is null, the bar is reset to 0 rather than
        // keeping a stale position.
        videoSettingInfo?.lowPowerThreshold?.let {
            binding.lowBatterySeekBar.setProgress(it.toInt())
        } ?: binding.lowBatterySeekBar.setProgress(0)
    }

    override fun initEvent() {
        super.initEvent()
        binding.lowBatterySeekBar.valueChangeListener = object :
            WrapperSeekBar.ValueChangeListener {
            // Only the final value sends a request; onValueChanging is left empty, so dragging
            // through values sends nothing.
            override fun onValueChanged(value: Int) {
                startLoading()
                presenter.setDeviceLowBatteryThreshold(value)
            }

            override fun onValueChanging(value: Int) {

            }

        }
    }
}
