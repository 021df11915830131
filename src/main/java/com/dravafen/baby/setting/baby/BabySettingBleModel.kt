/*
 * Applies baby-monitor settings to a Bluetooth-paired device. Each setter runs the same steps:
 * check `enableSet`, show loading, build a parameter map and pass it to the inherited
 * `requestSetting` with a success lambda and a failure lambda. On success it updates the inherited
 * `babySettingBean`, the locally cached `settingInfo` and `settingViewModel`, then pushes the new
 * values to the device through `BleModel`. On failure it restores the view's previous state.
 * `initData` must run first, because `babyDevice` and `settingInfo` stay null until it does and
 * several success paths dereference them.
 */
package com.dravafen.baby.setting.baby

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.CurrentTimeUtils
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.net.exception.ApiException

import io.reactivex.Observable

import java.util.LinkedHashMap

/**
 * 婴儿相关设置交互类
 */
class BabySettingBleModel(
    private val babyId: String,
    iView: IBabySettingView
) : BaseBabySettingModel(babyId, iView) {

    /**
     * Bluetooth device currently held by `BabyModel`. It is loaded in `initData`, and `BleModel`
     * commands use it to address the device.
     */
    private var babyDevice: DeviceBean? = null
    /**
     * Locally stored copy of the device settings, keyed by the device id. Every success path
     * writes the same new values here as into `babySettingBean`, so the two copies stay in step.
     */
    private var settingInfo: BabyDeviceSettingResponse.DeviceSettingBean? = null

    override fun initData(useLocalDataRefreshView: Boolean, showLoading: Boolean) {
        // The `showLoading` argument is not forwarded; the base call always receives true.
        super.initData(useLocalDataRefreshView, true)
        babyDevice = BabyModel.getInstance().getBleDevice()
        settingInfo = SPDeviceSettingInfo.getBabyDeviceSetting(babyDevice?.id)
    }

    /**
     * 总开关
     */
    override fun setBabyAlarm(isOpen: Boolean) {
        // If no device is paired and connected, the switch is flipped back to `!isOpen` so the UI
        // does not show a change that was never sent.
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTotalAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        // The request carries the flag as the string "1" or "0", while the stored beans use the
        // integer `onOff`.
        param["on_alert"] = (if (isOpen) "1" else "0")
        val onOff = if (isOpen) 1 else 0
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onTotalAlarmSwitchChanged(isOpen, true)
            babySettingBean?.apply { on_alert = onOff }
            settingInfo?.on_alert = onOff
            settingViewModel.updateSetting(babySettingBean)
            // The device is updated only after the request succeeds. `subscribe()` is called
            // without handlers, so the outcome of the Bluetooth command is not reported to the
            // view.
            BleModel.getInstance().setLearning(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onTotalAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 呼吸异动开关
     */
    override fun setBreathingAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onBreathingAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        // Devices of type 6 take the `breath_check` key and all other types take
        // `null_breath_alert`. This line requires `initData` to have set `babyDevice`.
        if (babyDevice!!.type == 6) {
            param["breath_check"] = if (isOpen) "1" else "0"
        } else {
            param["null_breath_alert"] = if (isOpen) "1" else "0"
        }
        val onOff = if (isOpen) 1 else 0
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onBreathingAlarmSwitchChanged(isOpen, true)
            // Both `null_breath_alert` and `breath_check` are written on success whichever key was
            // sent, so the bean matches for either device type.
            babySettingBean?.apply { null_breath_alert = onOff }
            settingInfo?.null_breath_alert = onOff
            babySettingBean?.apply { breath_check = onOff }
            settingInfo?.breath_check = onOff
            settingViewModel.updateSetting(babySettingBean)
            BleModel.getInstance().setBreathAlert(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onBreathingAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 翻身异常开关
     */
    override fun setRolloverAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            // Unlike the other toggles, this view callback takes only the switch state.
            iView.onRolloverAlarmSwitchChanged(!isOpen)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        param["face_down_alert"] = if (isOpen) "1" else "0"
        val onOff = if (isOpen) 1 else 0
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onRolloverAlarmSwitchChanged(isOpen)
            babySettingBean?.apply { face_down_alert = onOff }
            settingInfo?.face_down_alert = onOff
            settingViewModel.updateSetting(babySettingBean)
            // The face-down switch is sent to the device as the raw 0/1 value, not read from
            // `babyDevice`.
            BleModel.getInstance().switchFaceDown(onOff)
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onRolloverAlarmSwitchChanged(!isOpen)
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 体温异常
     */
    override fun setTemperatureAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTemperatureAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        param["t_alert"] = if (isOpen) "1" else "0"
        val onOff = if (isOpen) 1 else 0
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onTemperatureAlarmSwitchChanged(isOpen, true)
            babySettingBean?.apply { t_alert = onOff }
            settingInfo?.t_alert = onOff
            settingViewModel.updateSetting(babySettingBean)
            BleModel.getInstance().setLearning(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onTemperatureAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 踢被
     */
    override fun setDropAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onDropAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        param["null_quilt_alert"] = if (isOpen) "1" else "0"
        val onOff = if (isOpen) 1 else 0
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onDropAlarmSwitchChanged(isOpen, true)
            babySettingBean?.apply { null_quilt_alert = onOff }
            settingInfo?.null_quilt_alert = onOff
            settingViewModel.updateSetting(babySettingBean)
            // The kicked-quilt alarm shares `setTemperatureKickingAsync` with
            // `setDropTempAlarmValue`.
            BleModel.getInstance().setTemperatureKickingAsync(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onDropAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }


    /**
     * This is a value setting, not a toggle, so no view state needs reverting when `enableSet`
     * fails or the request fails.
     */
    override fun setBreathingAlarmTime(time: Int) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        param["breath_sensitivity"] = time.toString()
        requestSetting(param, {
            iView.onDismissLoading()
            iView.onBreathingAlarmValueChanged(time)
            babySettingBean?.apply { breath_sensitivity = time }
            settingInfo?.breath_sensitivity = time
            settingViewModel.updateSetting(babySettingBean)
            BleModel.getInstance().setBreathAlert(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }


    override fun setTemperatureType(type: Int) {
        // This is the opposite of the requested type, used to roll the view back. For example,
        // `type` 1 gives `oldType` 0, and `type` 0 gives 1.
        val oldType = if (type == 0) 1 else 0
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTempTypeChanged(oldType)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        // The preset high threshold follows the user's display unit. Type 1 uses 38 °C or its
        // Fahrenheit equivalent 100.4; any other type uses 36 °C or 96.8 °F.
        if (1 == type) {
            if (!AppModel.getInstance().isTemperatureUnitC()) {
                param["t_high"] = "100.4"
            } else {
                param["t_high"] = "38"
            }
        } else {
            if (!AppModel.getInstance().isTemperatureUnitC()) {
                param["t_high"] = "96.8"
            } else {
                param["t_high"] = "36"
            }
        }
        // `t_check` and `t_high` go in the same request, so the type and its preset threshold are
        // saved together.
        param["t_check"] = type.toString()
        requestSetting(param, {
            iView.onDismissLoading()
            babySettingBean?.apply { t_check = type }
            // The stored threshold is parsed back from the string that was sent. For example,
            // "100.4" becomes 100.4f.
            babySettingBean?.apply { t_high = param["t_high"]!!.toFloat() }
            settingInfo?.t_check = type
            settingInfo?.t_high = param["t_high"]?.toFloat() ?: 0F
            settingViewModel.updateSetting(babySettingBean)
            var highTemp = 0F
            var lowTemp = 0F
            if (!AppModel.getInstance().isTemperatureUnitC()) {
                //要自己转下标摄氏度才是真实的
                highTemp = FtoCUtils.FtoC1(babySettingBean!!.t_high)
                lowTemp = FtoCUtils.FtoC1(babySettingBean!!.t_low)
            } else {
                babySettingBean?.let { highTemp = it.t_low }
                babySettingBean?.let { lowTemp = it.t_low }
            }
            // The threshold is pushed over Bluetooth only after the new values are in
            // `babySettingBean` and `settingInfo`.
            BleModel.getInstance().setTemperature(babyDevice)
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onTempTypeChanged(oldType)
            iView.onShowFailMsg(null)
        }
    }

    override fun setTemperatureUnit(unit: Int) {
        //需要先调接口设置，然后蓝牙通信
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val highTemp: Float
        val lowTemp: Float
        // The thresholds stored in the old unit are converted into the target unit: unit 0
        // converts from Fahrenheit, any other unit converts from Celsius. This requires a non-null
        // `babySettingBean`.
        if (unit == 0) {
            //如果是摄氏度，先转回摄氏度，传蓝牙数据
            highTemp = FtoCUtils.FtoC(babySettingBean!!.t_high).toFloat()
            lowTemp = FtoCUtils.FtoC(babySettingBean!!.t_low).toFloat()
        } else {
            highTemp = FtoCUtils.CtoF(babySettingBean!!.t_high).toFloat()
            lowTemp = FtoCUtils.CtoF(babySettingBean!!.t_low).toFloat()
        }

        //依次提交单位、高温阈值、低温阈值，全部成功后保存并发送蓝牙指令
        Observable.create<Boolean> {
            // The first request sends the unit together with both converted thresholds.
            val param: MutableMap<String, String> = java.util.LinkedHashMap()
            param["t_unit"] = unit.toString()
            param["t_low"] = lowTemp.toString()
            param["t_high"] = highTemp.toString()
            requestSetting(param, {
                // Emitting `true` is what lets `flatMap` start the next request. The failure
                // branch only completes the stream, so none of the later stages run.
                it.onNext(true)
            }) {
                iView.onDismissLoading()
                iView.onShowFailMsg(null)
                it.onComplete()
            }
        }.flatMap {
            Observable.create<Boolean> {
                val param: MutableMap<String, String> = java.util.LinkedHashMap()
                // The second stage resends the high threshold on its own.
                param["t_high"] = highTemp.toString()
                requestSetting(param, {
                    it.onNext(true)
                }) {
                    iView.onDismissLoading()
                    iView.onShowFailMsg(null)
                    it.onComplete()
                }
            }
        }.flatMap {
            Observable.create<Boolean> {
                val param: MutableMap<String, String> = java.util.LinkedHashMap()
                param["t_low"] = lowTemp.toString()
                // Only the third request's success saves the converted values, sends the Bluetooth
                // command and updates the view, so partial failures leave local data unchanged.
                requestSetting(param, {
                    val finalHighTemp = highTemp
                    val finalLowTemp = lowTemp
                    saveDataAndSendBleCmd(
                        finalHighTemp,
                        finalLowTemp
                    )
                    iView.onTempUnitChanged(unit)
                    iView.onHighTempValueAlarmChange(finalHighTemp)
                    iView.onLowTempValueAlarmChange(finalLowTemp)
                    iView.onDismissLoading()
                    iView.onShowSuccessMsg(null)
                }) {
                    iView.onDismissLoading()
                    iView.onShowFailMsg(null)
                    it.onComplete()
                }
            }
        }
            .subscribe()
    }

    /**
     * 设置高温阈值  新旧方式
     */
    override fun setHighTempValue(highTemp: Float, thAlert: Int, firmwareVersion: String) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        // The firmware version selects the protocol. Old firmware receives the threshold as
        // `t_high`; newer firmware receives the `th_alert` level instead.
        if (BabyVersionUtils.getInstance().isBabyTemperatureSettingPolicyOld(firmwareVersion)) {
            param["t_high"] = highTemp.toString()
        } else {
            param["th_alert"] = thAlert.toString()
        }
        requestSetting(param, {
            val finalHighTemp = highTemp
            // In both protocols the saved high value is `highTemp` and the low value is unchanged.
            // The device always receives the full pair.
            val finalLowTemp = babySettingBean!!.t_low
            saveDataAndSendBleCmd(finalHighTemp, finalLowTemp)
            iView.onHighTempValueAlarmChange(finalHighTemp)
            iView.onDismissLoading()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 设置低温阈值
     */
    override fun setLowTempValue(lowTemp: Float) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        param["t_low"] = lowTemp.toString()
        requestSetting(param, {
            // The high threshold is kept from the bean, so only the low side changes in the saved
            // pair.
            val finalHighTemp = babySettingBean!!.t_high
            val finalLowTemp = lowTemp
            saveDataAndSendBleCmd(finalHighTemp, finalLowTemp)
            iView.onLowTempValueAlarmChange(finalLowTemp)
            iView.onDismissLoading()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }

    /**
     * 踢被温度
     */
    override fun setDropTempAlarmValue(lowTemp: Int) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val param: MutableMap<String, String> = LinkedHashMap()
        // The value goes into `quilt_sensitivity`, the same field the kicked-quilt command reads
        // from.
        param["quilt_sensitivity"] = lowTemp.toString()
        requestSetting(param, {
            iView.onDismissLoading()
            //更新UI
            iView.onDropTempValueAlarmChanged(lowTemp)
            babySettingBean?.apply { quilt_sensitivity = lowTemp }
            settingInfo?.quilt_sensitivity = lowTemp
            settingViewModel.updateSetting(babySettingBean)
            BleModel.getInstance().setTemperatureKickingAsync(babyDevice).subscribe()
            iView.onShowSuccessMsg(null)
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }

    /**
     * Scanning is stopped and the link dropped before the unbind request starts. The cast requires
     * the view to be a `LifecycleOwner`, otherwise this throws.
     */
    override fun deleteBaby(context: Context) {
        BleModel.getInstance().stopScan()
        disconnectBle()
        iView.onShowLoading()
        DeviceModel.getInstance().unbindDeviceSafe(babyId)
            .subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(iView as LifecycleOwner) {

                // On success the loading indicator is not dismissed here because `toHome` leaves
                // the screen. The time-limit config and notification state are reset first.
                override fun onSuccess(response: Boolean) {
                    Log.i("BabySettingModel", "onResponse: 蓝牙解绑设备成功 $response")
                    CurrentTimeUtils.clearTimeLimitConfig("")
                    // The link is dropped a second time after unbinding.
                    disconnectBle()
                    ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue()
                    toHome(context)
                }

                override fun onFail(e: ApiException?) {
                    Log.e("BabySettingModel", "onError: 蓝牙解绑设备报错", e)
                    // On failure only the loading indicator is cleared. The Bluetooth link stays
                    // disconnected.
                    iView.onDismissLoading()
                }

            })
    }

    /**
     * Both conditions must hold: `BabyModel` has a Bluetooth device and `BleModel` reports it
     * paired and connected. Every setter checks this before sending anything.
     */
    override fun enableSet(): Boolean {
        return BabyModel.getInstance()
            .getBleDevice() != null && BleModel.getInstance().isBlePairedConnected
    }

    fun disconnectBle() {
        BleModel.getInstance().disconnect()
    }

    /**
     * This is the shared save path for temperature thresholds. It writes both values to
     * `babySettingBean` and `settingInfo`, copies `act_alert` across, refreshes `settingViewModel`
     * and then sends `setTemperature`. It requires a non-null `babySettingBean`.
     */
    fun saveDataAndSendBleCmd(tHigh: Float, tLow: Float) {
        babySettingBean?.apply { t_high = tHigh }
        babySettingBean?.apply { t_low = tLow }

        settingInfo?.t_high = tHigh
        settingInfo?.t_low = tLow
        // `settingInfo` gets `act_alert` from the bean here because no setter in this class
        // updates it directly.
        settingInfo?.act_alert = babySettingBean!!.act_alert
        settingViewModel.updateSetting(babySettingBean)
        BleModel.getInstance().setTemperature(babyDevice)
    }

}
