/*
 * Lets the user switch a sock device's heart-rate alert on or off and set its low and high bpm
 * limits. Each control change builds a new SockSettingRequest in the shared currentRequest, taking
 * the values it does not change from sockSettingEntity. setRate then sends that request to the
 * server. On success, BLE devices also get the alert applied through the BLE setting model.
 * updateCache copies the request back into sockSettingEntity, and updateUI redraws the controls
 * from that entity.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivitySockRateSettingBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.BleSockSettingModel
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.widget.WrapperSeekBar
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class SockHeartRateSettingActivity : SockSettingBaseActivity<ActivitySockRateSettingBinding>() {
    override fun initViewBinding(): ActivitySockRateSettingBinding {
        return ActivitySockRateSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        title = getString(R.string.sock_heart_rate)
        showBack(true)
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        // Toggling keeps the stored limits and changes only the flag. For example, checking the
        // switch with stored limits 60/180 sends ppg_alert=1, ppg_l=60, ppg_h=180. A missing
        // entity sends both limits as 0.
        binding.asHeartRateAlert.setOnCheckedListener { checked: Boolean ->

            currentRequest = SockSettingRequest().apply {
                ppg_alert = if (checked) 1 else 0
                ppg_h = sockSettingEntity?.rateAlertHigh ?: 0
                ppg_l = sockSettingEntity?.rateAlertLow ?: 0
            }
            setRate(true)
        }

        binding.sbMinBpm.setValueChangeListener(object : WrapperSeekBar.ValueChangeListener {
            override fun onValueChanging(value: Int) {

            }

            // Only the settled value is sent, not each drag step. The bar supplies the low limit,
            // and the flag and high limit come from the cache.
            override fun onValueChanged(value: Int) {
                currentRequest = SockSettingRequest().apply {
                    // The flag is passed through unchanged, so it stays null when no entity is
                    // loaded. updateCache then skips it.
                    ppg_alert = sockSettingEntity?.rateAlert
                    ppg_h = sockSettingEntity?.rateAlertHigh ?: 0
                    ppg_l = value

                }
                setRate(false)
            }
        })

        binding.sbMaxBpm.setValueChangeListener(object : WrapperSeekBar.ValueChangeListener {
            override fun onValueChanging(value: Int) {
            }

            // This mirrors the low-limit bar. The bar supplies the high limit, and the cache
            // supplies the low limit and the flag.
            override fun onValueChanged(value: Int) {
                currentRequest = SockSettingRequest().apply {
                    ppg_alert = sockSettingEntity?.rateAlert
                    ppg_h = value
                    ppg_l = sockSettingEntity?.rateAlertLow ?: 0
                }
                setRate(false)
            }
        })

    }

    override fun updateUI() {
        super.updateUI()
        // Only a rateAlert of exactly 1 counts as on. A null or any other value shows the switch
        // off and hides both limit rows.
        binding.asHeartRateAlert.setChecked(sockSettingEntity?.rateAlert == 1)
        binding.asHeartRateAlert.hideProgress()
        if (sockSettingEntity?.rateAlert == 1) {
            binding.llMinBpm.visibility = View.VISIBLE
            binding.llMaxBpm.visibility = View.VISIBLE
            binding.sbMinBpm.setProgress(sockSettingEntity?.rateAlertLow ?: 0)
            binding.sbMaxBpm.setProgress(sockSettingEntity?.rateAlertHigh ?: 0)
        } else {
            binding.llMinBpm.visibility = View.GONE
            binding.llMaxBpm.visibility = View.GONE

        }
    }

    /**
     * switchAlert picks the startLoading argument: false when called from the switch, true when
     * called from either seek bar. sockInfoEntity must be set, or the !! throws before any request
     * is made.
     */
    private fun setRate(switchAlert: Boolean) {
        startTimeout()
        SockNetModel.INSTANCE.sockSettingRequest(sockInfoEntity!!.devId, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(!switchAlert)
                }

                override fun onSuccess(t: BaseResponse?) {
                    // For BLE devices, the cast requires iSettingModel to be a
                    // BleSockSettingModel. The flag is sent as true only when ppg_alert is 1, and
                    // null limits are sent as 0.
                    if (sockInfoEntity?.isBle == true) {
                        (iSettingModel as BleSockSettingModel).setHeartRateAlert(
                            currentRequest?.ppg_alert == 1,
                            currentRequest?.ppg_l ?: 0,
                            currentRequest?.ppg_h ?: 0
                        )
                    } else {
                        Log.i(TAG, "onSuccess: 设置总开关接口调用成功,等待mqtt回调 ${currentRequest?.on_alert}")
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 设置总开关接口调用失败", e)
                    // sockSettingEntity is not changed on failure, so redrawing from it puts the
                    // switch and bars back to the last cached values.
                    updateUI()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }

    /**
     * Only non-null request fields overwrite the cache. The copy runs before super.updateCache so
     * the base class sees the new values.
     */
    override fun updateCache() {
        currentRequest?.apply {
            ppg_alert?.let { sockSettingEntity?.rateAlert = it }
            ppg_h?.let { sockSettingEntity?.rateAlertHigh = it }
            ppg_l?.let { sockSettingEntity?.rateAlertLow = it }
        }
        Log.i(TAG, "currentRequest: ${Gson().toJson(currentRequest)} sockSettingEntity: ${Gson().toJson(sockSettingEntity)}")
        super.updateCache()
    }
}
