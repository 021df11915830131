/*
 * Shows a baby monitor's audio settings: the app's alarm notification type (voice or ringtone)
 * and, for some devices in test mode, the device's own sound. Each user change builds a fresh
 * SettingItemRequest in currentRequest and sends it through BabyModel.updateBabyPreference,
 * wrapped in RetryWhenFail. On success, updateCache copies the request's non-null fields into the
 * cached setting. On failure, updateUI redraws the controls from the unchanged cache, so they go
 * back to the last stored value. currentRequest must be assigned before the call, because the
 * callbacks, updateCache and onSettingFail read it afterwards.
 */
package com.dravafen.baby.setting.monitor.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.layout.databinding.ActivityBabyAudioSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.SoundModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity
import com.dravafen.baby.setting.monitor.BleBabySettingModel
import com.dravafen.baby.setting.monitor.ISetItemAPI.IAudioTypeAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IDeviceSoundSetAPI
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

class BabyAudioSettingActivity : BaseBabySettingActivity<ActivityBabyAudioSettingBinding>(),
        IAudioTypeAPI, IDeviceSoundSetAPI {

    override fun initViewBinding(): ActivityBabyAudioSettingBinding {
        return ActivityBabyAudioSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        title = getString(R.string.audio_setting)
        showBack(true)
    }

    override fun initEvent() {
        super.initEvent()

        // Voice sends alarm_sound 1 and ringtone sends 0, matching the check in updateUI. Each tap
        // also plays a sample of the chosen type.
        binding.rbTypeVoice.onClick { changeAudioType(1)
            SoundModel.INSTANCE.getSoundMessage().playExampleSoundWhenAppNotificationTypeSet(1); }
        binding.rbTypeRingtone.onClick { changeAudioType(0)
        SoundModel.INSTANCE.getSoundMessage().playExampleSoundWhenAppNotificationTypeSet(0);}
        // device sound status: 0 = on, 1 = off
        binding.swDeviceSound.setOnCheckedListener { isOpen -> setDeviceSound(if (isOpen) 0 else 1) }
    }

    override fun updateUI() {
        super.updateUI()

        // The device sound row is shown only for isBaby4 devices while test mode is on. A stored
        // sound of 0 means on, so the switch is checked only in that case.
        if (deviceBean.isBaby4 && TestConfigUtils.isTestMode()) {
            binding.llDeviceSound.visibility = View.VISIBLE
            binding.swDeviceSound.setChecked(setting!!.sound == 0, false)
            binding.swDeviceSound.hideProgress()
        } else
            binding.llDeviceSound.visibility = View.GONE

        // The notification type row appears only in the English version. An alarm_sound of 1
        // selects voice, and any other value selects ringtone.
        if (LanguageActivity.isEnglishVersion()) {
            binding.llNotificationType.visibility = View.VISIBLE
            if (setting!!.alarm_sound == 1) binding.rbTypeVoice.isChecked = true
            else binding.rbTypeRingtone.isChecked = true
        } else
            binding.llNotificationType.visibility = View.GONE
    }

    /**
     * Writes into setting only the fields that the last request set, converting each with toInt,
     * and then hands over to the base class. Fields left null in the request keep their cached
     * values.
     */
    override fun updateCache() {
        currentRequest?.let {
            it.alarm_sound?.let {
                val type = it.toInt()
                Log.i(TAG, "onSettingSuccess: 设置报警声音类型成功 " + currentRequest?.alarm_sound);
                setting!!.alarm_sound = type
            }

            it.sound?.let {
                val status = it.toInt()
                Log.i(TAG, "onSettingSuccess: 设置设备声音成功 status:$status")
                setting!!.sound = status
            }
        }

        super.updateCache()
    }

    /**
     * Only a failed alarm-type change is logged here. Sound requests pass straight to the base
     * handling.
     */
    override fun onSettingFail() {
        currentRequest?.let {
            it.alarm_sound?.let {
                val type = it.toInt()
                Log.w(TAG, "onSettingSuccess: 设置报警声音类型失败 " + currentRequest?.alarm_sound)
            }
        }

        super.onSettingFail()
    }

    override fun changeAudioType(type: Int) {
        startTimeout()

        // A new request is built for each change, so only alarm_sound and no_mqtt are sent, and
        // updateCache writes back only that type.
        currentRequest = SettingItemRequest()
        currentRequest!!.alarm_sound = type
        currentRequest!!.no_mqtt = 1
        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest )
                .retryWhen(RetryWhenFail(1, 1000))
                .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@BabyAudioSettingActivity) {

                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading()
                    }

                    // updateCache runs before onSettingSuccess, so the cache already holds the new
                    // type when the base class reacts.
                    override fun onSuccess(t: BaseResponse) {
                        Log.i(TAG, "onSuccess:切换报警声音类型接口调用成功,type:" + currentRequest?.alarm_sound)
                        updateCache()
                        onSettingSuccess()
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onFail: 切换报警声音类型接口调用失败", e)
                        // Redrawing from the untouched cache puts the radio selection back to the
                        // stored type.
                        updateUI()
                        onSettingFail()
                        ToastUtil.showError(e?.displayMessage)

                    }

                })
    }

    /**
     * No no_mqtt flag is set here. For non-Bluetooth devices, success only logs, and the cached
     * sound value is not changed in this method.
     */
    override fun setDeviceSound(status: Int) {
        startTimeout()

        currentRequest = SettingItemRequest()
        currentRequest!!.sound = status

        BabyModel.getInstance().updateBabyPreference(deviceBean.id, currentRequest )
                .retryWhen(RetryWhenFail(1, 1000))
                .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@BabyAudioSettingActivity) {

                    override fun onRequestStart() {
                        super.onRequestStart()
                        startLoading(false)
                    }

                    override fun onSuccess(t: BaseResponse) {
                        // For Bluetooth devices, the cache is updated at once and the status is
                        // passed to the view model. The cast requires that view model to be a
                        // BleBabySettingModel.
                        if (deviceBean.isBlue) {
                            updateCache()
                            (babySettingViewModel as BleBabySettingModel).setDeviceSound(status);
                            return
                        }

                        Log.i(TAG, "onSuccess: 设备声音设置(1:关闭 0:打开)接口调用成功,等待mqtt回调 " + currentRequest?.sound)
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onFail: 设备声音设置(1:关闭 0:打开)接口调用失败", e)
                        // Puts the switch back to the cached sound value, so a failed toggle shows
                        // the old state.
                        updateUI()

                        ToastUtil.showError(e?.displayMessage)
                    }

                })
    }

    companion object {

        /**
         * Opens this screen with the device id stored under the "EXTRA_DEVICE_ID" extra.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String) {
            val starter = Intent(context, BabyAudioSettingActivity::class.java)
                    .putExtra("EXTRA_DEVICE_ID", deviceId)
            context.startActivity(starter)
        }
    }
}
