/*
 * Shows the device speaker volume on a seek bar and sends the value the user settles on to the
 * presenter. It follows the base-class flow: initView sets the title and fills the bar through
 * updateUI, and initEvent installs the seek-bar listener.
 */
package com.dravafen.baby.main2.video.setting

import android.content.Context
import android.content.Intent
import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityVideoSoundsSettingBinding
import com.dravafen.baby.main2.video.setting.newset.BaseVideoSettingActivity
import com.dravafen.baby.widget.WrapperSeekBar

class VideoSoundSettingActivity : BaseVideoSettingActivity<ActivityVideoSoundsSettingBinding>() {
    companion object {
        fun start(context: Context, devId: String) {
            val intent = Intent(context, VideoSoundSettingActivity::class.java)
            intent.putExtra("EXTRA_TUYA_DEVICE_ID", devId)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityVideoSoundsSettingBinding {
        return ActivityVideoSoundsSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle(getString(R.string.sounds_))
        showBack(true)

        updateUI()
    }

    override fun updateUI() {
        super.updateUI()

        // A null deviceVolume or null setting info resets the bar to 0.
        videoSettingInfo?.deviceVolume?.let {
            binding.volumeSeekBar.setProgress(it.toInt())
        } ?: binding.volumeSeekBar.setProgress(0)
    }

    override fun initEvent() {
        super.initEvent()

        binding.volumeSeekBar.valueChangeListener = object : WrapperSeekBar.ValueChangeListener {
            // This runs once per finished change. startLoading comes before setDeviceVolume so the
            // screen shows progress while the request is pending; intermediate drag values are
            // ignored.
            override fun onValueChanged(value: Int) {
                startLoading()
                presenter.setDeviceVolume(value)
            }

            override fun onValueChanging(value: Int) {

            }

        }

    }
}
