/*
 * A base screen for sock settings. It reads a device id from the launch intent, loads that
 * device's cached info and settings from the shared global view model, and keeps both fields
 * current by observing its live data. A settings command is sent through a BLE or station model,
 * and startTimeout arms a watchdog for it. The success or failure callback, or the watchdog, then
 * refreshes the UI and clears the pending request. initSyncData must run before iSettingModel is
 * first read, because the lazy initializer dereferences sockInfoEntity.
 */
package com.dravafen.baby.newhome.sock.ui

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.ViewBindingBaseActivity
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.ISettingResult
import com.dravafen.baby.newhome.sock.ISockSetting
import com.dravafen.baby.newhome.sock.model.BleSockSettingModel
import com.dravafen.baby.newhome.sock.model.BleSockSettingModelFactory
import com.dravafen.baby.newhome.sock.model.StationSockSettingModel
import com.dravafen.baby.newhome.sock.model.StationSockSettingModelFactory
import com.dravafen.baby.newhome.sock.net.SockSettingRequest
import com.dravafen.baby.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class SockSettingBaseActivity<T : ViewBinding> : ViewBindingBaseActivity<T>(),
    ISettingResult {

    private var timeoutDispose: Disposable? = null
    protected var sockInfoEntity: DeviceBasicInfoEntity? = null
    protected var sockSettingEntity: SockSettingEntity? = null
    internal var currentRequest: SockSettingRequest? = null
    /**
     * Built on first access: a BLE device gets the BLE model, and anything else, including a null
     * isBle answer, gets the station model. Both factories receive this activity as the result
     * callback. Reading this before sockInfoEntity is set throws a NullPointerException.
     */
    internal val iSettingModel: ISockSetting by lazy {
        if (sockInfoEntity?.isBle() == true) {
            ViewModelProvider(this, BleSockSettingModelFactory(
                sockInfoEntity!!,this)
            )[BleSockSettingModel::class.java]
        } else {
            ViewModelProvider(this, StationSockSettingModelFactory(
                sockInfoEntity!!,this)
            )[StationSockSettingModel::class.java]
        }
    }


    /**
     * A missing intent extra or a null cached setting or info throws here. The resetCallback call
     * is the first access to iSettingModel, so it also creates the model.
     */
    override fun initSyncData() {
        sockSettingEntity =
            DravafenGlobalViewModel.sockViewModel(intent.getStringExtra(EXTRA_SOCK_DEV_ID)!!).currentSetting!!
        sockInfoEntity =
            DravafenGlobalViewModel.sockViewModel(intent.getStringExtra(EXTRA_SOCK_DEV_ID)!!).currentInfo!!
        iSettingModel.resetCallback()
    }


    /**
     * With no device info loaded, no observers are registered. Each observer ignores the emitted
     * value and re-reads the cached entity before redrawing.
     */
    override fun initEvent() {
        super.initEvent()
        sockInfoEntity?.let { deviceBasicInfoEntity ->
            DravafenGlobalViewModel.sockViewModel(deviceBasicInfoEntity.devId).infoLiveData.observe(
                this@SockSettingBaseActivity
            ) {
                sockInfoEntity =
                    DravafenGlobalViewModel.sockViewModel(intent.getStringExtra(EXTRA_SOCK_DEV_ID)!!).currentInfo!!
                updateUI()
            }
            DravafenGlobalViewModel.sockViewModel(deviceBasicInfoEntity.devId).settingLiveData.observe(
                this@SockSettingBaseActivity
            ) {
                sockSettingEntity =
                    DravafenGlobalViewModel.sockViewModel(intent.getStringExtra(EXTRA_SOCK_DEV_ID)!!).currentSetting!!
                updateUI()
            }
        }
    }

    override fun onSettingFail() {
        updateUI()
        currentRequest = null
    }

    /**
     * The cache is written before updateUI, so observers and later screens see the saved values.
     */
    override fun onSettingSuccess() {
        updateCache()
        updateUI()
        currentRequest = null
        ToastUtil.showSuccess(getString(R.string.save_succ))
    }

    /**
     * Any earlier timer is cancelled first, so at most one watchdog is pending. After 20 × 1000 ms
     * = 20 s it fetches the server profile. A null devId becomes the text "null" through toString.
     */
    fun startTimeout() {
        disposeTimeout()
        timeoutDispose = Observable.timer(20 * 1000L, TimeUnit.MILLISECONDS)
            .flatMap {
                DeviceModel.getInstance().getSockProfile(
                    sockInfoEntity?.devId.toString(),
                    sockInfoEntity?.childId
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                stopLoading()
                // If the server still holds the cached settings, the command really timed out
                if (sockSettingEntity != null
                    && response.data.on_alert == sockSettingEntity!!.alert
                    && response.data.ppg_alert == sockSettingEntity!!.rateAlert
                    && response.data.spo2_alert == sockSettingEntity!!.bloodOxygenAlert
                    && response.data.ppg_h == sockSettingEntity!!.rateAlertHigh
                    && response.data.ppg_l == sockSettingEntity!!.rateAlertLow
                ) {
                    Log.i(TAG, "startTimeout: 服务端几个设置值和本地缓存的初始设置值一致,表示真正的超时 ${sockInfoEntity?.devId}")
                    showErrorMsg(resources.getString(R.string.connection_timeout))
                    updateUI()
                } else {
                    Log.i(TAG, "startTimeout: mqtt或蓝牙指令超时,但是设置成功了 ${sockInfoEntity?.devId}")
                    sockSettingEntity = DravafenGlobalViewModel.sockViewModel(sockInfoEntity?.devId?:"").currentSetting
                    updateUI()
                }
            }, { e ->
                Log.e(TAG, "startTimeout: profile request failed ${sockInfoEntity?.devId}", e)
                showErrorMsg(resources.getString(R.string.connection_timeout))
                updateUI()
            })
    }

    /**
     * Every result path ends here, which cancels the watchdog. Overrides that skip the super call
     * leave the timer running.
     */
    open fun updateUI() {
        disposeTimeout()
        stopLoading()
    }
    /**
     * Throws if sockSettingEntity is null; otherwise it pushes the in-memory setting into the
     * global view model for that device.
     */
    open fun updateCache(){
        DravafenGlobalViewModel.sockViewModel(sockSettingEntity!!.devId).updateSetting(sockSettingEntity!!)//更新缓存
    }

    private fun disposeTimeout() {
        if (timeoutDispose != null && !timeoutDispose!!.isDisposed) {
            timeoutDispose!!.dispose()
        }
    }

    /**
     * The timer is disposed so its subscriber cannot touch the UI after the activity is gone.
     */
    override fun onDestroy() {
        disposeTimeout()
        stopLoading()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SOCK_DEV_ID = "EXTRA_SOCK_DEV_ID"
        /**
         * A null sockDevId is accepted here but makes initSyncData throw when the screen starts.
         */
        @JvmStatic
        fun <ACTIVITY : SockSettingBaseActivity<*>> start(
            context: Context,
            clz: Class<ACTIVITY>,
            sockDevId: String?
        ) {
            context.startActivity(
                Intent(context, clz)
                    .putExtra(EXTRA_SOCK_DEV_ID, sockDevId)
            )
        }
    }


}
