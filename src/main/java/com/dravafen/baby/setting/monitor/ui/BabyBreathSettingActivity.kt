/*
 * Lets the user switch the breathing alert on or off and set its sensitivity for one device,
 * sending each change to the server through BabyModel.updateBabyPreference with the retry policy
 * RetryWhenFail(1, 1000). Each change starts the base class's timeout and stores a fresh
 * SettingItemRequest in currentRequest. updateCache and onSettingFail later read that request to
 * learn which field was sent. On success, Bluetooth devices copy the request into the cached
 * setting at once and pass it to BleBabySettingModel; other devices only log. updateUI redraws
 * every control from the cached setting, which is how failures put the controls back.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityBreathSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.SoundModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.setting.monitor.ISetItemAPI.IMovementOrBreathAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.widget.WrapperSeekBar
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.JvmStatic

class BabyBreathSettingActivity : BaseBabySettingActivity<ActivityBreathSettingBinding>(),
    IMovementOrBreathAPI {

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, BabyBreathSettingActivity::class.java).putExtra(
                    "EXTRA_DEVICE_ID",
                    deviceId
                )
            )
        }

    }

    override fun initViewBinding(): ActivityBreathSettingBinding {
        return ActivityBreathSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        title = getString(R.string.baby_breath_new)
        showBack(true)
        // updateUI dereferences setting with !! and reads deviceBean, so both must be ready before
        // initView runs.
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        // Only onValueChanged sends a request; onValueChanging just rewrites the value label with
        // the current number.
        binding.seekBar.setValueChangeListener(object : WrapperSeekBar.ValueChangeListener {
            override fun onValueChanged(value: Int) {
                setMovementOrBreathActivePeriod(value)
            }

            override fun onValueChanging(value: Int) {
                formatMsg(
                    this@BabyBreathSettingActivity.binding.tvCurrentValue,
                    String.format(
                        getString(R.string.function_baby_breath_harm),
                        value
                    ), value.toString()
                )
            }
        })
        binding.breathAlert.setOnCheckedListener { value ->
            switchMovementOrBreathAlert(value)
        }
    }


    override fun switchMovementOrBreathAlert(value: Boolean) {
        startTimeout()
        // Each request sets only one field, so the null checks in updateCache and onSettingFail
        // can tell the alert switch apart from a sensitivity change.
        currentRequest = SettingItemRequest().apply {
            setNull_breath_alert(value)
        }
        BabyModel.getInstance()
            .updateBabyPreference(
                deviceBean.id,
                currentRequest
            )
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@BabyBreathSettingActivity) {

                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(false)
                }

                override fun onSuccess(data: BaseResponse) {

                    // Bluetooth devices apply the change right away, by writing the cache and
                    // forwarding the same value to the BLE settings model.
                    if (deviceBean.isBlue) {
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).switchMovementOrBreathAlert(
                            value
                        )
                    } else {
                        // For other devices nothing is cached here; the setting stays as it was
                        // until some later update changes it.
                        Log.i(
                            TAG,
                            "onSuccess: 设置呼吸报警接口调用成功,等待mqtt回调 ${currentRequest?.null_breath_alert}"
                        )
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(
                        TAG,
                        "onFail: 设置呼吸报警接口调用失败",
                        e
                    )
                    // Redrawing puts the switch back to the cached setting, and updateUI also
                    // stops loading.
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }

    /**
     * Called from the seek bar's onValueChanged with the new sensitivity; the flow matches
     * switchMovementOrBreathAlert, but the loading view shows the saving text.
     */
    override fun setMovementOrBreathActivePeriod(value: Int) {
        startTimeout()
        currentRequest = SettingItemRequest().apply {
            setBreath_sensitivity(value)
        }
        BabyModel.getInstance()
            .updateBabyPreference(
                deviceBean.id,
                currentRequest
            )
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@BabyBreathSettingActivity) {

                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(getString(R.string.saving))
                }

                override fun onSuccess(data: BaseResponse) {
                    if (deviceBean.isBlue) {
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).setMovementOrBreathActivePeriod(
                            value
                        )
                    } else {
                        Log.i(
                            TAG,
                            "onSuccess: 设置呼吸报警阈值接口调用成功,等待mqtt回调 ${currentRequest?.breath_sensitivity}"
                        )
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(
                        TAG,
                        "onFail: 设置呼吸报警阈值接口调用失败",
                        e
                    )
                    // Redrawing moves the seek bar back to the cached sensitivity and stops
                    // loading.
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }


    override fun updateCache() {
        // Copies into setting only the fields the last request carried. For example, after
        // setMovementOrBreathActivePeriod(5), breath_sensitivity becomes 5 and the alert branch is
        // skipped.
        currentRequest?.breath_sensitivity?.let {
            Log.i(TAG, "onBabyUpdateSuccess: 呼吸报警阈值设置成功 ${currentRequest?.breath_sensitivity}")
            setting!!.breath_sensitivity = it
        }
        currentRequest?.null_breath_alert?.let {
            Log.i(TAG, "onBabyUpdateSuccess: 呼吸报警开关设置成功 ${currentRequest?.null_breath_alert}")
            setting!!.null_breath_alert = it
            // A value of 0 means the alert is now off, so the normal-breathing beep is stopped.
            if (it == 0) {
                SoundModel.INSTANCE.soundMessage.stopPlayBreathingNormalBeepSound()
            }
        }
        // The base update runs only after the cached fields are written, so it works with the new
        // values.
        super.updateCache()
    }

    /**
     * Only logs which field failed, then leaves all handling to the base class.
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
        // The switch state comes from the cache, where 1 means on and any other value means off.
        binding.breathAlert.setChecked(
            setting!!.null_breath_alert == 1,
            true
        )
        binding.breathAlert.hideProgress()

        // The seek bar and value label appear only while the alert is on, based on the checked
        // state that was just set.
        if (binding.breathAlert.isChecked) {
            binding.seekBar.visibility = View.VISIBLE
            binding.tvCurrentValue.visibility = View.VISIBLE
            // The label is built from the progress value just set, so it shows the same number the
            // seek bar holds.
            binding.seekBar.progress = setting!!.breath_sensitivity
            formatMsg(
                binding.tvCurrentValue,
                String.format(
                    getString(R.string.function_baby_breath_harm)
                    , binding.seekBar.progress
                ),
                "${binding.seekBar.progress}"
            )
        } else {

            binding.seekBar.visibility = View.GONE
            binding.tvCurrentValue.visibility = View.GONE
        }

        // Baby4 devices get their own wear indicator image and description; other devices choose
        // their hints by firmware and the wear-alert setting.
        if (deviceBean.isBaby4) {
            binding.ivWearIndicator.setImageResource(R.mipmap.ic_breathing_wear_indicator_baby4)
            binding.tvWearCheckOld.visibility = View.VISIBLE
            binding.ivWearCheckOld.visibility = View.VISIBLE
            binding.tvDesBaby4.visibility = View.VISIBLE
        } else {
            // Firmware 3.8 with wear alert enabled shows the wear yes/no hints
            if (deviceBean.firmware_ver.startsWith("3.8") && setting!!.can_wear_alert == 1) {
                binding.tvWearYes.visibility = View.VISIBLE
                binding.ivWearYes.visibility = View.VISIBLE
                binding.tvWearNo.visibility = View.VISIBLE
                binding.ivWearNo.visibility = View.VISIBLE
                binding.tvDesBaby4.visibility = View.GONE
            } else {
                binding.tvWearCheckOld.visibility = View.VISIBLE
                binding.ivWearCheckOld.visibility = View.VISIBLE
                binding.tvDesBaby4.visibility = View.GONE
            }
        }

        // This check runs after the alert branch, so on Baby4 devices the seek bar and label stay
        // hidden even when the alert is on.
        if (deviceBean.isBaby4) {
            binding.tvCurrentValue.visibility = View.GONE
            binding.seekBar.visibility = View.GONE
        }

        // Each updateUI call ends by stopping loading, including the redraws in the onFail
        // handlers.
        stopLoading()
    }

}
