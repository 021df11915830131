package com.dravafen.baby.main2.plug.bind

import android.annotation.SuppressLint
import android.content.Intent
import com.dravafen.baby.model.BindVideoModel

@SuppressLint("CheckResult")
@AopConfig
class BindPlugActivity : BindActivity() {
    lateinit var bindVideoModel: BindVideoModel

    override fun initVM() {
        // The model reports loading state through this callback so the screen's loading indicator
        // follows it.
        bindVideoModel = BindVideoModel(this) { isLoading -> showLoading(isLoading) }
        bindVideoModel.init(this)

        // Any error the model emits is reported as bind error 0; the emitted value is not used.
        bindVideoModel.error.observe(this) {
            onBindError(0)
        }

        bindVideoModel.getBindType().observe(this) {
            startSetBindType(it)
        }
    }

    /**
     * 绑定成功后处理
     */
    fun postBindVideoAndChild(videoId: String, devId: String) {
        bindVideoModel.saveBindVideoInfo(videoId, devId) {
            //绑定设备成功
            afterBindVideoSuccess()
        }
    }

    var deviceType: Int = 0
    fun afterBindVideoSuccess() {
        // save() always runs first; bindVideo runs only when deviceInfo is set.
        save()
        deviceInfo?.let {
            bindVideoModel.bindVideo(it)
        }
    }

    fun startSetBindType(type: Int) {
        startActivity(
            Intent(
                this, SetSensorTypeActivity::class.java
            ).putExtra(
                SetSensorTypeActivity.EXTRA_DEVICE_TYPE, SetSensorTypeActivity.DEVICE_TYPE_PLUG
            ).putExtra(
                SetSensorTypeActivity.EXTRA_BIND_TYPE, type
            )
        )
        // Finishing here keeps this bind screen off the back stack.
        finish()
    }

    override fun onResume() {
        super.onResume()
        SensorEventServiceUtil.onEvent(
            "", SensorEventServiceUtil.TYPE_ENTER_DEVICE_CARD_EVENT
        )
    }
}
