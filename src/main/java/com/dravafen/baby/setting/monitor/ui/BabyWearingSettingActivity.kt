/*
 * Lets the user turn the wearing-detection alert on or off for one device. initEvent wires the
 * switch to switcWearinghAlert. That method builds a SettingItemRequest, stores it in
 * currentRequest and sends it through BabyModel. WearingAlertObserver receives the result and
 * calls back into updateCache and updateUI. updateUI always redraws from the cached setting. So
 * after a failure, when updateCache has not run, the switch returns to its stored state.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityWearingSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.ISetItemAPI.IWearingAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest

class BabyWearingSettingActivity : BaseBabySettingActivity<ActivityWearingSettingBinding>(),
    IWearingAPI {

    override fun initViewBinding(): ActivityWearingSettingBinding {
        return ActivityWearingSettingBinding.inflate(layoutInflater)
    }


    override fun initView() {
        setTitle(getString(R.string.baby_weared_check_alert))
        showBack(true)
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        binding.wearingAlert.setOnCheckedListener {
            switcWearinghAlert(it)
        }
    }


    override fun updateUI() {
        super.updateUI()
        // Device type 6 uses the fever layout
        if (deviceBean.type == 6) {
            binding.llFever.visibility = View.VISIBLE
            binding.llBaby.visibility = View.GONE
        } else {
            binding.llFever.visibility = View.GONE
            binding.llBaby.visibility = View.VISIBLE
        }
        // The switch shows on only when the stored wear_alert is exactly 1, and setting must be
        // non-null here or the !! throws.
        binding.wearingAlert.setChecked(setting!!.wear_alert == 1)
        binding.wearingAlert.hideProgress()
    }

    override fun updateCache() {
        // If no request has been sent or wear_alert is null, setting is left as it is; the field
        // is changed before super.updateCache() runs.
        currentRequest?.wear_alert?.let {
            setting!!.wear_alert = it.toInt()
        }
        super.updateCache()
    }

    override fun switcWearinghAlert(value: Boolean) {
        startTimeout()
        // A fresh request is built on each toggle, so it carries only wear_alert and replaces the
        // one the observer reads later.
        currentRequest = SettingItemRequest()
        currentRequest?.wear_alert = if (value) {
            1
        } else {
            0
        }
        // The observer receives the requested value, for example false for turning the alert off,
        // which is sent as wear_alert 0.
        BabyModel.getInstance()
            .updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(WearingAlertObserver(this, value))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            context.startActivity(
                Intent(
                    context, BabyWearingSettingActivity::class.java
                ).putExtra("EXTRA_DEVICE_ID", deviceId)
            )
        }
    }

}
