/*
 * Base for one device's settings screens. onCreate builds the binding, loads the device, child and
 * cached setting from the device-id extra, then lets subclasses build views, subscribes to setting
 * broadcasts and runs async loads. Saves go through a BLE or station model, chosen by device type,
 * which reports back through onSettingSuccess or onSettingFail. A non-null currentRequest marks a
 * save in flight, so broadcasts are ignored until it clears. startTimeout arms a 20 s check, and
 * each result path (success, failure, timeout result, timeout error) ends by calling updateUI and
 * clearing currentRequest.
 */
package com.dravafen.baby.setting.monitor

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.DeviceSettingViewModel
import com.dravafen.baby.setting.monitor.net.SettingItemRequest
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

abstract class BaseBabySettingActivity<T : ViewBinding> : BaseActivity(),BabySettingModel{
    companion object {
        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
    }
    lateinit var binding: T
    lateinit var childBean: ChildBean
    lateinit var deviceBean: DeviceBean
    /**
     * Non-null while a save started on this screen awaits its result; initEvent uses it to skip
     * the echo of that save.
     */
    internal var currentRequest: SettingItemRequest? = null
    protected var deviceInfoEntity: DeviceBasicInfoEntity? = null

    /**
     * Shared per-device model from the global holder. It is lazy because deviceBean is set only in
     * initSyncData, and reading it earlier throws.
     */
    internal val settingViewModel: DeviceSettingViewModel by lazy {
        DravafenGlobalViewModel.deviceSettingViewModel(deviceBean.id)
    }

    internal val babySettingViewModel: BabySettingModel by lazy {
        // A model kept across a recreation (e.g. a rotation) still reports to the destroyed
        // activity, so each new activity makes itself the delegate.
        if (deviceBean.isBlue()) {
            ViewModelProvider(
                this,
                BleBabySettingModelFactory(this.deviceBean, this)
            )[BleBabySettingModel::class.java].also { it.delegate = this }
        } else {
            ViewModelProvider(
                this,
                StationBabySettingModelFactory(this.deviceBean, this)
            )[StationBabySettingModel::class.java].also { it.delegate = this }
        }
    }

    /**
     * Last known setting, first read from shared preferences; startTimeout compares the server
     * profile against it.
     */
    internal var setting: BabyDeviceSettingResponse.DeviceSettingBean? = null
    private var timeoutDispose: Disposable? = null

    /**
     * deviceBean must be assigned before either lazy model is touched. Each !! throws if the
     * extra, the current info, the converted bean or the child is missing.
     */
    open fun initSyncData(){
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)!!
        val babyModel = DravafenGlobalViewModel.babyViewModel(deviceId)
        deviceInfoEntity = babyModel.currentInfo!!
        deviceBean = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfoEntity)!!
        childBean = ChildModel.getInstance().getChildByChildId(deviceBean.child_id)!!
        setting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.id)
        // Touch the lazy property so the view model is created up front (the station's registers for
        // MQTT results) and one kept from before a recreation reports to this activity
        babySettingViewModel
    }
    open fun initEvent() {
        EventBus.getDefault().register(this)
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and stop on destroy.
        settingViewModel.settingLiveData.observe(this) {
            if (currentRequest == null) {
                Log.i(TAG, "initEvent: 其他设备同步的mqtt设置回调,刷新界面")
                setting = it
                updateUI()
            } else {
                Log.i(TAG, "initEvent: 主动触发的设置mqtt回调,不处理")
            }
        }

    }

    open fun initAsyncData() {

    }


    /**
     * The binding exists before initSyncData and initView so subclasses can use it. initEvent runs
     * after initSyncData because settingViewModel needs deviceBean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)
        initSyncData()
        initView()
        initEvent()
        initAsyncData()
    }


    abstract fun initView()

    abstract fun initViewBinding(): T

    override fun onSettingSuccess() {
        // Only station devices push the new setting into the shared per-device model here.
        if (!deviceBean.isBlue()) {
            updateCache()
        }
        updateUI()
        currentRequest = null
        ToastUtil.showSuccess(getString(R.string.save_succ))
    }

    override fun onSettingFail() {
        updateUI()
        currentRequest = null
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels a pending timeout so its callback no longer updates this destroyed screen.
        disposeTimeout()
        super.onDestroy()
        stopLoading()
    }

    private fun disposeTimeout() {
        timeoutDispose?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    // After 20 s, fetch the device profile to tell a real timeout from a setting that was applied anyway
    fun startTimeout() {
        // Re-arming cancels any earlier timer, so only the latest save is checked.
        disposeTimeout()
        timeoutDispose = Observable.timer(20 * 1000L, TimeUnit.MILLISECONDS)
            .flatMap { DeviceModel.getInstance().getDeviceProfile(deviceBean.id) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stopLoading()
                // If the fetched profile still equals the setting held here, it counts as a real
                // timeout. Otherwise the change landed despite the lost reply, and the server data
                // is adopted.
                if (it.data.equals(setting)) {
                    Log.i(TAG, "startTimeout: 真正的超时 ${deviceBean.id}")
                    showErrorMsg(resources.getString(R.string.connection_timeout))
                } else {
                    Log.i(TAG, "startTimeout: mqtt或蓝牙指令超时,但是设置成功了 ${deviceBean.id}")
                    setting = it.data
                }
                updateUI()
                currentRequest = null
            }, {
                Log.e(TAG, "startTimeout: getDeviceProfile error ${deviceBean.id}", it)
                showErrorMsg(resources.getString(R.string.connection_timeout))
                updateUI()
                currentRequest = null
            })
    }

    /**
     * Overrides redraw from setting. Calling super cancels the timeout and hides the loading
     * indicator.
     */
    open fun updateUI() {
        disposeTimeout()
        stopLoading()
    }

    open fun updateCache() {
        settingViewModel.updateSetting(setting)
    }





    /**
     * Colors and enlarges the first occurrence of value inside des. For example, des "Volume 5 dB"
     * with value "5" gives index 7 and endIndex 8, so only the "5" is styled at 1.3x size. If
     * value is absent, index is -1 and the TextView keeps its old text.
     */
    fun formatMsg(textView: TextView, des: String, value: String) {
        val index = des.indexOf(value)
        val endIndex = index + value.length
        if (index != -1 && endIndex <= des.length) {
            val spannableString = SpannableString(des)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.title_2)),
                index,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(1.3f),
                index,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        }
    }
}
