/*
 * Keeps one station's settings in LiveData, sends each setting change to the server, and copies
 * accepted values back into the cached bean and StationModel. Each switch or set method builds a
 * parameter map and passes it to settingRequest, which starts a 15-second timer and returns the
 * network Observable for the caller to subscribe to. On success the timer is disposed, the new
 * values are written into the current bean, the bean is saved, and the timeout flag is cleared.
 * Assigning a LiveData value to itself re-emits the unchanged data so views redraw, for example to
 * revert a toggle.
 */
package com.dravafen.baby.setting.station.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.bean.StationInfoBean.DataBean
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.utils.UnPeekLastVersionLiveData
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class StationSettingViewModel(val stationId: String?) : ViewModel() {
    private val TAG = StationSettingViewModel::class.java.simpleName
    /**
     * Null after deleteStationInCache; other methods skip their field updates while it is null.
     */
    val stationSettingLiveData = MutableLiveData<DataBean?>();
    /**
     * Overwritten by every settingRequest call, so removeSettingTimeoutListener can only cancel
     * the most recent timer.
     */
    var setTimeoutDisposable: Disposable? = null
    /**
     * Set to true when the timer fires before the server answers, and to false after a successful
     * response.
     */
    var stationSettingTimeoutLiveData = UnPeekLastVersionLiveData<Boolean>()

    /**
     * Saves the bean to StationModel first and then posts it. postValue is asynchronous, so
     * reading value right after this call can still return the old bean.
     */
    fun updateSettingInfo(stationSettingInfo: DataBean?) {
        StationModel.getInstance().updateStation(stationSettingInfo)
        stationSettingLiveData.postValue(stationSettingInfo)
    }

    /**
     * The cache entry is removed only when the current value has an id. The null is posted in
     * every case.
     */
    fun deleteStationInCache() {
        stationSettingLiveData.value?.id?.let{
            StationModel.getInstance().deleteStationInCache(it)
        }
        stationSettingLiveData.postValue(null)
    }

    /**
     * withCache reads StationModel synchronously through value, so it must run on the main thread.
     * withRemote looks up the id held at that moment. If withCache is false, that is whatever was
     * loaded earlier, possibly null. The result is null when withRemote is false.
     */
    fun initData(withCache: Boolean, withRemote: Boolean): Observable<StationInfoBean?>? {
        if (withCache) {
            stationSettingLiveData.value = StationModel.getInstance().getStation()
        }

        if (withRemote) {
            return StationModel.getInstance().getStationInfoByStationId(stationSettingLiveData.value?.id)
        }
        return null
    }

    protected fun deleteStation() {
    }

    /**
     * 仅更新界面, 不更新后台数据
     */
    fun updateStationStatusWithViewModel(status: Int) {
        // Saves only on a real change. For example, holding status 1 and passing 1 does nothing.
        stationSettingLiveData?.value?.let {
            if (it.status != status) {
                it.status = status
                updateSettingInfo(it);
            }
        }
    }


    fun switchSoundAlert(isOpen: Boolean): Observable<BaseResponse> { // 更新基站声音信息
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["sound_volume"] = if (isOpen) "1" else "0" // 0: 关闭,  1： 打开
        return settingRequest(params);
    }

    fun switchLightAlert(isOpen: Boolean): Observable<BaseResponse> {
        val params: MutableMap<String?, String?> = LinkedHashMap()
        // The values are inverted: isOpen true sends "0" (automatic), false sends "1" (off), and
        // "2" is never sent from here.
        params["bln_control"] = if (isOpen) "0" else "1" // 0: 自动,  1： 关  2：开
        return settingRequest(params);
    }

    fun switchTemperatureAlert(isOpen: Boolean): Observable<BaseResponse> {
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["t_alert"] = if (isOpen) "1" else "0"/*0:关闭， 1：打开*/
        return settingRequest(params);
    }

    fun switchHumidityAlert(isOpen: Boolean): Observable<BaseResponse> {
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["h_alert"] = if (isOpen) "1" else "0"/*0:关闭， 1：打开*/
        return settingRequest(params);
    }


    /**
     * Sent through toString, for example 18.5f becomes "18.5". These strings are later stored in
     * the bean as they are.
     */
    fun setTemperatureAlertValue(lowTemp: Float, highTemp: Float): Observable<BaseResponse> {
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["t_low"] = lowTemp.toString()
        params["t_high"] = highTemp.toString()
        return settingRequest(params);
    }

    /**
     * Sent as integer strings and parsed back with toInt when the request succeeds.
     */
    fun setHumidityAlertValue(lowHumidity: Int, highHumidity: Int) : Observable<BaseResponse> {
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["h_low"] = lowHumidity.toString()
        params["h_high"] = highHumidity.toString()
        return settingRequest(params);
    }

    /**
     * @param temperatureUnitCode 0: ℃, 1:℉
     */
    fun switchTemperatureUnit(temperatureUnitCode:Int): Observable<Any> {
        // Any code other than 1 selects ℃.
        var unitToSet = if (temperatureUnitCode == 1) "℉" else "℃"
        return AppModel.getInstance().setTemperatureUnit(unitToSet)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { res ->
                Log.i(TAG, "setTempUnit: 设置温度单位成功 ")
                // The global unit changes only after the server confirms. On error, the station
                // value is re-emitted so the unit control falls back to its previous state.
                DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value = unitToSet
            }.doOnError { res ->
                // 失败后, 切换回之前的单位
                stationSettingLiveData.value = stationSettingLiveData.value
            }
    }

    private fun settingRequest(params: MutableMap<String?, String?>): Observable<BaseResponse> {
        // The timer starts when this method is called, not when the Observable is subscribed. Only
        // the success path disposes it, so after a failed request the timeout still fires 15
        // seconds later.
        val timeoutDisposable = Observable.timer(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.i(TAG, "设置基站超时, 显示设置失败提示")
                // 如果在15s内, 服务端没有返回消息, 则认为设置失败, 提示信息设置失败
                stationSettingTimeoutLiveData.value = true
                stationSettingLiveData.value = stationSettingLiveData.value
            }
        setTimeoutDisposable = timeoutDisposable
        return NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java).stationSet(
                TopicFactory.getStationId(), params,
            )
        )
            .doOnNext { response ->
                Log.i(TAG, "设置成功:" + Gson().toJson(params))
                // Stops the pending timeout so a successful request is not also reported as
                // failed.
                timeoutDisposable.dispose()
                // 需要更新 视图层的数据
                if (params.containsKey("sound_volume")) {
                    stationSettingLiveData.value?.let {
                        it.sound_volume = params["sound_volume"]?.toInt();
                    }
                }
                if (params.containsKey("bln_control")) {
                    stationSettingLiveData.value?.let {
                        it.bln_control = params["bln_control"]?.toInt();
                    }
                }
                if (params.containsKey("t_alert")) {
                    stationSettingLiveData.value?.let {
                        it.t_alert = params["t_alert"]?.toInt();
                    }
                }
                if (params.containsKey("h_alert")) {
                    stationSettingLiveData.value?.let {
                        it.h_alert = params["h_alert"]?.toInt();
                    }
                }

                if (params.containsKey("t_low")) {
                    stationSettingLiveData.value?.let {
                        it.t_low = params["t_low"];
                    }
                }
                if (params.containsKey("t_high")) {
                    stationSettingLiveData.value?.let {
                        it.t_high = params["t_high"];
                    }
                }
                if (params.containsKey("h_low")) {
                    stationSettingLiveData.value?.let {
                        it.h_low = params["h_low"]?.toInt();
                    }
                }
                if (params.containsKey("h_high")) {
                    stationSettingLiveData.value?.let {
                        it.h_high = params["h_high"]?.toInt();
                    }
                }

                // Runs even when the LiveData holds null, in which case null is saved and posted.
                updateSettingInfo(stationSettingLiveData.value)
                // False tells observers that the request finished within the 15 seconds.
                stationSettingTimeoutLiveData.value = false
            }.doOnError { res ->
                // 失败后, 用原数据刷新界面
                stationSettingLiveData.value = stationSettingLiveData.value
            }
    }

    fun removeSettingTimeoutListener() {
        // Disposes only a live timer, so calling this twice or with no request sent does nothing.
        if (setTimeoutDisposable != null && !setTimeoutDisposable!!.isDisposed) {
            setTimeoutDisposable!!.dispose()
        }
    }

    /**
     * Passes stationId into the constructor; asking for any other class throws
     * IllegalArgumentException.
     */
    class Factory(private val stationId: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(StationSettingViewModel::class.java)) {
                return StationSettingViewModel(stationId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
