/*
 * Drives a baby device's settings screen by reading a cached setting bean from shared preferences,
 * pushing each switch and threshold to the view, fetching fresh settings from the server and
 * sending changed parameters back. initData can first paint the view from the cache, then requests
 * the server copy. On success it stores the bean in babySettingBean, hands it to the shared
 * DeviceSettingViewModel, and repaints through initBabySettingView, which rereads the bean from
 * shared preferences. Subclasses use requestSetting to save changes and toHome to return to the
 * home screen after a deletion.
 */
package com.dravafen.baby.setting.baby

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.BabyFunctionModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceSettingViewModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.StringUtil
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.StackTrace

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

abstract class BaseBabySettingModel(private val babyId: String, protected val iView: IBabySettingView) : IBabySetting {

    companion object {
        const val TAG = "BabySettingModel"
        const val SWITCH_ON = 1
        const val SWITCH_OFF = 0
        const val TEMP_TYPE_FEELING = 0
        const val TEMP_TYPE_SKIN = 1
    }

    protected var babySettingBean: BabyDeviceSettingResponse.DeviceSettingBean? = null
    /**
     * Looked up per babyId from the global view model when the object is constructed, so all
     * settings screens for the same baby share it.
     */
    var settingViewModel: DeviceSettingViewModel = DravafenGlobalViewModel.deviceSettingViewModel(babyId)

    /**
     * 以及查询本地配置初始化UI
     */
    fun initBabySettingView() {
        // Replaces whatever the field held, including a server response, with the cached copy;
        // when nothing is cached the view is left untouched.
        babySettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(babyId)
        if (babySettingBean == null) {
            return
        }

        // Normalizes t_low and t_high in place before they reach the view.
        fixData(babySettingBean!!)

        //onTotalAlarmSwitchChanged
        iView.onTotalAlarmSwitchChanged((babySettingBean?.on_alert == SWITCH_ON), true)

        //setBreathMonitorItem
        // device type 6 uses breath_check, other types use null_breath_alert
        if (babySettingBean!!.type == 6) {
            iView.onBreathingAlarmSwitchChanged((babySettingBean?.breath_check) == SWITCH_ON, true)
        } else {
            iView.onBreathingAlarmSwitchChanged((babySettingBean?.null_breath_alert) == SWITCH_ON, true)
        }

        //setRolloverAlarmSwitch
        iView.onRolloverAlarmSwitchChanged((babySettingBean?.face_down_alert) == SWITCH_ON)

        //setTemperatureAlarmSwitch
        iView.onTemperatureAlarmSwitchChanged((babySettingBean?.t_alert) == SWITCH_ON, true)

        //setDropAlarmSwitch
        iView.onDropAlarmSwitchChanged((babySettingBean?.null_quilt_alert) == SWITCH_ON, true)

        iView.onBreathingAlarmValueChanged(babySettingBean!!.breath_sensitivity)

        iView.onHighTempValueAlarmChange(babySettingBean!!.t_high)

        iView.onLowTempValueAlarmChange(babySettingBean!!.t_low)

        iView.onDropTempValueAlarmChanged(babySettingBean!!.quilt_sensitivity)

        // The unit comes from the app-wide AppModel setting rather than from the per-baby bean.
        iView.onTempUnitChanged(AppModel.getInstance().temperatureUnitCode)

        iView.onTempTypeChanged(babySettingBean!!.t_check)
    }

    /**
     * 初始化数据，调接口请求
     * 刷新本地数据
     */
    open fun initData(useLocalDataRefreshView: Boolean, showLoading: Boolean) {
        if (useLocalDataRefreshView) {
            initBabySettingView()
        }

        Log.i(TAG, "getBabyFunctionSetValueByBabyId: 根据BabyID获取对应的功能设置值 ${StackTrace.getCallers(5)}")

        if (showLoading) {
            iView.onShowLoading()
        }

        // Exactly one of the two callbacks runs per request, and both dismiss the loading
        // indicator only when it was shown.
        BabyFunctionModel().getBabyFunctionSetValueByBabyId(babyId, object : BaseObserver<BabyDeviceSettingResponse>() {
            override fun onSuccess(t: BabyDeviceSettingResponse?) {
                Log.i(TAG, "onResponse: 根据BabyID获取对应的功能设置值 ${Gson().toJson(t)}")
                if (showLoading) {
                    iView.onDismissLoading()
                }
                Gson()
                // The non-null assertion throws if the observer delivers a null response.
                babySettingBean = t!!.data
                settingViewModel.updateSetting(babySettingBean)
                initBabySettingView()
                iView.onShowBabyStatus()
            }

            override fun onFail(e: ApiException?) {
                Log.e(TAG, "onError: 根据BabyID获取对应的功能设置值报错", e)
                if (showLoading) {
                    iView.onDismissLoading()
                }
                iView.onShowFailMsg(e?.displayMessage)
                iView.onHideBabyStatus()
            }
        })
    }

    /**
     * Sends the given key/value map as this baby's preferences and reports the outcome through
     * exactly one of the two callbacks.
     */
    protected fun requestSetting(param: Map<String, String>, onSettingSuccess: () -> Unit, onSettingFailure: () -> Unit) {
        BabyModel.getInstance().updateBabyPreference(babyId, param).subscribe(object : BaseObserver<BaseResponse>() {
            override fun onSuccess(t: BaseResponse?) {
                Log.i(TAG, "onResponse: 设置baby功能参数成功")
                onSettingSuccess.invoke()
            }

            override fun onFail(e: ApiException?) {
                Log.e(TAG, "onError: 设置baby功能参数报错", e)
                onSettingFailure.invoke()
            }
        })
    }

    /**
     * 设置字段格式
     */
    private fun fixData(deviceSettingBean: BabyDeviceSettingResponse.DeviceSettingBean) {
        try {
            // Each threshold is turned into text, passed through strTochangeNumber and parsed back
            // to a Float. If t_low's result is not numeric, the exception is swallowed and both
            // fields keep their old values. If only t_high fails, t_low has already been replaced.
            val t_Low: String = StringUtil.strTochangeNumber(deviceSettingBean.t_low.toString())
            val t_High: String = StringUtil.strTochangeNumber(deviceSettingBean.t_high.toString())
            deviceSettingBean.t_low = t_Low.toFloat()
            deviceSettingBean.t_high = t_High.toFloat()
        } catch (e: Exception) {
        }
    }

    protected fun toHome(context: Context) {
        // Waits two seconds, then on the main thread dismisses loading, shows the deletion
        // message, posts RefreshDeviceListEvent so device lists reload, and opens the home screen.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    iView.onDismissLoading()
                    iView.onShowSuccessMsg(context.getString(R.string.deleted_successfully))
                    EventBus.getDefault().post(RefreshDeviceListEvent())
                    NewHomeActivity.start(context)
                }
    }

    /**
     * Returns the bean last stored, from either the server or the cache; null before any load or
     * when nothing was cached.
     */
    fun getBabySettingCache(): BabyDeviceSettingResponse.DeviceSettingBean? {
        return babySettingBean
    }
}
