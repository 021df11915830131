/*
 * Shows and edits the sock's blood oxygen alert switch and its minimum SpO2 threshold. Each user
 * change builds a SockSettingRequest into the shared currentRequest and sends it through
 * SockNetModel for the device in sockInfoEntity. On success, BLE socks get the values pushed
 * through the BLE setting model; other socks only log. On failure the screen is redrawn from the
 * cached sockSettingEntity, and updateCache later copies the request's non-null fields into that
 * entity.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivitySockBloodSettingBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.BleSockSettingModel
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.widget.WrapperSeekBar
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class SockBloodOxygenSettingActivity : SockSettingBaseActivity<ActivitySockBloodSettingBinding>() {

    override fun initView() {
        title = getString(R.string.sock_blood_oxygen)
        showBack(true)
        updateUI()
    }

    /**
     * Reads only from sockSettingEntity, not from the widgets, so calling it after a failed
     * request puts the switch and seekbar back to the cached values. The threshold row shows only
     * when bloodOxygenAlert is exactly 1; a null entity hides it.
     */
    override fun updateUI() {
        super.updateUI()
        binding.asBloodOxygenAlert.setChecked(sockSettingEntity?.bloodOxygenAlert == 1)
        binding.asBloodOxygenAlert.hideProgress()

        if (sockSettingEntity?.bloodOxygenAlert == 1) {
            binding.llMinSpo2.visibility = View.VISIBLE

            // A null threshold shows as 0.
            binding.sbMinSpo2.progress = sockSettingEntity?.bloodOxygenThreshold ?: 0

        } else {
            binding.llMinSpo2.visibility = View.GONE

        }
    }

    override fun initViewBinding(): ActivitySockBloodSettingBinding {
        return ActivitySockBloodSettingBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        super.initEvent()
        binding.asBloodOxygenAlert.setOnCheckedListener {
            // The cached threshold is resent unchanged alongside the new switch state, so one
            // request carries both fields.
            currentRequest = SockSettingRequest().apply {
                spo2_alert = if (it) 1 else 0
                spo2_l = sockSettingEntity?.bloodOxygenThreshold
            }
            setBloodOxygen(true)
        }

        binding.sbMinSpo2.setValueChangeListener(object :
            WrapperSeekBar.ValueChangeListener {
            override fun onValueChanging(value: Int) {
            }

            // Only onValueChanged sends a request; onValueChanging is left empty, so intermediate
            // values send nothing.
            override fun onValueChanged(value: Int) {
                currentRequest = SockSettingRequest().apply {
                    spo2_alert = sockSettingEntity?.bloodOxygenAlert
                    spo2_l = value
                }
                setBloodOxygen(false)
            }

        })
    }

    /**
     * The toggle passes true and the seekbar passes false; startLoading receives the inverse. The
     * `!!` throws if sockInfoEntity is null.
     */
    private fun setBloodOxygen(switchAlert: Boolean) {
        startTimeout()
        SockNetModel.INSTANCE.sockSettingRequest(sockInfoEntity!!.devId, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(!switchAlert)
                }

                override fun onSuccess(t: BaseResponse?) {
                    // BLE socks get the setting pushed locally; others confirm via mqtt
                    if (sockInfoEntity?.isBle == true) {
                        (iSettingModel as BleSockSettingModel).switchBloodOxygenAlert(
                            currentRequest?.spo2_alert == 1,
                            currentRequest?.spo2_l ?: 0
                        )
                    } else {
                        Log.i(
                            TAG,
                            "onSuccess: 设置总开关接口调用成功,等待mqtt回调 ${currentRequest?.on_alert}"
                        )
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 设置总开关接口调用失败", e)
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }

            })
    }

    override fun updateCache() {
        currentRequest?.run {
            // Only non-null request fields overwrite the cache, so a request without spo2_l keeps
            // the old threshold.
            this.spo2_alert?.let { sockSettingEntity?.bloodOxygenAlert = it }
            this.spo2_l?.let { sockSettingEntity?.bloodOxygenThreshold = it }
        }
        // Runs after the copy, so the entity already holds the new values when the base method
        // runs.
        super.updateCache()
    }
}
