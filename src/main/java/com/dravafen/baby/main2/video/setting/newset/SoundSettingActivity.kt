/*
 * Shows and changes a video device's sound detection switch and its sensitivity level, rendering
 * both from videoSettingInfo in updateUI. The switch sends its new state straight to the
 * presenter. The sensitivity row builds a two-item option list, opens the option picker through a
 * launcher registered in initSyncData, and maps the returned position back to a value for the
 * presenter. The option list is saved with the instance state so that a result arriving after the
 * activity is recreated can still be resolved.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dravafen.baby.R
import com.dravafen.baby.dialog.OptionDataImpl
import com.dravafen.baby.layout.databinding.ActivitySoundSettingDetailBinding

class SoundSettingActivity :
    BaseVideoSettingActivity<ActivitySoundSettingDetailBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, tuyaId: String) {
            // The device id travels as an intent extra under the key below.
            context.startActivity(
                Intent(context, SoundSettingActivity::class.java)
                    .putExtra("EXTRA_TUYA_DEVICE_ID", tuyaId)
            )
        }
    }


    override fun initViewBinding() = ActivitySoundSettingDetailBinding.inflate(layoutInflater)

    override fun initView() {
        showBack(true)
        setTitle(getString(R.string.sound_detection))

        updateUI()
    }

    private lateinit var optionLauncher: ActivityResultLauncher<Intent>
    /**
     * List order matches the position the picker returns; it stays null until the row is first
     * clicked or the state is restored.
     */
    private var optionData: ArrayList<OptionDataImpl>? = null
    override fun initSyncData() {
        super.initSyncData()
        // 初始化启动器
        optionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // A missing "position" extra yields -1, which is ignored, so no request is
                        // sent.
                        val position = intent.getIntExtra("position", -1)
                        Log.i(TAG, "initSyncData: 选择的position $position")
                        if (position != -1) {
                            startLoading(false)
                            // This row spinner is stopped by updateUI, which calls stopLoading on
                            // every refresh.
                            binding.slvSoundSensitivity.loading()
                            // Position indexes the list built in initEvent: 0 sends value 1 (high)
                            // and 1 sends value 0 (low).
                            presenter.setSoundSensitivity(
                                optionData!![position].value
                            )
                        }
                    } else {
                        Log.i(TAG, "initSyncData: 没有进行选择,不做处理 ${result.resultCode}")
                    }
                } else {
                    Log.i(TAG, "initSyncData: 没有进行选择,不做处理 ${result.resultCode}")
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This keeps the list across recreation, since the launcher callback indexes it with the
        // returned position.
        outState.putParcelableArrayList("data", optionData)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // API 33 added the class-typed getter and deprecated the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            optionData =
                savedInstanceState.getParcelableArrayList("data", OptionDataImpl::class.java)
        } else {
            optionData = savedInstanceState.getParcelableArrayList<OptionDataImpl>("data")
        }
    }

    override fun initEvent() {
        binding.sbSoundDetection.setOnCheckedListener {
            startLoading(false)
            presenter.iSetSoundDetectionStatus(it)
        }
        binding.llSoundSensitivity.setOnClickListener {
            // The picker opens only when the device reports a sensitivity; when it is null, only a
            // warning is logged.
            videoSettingInfo?.soundSensitivity?.let {
                optionData = arrayListOf(
                    OptionDataImpl(
                        getString(R.string.high),
                        "",
                        1,
                        it == 1
                    ),
                    OptionDataImpl(
                        getString(R.string.low),
                        "",
                        0,
                        it == 0
                    )
                )

                // optionLauncher is lateinit, so initSyncData must have run before this click or
                // launching throws.
                optionLauncher.launch(
                    VideoOptionSelectActivity.start(
                        this@SoundSettingActivity,
                        optionData!!,
                        getString(R.string.alarm_sensitivity_level),
                        ""
                    )
                )
            } ?: let {
                Log.w(TAG, "initEvent: 不支持设置声音侦测灵敏度")
            }
        }
    }

    override fun updateUI() {
        super.updateUI()
        binding.slvSoundSensitivity.stopLoading()
        videoSettingInfo?.let { it ->
            it.soundDetectionSwitch?.let {
                binding.llSoundDetection.setVisibility(View.VISIBLE)
                binding.sbSoundDetection.setChecked(it == 1, false)
                binding.llSoundSensitivity.setVisibility(
                    when (it) {
                        1 -> View.VISIBLE
                        else ->
                            View.GONE
                    }
                )
                binding.sbSoundDetection.hideProgress()
            } ?: let {
                binding.llSoundDetection.setVisibility(View.GONE)
                binding.llSoundSensitivity.setVisibility(View.GONE)
            }

            it.soundSensitivity?.let {
                // Only 0 reads as Low; every other value is shown as High.
                binding.slvSoundSensitivity.setValue(if (it == 0) getString(R.string.low) else getString(R.string.high))
            }
        }
    }
}
