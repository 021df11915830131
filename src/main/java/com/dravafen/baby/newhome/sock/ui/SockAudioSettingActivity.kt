/*
 * Lets the user switch the sock's alarm sound between voice (1) and ringtone (0). Tapping a radio
 * button plays a sample of that type and sends a setting request. On success the response path
 * writes the new type into the cached settings entity; on failure it redraws the buttons from the
 * unchanged cache. The request in flight is kept in currentRequest, which updateCache and
 * onSettingFail read after the call returns, so it is assigned before the network call is made.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.layout.databinding.ActivityBabyAudioSettingBinding
import com.dravafen.baby.model.SoundModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.setting.monitor.ISetItemAPI.IAudioTypeAPI
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import androidx.lifecycle.LifecycleOwner

class SockAudioSettingActivity : SockSettingBaseActivity<ActivityBabyAudioSettingBinding>(),
    IAudioTypeAPI {
    override fun initViewBinding(): ActivityBabyAudioSettingBinding {
        return ActivityBabyAudioSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle(getString(R.string.audio_setting))
        showBack(true)
        updateUI()
    }

    // Alarm sound type: 1 = voice, 0 = ringtone
    override fun initEvent() {
        super.initEvent()
        binding.rbTypeVoice.onClick {
            changeAudioType(1)
            SoundModel.INSTANCE.soundMessage.playExampleSoundWhenAppNotificationTypeSet(1)
        }
        binding.rbTypeRingtone.onClick {
            changeAudioType(0)
            SoundModel.INSTANCE.soundMessage.playExampleSoundWhenAppNotificationTypeSet(0)
        }
    }

    override fun updateUI() {
        super.updateUI()
        // Any value other than 1, including a null entity or null alarmSound, checks the ringtone
        // button.
        val isAlarmVoice = (sockSettingEntity?.alarmSound == 1)
        if (isAlarmVoice) {
            binding.rbTypeVoice.isChecked = true
        } else {
            binding.rbTypeRingtone.isChecked = true
        }
    }

    override fun updateCache() {
        // The requested type is copied into the cached entity only when a request exists; a null
        // currentRequest leaves the cache untouched before the base class runs.
        currentRequest?.let {
            Log.i(TAG, "onSettingSuccess: 设置报警声音类型成功 ${currentRequest?.alarm_sound}")
            sockSettingEntity?.alarmSound=it.alarm_sound
        }
        super.updateCache()
    }
    override fun onSettingFail() {
        currentRequest?.alarm_sound?.let {type->
            Log.w(TAG,"onSettingSuccess: 设置报警声音类型失败 ${currentRequest?.alarm_sound}")
        }
        super.onSettingFail()
    }
    override fun changeAudioType(type: Int) {
        startTimeout()
        // Each tap builds a fresh request that carries only the alarm type, with no_mqtt set to 1.
        currentRequest = SockSettingRequest().apply {
            this.alarm_sound = type
            no_mqtt = 1
        }
        SockNetModel.INSTANCE.sockSettingRequest(sockInfoEntity?.devId, currentRequest)
            .retryWhen(RetryWhenFail(1, 1000L))
            .subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this@SockAudioSettingActivity) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading()
                }

                override fun onSuccess(t: BaseResponse?) {
                    Log.i(TAG, "onSuccess:切换报警声音类型接口调用成功,type:${currentRequest?.alarm_sound}")
                    // updateCache runs before onSettingSuccess, so the cached entity already holds
                    // the requested type when success handling starts.
                    updateCache()
                    onSettingSuccess()
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: 切换报警声音类型接口调用失败", e)
                    // The cache still holds the previous type here, so redrawing from it undoes
                    // the user's tap on the radio buttons.
                    updateUI()
                    onSettingFail()
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }


}
