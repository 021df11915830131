/*
 * Runs a step-by-step sleep-position calibration screen for one child and one baby device, with
 * the integer step field deciding what the single confirm button does next. Two LiveData observers
 * on the device's real-time data update the baby image and button as the posture changes, and, for
 * non-Bluetooth devices, pick up the calibration result. Bluetooth devices get their result
 * through EventBus instead. Starting calibration sends the command over MQTT when a station client
 * id is known, otherwise over BLE, and starts a 20-second timer. step4HaveResult ends every
 * attempt: it cancels the timer and sets step to 3 (success) or 4 (failure). childBean and
 * deviceBean are lateinit, so initSyncData must set them before initView or initEvent reads them.
 */
package com.dravafen.baby.setting.calibration

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.ViewBindingBaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.event.CalibrationEvent
import com.dravafen.baby.layout.databinding.ActivityBabyCalibrationPositionBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.IMqtt
import com.dravafen.baby.mqtt.MqttUtil
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.mqtt.DravafenMqttClient
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.onClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description：标定的逻辑：
 * - 先注册监听设备的实时数据，观察到变化后回调
 * - 点击开始校准，设置状态为校准中
 * - 如果连接基站的话，通过 MQTT 发送校准命令
 * - 否则通过蓝牙发送校准命令，发送成功后开始计时
 * - 超时时间20s
 */
class BabyPositionCalibrationActivity : ViewBindingBaseActivity<ActivityBabyCalibrationPositionBinding>() {

    private val mqttClient: IMqtt = DravafenMqttClient.getInstance().mqttClient

    private var mqttCallback: DravafenMqttCallback? = null

    companion object {

        private const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        private const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"

        /**
         * Puts both ids into the intent as extras; initSyncData reads them back by the same keys.
         */
        @JvmStatic
        fun start(context: Context, childId: String, deviceId: String) {
            val intent = Intent(context, BabyPositionCalibrationActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_CHILD_ID, childId)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityBabyCalibrationPositionBinding {
        return ActivityBabyCalibrationPositionBinding.inflate(layoutInflater)
    }

    /**
     * 0 shows the description, 1 shows the live posture, 2 means calibrating, and step4HaveResult
     * sets 3 after success or 4 after failure.
     */
    private var step: Int = 0

    override fun initView() {
        showBack(true)
        setTitle("Sleep Position Calibration")
        step1Description()
    }

    override fun initEvent() {
        super.initEvent()
        // Only Bluetooth devices register for CalibrationEvent; other devices read the result from
        // the same LiveData that carries the posture.
        if (this.deviceBean.isBlue) {
            EventBus.getDefault().register(this)
        } else {
            DravafenGlobalViewModel.babyRealTimeDataViewModel(deviceBean.client_id).babyRealTimeDataLiveData.observe(this) {
                it.result?.let { result ->
                    calibrationResult(result)
                    // Clearing the result on the delivered object keeps a later delivery of that
                    // same object from reporting the calibration result twice.
                    it.result = null
                }
            }
        }

        binding.btnConfirm.onClick {
            // 失败：step4 的时候点击按钮，也要立即清除结果

            if (step==3){
                finish()
                return@onClick
            }

            // A retry from failure wraps 4 to 0, and the increment below makes it 1. Example: 4 →
            // 0 → 1 shows the live-posture step again, while 1 → 2 starts calibrating.
            if (step==4) step = 0
            step++

            if (step == 1) step2RealtimePosition()
            else if (step == 2) {
                step3StartedCalibration()

                // The transport is chosen from stationClientId, which initSyncData reads once, so
                // it stays the same for the whole screen.
                if (stationClientId != null) startStationCalibration() else startBleCalibration()
            }

        }

        // 监听姿势变化，从第一步之后开始更新图片和按钮状态
        DravafenGlobalViewModel.babyRealTimeDataViewModel(deviceBean.client_id).babyRealTimeDataLiveData.observe(this) {
            // Posture is ignored on the description step, but images and button state keep
            // updating in every later step.
            if (step < 1) return@observe

            // The codes follow the inline labels; any other value leaves the image and button
            // unchanged.
            when (it.posture) {
                1 -> {// 趴睡
                    binding.ivBaby.setImageResource(R.mipmap.ic_baby_onstomach)
                    // Lying on the stomach disables the button, so calibration can't be started
                    // from that position.
                    binding.btnConfirm.isEnabled = false
                }

                4 -> { // 站立
                    binding.btnConfirm.isEnabled = true
                    if (childBean.isBoy) binding.ivBaby.setImageResource(R.mipmap.ic_baby_standup)
                    else binding.ivBaby.setImageResource(R.mipmap.ic_baby_standup_pink)
                }

                2 -> { // 左侧
                    binding.btnConfirm.isEnabled = true
                    if (childBean.isBoy) binding.ivBaby.setImageResource(R.mipmap.ic_baby_left)
                    else binding.ivBaby.setImageResource(R.mipmap.ic_baby_left_pink)
                }

                3 -> { // 右侧
                    binding.btnConfirm.isEnabled = true
                    if (childBean.isBoy) binding.ivBaby.setImageResource(R.mipmap.ic_baby_right)
                    else binding.ivBaby.setImageResource(R.mipmap.ic_baby_right_pink)
                }

                0 -> { // 平躺
                    binding.btnConfirm.isEnabled = true
                    if (childBean.isBoy) binding.ivBaby.setImageResource(R.mipmap.ic_baby_onback)
                    else binding.ivBaby.setImageResource(R.mipmap.ic_baby_onback_pink)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeCalibrationEvent(event: CalibrationEvent) {
        // ThreadMode.MAIN delivers on the main thread, so calibrationResult can update views
        // directly.
        calibrationResult(event.status)
    }

    /**
     * Status 1 reports success after a 2-second delay, while 2 and 0 report failure at once. Any
     * other status is ignored, so the 20-second timeout ends the attempt.
     */
    private fun calibrationResult(status: Int) {
        when (status) {
            1 -> {
                Log.i(TAG, "subscribeCalibrationEvent: 姿势校准成功")
                Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UISafeObserver.Factory.createSafeObserver<Long?>(
                        this@BabyPositionCalibrationActivity
                    ) { aLong: Long? -> step4HaveResult(true) })
            }

            2 -> {
                Log.i(TAG, "subscribeCalibrationEvent: 姿势校准失败")
                step4HaveResult(false)
            }

            0 -> {
                Log.i(TAG, "subscribeCalibrationEvent: 不支持姿势校准")
                step4HaveResult(false)
            }
        }
    }

    private var stationClientId: String? = null

    override fun initSyncData() {
        // A non-null station id sends calibration over MQTT; null falls back to BLE.
        stationClientId  = StationModel.getInstance().stationClientId

        // Both lookups use !!, so a missing or unknown id throws here.
        childBean = ChildModel.getInstance()
            .getChildByChildId(this.intent.getStringExtra(EXTRA_CHILD_ID))!!
        deviceBean = BabyModel.getInstance()
            .getDeviceById(this.intent.getStringExtra(EXTRA_DEVICE_ID)!!)!!
    }

    private fun startBleCalibration() {
        // The Boolean tells whether the BLE command was accepted. True starts the wait for the
        // result, and false fails the attempt at once.
        BleModel.getInstance().babyPositionCalibration()
            .subscribe(UISafeObserver.Factory.createSafeObserver<Boolean>(
                this@BabyPositionCalibrationActivity
            ) { isOk: Boolean ->
                if (isOk) {
                    timeout()
                } else {
                    step4HaveResult(false)
                }
            })
    }

    private fun startStationCalibration() {
        // The publish isn't awaited; the timeout starts right away, and the result comes back on
        // the LiveData observed in initEvent.
        MqttUtil.publishBabyPositionCalibration(DravafenMqttClient.getInstance().mqttClient, deviceBean.client_id)
        timeout()
    }

    private var timeoutDisposable: Disposable? = null
    private fun timeout() {
        // Cancels any earlier timer, so only one 20-second countdown is pending at a time.
        disposeTimeout()
        timeoutDisposable = Observable.timer(20, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                Log.i(TAG, "timeout: 校准超时")
                step4HaveResult(false)
            }
    }

    private fun disposeTimeout() {
        // The null check comes first because timeoutDisposable stays null until the first timeout
        // call.
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            timeoutDisposable!!.dispose()
        }
    }

    private lateinit var childBean: ChildBean
    private lateinit var deviceBean: DeviceBean

    private fun step1Description() {
        // Only the girl's image is set here; for a boy, ivBaby keeps the image it already has.
        if (!childBean.isBoy) binding.ivBaby.setImageResource(R.mipmap.ic_baby_onback_pink)
        binding.tvDescription.text = getString(R.string.str_calibration_description)
        binding.ivDecoration.visibility = View.VISIBLE
        binding.btnConfirm.text = getString(R.string.confirm)
        binding.btnConfirm.visibility = View.VISIBLE
        binding.tvCalibrating.visibility = View.GONE
        binding.btnConfirm.setBackgroundResource(R.drawable.selector_green)

        binding.bsvBind.visibility = View.GONE
    }

    /**
     * Shown after the first click; the live posture observer now drives the image and can disable
     * the button.
     */
    private fun step2RealtimePosition() {
        binding.tvDescription.text = getString(R.string.str_calibration_ready)
        binding.btnConfirm.text = "Start Calibration"
        binding.btnConfirm.setBackgroundResource(R.drawable.selector_green)
        binding.tvCalibrating.visibility = View.GONE
        binding.btnConfirm.visibility = View.VISIBLE
        binding.ivDecoration.visibility = View.GONE

        binding.bsvBind.visibility = View.GONE
    }

    private fun step3StartedCalibration() {
        binding.tvDescription.text = getString(R.string.str_calibration_ready)
        // INVISIBLE rather than GONE hides the button while keeping its layout space.
        binding.btnConfirm.visibility = View.INVISIBLE
        binding.tvCalibrating.visibility = View.VISIBLE
        binding.ivDecoration.visibility = View.GONE

        binding.bsvBind.visibility = View.VISIBLE
        // Starts the progress view that step4HaveResult later resets.
        binding.bsvBind.statusConnect()
    }

    /**
     * This is the single exit for every attempt, whether from success, failure, unsupported
     * status, BLE send failure or timeout.
     */
    fun step4HaveResult(isOk: Boolean) {
        // Cancelling first stops a pending 20-second timer from overwriting a result that already
        // arrived.
        disposeTimeout()
        binding.tvDescription.text = getString(R.string.str_calibration_description)
        binding.btnConfirm.visibility = View.VISIBLE
        binding.ivDecoration.visibility = View.GONE
        binding.tvCalibrating.visibility = View.GONE
        // Undoes statusConnect from step 3 before hiding the view, so the next attempt starts from
        // a clean state.
        binding.bsvBind.resetStatus()
        binding.bsvBind.visibility = View.GONE
        if (isOk) {
            step = 3
            binding.btnConfirm.text = "Calibrated Successfully"
            binding.btnConfirm.setBackgroundResource(R.drawable.selector_green)
        } else {
            // Step 4 makes the next click wrap back to the live-posture step.
            step = 4
            binding.btnConfirm.text = getString(R.string.retry)
            binding.btnConfirm.setBackgroundResource(R.drawable.selector_orange)
        }
    }
}
