/*
 * Sends settings for a baby device that is linked through a base station. Each setter checks that
 * the device is online. It then passes a map of setting keys to requestSetting and supplies two
 * blocks: the first block starts a 30-second timer, and the failure block restores the view. The
 * device's answer arrives through the IBabyDeviceSettingCallback methods, which cancel that timer
 * through the shared disposable field. deleteBaby unbinds the device and sends the user home.
 */
package com.dravafen.baby.setting.baby

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.call.IBabyDeviceSettingCallback
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BabySettingStationModel(private val babyId: String, iView: IBabySettingView) :
    BaseBabySettingModel(babyId, iView), IBabyDeviceSettingCallback {
    /**
     * Thresholds converted into the target unit by setTemperatureUnit and sent in that same
     * request.
     */
    private var tLow = 0f
    private var tHigh = 0f
    /**
     * Set true by setTemperatureUnit's first block. It is cleared by that method's failure block
     * and by onBabyUpdateFailed.
     */
    private var isSetUnit = false
    /**
     * Only ever cleared in this class, in onBabyUpdateFailed.
     */
    private var isSetTHighAfterSetUnit = false
    private var isChangeTempType = false
    /**
     * The pending confirmation timer. Each call to setSettingMqttTimeOut replaces it, and both
     * device callbacks dispose it.
     */
    private var disposable: Disposable? = null

    override fun setBabyAlarm(isOpen: Boolean) {
        // When the device is offline, !isOpen is passed back so the switch returns to where it was
        // before the tap. The failure block below does the same.
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTotalAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        map["on_alert"] = if (isOpen) "1" else "0"
        // The timer is armed only from the first block, so a request that fails at once never
        // starts a timer.
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onTotalAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }


    override fun setBreathingAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onBreathingAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // The cached device is used without a null check before its type is read.
        val device = DeviceModel.getInstance().getDeviceByIdInCache(babyId)
        // Type 6 devices take the breath_check key, and all other types take null_breath_alert.
        // Both keys get "1" or "0".
        if (device.type == 6) {
            map["breath_check"] = (if (isOpen) 1 else 0).toString()
        } else {
            map["null_breath_alert"] = (if (isOpen) 1 else 0).toString()
        }
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onBreathingAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }


    override fun setRolloverAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            // The rollover switch callback takes no second flag, unlike the other switch
            // callbacks.
            iView.onRolloverAlarmSwitchChanged(!isOpen)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        map["face_down_alert"] = (if (isOpen) 1 else 0).toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onRolloverAlarmSwitchChanged(!isOpen)
            iView.onShowFailMsg(null)
        }

    }


    override fun setTemperatureAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTemperatureAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        map["t_alert"] = (if (isOpen) 1 else 0).toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onTemperatureAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }


    override fun setDropAlarm(isOpen: Boolean) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onDropAlarmSwitchChanged(!isOpen, false)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        map["null_quilt_alert"] = (if (isOpen) 1 else 0).toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onDropAlarmSwitchChanged(!isOpen, false)
            iView.onShowFailMsg(null)
        }
    }


    override fun setBreathingAlarmTime(time: Int) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // The time value is sent unchanged, so 20 becomes "20" under breath_sensitivity.
        map["breath_sensitivity"] = time.toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }


    override fun setTemperatureType(type: Int) {
        // On rollback the view is set to 1 when type is 0 and to 0 for any other type. For
        // example, a failed switch to type 0 restores 1.
        val unChecked = (type == 0)
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            iView.onTempTypeChanged(if (unChecked) 1 else 0)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // Sends a default t_high along with the new t_check. The default is chosen from the
        // t_check already stored, not from the new type, and from the app's unit: stored 1 gives
        // 100.4 °F or 38 °C, and anything else gives 96.8 °F or 36 °C. A null babySettingBean
        // takes the second branch.
        if (babySettingBean?.t_check == 1) {
            if (!AppModel.getInstance().isTemperatureUnitC()) {
                map["t_high"] = "100.4"
            } else {
                map["t_high"] = "38"
            }
        } else {
            if (!AppModel.getInstance().isTemperatureUnitC()) {
                map["t_high"] = "96.8"
            } else {
                map["t_high"] = "36"
            }
        }
        map["t_check"] = type.toString()
        requestSetting(map, {
            // Set only in this first block, so a failed request leaves the flag unchanged.
            isChangeTempType = true
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onTempTypeChanged(if (unChecked) 1 else 0)
            iView.onShowFailMsg(null)
        }
    }


    /**
     * Both thresholds go in the same request as t_unit, so they are stored in the new unit. Unit 0
     * converts from F to C, and any other value converts from C to F. For example, t_high 100.4
     * becomes about 38 for unit 0. babySettingBean must not be null here.
     */
    override fun setTemperatureUnit(unit: Int) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        // 按目标单位换算当前的高温和低温阈值
        if (unit == 0) {
            tHigh = FtoCUtils.FtoC(babySettingBean!!.t_high).toFloat()
            tLow = FtoCUtils.FtoC(babySettingBean!!.t_low).toFloat()
        } else {
            tHigh = FtoCUtils.CtoF(babySettingBean!!.t_high).toFloat()
            tLow = FtoCUtils.CtoF(babySettingBean!!.t_low).toFloat()
        }
        val map = mutableMapOf<String, String>()
        map["t_unit"] = unit.toString()
        // Float.toString puts out a decimal form, so 38f is sent as "38.0".
        map["t_low"] = tLow.toString()
        map["t_high"] = tHigh.toString()
        requestSetting(map, {
            isSetUnit = true
            setSettingMqttTimeOut()
        }) {
            // Clearing the flag here means a request that failed is not treated as a unit change
            // that is still pending.
            isSetUnit = false
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }

    }

    override fun setHighTempValue(highTemp: Float, thAlert: Int, firmwareVersion: String) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // Firmware version decides which single key is sent. Old policy sends the manual t_high as
        // a float, and new policy sends the integer th_alert. The other argument is dropped.
        if (BabyVersionUtils.getInstance()
                .isBabyTemperatureSettingPolicyOld(firmwareVersion)
        ) {
            // 如果是老版本, post 手动设定的阈值
            map["t_high"] = highTemp.toString()
        } else {
            // 如果是新版本, post th_alert阈值
            map["th_alert"] = thAlert.toString()
        }
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }


    override fun setLowTempValue(lowTemp: Float) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // Sent as the Float's string, so 35.5f becomes "35.5".
        map["t_low"] = lowTemp.toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }

    override fun setDropTempAlarmValue(lowTemp: Int) {
        if (!enableSet()) {
            iView.onShowFailMsg(null)
            return
        }
        iView.onShowLoading()
        val map = mutableMapOf<String, String>()
        // The Int parameter goes out under quilt_sensitivity.
        map["quilt_sensitivity"] = lowTemp.toString()
        requestSetting(map, {
            setSettingMqttTimeOut()
        }) {
            iView.onDismissLoading()
            iView.onShowFailMsg(null)
        }
    }

    override fun onBabyUpdateSuccess(clientId: String?) {
        // Disposing the timer stops it from later showing a failure for a request that has already
        // been confirmed.
        disposable?.dispose()
        iView.onShowSuccessMsg(null)
    }

    override fun onBabyUpdateFailed() {
        // Both unit flags are cleared, the timer is cancelled, and then initData(false, true)
        // reloads the settings so the view matches what the device reports.
        isSetUnit = false
        isSetTHighAfterSetUnit = false
        disposable?.dispose()
        iView.onShowFailMsg(null)
        iView.onDismissLoading()
        initData(false, true)
    }

    override fun deleteBaby(context: Context) {
        iView.onShowLoading()
        val observable = DeviceModel.getInstance().unbindDeviceSafe(babyId)
        // iView must also be a LifecycleOwner, or this cast throws a ClassCastException. The
        // UISafeBaseObserver is tied to that owner.
        observable.subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(iView as LifecycleOwner) {
            override fun onFail(e: ApiException?) {
                Log.e("BabySettingModel", "onError: 基站解绑baby设备报错", e)
                iView.onDismissLoading()
                // Loading is dismissed only on failure. On success the screen is left through
                // toHome.
                ToastUtil.showMsg(e?.displayMessage)
            }

            override fun onSuccess(response: Boolean) {
                Log.i("BabySettingModel", "onResponse: 基站解绑baby设备成功 $response")
                // Foreground notification values are reset to their defaults before navigating,
                // since the device is no longer bound.
                ForegroundNotificationManager.getNotificationUtilsManager()
                    .reset2DefaultValue()
                toHome(context)
            }
        })
    }

    override fun enableSet(): Boolean {
        // Returns true only when the cached device LiveData holds a value whose status is 1. A
        // null value counts as offline.
        return DravafenGlobalViewModel.deviceViewModel(babyId).deviceLiveData.value?.let {
            it.status == 1
        } ?: false
    }

    private fun setSettingMqttTimeOut() {
        // Any earlier timer that is still running is disposed, so only the most recent request can
        // report a timeout.
        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        // 30秒内未收到设备回执则视为设置失败
        disposable = Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A timeout closes loading and reports failure only. It neither restores switches
                // nor reloads data, unlike onBabyUpdateFailed.
                iView.onDismissLoading()
                iView.onShowFailMsg(null)
            }
    }

}
