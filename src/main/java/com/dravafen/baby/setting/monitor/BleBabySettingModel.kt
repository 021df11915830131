/*
 * Turns each settings change for a Bluetooth-connected device into a BleModel command and reports
 * the outcome through the delegate. Most setters ignore their argument and pass the device bean
 * instead. Every temperature setter routes to switchHigh, the drop threshold goes to switchDrop,
 * wearing goes to switchActivityAlert and the active period goes to switchMovementOrBreathAlert.
 * Where BleModel returns an observable, true reports success and false or an error reports
 * failure; elsewhere success is reported right after the call.
 */
package com.dravafen.baby.setting.monitor

import androidx.lifecycle.ViewModel
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.setting.monitor.ISetItemAPI.IActivityAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IBabyAlertAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IDeviceSoundSetAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IFeverMovementAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IMovementOrBreathAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IRolloveAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.ITemperatureAPI
import com.dravafen.baby.setting.monitor.ISetItemAPI.IWearingAPI
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

/**
 * The device is passed to most BleModel calls, and its id selects the stored settings. The
 * delegate receives every result.
 */
class BleBabySettingModel(private val device: DeviceBean, var delegate: BabySettingModel) : ViewModel(), BabySettingModel,
    ITemperatureAPI, IRolloveAPI, IMovementOrBreathAPI, IFeverMovementAPI, IActivityAPI, IBabyAlertAPI,
    IWearingAPI, IDeviceSoundSetAPI {

    override fun onSettingSuccess() {
        delegate.onSettingSuccess()
    }

    override fun onSettingFail() {
        delegate.onSettingFail()
    }

    override fun switchActivityAlert(value: Boolean) {
        // The toggle value is not sent, since setActivityOrWear gets only the device. A false
        // result counts as a failure, just like an ApiException.
        BleModel.getInstance().setActivityOrWear(device).subscribe(object : BaseObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
               if (t) onSettingSuccess() else onSettingFail()
            }

            override fun onFail(e: ApiException) {
                onSettingFail()
            }
        })
    }

    override fun switchBabyAlert(value: Boolean) {
        BleModel.getInstance().setLearning(device).subscribe(object : BaseObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
               if (t) onSettingSuccess() else onSettingFail()
            }

            override fun onFail(e: ApiException) {
                onSettingFail()
            }
        })
    }

    override fun switchMovementOrBreathAlert(value: Boolean) {
        // Lambda form of the same rule: true means success, and false or any error means failure.
        BleModel.getInstance().setBreathAlert(device)
            .subscribe({ if (it) onSettingSuccess() else onSettingFail() }, { onSettingFail() })
    }

    override fun setMovementOrBreathActivePeriod(value: Int) {
        // The period value is dropped, and the breath-alert command is resent instead.
        switchMovementOrBreathAlert(true)
    }

    override fun switchRolloverAlert(value: Boolean) {
        // The face-down flag comes from the settings stored for device.id, not from value.
        BleModel.getInstance()
            .switchFaceDown(SPDeviceSettingInfo.getBabyDeviceSetting(device.id).face_down_alert)
        // Success is reported straight after the command is issued, and no result is checked.
        onSettingSuccess()
    }

    override fun switchHigh(value: Boolean) {
        // Every temperature setter ends here, so one command covers highs, lows, thresholds and
        // mode.
        BleModel.getInstance().setTemperature(device)
        onSettingSuccess()
    }

    override fun switchLow(value: Boolean) {
        switchHigh(true)
    }

    override fun switchDrop(value: Boolean) {
        BleModel.getInstance().setTemperatureKickingAsync(device).subscribe({ if (it) onSettingSuccess() else onSettingFail() }, { onSettingFail() })
    }

    override fun switchTemperatureAlert(value: Boolean) {
        switchHigh(true)
    }

    override fun setHighThreshold(value: Float) {
        switchHigh(true)
    }

    override fun setLowThreshold(value: Float) {
        switchHigh(true)
    }

    override fun setThresholdOld(valueLow: Float, valueHigh: Float) {
        switchHigh(true)
    }

    override fun setDropThreshold(value: Int) {
        switchDrop(true)
    }

    override fun setTempUnit(unit: String) {

    }

    override fun setTempMode(value: Int) {
        switchHigh(true)
    }

    /**
     * The value is forwarded, but switchActivityAlert ignores it, so wearing and activity share
     * one command.
     */
    override fun switcWearinghAlert(value: Boolean) {
        switchActivityAlert(value)
    }

    override fun feverMovementCmd(
        totalSwitch: Int, fastSwitch: Int, fastSensitivity: Int, slowSwitch: Int, slowSensitivity: Int
    ) {
        // All five arguments pass unchanged to setFeverBreath. For example, 1, 0, 2, 1, 3 arrive
        // as 1, 0, 2, 1, 3.
        BleModel.getInstance().setFeverBreath(totalSwitch, fastSwitch, fastSensitivity, slowSwitch, slowSensitivity)
        onSettingSuccess()
    }

    override fun setDeviceSound(status: Int) {
        BleModel.getInstance().setDeviceSound(status)
        onSettingSuccess()
    }
}
