/*
 * Shows one month of sock readings as three day-by-day charts (heart rate, blood oxygen,
 * activity), each with a text readout for the chosen day and totals for the month. initSyncData
 * builds the month's day list from the argument date and fills three day-keyed maps with empty
 * values, so the charts draw before any data arrives. initAsyncData then fetches the month's daily
 * records; handlerData fills the maps on a worker thread, and onSuccess redraws the charts on the
 * main thread and moves each cursor to its saved index. The saved cursor indexes, the day list and
 * the maps are shared by the chart listeners, the readout methods and the fetch, so initSyncData
 * must run before a fetch or a readout.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.dravafen.baby.R
import com.dravafen.baby.api.response.HistoryDataByMonthDTO
import com.dravafen.baby.layout.databinding.FragmentSockHistorySonMonthBinding
import com.dravafen.baby.main2.baby.history.Mapper
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockDailyDataResponse
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.widget.DravafenChart
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.exception.ApiException

import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlin.math.min

class SockHistoryMonthSonFragment : SockHistoryBaseFragment<FragmentSockHistorySonMonthBinding>() {
    companion object {
        private const val ARG_DATE = "ARG_DATE"

        /**
         * The child id goes in under a literal key and the date under ARG_DATE as epoch
         * milliseconds; initSyncData formats that date to pick the month.
         */
        fun newInstance(childId: String, time: Long): SockHistoryMonthSonFragment =
            SockHistoryMonthSonFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CHILD_ID", childId)
                    putLong(ARG_DATE, time)
                }
            }
    }
    private lateinit var dateInMonth: String
    /**
     * The cursor position of each chart, as an index into monthDayList. It is set by chart
     * scrubbing, by handlerData on the first load and by initSyncData, and onSuccess clamps it to
     * the list's last index before it moves the chart.
     */
    internal var locateIndexCharActivity = 0
    internal var locateIndexCharBloodOxygen = 0
    internal var locateIndexCharHeartRate = 0
    /**
     * Keyed by the same "yyyy-MM-dd" strings as monthDayList. reInitChartViewAndDateList gives
     * every day a key, so lookups by a listed day find a value.
     */
    internal val hearRateMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()
    internal val bloodOxygenMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()
    internal val activityMap = mutableMapOf<String, HistoryDataByMonthDTO.Value>()
    internal val monthDayList = mutableListOf<String>()
    private var isFirstInitDate = true
    /**
     * Each range is {lower, upper}, and the mapper calls take them upper first: for heart rate
     * that is 240 then 40.
     */
    val heartRateRange = floatArrayOf(40f, 240f)
    val bloodOxygenRange = floatArrayOf(80f, 100f)
    /**
     * Activity levels run from 0 to 2, and handlerData draws each as a bar one unit tall, so the
     * lower bound of -1 leaves room for the bar of level 0.
     */
    val activityRange = floatArrayOf(-1f, 2f)

    val monthNameList = listOf("January","February","March", "April", "May", "June","July", "August", "September", "October", "November", "December")
    var startDate: String = ""
    var endDate = ""

    /**
     * All three charts get the same diagram mode and have gradients off; only the label type
     * differs.
     */
    override fun initView() {
        super.initView()
        binding.chartHeartRate.run {
            this.setDiagramMode(10003)
            this.setLabelType(6)
            this.setDrawColorGradient(false)
        }

        binding.chartBloodOxygen.run {
            this.setDiagramMode(10003)
            this.setLabelType(7)
            this.setDrawColorGradient(false)
        }

        binding.chartActivity.run {
            this.setDiagramMode(10003)
            this.setLabelType(8)
            this.setDrawColorGradient(false)
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Each listener saves the index before it updates the readout, so a later fetch puts the
        // cursor back on the day the user picked.
        binding.chartHeartRate.setIndexChangeListener(object : DravafenChart.IndexChangeListener {
            override fun onIndexChange(index: Int, deltaX: Float) {
                locateIndexCharHeartRate = index
                locateHeartRateToSomeDay(index)
            }
        })
        binding.chartBloodOxygen.setIndexChangeListener(object : DravafenChart.IndexChangeListener {
            override fun onIndexChange(index: Int, deltaX: Float) {
                locateIndexCharBloodOxygen = index
                locateBloodOxygenToSomeDay(index)
            }
        })
        binding.chartActivity.setIndexChangeListener(object : DravafenChart.IndexChangeListener {
            override fun onIndexChange(index: Int, deltaX: Float) {
                locateIndexCharActivity = index
                locateActivityToSomeDay(index)
            }
        })
    }

    /**
     * The index must lie inside monthDayList or the lookup throws. Readings below zero are raised
     * to 0, and a day whose min and max both end up 0 counts as no data. For example, min -3 and
     * max 0 shows "--", while 95 and 130 shows "95-130". The date label is updated even when the
     * map has no entry.
     */
    internal fun locateHeartRateToSomeDay(index: Int) {
        val value = hearRateMap.get(monthDayList[index])
        if (value != null) {
            var min = value.minValue.toInt()
            var max = value.maxValue.toInt()
            min = min.coerceAtLeast(0)
            max = max.coerceAtLeast(0)
            if (min == 0 && max == 0) {
                binding.tvHeartRateNoData.visibility = View.VISIBLE
                binding.tvHeartRateValue.text = "--"
            } else {
                binding.tvHeartRateNoData.visibility = View.GONE
                binding.tvHeartRateValue.text = ("$min-$max")
            }
        }
        binding.tvHeartRateTime.text =  formatMonthAndDayShow(monthDayList[index])
    }

    /**
     * Follows the same rules as the heart-rate readout: values are truncated to Int, negatives
     * become 0, and 0/0 shows "--" with the no-data hint.
     */
    internal fun locateBloodOxygenToSomeDay(index: Int) {
        val value = bloodOxygenMap.get(monthDayList[index])
        if (value != null) {
            var min = value.minValue.toInt()
            var max = value.maxValue.toInt()
            min = min.coerceAtLeast(0)
            max = max.coerceAtLeast(0)
            if (min == 0 && max == 0) {
                binding.tvBloodOxygenNoData.visibility = View.VISIBLE
                binding.tvBloodOxygenValue.text = "--"
            } else {
                binding.tvBloodOxygenNoData.visibility = View.GONE
                binding.tvBloodOxygenValue.text = ("$min-$max")
            }
        }
        binding.tvBloodOxygenTime.text = formatMonthAndDayShow(monthDayList[index])
    }

    /**
     * Only the bar top (maxValue) is checked here. Levels 0, 1 and 2 map to their labels. Any
     * other value shows the no-data hint, but the label text is still set to peaceful.
     */
    internal fun locateActivityToSomeDay(index: Int) {
        val value = activityMap.get(monthDayList[index])
        if (value != null) {
            val max = value.maxValue
            if (max == 0f) {
                binding.tvActivityNoData.visibility = View.GONE
                binding.tvActivityValue.text = getString(R.string.sock_peaceful)
            } else if (max == 1f) {
                binding.tvActivityNoData.visibility = View.GONE
                binding.tvActivityValue.text = getString(R.string.wiggling)
            } else if (max == 2f) {
                binding.tvActivityNoData.visibility = View.GONE
                binding.tvActivityValue.text = getString(R.string.activity)
            } else {
                binding.tvActivityNoData.visibility = View.VISIBLE
                binding.tvActivityValue.text = getString(R.string.sock_peaceful)
            }
        }
        binding.tvActivityTime.text = formatMonthAndDayShow(monthDayList[index])
    }

    override fun initSyncData() {
        super.initSyncData()
        // getLong returns 0 when the bundle lacks the key, so the current time is used only when
        // the bundle itself is null.
        arguments?.getLong(ARG_DATE)?.let {
            dateInMonth = DateUtil.getJodaFormatTime(it, "yyyy-MM-dd")
        } ?: let { dateInMonth =
            DateUtil.getJodaFormatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        }
        // The three indexes start on the argument's day; indexOf gives -1 if that string is not in
        // the list.
        reInitChartViewAndDateList()
        locateIndexCharHeartRate = monthDayList.indexOf(dateInMonth)
        locateIndexCharBloodOxygen = monthDayList.indexOf(dateInMonth)
        locateIndexCharActivity = monthDayList.indexOf(dateInMonth)
    }

    /**
     * Resets everything to a blank month: the day list is rebuilt, and each day gets one empty
     * Value that is shared by all three maps. handlerData later replaces those entries with
     * separate objects, so only the placeholders are shared. The charts are redrawn from these
     * placeholders, which leaves them empty until data arrives.
     */
    private fun reInitChartViewAndDateList() {
        monthDayList.clear()
        monthDayList.addAll(getDayOfMonthInMonth(dateInMonth))

        hearRateMap.clear()
        bloodOxygenMap.clear()
        activityMap.clear()
        for (i in monthDayList.indices) {
            val value = HistoryDataByMonthDTO.Value()
            hearRateMap.put(monthDayList[i], value)
            bloodOxygenMap.put(monthDayList[i], value)
            activityMap.put(monthDayList[i], value)
        }

        binding.chartHeartRate.setFormattedDate(dateInMonth)
        binding.chartBloodOxygen.setFormattedDate(dateInMonth)
        binding.chartActivity.setFormattedDate(dateInMonth)

        binding.chartHeartRate.setDataPoints(
            Mapper.mapperWeekData(
                hearRateMap,
                heartRateRange[1],
                heartRateRange[0]
            )
        )
        binding.chartBloodOxygen.setDataPoints(
            Mapper.mapperWeekData(
                bloodOxygenMap,
                bloodOxygenRange[1],
                bloodOxygenRange[0]
            )
        )
        binding.chartActivity.setDataPoints(
            Mapper.mapperPointWeekData(
                activityMap
            )
        )

    }

    /**
     * Needs monthDayList to be filled already; fetchDataBySelectWeek calls first() and last() on
     * it, which throw on an empty list.
     */
    override fun initAsyncData() {
        fetchDataBySelectWeek()
    }

    private fun fetchDataBySelectWeek() {
        // The parsed first day gives midnight at the start of the month in milliseconds. This
        // local shadows the startDate field.
        val startDate = dataFormatYyyyMmDd.parse(monthDayList.first())!!.time
        // end of the last day of the month
        val endDate = dataFormatYyyyMmDd.parse(monthDayList.last())!!.time + 86400000L - 1000L

        startLoading()
        // handlerData runs inside flatMap on the new thread, so the maps are filled before
        // observeOn hands the result to the main thread, where onSuccess reads them.
        SockNetModel.INSTANCE.sockHistoryDayData(childId, startDate, endDate).subscribeOn(Schedulers.newThread())
            .flatMap { sockDailyDataResponse ->
                Observable.create<SockDailyDataResponse.DataDTO> {
                    handlerData(sockDailyDataResponse)
                    it.onNext(sockDailyDataResponse.data)
                    it.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<SockDailyDataResponse.DataDTO, LifecycleOwner>(this) {
                // Charts are redrawn from the filled maps using the month mapper, then moved to
                // the saved indexes. min(..., size-1) keeps an index past the end on the last day,
                // and each callback refreshes the readout for the day it lands on.
                override fun onSuccess(dateDto: SockDailyDataResponse.DataDTO) {
                    stopLoading()
                    binding.chartHeartRate.setDataPoints(
                        Mapper.mapperMonthData(
                            hearRateMap,
                            heartRateRange[1],
                            heartRateRange[0]
                        )
                    )
                    binding.chartBloodOxygen.setDataPoints(
                        Mapper.mapperMonthData(
                            bloodOxygenMap,
                            bloodOxygenRange[1],
                            bloodOxygenRange[0]
                        )
                    )
                    binding.chartActivity.setDataPoints(
                        Mapper.mapperMonthData(
                            activityMap,
                            activityRange[1],
                            activityRange[0]
                        )
                    )

                    binding.chartHeartRate.locateSpecialIndex(min(locateIndexCharHeartRate, monthDayList.size -1), object : DravafenChart.IndexChangeListener {
                        override fun onIndexChange(index: Int, deltaX: Float) {
                            locateHeartRateToSomeDay(index)
                        }
                    })

                    binding.chartBloodOxygen.locateSpecialIndex(min(locateIndexCharBloodOxygen, monthDayList.size-1), object : DravafenChart.IndexChangeListener{
                        override fun onIndexChange(index: Int, deltaX: Float) {
                            locateBloodOxygenToSomeDay(index)
                        }
                    })

                    binding.chartActivity.locateSpecialIndex(min(locateIndexCharActivity, monthDayList.size-1), object : DravafenChart.IndexChangeListener{
                        override fun onIndexChange(index: Int, deltaX: Float) {
                            locateActivityToSomeDay(index)
                        }
                    })

                    // Each summary field shows "- -" when it is null; otherwise its toString form
                    // is shown.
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

                // On failure the month is reset to blank charts and placeholder texts via
                // showNoDataView.
                override fun onFail(e: ApiException?) {
                    Log.e(
                        TAG,
                        "onFail: sock record数据加载失败",
                        e
                    )
                    stopLoading()
                    showNoDataView()
                }
            })
    }

    /**
     * Records whose record_time is not a day of this month are skipped. A heart-rate or
     * blood-oxygen bar is kept only when both its min and max are present; the values are
     * truncated, so 72.6 becomes 72. Activity level n becomes a bar from n-1 to n, so level 2
     * spans 1 to 2. On the first load each index is overwritten by every later matching record, so
     * it ends on the last day in response order that has that reading.
     */
    private fun handlerData(it: SockDailyDataResponse) {
        for (i in 0 until it.data.daily.size) {
            val dto = it.data.daily[i]
            if (!monthDayList.contains(dto.record_time)) continue
            if(dto.heartrate_min != null && dto.heartrate_max != null) {
                val heartRate = HistoryDataByMonthDTO.Value()
                heartRate.minValue = dto.heartrate_min!!.toInt().toFloat()
                heartRate.maxValue = dto.heartrate_max!!.toInt().toFloat()
                hearRateMap.put(dto.record_time, heartRate)
                if (isFirstInitDate) {
                    locateIndexCharHeartRate = monthDayList.indexOf(dto.record_time)
                }
            }

            if (dto.spo2_min != null && dto.spo2_max != null) {
                val bloodOxygenBar = HistoryDataByMonthDTO.Value()
                bloodOxygenBar.minValue = dto.spo2_min!!.toInt().toFloat()
                bloodOxygenBar.maxValue = dto.spo2_max!!.toInt().toFloat()
                bloodOxygenMap.put(dto.record_time, bloodOxygenBar)
                if (isFirstInitDate) {
                    locateIndexCharBloodOxygen = monthDayList.indexOf(dto.record_time)
                }
            }

            if (dto.activity != null) {
                val activityBar = HistoryDataByMonthDTO.Value()
                activityBar.maxValue = dto.activity!!.toInt().toFloat()
                activityBar.minValue = dto.activity!!.toInt() - 1f
                activityMap.put(dto.record_time, activityBar)
                if (isFirstInitDate) {
                    locateIndexCharActivity = monthDayList.indexOf(dto.record_time)
                }
            }
        }
        // Once this is cleared, later fetches leave the user's cursor where it is.
        isFirstInitDate = false
    }

    /**
     * reInitChartViewAndDateList clears the maps, so the charts and the day readouts fall back to
     * empty placeholders. The cursor indexes are left unchanged.
     */
    internal fun showNoDataView() {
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

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistorySonMonthBinding {
        return FragmentSockHistorySonMonthBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Returns every day of the given date's month as "yyyy-MM-dd", in order; a 30-day month yields
     * 30 strings, from day 1 to day 30. The day is set to 1 first, and getActualMaximum supplies
     * the month's length, leap-year February included.
     */
    private fun getDayOfMonthInMonth(dateStr: String,): List<String> {
        val cal = Calendar.getInstance()
        val date = dataFormatYyyyMmDd.parse(dateStr)!!
        cal.time = date

        cal[Calendar.DAY_OF_MONTH] = 1
        val list = mutableListOf<String>()

        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1 ..  maxDay) {
            cal[Calendar.DAY_OF_MONTH] = i
            cal.also {
                list.add(dataFormatYyyyMmDd.format(it.time))
            }
        }
        return list
    }

    fun initDateRange(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }
}
