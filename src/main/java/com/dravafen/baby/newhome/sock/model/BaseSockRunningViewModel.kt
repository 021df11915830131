/*
 * Keeps a rolling 240-second window of heart-rate and blood-oxygen chart points for one sock
 * device and refreshes it every second from stored history. fetchRealTimeData seeds the window
 * through initHistoryList, then a one-second interval shifts the window on a new thread. Each tick
 * re-reads both histories through SockService, matches records to points by their HH:mm:ss label,
 * and publishes copies to chartRealDataLiveData on the main thread. updateStatus starts or stops
 * this loop when the device status changes, and the loop does not start while the sock's alert
 * setting is not 1. The point lists, timeList and the history maps are shared state between the
 * seeding step and the timer callbacks.
 */
package com.dravafen.baby.newhome.sock.model

import android.util.Log

import androidx.lifecycle.LifecycleEventObserver

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity
import com.dravafen.baby.db.entity.SockRateHistoryEntity
import com.dravafen.baby.db.service.SockService
import com.dravafen.baby.newhome.devices.baseopt.model.BaseSenseDeviceRunningViewModel
import com.dravafen.baby.newhome.sock.bean.SockRealDataBean
import com.dravafen.baby.widget.datachart.BaseDataPointEntry

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseSockRunningViewModel(devId: String) : BaseSenseDeviceRunningViewModel<SockRealDataBean>(devId), LifecycleEventObserver {

    companion object {
        private const val TAG = "BaseSockRunningViewMode"
    }

    /**
     * Parallel to timeList: index i in either point list belongs to the second label timeList[i],
     * and all three lists are kept at 240 entries.
     */
    private val mHeartRateDataPointList = ArrayList<BaseDataPointEntry>()
    private val mBloodOxygenDataPointList = ArrayList<BaseDataPointEntry>()

    //记录横坐标
    private val timeList = ArrayList<String>()

    /**
     * Keyed by HH:mm:ss label and rebuilt on every tick; when two records format to the same
     * second, the one read later overwrites the earlier value.
     */
    private val mHistoryHearRateMap = LinkedHashMap<String, Number>()
    private val mHistoryBloodOxygenMap = LinkedHashMap<String, Number>()

    internal val sockViewModel by lazy {
        DravafenGlobalViewModel.sockViewModel(devId)
    }

    override fun initDeviceInfoById(devId: String): DeviceBasicInfoEntity? {
        return DravafenGlobalViewModel.sockViewModel(devId).currentInfo
    }

    override fun initChartRealDataBeanById(devId: String): SockRealDataBean {
        return SockRealDataBean(devId)
    }

    /**
     * Seeds 240 zero-valued points one second apart, oldest first; at 12:00:30 the first label is
     * 11:56:31 and the last is 12:00:30.
     */
    private fun initHistoryList() {
        mHeartRateDataPointList.clear()
        mBloodOxygenDataPointList.clear()
        timeList.clear()
        val currentTimeMillis = System.currentTimeMillis()
        // Locale.ROOT keeps these labels identical to the ones formatted in the timer, which the
        // label matching depends on.
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
        //240 是横坐标时间显示长度,每秒钟生成一条数据
        for (index in 239 downTo 0) {
            val format = sdf.format(Date(currentTimeMillis - index * 1000L))
            val heartRateDataPoint = BaseDataPointEntry(0f, format)
            // An x label is drawn only on seconds ending in "00", so about once per minute across
            // the window.
            heartRateDataPoint.isXLabelDrawOnChart = format.endsWith("00")
            val bloodOxygenDataPoint = BaseDataPointEntry(0f, format)
            bloodOxygenDataPoint.isXLabelDrawOnChart = format.endsWith("00")
            mHeartRateDataPointList.add(heartRateDataPoint)
            mBloodOxygenDataPointList.add(bloodOxygenDataPoint)
            timeList.add(format)
        }
    }

    /**
     * 实时获取数据
     */
    override fun fetchRealTimeData() {
        val isSockAlertOpen = DravafenGlobalViewModel.sockViewModel(devId).currentSetting?.alert == 1
        if (!isSockAlertOpen) {
            Log.i(TAG, "Sock 总开关关闭, 不执行定时加载数据逻辑!")
            return
        }
        // A live subscription means the loop is already running; a null or disposed one lets it
        // restart, which also re-seeds the window.
        if (realDataFetchDisposable != null) {
            if (realDataFetchDisposable?.isDisposed != true) {
                Log.i(TAG, "定时加载数据逻辑正在生效中,无需重复执行加载")
                return
            }
        }
        Log.i(TAG, "开始执行定时加载数据逻辑!")
        initHistoryList()
        val format = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
        val stringIntegerObservableOnSubscribe = Observable
            .interval(1000, 1000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.newThread())
            .flatMap {
                // Labels the previous second. A new label appends a zero point and drops the
                // oldest so the size stays 240; a label already present has its slot reset to
                // zero.
                val nowTimeStamp = format.format(Date(System.currentTimeMillis() - 1000))
                if (!timeList.contains(nowTimeStamp)) {
                    mHeartRateDataPointList.add(BaseDataPointEntry(0f, nowTimeStamp))
                    mBloodOxygenDataPointList.add(BaseDataPointEntry(0f, nowTimeStamp))
                    mHeartRateDataPointList.removeAt(0)
                    mBloodOxygenDataPointList.removeAt(0)
                    timeList.add(nowTimeStamp)
                    timeList.removeAt(0)
                } else {
                    val indexOf = timeList.indexOf(nowTimeStamp)
                    mHeartRateDataPointList[indexOf] = BaseDataPointEntry(0f, nowTimeStamp)
                    mBloodOxygenDataPointList[indexOf] = BaseDataPointEntry(0f, nowTimeStamp)
                }
                Log.i(TAG, "更新数据记录表成功(记录是否多次启动计时逻辑):$nowTimeStamp")
                // Runs synchronously inside flatMap, so the reads and list updates happen on the
                // new thread chosen above.
                Observable.create<Map<Int, MutableList<BaseDataPointEntry>>> { subscriber ->
                    val sockRateHistoryDTO = SockRateHistoryEntity()
                    sockRateHistoryDTO.devId = deviceInfo?.devId
                    val sockHistory = SockService.INSTANCE.getSockHistory(
                        sockRateHistoryDTO,
                        SockRateHistoryEntity::class.java,
                        "0",
                        "240",
                        "timestamp",
                        "desc"
                    )
                    val sockBloodOxygenDto = SockBloodOxygenHistoryEntity()
                    sockBloodOxygenDto.devId = deviceInfo?.devId
                    val sockBloodOxygenHistoryList = SockService.INSTANCE.getSockHistory(
                        sockBloodOxygenDto, SockBloodOxygenHistoryEntity::class.java,
                        "0", "240",
                        "timestamp",
                        "desc"
                    )
                    mHistoryHearRateMap.clear()
                    mHistoryBloodOxygenMap.clear()
                    // At most 240 records are used; a shorter history simply fills fewer keys.
                    for (index in 0 until 240) {
                        if (index < sockHistory.size) {
                            mHistoryHearRateMap[format.format(Date(sockHistory[index].timestamp))] = sockHistory[index].value.toFloat()
                        }
                    }
                    for (index in 0 until 240) {
                        if (index < sockBloodOxygenHistoryList.size) {
                            mHistoryBloodOxygenMap[format.format(Date(sockBloodOxygenHistoryList[index].timestamp))] = sockBloodOxygenHistoryList[index].value.toFloat()
                        }
                    }
                    // Points whose label has no history record keep their current value, which is
                    // zero for points added by the timer; the map values were stored as Float,
                    // which the cast relies on.
                    for (index in 0 until mHeartRateDataPointList.size) {
                        if (mHistoryHearRateMap.containsKey(mHeartRateDataPointList[index].xDisplayValue)) {
                            mHeartRateDataPointList[index].value = mHistoryHearRateMap[mHeartRateDataPointList[index].xDisplayValue] as Float
                        }
                    }
                    for (index in 0 until mBloodOxygenDataPointList.size) {
                        if (mHistoryBloodOxygenMap.containsKey(mBloodOxygenDataPointList[index].xDisplayValue)) {
                            mBloodOxygenDataPointList[index].value = mHistoryBloodOxygenMap[mBloodOxygenDataPointList[index].xDisplayValue] as Float
                        }
                    }
                    // Key 0 holds heart rate and key 1 blood oxygen; the observer gets new lists,
                    // though the entry objects inside them are the same ones the timer keeps
                    // changing.
                    val hashMapOf = LinkedHashMap<Int, MutableList<BaseDataPointEntry>>()
                    hashMapOf[0] = ArrayList(mHeartRateDataPointList)
                    hashMapOf[1] = ArrayList(mBloodOxygenDataPointList)
                    subscriber.onNext(hashMapOf)
                    subscriber.onComplete()
                }
            }.observeOn(AndroidSchedulers.mainThread())
        realDataFetchDisposable = stringIntegerObservableOnSubscribe.subscribe(
            {
                chartRealDataLiveData.value?.also { realDataBean ->
                    realDataBean.heartRateList = it[0]!!
                    realDataBean.bloodOxygenList = it[1]!!
                }
                // Assigning the same object again makes LiveData notify its observers of the
                // changed lists.
                chartRealDataLiveData.value = chartRealDataLiveData.value
            },
            {
                // An error ends the subscription and leaves realDataFetchDisposable disposed, so a
                // later fetchRealTimeData call can start the loop again.
                Log.i(TAG, "获取实时数据失败: ${it.message}")
            }
        )
    }

    override fun updateStatus(status: Int) {
        // Compares against the stored status before it is overwritten below, so only a change
        // acts: 1 starts the loop, any other value stops it.
        if (deviceInfo!!.status != status) {
            Log.i(TAG, "设备状态发生变化,开始或者停止定时加载数据!")
            if (status == 1) {
                fetchRealTimeData()
            } else {
                stopFetchData()
            }
        }
        // Only status is set on this update entity, which is pushed with notify so listeners see
        // the new status.
        val update = DeviceBasicInfoEntity()
        update.status = status
        DravafenGlobalViewModel.sockViewModel(deviceInfo!!.devId).updateInfo(update, notify = true)
    }

}
