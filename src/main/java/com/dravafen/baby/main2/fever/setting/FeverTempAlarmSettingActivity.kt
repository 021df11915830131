/*
 * Lets the user choose a fever high-temperature alarm threshold by scrolling a scale, then saves
 * it for one baby as the "t_high" preference. start passes in the current threshold and baby id,
 * and onCreate reads them, draws the scale and hands this activity to an MQTT callback registered
 * on the shared client, so device results arrive through onBabyUpdateSuccess or
 * onBabyUpdateFailed. Confirming shows a loading state that a 20-second timer clears. For
 * Bluetooth devices, a server success also updates the local settings cache and the device over
 * BLE and finishes at once; other devices wait for the MQTT result.
 */
package com.dravafen.baby.main2.fever.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.call.IBabyDeviceSettingCallback
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.dialog.FeverHighTempSetGuideDialog
import com.dravafen.baby.layout.databinding.ActivityFeverTempAlarmSettingBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FeverTempAlarmSettingActivity : BaseActivity() , IBabyDeviceSettingCallback {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads; a missing threshold is
         * read back as 0.
         */
        fun start(context: Context, babyId: String, alarmTHighSet: Float) {
            var intent = Intent(context, FeverTempAlarmSettingActivity::class.java)
            intent.putExtra("ALARM_SET", alarmTHighSet)
            intent.putExtra("BABY_ID", babyId)
            context.startActivity(intent)
        }
    }

    private var alarmTHighSet=0f
    lateinit var binding:ActivityFeverTempAlarmSettingBinding
    /**
     * Every result path disposes this timer, so a late timeout cannot call stopLoading after the
     * outcome is already handled.
     */
    var setTimeOutDisposable: Disposable?=null
    var babyId:String = ""
    /**
     * Holds the string sent as "t_high". It starts as Float.toString of the passed threshold, so
     * 38.5f becomes "38.5", and each scroll replaces it with the scale's comparedValue.
     */
    var cValueToSet:String=""
    private val mqttCallback = DravafenMqttCallback()
    private val mqttClient = DravafenMqttClient.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature request has to come before setContentView, so this runs before the
        // binding is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        binding=ActivityFeverTempAlarmSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        alarmTHighSet=intent.getFloatExtra("ALARM_SET",0F)
        cValueToSet=alarmTHighSet.toString()
        // The same id serves as the baby id for the server call and as the device id for
        // getDeviceByDevId.
        babyId=intent.getStringExtra("BABY_ID")?:""
        initView()
        initListener()
        mqttCallback.setBabySettingCallback(this)
        val babyDeviceByDevId = DeviceModel.getInstance().getDeviceByDevId(babyId)
        // Receives null when no device matches babyId.
        mqttCallback.setStationDeviceClientId(babyDeviceByDevId?.client_id)
        mqttClient.registerMqttCallback(mqttCallback)
    }

    private fun initView() {
        // Deferred with post so the scale is positioned after layout; the callback returns the Y
        // offset of the current threshold, and the scroll view is moved there.
        binding.fhtsvTemp.post {
            binding.fhtsvTemp.setHighAlarmTemperature(
                alarmTHighSet,
                TemperatureUnitSetUtil.getInstance().currentUnit
            ) { it3 ->
                binding.svTempSet.smoothScrollTo(0, it3)
                binding.fhtsvTemp.showDividerLine = true
            }
        }
        // The guide dialog opens whenever this preference is false or absent.
        if (!SPUtils.getBoolean(
                "GUIDE_SHOW_FEVER_HIGH_TEMP_SET",
                false
            )
        ) {
            FeverHighTempSetGuideDialog(this).showPopupWindow()
        }
    }

    private fun initListener() {
        // Each scroll maps the Y offset to a degree; the label text, its color and the level
        // description are refreshed, and the selected value is kept for saving.
        binding.svTempSet.setOnMyScrollChangedListener { scrollView, x, y, oldx, oldy ->
            binding.fhtsvTemp.setSelectDegreeByScrollY(y) { showString, color, comparedValue, levelDes ->
                binding.tvTempSet.text = showString
                binding.tvTempSet.setTextColor(color)
                binding.tvTempDes.text = levelDes
                cValueToSet=comparedValue
            }
        }
        binding.ivCancel.setOnClickListener{
            finish()
        }
        binding.ivSure.setOnClickListener{
            val babyDeviceByDevId = DeviceModel.getInstance().getDeviceByDevId(babyId)
            // A Bluetooth device must have a paired BLE connection, otherwise the save fails
            // before any server call.
            if (babyDeviceByDevId!=null&&babyDeviceByDevId.isBlue) {
                //是蓝牙设备，需要蓝牙连接才可以设置
                if (!BleModel.getInstance().isBlePairedConnected) {
                    showErrorMsg(getString(R.string.setup_failed))
                    return@setOnClickListener
                }
            }
            startLoading()

            // Disposes a timer left by an earlier tap so only the newest one can fire.
            setTimeOutDisposable?.dispose()
            // The timeout only hides the loading state; it shows no error and keeps the screen
            // open.
            setTimeOutDisposable = Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    stopLoading()
                }

            val params: MutableMap<String, String> = LinkedHashMap()
            params["t_high"] =  cValueToSet
            BabyModel.getInstance().updateBabyPreference(babyId, params).subscribe(object :
                UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onSuccess(bean: BaseResponse) {
                    // Uses the device looked up when the button was tapped, not a fresh lookup.
                    if (babyDeviceByDevId!=null&&babyDeviceByDevId.isBlue) {
                        //蓝牙设备：用本次设置的参数更新本地缓存
                        val babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(babyId)
                        Log.i(TAG, "设置成功，更新本地缓存的最高温")
                        babyDeviceSetting.t_high = MyFloat.parseFloat(cValueToSet)
                        SPDeviceSettingInfo.updateBabyDeviceSetting(
                            babyDeviceSetting,
                            babyDeviceSetting.device_id.toString()
                        ) //更新本地缓存数据
                        if (babyDeviceSetting != null) {
                            //更新数据到蓝牙
                            BleModel.getInstance().setTemperature(babyDeviceByDevId)
                        }
                        // The Bluetooth path finishes locally by calling the success handler
                        // directly with an empty client id.
                        onBabyUpdateSuccess("")
                    } else {
                        // Loading stays visible until the MQTT callback reports a result or the
                        // timer fires.
                        Log.i(TAG, "onResponse: 设置baby功能参数成功 ,等待mqtt回调")
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG,
                        "onError: 设置baby功能参数报错", e)
                    // A server error cancels the timer and reports the exception's message, which
                    // may be null.
                    setTimeOutDisposable?.dispose()
                    stopLoading()
                    showErrorMsg(e?.displayMessage)
                }
            })
        }
    }

    /**
     * Shared success handler: it stops the timer and the loading state, shows the saved message
     * and closes the screen.
     */
    override fun onBabyUpdateSuccess(clientId: String?) {
        setTimeOutDisposable?.dispose()
        stopLoading()
        showSuccessMsg(getString(R.string.sava_success) )
        finish()
    }

    /**
     * On failure the screen stays open, so the user can pick another value and try again.
     */
    override fun onBabyUpdateFailed() {
        setTimeOutDisposable?.dispose()
        stopLoading()
        showErrorMsg(getString(R.string.setup_failed))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MQTT client is a singleton, so the callback is unregistered here to keep it from
        // reaching this destroyed activity.
        mqttClient.unRegisterMqttCallback(mqttCallback)
        setTimeOutDisposable?.dispose()
    }

}
