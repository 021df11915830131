/*
 * Lets the user turn a device's breathing alert and its slow and fast sub-alerts on or off, and
 * set a threshold for each sub-alert. It also keeps the screen in step with the stored values.
 * Each committed control change starts the base timeout and builds a SettingItemRequest that holds
 * only the changed field. That request is stored as currentRequest and sent through
 * BabyModel.updateBabyPreference, and a per-action observer receives the result. updateCache
 * copies the fields present in currentRequest into setting, and onSettingFail only logs. updateUI
 * redraws every switch, seek bar and label from setting alone.
 */
package com.dravafen.baby.setting.monitor.ui.fever

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.layout.databinding.ActivityFeverMovementSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.ISetItemAPI.IMovementOrBreathAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.widget.WrapperSeekBar

class FeverMovementSettingActivity : BaseBabySettingActivity<ActivityFeverMovementSettingBinding>(),
    IMovementOrBreathAPI {
    companion object {
        /**
         * Launches the screen for one device, passing its id under the "EXTRA_DEVICE_ID" key; a
         * non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, FeverMovementSettingActivity::class.java)
                    .putExtra("EXTRA_DEVICE_ID", deviceId)
            )
        }
    }

    override fun initViewBinding(): ActivityFeverMovementSettingBinding {
        return ActivityFeverMovementSettingBinding.inflate(layoutInflater)
    }

    /**
     * updateUI runs at the end, so setting must already be loaded by the time initView is called.
     */
    override fun initView() {
        setTitle(getString(R.string.fever_breathing_title))
        showBack(true)
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()

        // Each switch listener only forwards the new checked state; the matching request method
        // builds and sends the change.
        binding.breathingAlert.setOnCheckedListener { innerCheck: Boolean ->
            switchMovementAlert(
                innerCheck
            )
        }
        binding.breathAlertSlow.setOnCheckedListener { innerCheck: Boolean ->
            switchMovementSlowAlert(
                innerCheck
            )
        }
        binding.breathAlertFast.setOnCheckedListener { innerCheck: Boolean ->
            switchMovementFastAlert(
                innerCheck
            )
        }
        // Requests are sent only from onValueChanged; onValueChanging just redraws the label, so
        // moving the thumb costs no network call until the value is committed.
        binding.seekBarSlow.setValueChangeListener(object :
            WrapperSeekBar.ValueChangeListener {
            override fun onValueChanged(progress: Int) {
                setMovementSlowActivePeriod(progress)
            }

            // For progress 30, the tip string is formatted with 30, and "30" is also passed to
            // formatMsg as its third argument.
            override fun onValueChanging(progress: Int) {
                formatMsg(
                    binding.tvCurrentValueSlow,
                    String.format(
                        getString(R.string.fever_movement_slow_activates_time_tips),
                        progress
                    ),
                    progress.toString()
                )
            }
        })
        binding.seekBarFast.setValueChangeListener(object :
            WrapperSeekBar.ValueChangeListener {
            override fun onValueChanged(progress: Int) {
                setMovementFastActivePeriod(progress)
            }

            override fun onValueChanging(progress: Int) {
                formatMsg(
                    binding.tvCurrentValueFast,
                    String.format(
                        getString(R.string.fever_movement_fast_activates_time_tips),
                        progress
                    ),
                    progress.toString()
                )
            }
        })
    }

    fun switchMovementAlert(value: Boolean) {
        // 设置当前总开关状态
        startTimeout()
        // currentRequest is replaced on every call, so it holds only the latest change; if two
        // requests overlap, updateCache and onSettingFail read the later one.
        currentRequest = SettingItemRequest().apply {
            setBreath_check(value)
        }
        // The device id selects the target device, and RetryWhenFail(1, 1000L) wraps the call
        // before the observer subscribes.
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(SwitchMovementAlertObserver(this))
    }

    override fun switchMovementOrBreathAlert(value: Boolean) {

    }

    override fun setMovementOrBreathActivePeriod(value: Int) {

    }


    /**
     * Sends only the slow sub-alert switch state, stored in the null_breath_alert field.
     */
    fun switchMovementSlowAlert(value: Boolean) {
        startTimeout()
        currentRequest = SettingItemRequest().apply {
            setNull_breath_alert(value)
        }
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(SwitchMovementSlowAlertObserver(this))
    }

    fun setMovementSlowActivePeriod(value: Int) {
        startTimeout()
        currentRequest = SettingItemRequest().apply {
            // The seek bar value is sent as-is as breath_sensitivity, which is the field used for
            // the slow threshold.
            breath_sensitivity = value
        }
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(SetMovementSlowActivePeriodObserver(this))
    }

    fun switchMovementFastAlert(value: Boolean) {
        startTimeout()
        currentRequest = SettingItemRequest().apply {
            // Sends only the fast sub-alert switch state, stored in the os_breath_alert field.
            setOs_breath_alert(value)
        }
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(SwitchMovementFastAlertObserver(this))
    }

    fun setMovementFastActivePeriod(value: Int) {
        startTimeout()

        currentRequest = SettingItemRequest().apply {
            // The fast threshold goes out as os_breath_sensitivity, kept apart from the slow
            // threshold field.
            os_breath_sensitivity = value
        }
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(SetMovementFastActivePeriodObserver(this))
    }

    /**
     * Copies each non-null field of currentRequest into setting. For example, a slow threshold
     * change of 40 carries only breath_sensitivity, so only setting.breath_sensitivity becomes 40
     * and all other fields keep their values.
     */
    override fun updateCache() {

        currentRequest?.let { request ->
            request.breath_check?.let {
                Log.i(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸报警总开关设置成功 ${currentRequest?.breath_check}"
                )
                // setting is dereferenced with !!, so it must be non-null whenever a request is
                // pending.
                setting!!.breath_check = (it)
            }
            request.breath_sensitivity?.let {
                Log.i(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸慢报警阈值设置成功 ${currentRequest?.breath_sensitivity}"
                )
                setting!!.breath_sensitivity = (it)
            }
            request.null_breath_alert?.let {
                Log.i(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸慢报警开关设置成功 ${currentRequest?.null_breath_alert}"
                )
                setting!!.null_breath_alert = (it)
            }
            request.os_breath_sensitivity?.let {
                Log.i(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸快报警阈值设置成功 ${currentRequest?.os_breath_sensitivity}"
                )
                setting!!.os_breath_sensitivity = (it)
            }
            request.os_breath_alert?.let {
                Log.i(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸快报警开关设置成功 ${currentRequest?.os_breath_alert}"
                )
                setting!!.os_breath_alert = (it)
            }
        }
        // super runs only after the copies, so setting already holds the new values when the base
        // class continues.
        super.updateCache()
    }

    /**
     * Logs only when the pending request carried the slow threshold or the slow switch; setting is
     * not touched, so it keeps the last stored values.
     */
    override fun onSettingFail() {
        currentRequest?.let { request ->
            request.breath_sensitivity?.let {
                Log.w(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸报警阈值设置失败 ${currentRequest?.breath_sensitivity}"
                )
            }
            request.null_breath_alert?.let {
                Log.w(
                    TAG,
                    "onBabyUpdateSuccess: 呼吸报警开关设置失败 ${currentRequest?.null_breath_alert}"
                )
            }
        }
        super.onSettingFail()
    }

    override fun updateUI() {
        super.updateUI()
        // The main switch shows checked only when breath_check equals 1; any other value counts as
        // off.
        binding.breathingAlert.setChecked(setting!!.breath_check == 1, true)
        binding.breathingAlert.hideProgress()

        // Both sub-alert rows are hidden while the main alert is off, but their switches and bars
        // are still set below, so they show correct values when the rows reappear.
        if (setting!!.breath_check == 1) {
            binding.llBreathSlow.visibility = View.VISIBLE
            binding.llBreathFast.visibility = View.VISIBLE
        } else {
            binding.llBreathSlow.visibility = View.GONE
            binding.llBreathFast.visibility = View.GONE
        }

        binding.breathAlertSlow.setChecked(setting!!.null_breath_alert == 1, true)
        binding.breathAlertSlow.hideProgress()

        // Reads the switch back after setChecked, so the slow seek bar and label appear exactly
        // when the switch shows checked.
        if (binding.breathAlertSlow.isChecked) {
            binding.seekBarSlow.visibility = View.VISIBLE
            binding.tvCurrentValueSlow.visibility = View.VISIBLE
            binding.seekBarSlow.setProgress(setting!!.breath_sensitivity)
            // The label uses the value read back from the bar rather than the raw setting, so it
            // matches what the bar displays.
            val progress = binding.seekBarSlow.getProgress()
            formatMsg(
                binding.tvCurrentValueSlow,
                String.format(getString(R.string.fever_movement_slow_activates_time_tips), progress),
                progress.toString()
            )
        } else {
            binding.seekBarSlow.visibility = View.GONE
            binding.tvCurrentValueSlow.visibility = View.GONE
        }

        binding.breathAlertFast.setChecked(setting!!.os_breath_alert == 1, true)
        binding.breathAlertFast.hideProgress()

        // Same rule for the fast sub-alert: its bar and label are shown only while its switch
        // reads checked.
        if (binding.breathAlertFast.isChecked) {
            binding.seekBarFast.visibility = View.VISIBLE
            binding.tvCurrentValueFast.visibility = View.VISIBLE
            binding.seekBarFast.setProgress(setting!!.os_breath_sensitivity)
            val progress = binding.seekBarFast.getProgress()
            formatMsg(
                binding.tvCurrentValueFast,
                String.format(
                    getString(R.string.fever_movement_fast_activates_time_tips),
                    progress
                ),
                progress.toString()
            )
        } else {
            binding.seekBarFast.visibility = View.GONE
            binding.tvCurrentValueFast.visibility = View.GONE
        }
        // Loading stops only after every view has been updated from setting.
        stopLoading()
    }
}
