/*
 * Shows a device's face-down (rollover) alert switch and sends changes to it. initView sets the
 * title and calls updateUI, which sets the switch from the cached setting and adjusts the
 * temperature images and views by device type and firmware. Toggling the switch builds a
 * SettingItemRequest carrying only face_down_alert and sends it through BabyModel. On success,
 * Bluetooth devices write the value to the cache and pass it to the BLE view model at once; other
 * devices only log.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityRolloverSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.setting.monitor.ISetItemAPI.IRolloveAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

import androidx.lifecycle.LifecycleOwner

class BabyRolloverSettingActivity :
    BaseBabySettingActivity<ActivityRolloverSettingBinding>(),
    IRolloveAPI {
    override fun initViewBinding(): ActivityRolloverSettingBinding =
        ActivityRolloverSettingBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            // The device id is passed as an extra under the key "EXTRA_DEVICE_ID".
            val intent =
                Intent(context, BabyRolloverSettingActivity::class.java).putExtra(
                    "EXTRA_DEVICE_ID",
                    deviceId,
                )
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setTitle(getString(R.string.str_guide_sleep_posture_title))
        showBack(true)
        updateUI()
    }

    override fun initEvent() {
        super.initEvent()
        binding.rolloverAlert.setOnCheckedListener { isChecked ->
            switchRolloverAlert(isChecked)
        }
    }

    override fun updateUI() {
        super.updateUI()
        // The switch shows on only when face_down_alert is exactly 1; 0 or any other value shows
        // it off. setting must be non-null here or the !! throws.
        binding.rolloverAlert.setChecked(setting!!.face_down_alert == 1)
        binding.rolloverAlert.hideProgress()
        // Branch order matters: isBaby4 is checked first, so a Baby4 device whose firmware starts
        // with "3.5" still gets the Baby4 image. Firmware "3.7.2" shows the skin and feeling
        // temperature views, "4.1" gets the lite image, and any other firmware leaves the layout
        // as inflated.
        if (deviceBean.isBaby4) {
            binding.ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_baby4)
        } else if (deviceBean.firmware_ver.startsWith("3.5") ||
            deviceBean.firmware_ver.startsWith(
                "3.7",
            )
        ) {
            binding.ivSkinTemp.visibility = View.VISIBLE
            binding.tvSkinTemp.visibility = View.VISIBLE
            binding.tvFeelingTemp.visibility = View.VISIBLE
        } else if (deviceBean.firmware_ver.startsWith("4.")) {
            binding.ivFeelingTemp.setImageResource(R.mipmap.ic_baby_feeling_temp_lite)
        }
    }

    /**
     * 翻身报警设置
     */
    override fun switchRolloverAlert(value: Boolean) {
        startTimeout()
        // The request is kept in a field so updateCache and onSettingFail can later read the value
        // that was sent.
        currentRequest =
            SettingItemRequest().also {
                // true maps to 1 and false to 0, matching the check in updateUI.
                it.face_down_alert = if (value) 1 else 0
            }
        BabyModel
            .getInstance()
            .updateBabyPreference(deviceBean.id, currentRequest)
            .retryWhen(
                RetryWhenFail(
                    1,
                    1000,
                ),
            ).subscribe(
                object :
                    UISafeBaseObserver<BaseResponse?, LifecycleOwner?>(
                        this,
                    ) {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading(false)
                    }

                    override fun onSuccess(t: BaseResponse?) {
                        // Only the Bluetooth path changes the cache here; for other devices the
                        // cached setting stays unchanged.
                        if (deviceBean.isBlue) {
                            updateCache()
                            (babySettingViewModel as BleBabySettingModel).switchRolloverAlert(value)
                        } else {
                            Log.i(TAG, "onSuccess: 爬睡报警设置成功接口调用成功,等待mqtt回调 ${currentRequest?.breath_sensitivity}")
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onFail: 爬睡报警设置成功接口调用失败", e)
                        // The cache was not changed, so updateUI turns the switch back to the
                        // stored value.
                        updateUI()
                        ToastUtil.showError(e?.displayMessage)
                    }
                },
            )
    }

    override fun updateCache() {
        currentRequest?.let {
            // If face_down_alert is null the cached setting is left alone, but super.updateCache
            // still runs.
            it.face_down_alert?.run {
                Log.i(TAG, "onBabyUpdateSuccess: 爬睡报警设置成功 ${currentRequest?.breath_sensitivity}")
                setting!!.face_down_alert = this
            }
        }
        super.updateCache()
    }

    override fun onSettingFail() {
        // Only logs; all other failure handling is left to the base class.
        currentRequest?.let {
            it.face_down_alert?.run {
                Log.w(TAG, "onBabyUpdateSuccess: 爬睡报警设置失败 ${currentRequest?.breath_sensitivity}")
            }
        }
        super.onSettingFail()
    }
}
