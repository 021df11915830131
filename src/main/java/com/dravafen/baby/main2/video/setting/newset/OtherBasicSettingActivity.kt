/*
 * Shows and edits a video device's basic settings: status indicator, screen flip, time watermark,
 * low-power threshold, picture-in-picture and device sound. Each switch shows a loading state and
 * sends its new value to the presenter. Each row opens a separate settings screen for that device.
 * updateUI redraws every row from videoSettingInfo, once at startup and again each time the
 * device's shared settings LiveData emits.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.layout.databinding.ActivityVideoOtherBasicSettingBinding
import com.dravafen.baby.main2.video.setting.VideoLowPowerThresholdSettingActivity
import com.dravafen.baby.main2.video.setting.VideoPipSettingActivity
import com.dravafen.baby.main2.video.setting.VideoSoundSettingActivity
import kotlin.jvm.JvmStatic

class OtherBasicSettingActivity : BaseVideoSettingActivity<ActivityVideoOtherBasicSettingBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, tuyaId: String) {
            // The device id travels under the extra key EXTRA_TUYA_DEVICE_ID, so any code reading
            // it must use that exact key.
            val intent =
                Intent(context, OtherBasicSettingActivity::class.java).putExtra("EXTRA_TUYA_DEVICE_ID",tuyaId)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityVideoOtherBasicSettingBinding {
        return ActivityVideoOtherBasicSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.basic_function_settings))
        // Draws whatever settings are already held, so the screen is filled before the LiveData
        // emits.
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()

        binding.sbStatusIndicator.setOnCheckedListener {
            // Each switch shows loading, then passes its new checked state to the presenter. The
            // switch is redrawn from the settings on the next updateUI.
            startLoading(false)
            presenter.iSetIndicatorStatus(it)
        }
        binding.sbFlipScreen.setOnCheckedListener {
            startLoading(false)
            presenter.iSetScreenFlipStatus(it)
        }
        binding.sbTimeWatermark.setOnCheckedListener {
            startLoading(false)
            presenter.iSetTimeWatermarkStatus(it)
        }
        binding.llLowPower.setOnClickListener {
            // These rows pass videoInfo.clientId, not the id given to start.
            VideoLowPowerThresholdSettingActivity.start(this,videoInfo.clientId)
        }
        binding.llPip.setOnClickListener {
            VideoPipSettingActivity.start(this,videoInfo.clientId)
        }
        binding.llDeviceSounds.setOnClickListener {
            VideoSoundSettingActivity.start(this,videoInfo.clientId)
        }

        // Observing with this activity as lifecycle owner stops updates when it is destroyed. Each
        // emission redraws all rows.
        DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).settingLiveData.observe(this) {
            updateUI()
        }
    }

    override fun updateUI() {
        super.updateUI()

        // While videoSettingInfo is null, no row is changed.
        videoSettingInfo?.let { settingInfo ->
            settingInfo.indicatorSwitch?.let {
                if (it == -1) {
                    binding.llIndicator.visibility = View.GONE
                } else {
                    binding.llIndicator.visibility = View.VISIBLE
                    binding.sbStatusIndicator.setChecked(it == 1, false)
                }
                binding.sbStatusIndicator.hideProgress()
            }

            settingInfo.flip?.let {
                if (it == -1) {
                    binding.llFlipScreen.visibility = View.GONE
                } else {
                    binding.llFlipScreen.visibility = View.VISIBLE
                    binding.sbFlipScreen.setChecked(it == 1, false)
                }
                binding.sbFlipScreen.hideProgress()
            }

            settingInfo.waterMarkSwitch?.let {
                if (it == -1) {
                    binding.llWatermark.visibility = View.GONE
                } else {
                    binding.llWatermark.visibility = View.VISIBLE
                    binding.sbTimeWatermark.setChecked(it == 1, false)
                }
                binding.sbTimeWatermark.hideProgress()
            }

            settingInfo.lowPowerThreshold?.let {
                if (it == -1) {
                    binding.llLowPower.visibility = View.GONE
                } else {
                    binding.llLowPower.visibility = View.VISIBLE
                    // A threshold of 20 shows as "20%".
                    binding.tvLowPowerThresholdValue.text = "$it%"
                }
            }

            // The picture-in-picture row appears only on API 24 or higher, when the system reports
            // picture-in-picture support and dravafenDeviceType is not 8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && videoInfo.dravafenDeviceType != 8) {
                binding.llPip.visibility = View.VISIBLE
                binding.tvPipStatus.text =
                    if (settingInfo.pipSwitch == null || settingInfo.pipSwitch != 0) getString(R.string.on) else getString(R.string.off)
            } else {
                binding.llPip.visibility = View.GONE
            }

            // The volume is shown as its raw number, and -1 hides the row.
            settingInfo.deviceVolume?.let {
                if (it == -1) {
                    binding.llDeviceSounds.visibility = View.GONE
                } else {
                    binding.llDeviceSounds.visibility = View.VISIBLE
                    binding.tvDeviceSoundsValue.text = it.toString()
                }
            }

        }
    }

}
