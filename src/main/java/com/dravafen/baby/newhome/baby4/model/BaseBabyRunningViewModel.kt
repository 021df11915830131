/*
 * Abstract view model for a baby sock device that keeps a 240-second breathing chart up to date.
 * fetchRealTimeData checks the alert settings and connection type, fills a 240-slot window of
 * HH:mm:ss labels, then every second slides the window, reads stored breath records, matches them
 * to labels by time string and pushes a new list into chartRealDataLiveData on the main thread.
 * updateStatus starts or stops this polling when the connection status changes, then writes the
 * status to the shared device info. Device-lost events reach deviceLossHandler, which marks the
 * device offline and shows a loss view. The base switchBabyAlert only arms a 15-second failure
 * timeout.
 */
package com.dravafen.baby.newhome.baby4.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.Baby4BreathHistoryEntity
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.event.DeviceLostEvent
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.DeviceSettingViewModel
import com.dravafen.baby.newhome.baby4.bean.BabyRealDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.newhome.devices.baseopt.model.BaseSenseDeviceRunningViewModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.datachart.BaseDataPointEntry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBabyRunningViewModel(
        devId: String
) : BaseSenseDeviceRunningViewModel<BabyRealDataBean>(devId), LifecycleEventObserver {

    override fun initDeviceInfoById(devId: String): DeviceBasicInfoEntity? {
        return DravafenGlobalViewModel.babyViewModel(devId).currentInfo
    }

    override fun initChartRealDataBeanById(devId: String): BabyRealDataBean {
        return BabyRealDataBean(devId)
    }

    /**
     * 观察总开关设置状态,来判断是否应该加载实时数据
     */
    internal val babySettingViewModel: DeviceSettingViewModel by lazy {
        DravafenGlobalViewModel.deviceSettingViewModel(devId)
    }

    /**
     * 记录开启宝宝总开关接口是否调用成功的超时计时器
     */
    var setTimeoutDisposable: UISafeObserver<Long>? = null

    /**
     *  启动15秒超时计时,超时后回调失败并关闭开关加载状态
     */
    open fun switchBabyAlert(lifecycleOwner: LifecycleOwner, isOpen: Boolean, onSuccessful: () -> Unit, onFailure: (String?) -> Unit) {
        // Disposing the previous timer first means a repeated call restarts the 15-second window
        // instead of stacking several failure callbacks.
        setTimeoutDisposable?.dispose()
        val observable = Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // Runs once when the timer emits: it reports a setup-failed message and dismisses the
        // switch loading state. Disposing setTimeoutDisposable before then suppresses both.
        setTimeoutDisposable = UISafeObserver.createSafeObserver(lifecycleOwner) {
            Log.e(TAG, "onFail: 设置总开关接口调用超时")
            onFailure(AppContext.appContext.getString(R.string.setup_failed))
            viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.DISMISS_SWITCH_LOADING)
        }
        observable.subscribe(setTimeoutDisposable!!)
    }

    /**
     * 过去240s的呼吸数据点
     */
    internal val mBreathingDataPointList: MutableList<BaseDataPointEntry> = mutableListOf()

    /**
     * 记录历史时间列表
     */
    internal val timeList = mutableListOf<String>()

    /**
     * 记录历史数据
     */
    internal val mHistoryBreathingMap = mutableMapOf<String, Number>()

    /**
     * Builds 240 one-second slots, oldest first, ending at the current second. For example, at
     * 12:00:30 the first label is 11:56:31 and the last is 12:00:30.
     */
    private fun initHistoryList() {
        mBreathingDataPointList.clear()
        timeList.clear()
        val currentTimeMillis = System.currentTimeMillis()
        val format = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
        for (i in 239 downTo 0) {
            (currentTimeMillis - i * 1000).let {
                val dateString = format.format(Date(it))
                // The value -1f marks a slot with no data. The x label is drawn only when the
                // seconds field is 00, so once per minute.
                val entry = BaseDataPointEntry(-1f, dateString).apply { isXLabelDrawOnChart = dateString.endsWith("00") }
                mBreathingDataPointList.add(entry)
                timeList.add(dateString)
            }
        }
    }

    override fun fetchRealTimeData() {
        // Polling needs both switches equal to 1. A null settings value also stops here.
        if (babySettingViewModel.settingLiveData.value?.on_alert != 1 || babySettingViewModel.settingLiveData.value?.null_breath_alert != 1) {
            Log.i(TAG, "Baby 总开关关闭或者呼吸开关关闭, 不执行定时加载呼吸数据逻辑!")
            return
        }
        val clientBean = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo) ?: return
        // Only sock devices are polled. A Baby4 over Bluetooth is skipped as well.
        if (!clientBean.isSock)
            return
        if (clientBean.isBaby4 && clientBean.isBlue) {
            //Baby4蓝牙连接时不加载数据
            return
        }
        // Prevents a second interval while one is still running. A disposed or errored
        // subscription lets polling start again.
        if (realDataFetchDisposable != null && realDataFetchDisposable?.isDisposed != true) {
            Log.i(TAG, "定时加载数据逻辑正在生效中,无需重复执行加载")
            return
        }
        Log.i(TAG, "开始执行定时加载数据逻辑!")
        // Re-seeding on every start drops points left from an earlier run.
        initHistoryList()
        val format = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
        // The first tick comes after one second, then one per second. The work runs off the main
        // thread.
        realDataFetchDisposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.newThread())
                .flatMap {
                    // Uses the label for the previous second. A new label is appended and the
                    // oldest removed, so both lists stay at 240. A label already present is reset
                    // to -1f; on the first tick this is the last seeded slot.
                    format.format(Date(System.currentTimeMillis() - 1000)).let { dateString ->
                        if (!timeList.contains(dateString)) {
                            mBreathingDataPointList.add(BaseDataPointEntry(-1f, dateString))
                            mBreathingDataPointList.removeAt(0)
                            timeList.add(dateString)
                            timeList.removeAt(0)
                        } else {
                            val indexOf = timeList.indexOf(dateString)
                            mBreathingDataPointList[indexOf] = BaseDataPointEntry(-1f, dateString)
                        }
                        Observable.create<Map<Int, List<BaseDataPointEntry>>> {
                            //读取本地历史数据,进行展示
                            val queryEntity = Baby4BreathHistoryEntity().apply { this.devId = deviceInfo?.devId }
                            // Reads this device's stored records by descending timestamp, with the
                            // "0" and "240" arguments bounding the rows read.
                            val localDataList = DBCommonService.INSTANCE.getEntityByCondition(queryEntity, Baby4BreathHistoryEntity::class.java,
                                    "0", "240", "timestamp", "desc")

                            // The map is rebuilt on each tick and keyed by time string. Values
                            // outside 0..80 are not added, so those slots keep -1f.
                            mHistoryBreathingMap.clear()
                            for (i in 0 until 240) {
                                if (i < localDataList.size) {
                                    if (localDataList[i].value in 0..80)
                                        mHistoryBreathingMap[format.format(Date(localDataList[i].timestamp))] = localDataList[i].value.toFloat()
                                }
                            }

                            // Only slots whose label has a stored record take its value; the rest
                            // stay -1f.
                            for (i in 0 until mBreathingDataPointList.size) {
                                if (mHistoryBreathingMap.containsKey(mBreathingDataPointList[i].xDisplayValue)) {
                                    // The cast holds because the map only receives Float values.
                                    mBreathingDataPointList[i].value = mHistoryBreathingMap[mBreathingDataPointList[i].xDisplayValue] as Float
                                }
                            }

                            val resultMap = mutableMapOf<Int, List<BaseDataPointEntry>>()
                            // A new list is emitted so the chart does not hold the window that the
                            // next tick changes.
                            resultMap[0] = ArrayList(mBreathingDataPointList)
                            it.onNext(resultMap)
                            it.onComplete()
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map ->
                    val value = chartRealDataLiveData.value
                    // If the live data holds null, nothing is attached and null is set again.
                    value?.breathingDataList = map[0]!!.toMutableList()
                    chartRealDataLiveData.value = value
                }, {
                    // An error ends the interval. Polling resumes only when fetchRealTimeData runs
                    // again.
                    Log.i(TAG, "获取实时数据失败: ${it.message}")
                })
    }

    override fun updateStatus(status: Int) {
        // Compares against the stored status before it is overwritten. Status 1 starts polling and
        // any other value stops it.
        if (deviceInfo?.status != status) {
            Log.i(TAG, "设备状态发生变化,开始或者停止定时加载数据! $status")
            if (status == 1) {
                fetchRealTimeData()
            } else {
                stopFetchData()
            }
        }

        // The update carries only status and devId, not a full copy of the device info.
        val info = DeviceBasicInfoEntity()
        info.status = status
        info.devId = devId
        Log.i(TAG, "infoLiveData连接状态: 更新 updateStatus : $devId")
        DravafenGlobalViewModel.babyViewModel(devId).updateInfo(info, true)
    }

    fun showGuideAndCheckFirmUpgrade() {
        // The block runs only while KEY_BABY_FIRST_BIND is true and clears that flag, so the guide
        // is triggered once per bind. IS_BABY_FIRST_CONNECT counts as true when it is absent.
        if (SPUtils.getBoolean("KEY_BABY_FIRST_BIND")) {
            if (SPUtils.getBoolean("IS_BABY_FIRST_CONNECT", true))
                viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_FIRST_CONNECT_GUIDE)
            DravafenGlobalViewModel.appViewModel().showGuideLiveData.postValue(System.currentTimeMillis())
            SPUtils.putBoolean("KEY_BABY_FIRST_BIND", false)
        }
    }

    companion object {
        private const val TAG = "BaseBabyRunningViewModel"
    }

    protected open fun deviceLossHandler(babyClientId: String?) {
        Log.i(TAG, "onBabyDeviceUnBind 基站连接情况下设备丢失 $babyClientId")
        // TextUtils.equals treats two nulls as equal, so a null clientId matches a device without
        // one.
        if (!TextUtils.equals(babyClientId, deviceInfo?.clientId)) {
            Log.i(TAG, "onBabyDeviceUnBind 丢失的不是当前设备,不处理")
            return
        }
        // The device is marked offline, which stops polling on a change, before it is removed from
        // the cache and the loss view is shown.
        updateStatus(0)
        DeviceModel.getInstance().deleteDeviceIdFromCache(deviceInfo?.devId)
        viewStatusLiveData.value = DeviceViewStatusLiveDataBean(SenseDeviceViewStatus.SHOW_DEVICE_LOSS)
    }

    /**
     * Delivery on the main thread allows setting LiveData values directly. Events arrive only
     * while this object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceLoss(event: DeviceLostEvent) {
        deviceLossHandler(event.clientId)
    }

}
