/*
 * Shows one Sunday-to-Saturday week of sock readings in three charts: heart rate, blood oxygen and
 * activity. initSyncData builds weekDayList from the ARG_DATE argument, fills the three maps with
 * one empty value per day and draws the empty charts. initAsyncData then requests that week's
 * daily records, and handlerData writes them into the maps on a background thread. onSuccess
 * redraws the charts on the main thread, restores each chart's selected day and fills the summary
 * texts. weekDayList must be filled before fetching, because fetchDataBySelectWeek reads its first
 * and last entries; the maps are keyed by the same "yyyy-MM-dd" strings it holds.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.response.HistoryDataByMonthDTO
import com.dravafen.baby.layout.databinding.FragmentSockHistorySonWeekBinding
import com.dravafen.baby.main2.baby.history.Mapper
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockDailyDataResponse
import com.dravafen.baby.utils.DateUtil
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.joda.time.LocalDate

/**
 * Week view of the sock history; its layout binding comes from initViewBinding and the shared
 * setup from SockHistoryBaseFragment.
 */
class SockHistoryWeekSonFragment : SockHistoryBaseFragment<FragmentSockHistorySonWeekBinding>() {
    override fun initView() {
        super.initView()

        // All three charts get the same diagram mode and gradient setting; only the label type
        // differs between them.
        binding.chartHeartRate.setDiagramMode(10002)
        binding.chartHeartRate.setLabelType(6)
        binding.chartHeartRate.setDrawColorGradient(false)

        binding.chartBloodOxygen.setDiagramMode(10002)
        binding.chartBloodOxygen.setLabelType(7)
        binding.chartBloodOxygen.setDrawColorGradient(false)

        binding.chartActivity.setDiagramMode(10002)
        binding.chartActivity.setLabelType(8)
        binding.chartActivity.setDrawColorGradient(false)
    }

    override fun initEvent() {
        super.initEvent()

        // Each listener stores the tapped index so the next onSuccess redraw can select the same
        // day again. The heart-rate chart calls locateBloodOxygenToSomeDay and the blood-oxygen
        // chart calls locateHeartRateToSomeDay, because each of those methods fills the other's
        // labels.
        binding.chartHeartRate.setIndexChangeListener { index, _ ->
            locateIndexCharHeartRate = index
            locateBloodOxygenToSomeDay(index)
        }
        binding.chartBloodOxygen.setIndexChangeListener { index, _ ->
            locateIndexCharBloodOxygen = index
            locateHeartRateToSomeDay(index)
        }
        binding.chartActivity.setIndexChangeListener { index, _ ->
            locateIndexCharActivity = index
            locateActivityToSomeDay(index)
        }
    }

    /**
     * Selected bar index per chart. It is set from the argument date, then on the first load from
     * the data, then by taps, and onSuccess caps it at weekDayList.size - 1.
     */
    @JvmField
    var locateIndexCharHeartRate = 0
    @JvmField
    var locateIndexCharBloodOxygen = 0
    @JvmField
    var locateIndexCharActivity = 0

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistorySonWeekBinding {
        return FragmentSockHistorySonWeekBinding.inflate(layoutInflater, parent, false)
    }

    @JvmField
    val hearRateMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()
    @JvmField
    val bloodOxygenMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()
    @JvmField
    val activityMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()

    val weekDayList = mutableListOf<String>()

    private lateinit var dateInWeek: String

    // heart rate range min 40 - max 240
    val heartRateRange = floatArrayOf(40f, 240f)

    // blood oxygen range min 80 - max 100
    val bloodOxygenRange = floatArrayOf(80f, 100f)

    // Activity range min -1 - max 2
    val activityRange = floatArrayOf(-1f, 2f)

    private var isFirstInitDate = true

    var startDate = ""
    var endDate = ""

    /**
     * 加载与初始化部分数据
     */
    override fun initSyncData() {
        super.initSyncData()
        // With no argument the current time is used, so the fragment opens on the week that
        // contains today.
        dateInWeek = DateUtil.getJodaFormatTime(arguments?.getLong("ARG_DATE") ?: System.currentTimeMillis(), "yyyy-MM-dd")

        reInitChartViewAndDateList()

        // weekDayList always contains the formatted argument date, so all three charts start on
        // that weekday until data arrives.
        locateIndexCharHeartRate = weekDayList.indexOf(dateInWeek)
        locateIndexCharBloodOxygen = weekDayList.indexOf(dateInWeek)
        locateIndexCharActivity = weekDayList.indexOf(dateInWeek)
    }

    /**
     * Resets every map to placeholder values and redraws the empty charts; showNoDataView also
     * calls it after a failed load.
     */
    private fun reInitChartViewAndDateList() {
        weekDayList.clear()
        weekDayList.addAll(getWeekDaysListByDateInWeek(dateInWeek))

        hearRateMap.clear()
        bloodOxygenMap.clear()
        activityMap.clear()
        // 填空值
        for (index in weekDayList.indices) {
            // One Value instance is shared by all three maps for a given day. handlerData replaces
            // entries instead of mutating them, so filling one metric never changes another.
            val value = HistoryDataByMonthDTO.Value()
            hearRateMap[weekDayList[index]] = value
            bloodOxygenMap[weekDayList[index]] = value
            activityMap[weekDayList[index]] = value
        }

        binding.chartHeartRate.setDataPoints(Mapper.mapperWeekData(hearRateMap, heartRateRange[1], heartRateRange[0]))
        binding.chartBloodOxygen.setDataPoints(Mapper.mapperWeekData(bloodOxygenMap, bloodOxygenRange[1], bloodOxygenRange[0]))
        binding.chartActivity.setDataPoints(Mapper.mapperPointWeekData(activityMap))
    }

    /**
     * 通过网络查找数据
     */
    override fun initAsyncData() {
        fetchDataBySelectWeek()
    }

    private fun fetchDataBySelectWeek() {
        // These local millisecond bounds shadow the string fields startDate and endDate. The query
        // runs from midnight of the first day to the last second of the last day: midnight plus
        // 86,400,000 ms minus 1,000 ms gives 23:59:59.
        val startDate = dataFormatYyyyMmDd.parse(weekDayList.first())!!.time
        val endDate = dataFormatYyyyMmDd.parse(weekDayList.last())!!.time + 86400000L - 1000L
        startLoading()
        SockNetModel.INSTANCE.sockHistoryDayData(
            childId, startDate, endDate
        )
            .subscribeOn(Schedulers.newThread())
            .flatMap {
                // handlerData runs here on the new thread, before observeOn, so the maps are
                // complete when onSuccess reads them on the main thread.
                Observable.create<SockDailyDataResponse.DataDTO> { observable ->
                    handlerData(it)
                    observable.onNext(it.data)
                    observable.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<SockDailyDataResponse.DataDTO, LifecycleOwner>(this) {
                override fun onSuccess(dateDto: SockDailyDataResponse.DataDTO) {
                    // 直接更新ui
                    stopLoading()

                    binding.chartHeartRate.setDataPoints(Mapper.mapperWeekData(hearRateMap, heartRateRange[1], heartRateRange[0]))
                    binding.chartBloodOxygen.setDataPoints(Mapper.mapperWeekData(bloodOxygenMap, bloodOxygenRange[1], bloodOxygenRange[0]))
                    binding.chartActivity.setDataPoints(Mapper.mapperMonthData(activityMap, activityRange[1], activityRange[0]))

                    // Selecting a day runs the same label update a tap would, so the value and
                    // date texts match the chosen bar after every reload.
                    binding.chartHeartRate.locateSpecialIndex(min(locateIndexCharHeartRate, weekDayList.size - 1)) { index, _ ->
                        locateBloodOxygenToSomeDay(index) }
                    binding.chartBloodOxygen.locateSpecialIndex(min(locateIndexCharBloodOxygen, weekDayList.size - 1)) { index, _ ->
                        locateHeartRateToSomeDay(index) }
                    binding.chartActivity.locateSpecialIndex(min(locateIndexCharActivity, weekDayList.size - 1)) { index, _ ->
                        locateActivityToSomeDay(index) }

                    // A null total is shown as "- -" in place of a number.
                    binding.tvHeartRateAverage.text = dateDto.total.heartrate_avg?.toString() ?: "- -"
                    binding.tvHeartRateMin.text = dateDto.total.heartrate_min?.toString() ?: "- -"
                    binding.tvHeartRateMax.text = dateDto.total.heartrate_max?.toString() ?: "- -"
                    binding.tvBloodOxygenAverage.text = dateDto.total.spo2_avg?.toString() ?: "- -"
                    binding.tvBloodOxygenMin.text = dateDto.total.spo2_min?.toString() ?: "- -"
                    binding.tvBloodOxygenMax.text = dateDto.total.spo2_max?.toString() ?: "- -"
                    binding.tvPeacefulTotal.text = dateDto.total.peaceful?.toString() ?: "- -"
                    binding.tvWigglingTotal.text = dateDto.total.wiggling?.toString() ?: "- -"
                    binding.tvActivityTotal.text = dateDto.total.active?.toString() ?: "- -"
                }

                // On failure the charts and texts are reset to the empty state, and the error is
                // only logged.
                override fun onFail(e: ApiException) {
                    Log.e(TAG, "onFail: sock record数据加载失败", e)
                    stopLoading()
                    showNoDataView()
                }

            })
    }

    private fun handlerData(it: SockDailyDataResponse) {
        // Records whose record_time is not in weekDayList are skipped. A day whose min or max is
        // null keeps its placeholder.
        for (index in it.data.daily.indices) {
            val dailyData = it.data.daily[index]
            if (weekDayList.contains(dailyData.record_time)) {
                if (dailyData.heartrate_min != null && dailyData.heartrate_max != null) {
                    val cacheValue = HistoryDataByMonthDTO.Value()
                    cacheValue.minValue = dailyData.heartrate_min.toFloat()
                    cacheValue.maxValue = dailyData.heartrate_max.toFloat()
                    hearRateMap[dailyData.record_time] = cacheValue
                    // Only on the first load, each index follows the data: it ends on the last
                    // record in response order that has that metric. Later loads keep the user's
                    // selection.
                    if (isFirstInitDate)
                        locateIndexCharHeartRate = weekDayList.indexOf(dailyData.record_time)
                }

                if (dailyData.spo2_min != null && dailyData.spo2_max != null) {
                    val cacheValue = HistoryDataByMonthDTO.Value()
                    cacheValue.minValue = dailyData.spo2_min.toFloat()
                    cacheValue.maxValue = dailyData.spo2_max.toFloat()
                    bloodOxygenMap[dailyData.record_time] = cacheValue
                    if (isFirstInitDate)
                        locateIndexCharBloodOxygen = weekDayList.indexOf(dailyData.record_time)
                }

                if (dailyData.activity != null) {
                    val cacheValue = HistoryDataByMonthDTO.Value()
                    // An activity level is drawn as a one-unit bar ending at the level. For
                    // example, level 2 is stored as min 1 and max 2.
                    cacheValue.maxValue = dailyData.activity.toFloat()
                    cacheValue.minValue = dailyData.activity - 1f
                    activityMap[dailyData.record_time] = cacheValue
                    if (isFirstInitDate)
                        locateIndexCharActivity = weekDayList.indexOf(dailyData.record_time)
                }
            }
        }

        // Cleared after the first response, whether or not it contained any matching days.
        isFirstInitDate = false
    }

    fun showNoDataView() {
        reInitChartViewAndDateList()

        binding.tvHeartRateNoData.visibility = View.VISIBLE
        binding.tvBloodOxygenNoData.visibility = View.VISIBLE
        binding.tvActivityNoData.visibility = View.VISIBLE

        binding.tvHeartRateAverage.text = "- -"
        binding.tvHeartRateMin.text = "- -"
        binding.tvHeartRateMax.text = "- -"
        binding.tvBloodOxygenAverage.text = "- -"
        binding.tvBloodOxygenMin.text = "- -"
        binding.tvBloodOxygenMax.text = "- -"

        binding.tvActivityTotal.text = "- -"
        binding.tvPeacefulTotal.text = "- -"
    }

    /**
     * Despite its name, this fills the blood-oxygen labels from bloodOxygenMap. Negative values
     * are clamped to 0, and 0–0 counts as no data. For example, min 95.7 and max 98.2 truncate to
     * "95-98".
     */
    fun locateHeartRateToSomeDay(pos: Int) {
        val value = bloodOxygenMap[weekDayList[pos]]
        value?.let {
            val min = max(it.minValue.toInt(), 0)
            val max = max(it.maxValue.toInt(), 0)

            if (min == 0 && max == 0) {
                binding.tvBloodOxygenNoData.visibility = View.VISIBLE
                binding.tvBloodOxygenValue.text = "--"
            } else {
                binding.tvBloodOxygenNoData.visibility = View.GONE
                binding.tvBloodOxygenValue.text = "${min}-${max}"
            }
        }
        // The date label is set even when the day has no map entry.
        binding.tvBloodOxygenTime.text = formatMonthAndDayShow(weekDayList[pos])
    }

    /**
     * Fills the heart-rate labels from hearRateMap, using the same clamping and no-data rule as
     * locateHeartRateToSomeDay.
     */
    fun locateBloodOxygenToSomeDay(pos: Int) {
        val value = hearRateMap[weekDayList[pos]]
            value?.let {
            val min = max(it.minValue.toInt(), 0)
            val max = max(it.maxValue.toInt(), 0)

            if (min == 0 && max == 0) {
                binding.tvHeartRateNoData.visibility = View.VISIBLE
                binding.tvHeartRateValue.text = "--"
            } else {
                binding.tvHeartRateNoData.visibility = View.GONE
                binding.tvHeartRateValue.text = "${min}-${max}"
            }
        }
        binding.tvHeartRateTime.text = formatMonthAndDayShow(weekDayList[pos])
    }

    /**
     * Activity labels depend only on maxValue: levels 0, 1 and 2 map to the peaceful, wiggling and
     * active strings. Any other value shows the no-data view with the peaceful text.
     */
    fun locateActivityToSomeDay(pos: Int) {
        val value = activityMap[weekDayList[pos]]
        value?.let {
            when (it.maxValue) {
                0f -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.sock_peaceful)
                }

                1f -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.wiggling)
                }

                2f -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.activity)
                }

                else -> {
                    binding.tvActivityNoData.visibility = View.VISIBLE
                    binding.tvActivityValue.text = getString(R.string.sock_peaceful)
                }
            }
        }
        binding.tvActivityTime.text = formatMonthAndDayShow(weekDayList[pos])
    }

    /**
     * Only stores the given strings; fetchDataBySelectWeek works out its bounds from weekDayList
     * instead.
     */
    fun initDateRange(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * 根据dateStr获取所在周的日期列表
     */
    @Throws(ParseException::class)
    private fun getWeekDaysListByDateInWeek(dateStr: String): List<String> {
        // Calendar.DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7, whatever firstDayOfWeek
        // is set to.
        val calendar = Calendar.getInstance()
        calendar.time = dataFormatYyyyMmDd.parse(dateStr)!!
        calendar.firstDayOfWeek = Calendar.SUNDAY
        val weekDay: Int = calendar[Calendar.DAY_OF_WEEK]

        val dateInDays = mutableListOf<String>()
        val nowTime: Long = dataFormatYyyyMmDd.parse(dateStr)?.time ?: Date().time
        // Day i is nowTime minus (weekDay - i) days. For a Wednesday (weekDay 4), i=1 subtracts 3
        // days to reach Sunday and i=7 adds 3 days to reach Saturday, so the list always runs
        // Sunday to Saturday and includes dateStr itself.
        for (i in 1..7) {
            dateInDays.add(dataFormatYyyyMmDd.format(LocalDate(nowTime).minusDays(weekDay - i).toDate()))
        }
        return dateInDays
    }

    companion object {
        /**
         * Stores the child id and a millisecond timestamp as arguments; initSyncData reads
         * ARG_DATE to choose the week.
         */
        fun newInstance(
            childId: String,
            time: Long
        ): SockHistoryWeekSonFragment {
            val args = Bundle()
            args.putString("ARG_CHILD_ID", childId)
            args.putLong("ARG_DATE", time)
            val fragment = SockHistoryWeekSonFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
