/*
 * Shows and edits one camera's motion detection settings: the master switch, sensitivity, person
 * detection, siren alarm and activity zone rows. updateUI redraws every row from videoSettingInfo
 * and videoInfo, and it enables the rows only while the device is reported online. Each user
 * change goes through a presenter call after startLoading. Sensitivity changes use optionData: the
 * list is built when the sensitivity row is clicked, handed to VideoOptionSelectActivity, kept
 * across recreation through the saved state, and then indexed by the "position" that comes back in
 * the result callback.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.dialog.OptionDataImpl
import com.dravafen.baby.layout.databinding.ActivityMotionDetectionSettingDetailBinding
import com.dravafen.baby.main2.video.setting.VideoActivityZoneSettingActivity
import com.dravafen.baby.utils.str.StringUtil

/**
 * Describe:移动侦测设置详情页
 */
class MotionDetectionSettingDetailActivity :
    BaseVideoSettingActivity<ActivityMotionDetectionSettingDetailBinding>() {

    /**
     * Builds the launch intent. The device id travels only in the "EXTRA_TUYA_DEVICE_ID" extra, so
     * whatever reads it must use the same key.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            tuyaId: String,
        ) {
            context.startActivity(
                Intent(
                    context,
                    MotionDetectionSettingDetailActivity::class.java
                ).putExtra("EXTRA_TUYA_DEVICE_ID", tuyaId)
            )
        }
    }

    /**
     * The picker entries that were offered most recently. The result callback reads the returned
     * position as an index into this list, so the list must be the one that was launched. It stays
     * null until the sensitivity row is clicked or the list is restored.
     */
    private var optionData: ArrayList<OptionDataImpl>? = null

    override fun initViewBinding(): ActivityMotionDetectionSettingDetailBinding {
        return ActivityMotionDetectionSettingDetailBinding.inflate(layoutInflater)
    }


    /**
     * Stores the list under "data" so that a picker result arriving after the activity is
     * recreated can still be resolved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("data", optionData)
    }

    @SuppressLint("NewApi")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // API 33 and later use the typed getter. Older versions fall back to the untyped,
        // deprecated overload under the same key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            optionData = savedInstanceState.getParcelableArrayList(
                "data",
                OptionDataImpl::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            optionData = savedInstanceState.getParcelableArrayList(
                "data"
            )
        }
    }


    /**
     * Each block below handles one nullable field in turn, and later blocks overwrite the
     * visibility set by earlier ones. For example, with motionSwitch 1 and isMotionDetectionOpen
     * false, a non-null pirSwitch still unchecks the master switch and hides sensitivity.
     */
    override fun updateUI() {
        super.updateUI()
        binding.slvMotionDetection.stopLoading()
        // When videoSettingInfo is null, no row changes except the enabled state set at the end.
        videoSettingInfo?.let { deviceInfo ->
            deviceInfo.motionSwitch?.let {
                binding.sbMotionDetection.setChecked(it == 1, false)
                if (binding.sbMotionDetection.isChecked) {
                    binding.llMotionDetectionSensitivity.isVisible = true
                    // Sub-rows appear only when the switch is on and the device reports the
                    // matching feature.
                    binding.llActivityZoom.isVisible =
                        StringUtil.isNotEmpty(deviceInfo.activityZone) && it == 1
                    binding.llSirenAlarm.isVisible =
                        deviceInfo.sirenAlarmSwitch != null && it == 1
                    binding.llDetectPerson.isVisible =
                        deviceInfo.personDetectionSwitch != null && it == 1
                } else {
                    binding.llMotionDetectionSensitivity.isVisible = false
                    binding.llActivityZoom.isVisible = false
                    binding.llSirenAlarm.isVisible = false
                    binding.llDetectPerson.isVisible = false
                }
                binding.sbMotionDetection.hideProgress()
            } ?: let {

                // A device without motionSwitch hides all four sub-rows before the remaining
                // blocks run.
                binding.llMotionDetectionSensitivity.isVisible = false
                binding.llActivityZoom.isVisible = false
                binding.llSirenAlarm.isVisible = false
                binding.llDetectPerson.isVisible = false
            }
            // Motion sensitivity uses a 0..2 scale: 0 is low, 1 is medium and 2 is high. Any other
            // value displays the literal "-1". When detection is closed, this block changes
            // nothing.
            deviceInfo.motionSensitivity?.let {
                if (deviceInfo.isMotionDetectionOpen) {
                    binding.llMotionDetectionSensitivity.isVisible =
                        deviceInfo.motionSensitivity != null
                    if (deviceInfo.motionSensitivity != null) {
                        if (videoInfo.dravafenDeviceType == 8
                            && videoInfo.deviceSubType == 801
                        ) {
                            // Devices of type 8 with subtype 801 get a different sensitivity
                            // label.
                            binding.tvSensitivityLevelSetting.text =
                                getString(R.string.wireless1_sensitivity_level)
                        }
                    }
                    binding.slvMotionDetection.setValue(
                        when (it) {
                            0 -> getString(R.string.low)
                            1 -> getString(R.string.medium)
                            2 -> getString(R.string.high)
                            else -> {
                                "-1"
                            }
                        }
                    )
                }
            } ?: let {
                binding.llMotionDetectionSensitivity.isVisible = false
            }
            // PIR sensitivity uses a 1..3 scale: 1 is low and 3 is high, and any other value
            // displays an empty string. This block also sets the master switch from
            // isMotionDetectionOpen, which overrides the check derived from motionSwitch.
            deviceInfo.pirSwitch?.let {
                if (deviceInfo.isMotionDetectionOpen) {
                    binding.sbMotionDetection.setChecked(true, false)
                    if (videoInfo.dravafenDeviceType == 8
                        && videoInfo.deviceSubType == 801
                    ) {
                        binding.tvSensitivityLevelSetting.text =
                            getString(R.string.wireless1_sensitivity_level)
                    }
                    binding.llMotionDetectionSensitivity.isVisible = true
                    binding.slvMotionDetection.setValue(
                        when (it) {
                            1 -> getString(R.string.low)
                            2 -> getString(R.string.medium)
                            3 -> getString(R.string.high)
                            else -> ""
                        }
                    )
                } else {
                    binding.sbMotionDetection.setChecked(false, false)
                    binding.llMotionDetectionSensitivity.isVisible = false
                }
                binding.sbMotionDetection.hideProgress()
            }

            // The person row is shown and set only while detection is open. When detection is
            // closed, its visibility keeps whatever the motionSwitch block decided.
            deviceInfo.personDetectionSwitch?.let {
                if (deviceInfo.isMotionDetectionOpen) {
                    binding.llDetectPerson.isVisible = deviceInfo.isMotionDetectionOpen
                    binding.sbDetectPerson.setChecked(it == 1, false)
                }
                binding.sbDetectPerson.hideProgress()
            } ?: let {
                binding.llDetectPerson.isVisible = false
            }
            // The siren row follows the same rule as the person row above.
            deviceInfo.sirenAlarmSwitch?.let {
                if (deviceInfo.isMotionDetectionOpen) {
                    binding.llSirenAlarm.isVisible = deviceInfo.isMotionDetectionOpen
                    binding.sbSirenAlarm.setChecked(it == 1, false)
                }
                binding.sbSirenAlarm.hideProgress()
            } ?: let {
                binding.llSirenAlarm.isVisible = false
            }
           // Any non-null activityZone, including an empty one, makes the row follow
           // isMotionDetectionOpen. For example, activityZone "" with detection open shows the row
           // here even though the earlier non-empty check hid it.
           deviceInfo.activityZone?.let {
               binding.llActivityZoom.isVisible = deviceInfo.isMotionDetectionOpen
            }
        }
        // Edits are allowed only when the global video view model reports the client online. A
        // missing originInfo counts as offline and disables every row.
        val isAllowModify =
            DravafenGlobalViewModel.videoViewModel(videoInfo.clientId).originInfo?.isOnline ?: false
        binding.llActivityZoom.isEnabled = isAllowModify
        binding.llMotionDetection.isEnabled = isAllowModify
        binding.llDetectPerson.isEnabled = isAllowModify
        binding.llMotionDetectionSensitivity.isEnabled = isAllowModify
        binding.llSirenAlarm.isEnabled = isAllowModify
    }


    private lateinit var optionLauncher: ActivityResultLauncher<Intent>
    override fun initSyncData() {
        super.initSyncData()
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // registration must happen early in the lifecycle. The callback acts only on RESULT_OK
        // with data and a position other than -1.
        optionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                if (intent != null) {
                    val index = intent.getIntExtra("position", -1)
                    Log.i(TAG, "initSyncData: 选择的position $index")
                    if (index != -1) {
                        // Loading indicators start before the request is sent. updateUI stops the
                        // sensitivity indicator when it redraws.
                        startLoading(false)
                        binding.slvMotionDetection.loading()
                        // The value is sent for every sensitivity field that is non-null on the
                        // device. When motion sensitivity is set, optionData uses its 0..2 scale,
                        // so PIR receives the value shifted up by one.
                        videoSettingInfo?.pirSwitch?.let {
                            // The non-null assertion relies on optionData having been built or
                            // restored. Example: with motionSensitivity present the list holds 2,
                            // 1, 0, so picking index 1 yields value 1 and PIR receives 2.
                            val value = optionData!![index].value
                            presenter.setPirSensitivity(
                                if (videoSettingInfo?.motionSensitivity != null) value + 1 else value
                            )
                        }
                        // A device that reports both fields gets both requests from a single
                        // selection.
                        videoSettingInfo?.motionSensitivity?.let {
                            presenter.setMotionSensitivity(optionData!![index].value)
                        }
                    }
                } else {
                    Log.i(TAG, "initSyncData: 没有进行选择,不做处理 ${it.resultCode}")
                }
            } else {
                Log.i(TAG, "initSyncData: 没有进行选择,不做处理 ${it.resultCode}")
            }
        }
    }

    /**
     * Draws once with whatever setting data is already available at this point.
     */
    override fun initView() {//初始化视图
        showBack(true)
        this.setTitle(this.getString(R.string.motion_detection))
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()

        // Each toggle shows loading and sends the new state straight to the presenter.
        binding.sbMotionDetection.setOnCheckedListener { checked ->
            startLoading(false)
            presenter.iSetMotionDetectionStatus(checked)
        }
        binding.sbDetectPerson.setOnCheckedListener { checked ->
            startLoading(false)
            presenter.iSetSoundHumanDetectionStatus(checked)
        }
        binding.sbSirenAlarm.setOnCheckedListener { checked ->
            startLoading(false)
            presenter.iSetSirenStatus(checked)
        }
        // Opens the zone editor with the client id, the device id and the subtype as a string.
        binding.llActivityZoom.setOnClickListener {
            VideoActivityZoneSettingActivity.start(
                this,
                videoInfo.clientId, videoInfo.devId, videoInfo.deviceSubType.toString()
            )
        }
        // Motion sensitivity takes priority. When it is present, a 0..2 list is launched and the
        // early return skips the PIR branch. The entries run from high to low, so index 0 is high.
        binding.llMotionDetectionSensitivity.setOnClickListener {
            videoSettingInfo?.motionSensitivity?.apply {
                this@MotionDetectionSettingDetailActivity.optionData = arrayListOf(
                    OptionDataImpl(
                        getString(R.string.high),
                        "",
                        2,
                        isSelected = this == 2
                    ),
                    OptionDataImpl(
                        getString(R.string.medium),
                        "",
                        1,
                        isSelected = this == 1
                    ),
                    OptionDataImpl(
                        getString(R.string.low),
                        "",
                        0,
                        isSelected = this == 0
                    )
                )
                optionLauncher.launch(
                    VideoOptionSelectActivity.start(
                        this@MotionDetectionSettingDetailActivity,
                        optionData!!,
                        getString(R.string.alarm_sensitivity_level),
                        ""
                    )
                )
                return@setOnClickListener
            }
            // Reached only when motionSensitivity is null. It builds the 1..3 PIR list in the same
            // high-to-low order and marks the current level as selected.
            videoSettingInfo?.pirSwitch?.let {
                this@MotionDetectionSettingDetailActivity.optionData = arrayListOf(
                    OptionDataImpl(
                        getString(R.string.high),
                        "",
                        3,
                        isSelected = it == 3
                    ),
                    OptionDataImpl(
                        getString(R.string.medium),
                        "",
                        2,
                        isSelected = it == 2
                    ),
                    OptionDataImpl(
                        getString(R.string.low),
                        "",
                        1,
                        isSelected = it == 1
                    )
                )
                optionLauncher.launch(
                    VideoOptionSelectActivity.start(
                        this@MotionDetectionSettingDetailActivity,
                        optionData!!,
                        getString(R.string.pir_sensitivity_level),
                        getString(R.string.str_pir_sensitivity_desc)
                    )
                )
            } ?: let {
                // A device with neither field only logs a warning, and no picker opens.
                Log.w(TAG, "initEvent: 不支持设置灵敏度 ${videoInfo.devId}")
            }

        }

    }


}
