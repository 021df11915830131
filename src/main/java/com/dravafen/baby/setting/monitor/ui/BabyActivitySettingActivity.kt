/*
 * A settings screen with one switch that turns the activity alert on or off for a device whose id
 * comes in the starting intent. Toggling the switch starts a timeout, builds a SettingItemRequest
 * with act_alert set to 1 or 0, keeps it as currentRequest and sends it through BabyModel. On
 * success, a Bluetooth device gets its cached setting updated and the BLE view model told at once,
 * while other devices only log and wait for an MQTT callback. updateCache and onSettingFail read
 * currentRequest, so it has to be assigned before the request goes out.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.util.Log

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityActivitySettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.ISetItemAPI.IActivityAPI
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import androidx.lifecycle.LifecycleOwner

class BabyActivitySettingActivity :
    BaseBabySettingActivity<ActivityActivitySettingBinding>(),
    IActivityAPI {

    companion object {
        /**
         * JvmStatic lets Java callers use start directly on the class, without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, BabyActivitySettingActivity::class.java).putExtra("EXTRA_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityActivitySettingBinding = ActivityActivitySettingBinding.inflate(layoutInflater)

    override fun initView() {
        setTitle(getString(R.string.baby_activity))
        showBack(true)
    }

    override fun initEvent() {
        super.initEvent()

        binding.apply {
            activityAlert.setOnCheckedListener {
                switchActivityAlert(it)
            }
        }
    }

    override fun updateUI() {
        super.updateUI()

        binding.apply {
            // Only the value 1 counts as on, so 0 or any other value leaves the switch off;
            // setting must already be loaded or the !! throws.
            activityAlert.setChecked(setting!!.act_alert == 1)
            activityAlert.hideProgress()
        }
    }

    override fun updateCache() {
        currentRequest?.apply {
            // The cache changes only when the request carried act_alert, so a request with a null
            // field leaves the cached setting as it was.
            act_alert?.apply {
                Log.i(TAG, "onSettingSuccess: 设置活动报警成功 ${currentRequest?.act_alert}")
                setting!!.act_alert = this
            }
        }
        super.updateCache()
    }

    override fun onSettingFail() {
        currentRequest?.apply {
            act_alert?.apply {
                Log.w(TAG, "onSettingSuccess: 设置活动报警失败 ${currentRequest?.act_alert}")
            }
        }
        super.onSettingFail()
    }

    override fun switchActivityAlert(value: Boolean) {
        startTimeout()

        val request = SettingItemRequest().apply {
            // A switch turned on sends 1 and one turned off sends 0.
            act_alert = if (value) {
                1
            } else {
                0
            }
        }
        currentRequest = request
        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@BabyActivitySettingActivity) {

                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(false)
                }

                override fun onSuccess(data: BaseResponse) {
                    // Bluetooth devices get no MQTT echo here, so the cache and the BLE model are
                    // updated straight away.
                    if (deviceBean.isBlue()) {
                        Log.i(TAG, "onSuccess:活动报警开关接口调用成功,蓝牙版本 ${currentRequest?.act_alert}")
                        updateCache()
                        (babySettingViewModel as BleBabySettingModel).switchActivityAlert(value)
                    } else {
                        Log.i(TAG, "onSuccess:活动报警开关接口调用成功,等待mqtt回调 ${currentRequest?.act_alert}")
                    }
                }

                override fun onFail(errors: ApiException?) {
                    Log.e(TAG, "onFail: 活动报警开关接口调用失败", errors)
                    // The cached setting was not changed, so redrawing from it puts the switch
                    // back to its earlier state.
                    updateUI()
                    ToastUtil.showError(errors?.displayMessage)
                }
            })
    }
}
