/*
 * Shows one day of sock history as three minute-by-minute charts (heart rate, blood-oxygen range,
 * activity) and a summary board, with a calendar and previous/next buttons to change the day.
 * initSyncData sets selectedDate and builds 1440 preallocated entries per chart. getDataByDate
 * then fetches that day's minute records and writes them into those same entries by their HH:mm
 * position on a background thread. It hands the lists to the charts on the main thread, while a
 * second request fills the board. Each day change updates selectedDate, tvDay and setNextDayEnable
 * before calling getDataByDate.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.db.entity.SockHistoryBoardEntity
import com.dravafen.baby.db.entity.SockHistoryMinuteEntity
import com.dravafen.baby.layout.databinding.FragmentSockHistoryDayBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.net.SockWeekdaysResponse
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.widget.datachart.ActivityDataPointEntry
import com.dravafen.baby.widget.datachart.BaseDataPointEntry
import com.dravafen.baby.widget.datachart.RangeDataPointEntry
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.joda.time.LocalDate

class SockHistoryDayFragment : SockHistoryBaseFragment<FragmentSockHistoryDayBinding>() {
    companion object {
        /**
         * ARG_DATE is read back in initSyncData, which falls back to today when it is absent.
         */
        fun newInstance(childId: String, date: String) =
            SockHistoryDayFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CHILD_ID", childId)
                    putString("ARG_DATE", date)
                }
            }
    }

    /**
     * Each list holds one entry per minute of the day, 1440 in all, built once in initCharViewList
     * and reused for every date; position k in each list matches position k in minuteList.
     */
    private val hearRateList: MutableList<BaseDataPointEntry> = mutableListOf()
    private val bloodOxygenList: MutableList<RangeDataPointEntry> = mutableListOf()
    private val activityList: MutableList<ActivityDataPointEntry> = mutableListOf()

    override fun initView() {
        super.initView()
        setNextDayEnable()
        //隐藏周数据
        binding.cvCalendar.setWeekViewVisible(false)
        //隐藏日期详情
        binding.cvCalendar.setDetailDateViewVisible(false)
        binding.cvCalendar.setScrollConflictView(binding.svRoot)

        binding.tvDay.text = formatMonthAndDayShow(selectedDate)
        binding.tvDay.setOnClickListener {
            // Opening the calendar first syncs it to selectedDate so it shows the day currently
            // charted.
            if (binding.llCalendar.visibility == View.VISIBLE) {
                closeCalendar()
            } else {
                binding.cvCalendar.selectedDate = selectedDate
                binding.llCalendar.visibility = View.VISIBLE
                binding.tvCloseCalendar.visibility = View.VISIBLE
            }
        }

        binding.ivCalendarClose.setOnClickListener {
           closeCalendar()
        }
        binding.tvCloseCalendar.setOnClickListener {
            closeCalendar()
        }

        binding.ivPreDay.setOnClickListener {
            closeCalendar()
            // The `!!` assumes selectedDate always parses with dataFormatYyyyMmDd, which holds as
            // long as every assignment uses a string from that format or the calendar.
            val time = dataFormatYyyyMmDd.parse(selectedDate)!!.time
            // Steps by a calendar day, so a day of 23 or 25 hours is neither skipped nor repeated.
            selectedDate = dataFormatYyyyMmDd.format(LocalDate(time).minusDays(1).toDate())
            binding.tvDay.text = formatMonthAndDayShow(selectedDate)
            setNextDayEnable()
            getDataByDate()
        }

        binding.ivNextDay.setOnClickListener {
            closeCalendar()
            val time = dataFormatYyyyMmDd.parse(selectedDate)!!.time
            selectedDate = dataFormatYyyyMmDd.format(LocalDate(time).plusDays(1).toDate())
            binding.tvDay.text = formatMonthAndDayShow(selectedDate)
            setNextDayEnable()
            getDataByDate()
        }

        // Calendar taps go through the same sequence as the arrow buttons, so the next-day button
        // state and the loaded data stay consistent with selectedDate.
        binding.cvCalendar.setOnSomedayClickListener { date ->
            selectedDate = date
            binding.tvDay.text = formatMonthAndDayShow(selectedDate)
            setNextDayEnable()
            closeCalendar()
            getDataByDate()
        }

        // While browsing months the label shows the month text; closeCalendar restores the day
        // text, so every close path resets it.
        binding.cvCalendar.setOnCalendarMonthChangeListener { month ->
          binding.tvDay.text = month
        }
    }

    private fun closeCalendar() {
        binding.llCalendar.visibility = View.GONE
        binding.tvCloseCalendar.visibility = View.GONE
        binding.tvDay.text = formatMonthAndDayShow(selectedDate)
    }

    override fun initEvent() {
        super.initEvent()
        // -1 is the value handlerData writes to minutes with no record, and 0 is treated the same,
        // so both show "--" and the no-data hint.
        binding.chartHeartRate.setOnSelectChangeListener { index, value ->
            if (value == -1f || value == 0f) {
                binding.tvHeartRateNoData.visibility = View.VISIBLE
                binding.tvHeartRateValue.text = "--"
            } else {
                binding.tvHeartRateNoData.visibility = View.GONE
                binding.tvHeartRateValue.text = value.toInt().toString()
            }
            binding.tvHeartRateTime.setText(hearRateList[index].xDisplayValue)
        }
        binding.chartBloodOxygen.setOnSelectChangeListener { index, _ ->
            if (bloodOxygenList[index].min <= 0f && bloodOxygenList[index].max <= 0f) {
                binding.tvBloodOxygenNoData.visibility = View.VISIBLE
                binding.tvBloodOxygenValue.text = "--"
            } else {
                binding.tvBloodOxygenNoData.visibility = View.GONE
                binding.tvBloodOxygenValue.text =
                    "${bloodOxygenList[index].min}-${bloodOxygenList[index].max}"
            }
            binding.tvBloodOxygenTime.setText(bloodOxygenList[index].xDisplayValue)

        }
        binding.chartActivity.setOnSelectChangeListener { index, _ ->
            when (activityList[index].status) {
                1 -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.wiggling)
                }
                2 -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.activity)

                }
                0 -> {
                    binding.tvActivityNoData.visibility = View.GONE
                    binding.tvActivityValue.text = getString(R.string.sock_peaceful)
                }
                else -> {
                    binding.tvActivityNoData.visibility = View.VISIBLE
                    binding.tvActivityValue.text = getString(R.string.sock_peaceful)

                }
            }
            binding.tvActivityTime.setText(activityList[index].xDisplayValue)

        }
    }

    override fun initSyncData() {
        super.initSyncData()
        // Today's date in the same yyyy-MM-dd form is the default when no date argument was
        // passed.
        selectedDate = arguments?.getString("ARG_DATE") ?: DateUtil.
        getJodaFormatTime(System.currentTimeMillis(), "yyyy-MM-dd")

        // The per-minute lists must exist before getDataByDate runs, because handlerData only
        // overwrites existing entries by index and never adds any.
        initCharViewList()
    }

    override fun initAsyncData() {
        getDataByDate()
        //获取数据日期
        SockNetModel.INSTANCE.sockHistoryWeekdays(childId).subscribe(object :
            UISafeBaseObserver<SockWeekdaysResponse, LifecycleOwner>(this) {
            override fun onSuccess(t: SockWeekdaysResponse) {
                val dataDate = arrayListOf<String>()
                // Each returned timestamp becomes a yyyy-MM-dd string for the calendar to mark; a
                // null list leaves the calendar marks unchanged.
                t.data?.let { list ->
                    list.forEach {
                        dataDate.add(DateUtil.getJodaFormatTime(it, "yyyy-MM-dd"))
                    }
                    binding.cvCalendar.showSpecialDates(dataDate)
                }
            }

            override fun onFail(e: ApiException) {
                Log.e(TAG, "onFail: 获取孩子 $childId 周数据日期失败", e)
            }
        })
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSockHistoryDayBinding {
        return FragmentSockHistoryDayBinding.inflate(layoutInflater, parent, false)
    }

    private fun getDataByDate() {
        startLoading()
        // handlerData runs on the new thread and fills the shared lists in place; the empty map it
        // emits only signals completion, and onSuccess then passes the filled lists to the charts
        // on the main thread.
        SockNetModel.INSTANCE.sockHistoryMinute(false, childId, selectedDate, 2000)
            .subscribeOn(Schedulers.newThread())
            .flatMap { dataList ->
                Observable.create<Map<String, List<BaseDataPointEntry>>> {
                    handlerData(dataList)
                    it.onNext(LinkedHashMap())
                    it.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                UISafeBaseObserver<Map<String, List<BaseDataPointEntry>>, LifecycleOwner>(this) {
                override fun onSuccess(data: Map<String, List<BaseDataPointEntry>>) {
                    stopLoading()
                    binding.chartHeartRate.setData(hearRateList)
                    binding.chartBloodOxygen.setData(bloodOxygenList)
                    binding.chartActivity.setData(activityList)
                }

                override fun onFail(e: ApiException) {
                    Log.e(TAG, "onFail: sock record数据加载失败", e)
                    stopLoading()
                }
            })

        // The board request runs independently of the minute request, so either set of views can
        // update first.
        SockNetModel.INSTANCE.sockHistoryBoard(false, childId, selectedDate)
            .subscribe(object :
                UISafeBaseObserver<SockHistoryBoardEntity, LifecycleOwner>(this) {
                override fun onSuccess(data: SockHistoryBoardEntity) {
                    // A zero from the server is shown as "- -" rather than 0.
                    binding.tvHeartRateAverage.text = if (data.rateAverage == 0f) "- -"
                    else data.rateAverage.toString()
                    binding.tvHeartRateMin.text =
                        if (data.rateMin == 0f) "- -" else data.rateMin.toString()
                    binding.tvHeartRateMax.text =
                        if (data.rateMax == 0f) "- -" else data.rateMax.toString()
                    binding.tvBloodOxygenAverage.text =
                        if (data.bloodAverage == 0f) "- -" else data.bloodAverage.toString()
                    binding.tvBloodOxygenMin.text =
                        if (data.bloodMin == 0f) "- -" else data.bloodMin.toString()
                    binding.tvBloodOxygenMax.text =
                        if (data.bloodMax == 0f) "- -" else data.bloodMax.toString()
                }

                // On failure every board field is reset, including the activity and peaceful
                // totals, so no value from a previously viewed day remains on screen.
                override fun onFail(e: ApiException) {
                    Log.e(TAG, "onFail: 获取当天看板数据失败", e)
                    binding.tvHeartRateAverage.text = "- -"
                    binding.tvHeartRateMin.text = "- -"
                    binding.tvHeartRateMax.text = "- -"
                    binding.tvBloodOxygenAverage.text = "- -"
                    binding.tvBloodOxygenMin.text = "- -"
                    binding.tvBloodOxygenMax.text = "- -"
                    binding.tvActivityTotal.text =  "- -"
                    binding.tvPeacefulTotal.text = "- -"
                }
            })
    }

    /**
     * Holds the "HH:mm" label of each minute in list order, so indexOf on a label yields that
     * minute's position in all three chart lists.
     */
    private val minuteList: MutableList<String> = mutableListOf()

    private fun handlerData(dataList: List<SockHistoryMinuteEntity>) {
        // Entries are reused across days, so every minute is first reset to the no-data value; the
        // loop uses one list's indices for all three because initCharViewList builds them to the
        // same length.
        for (k in hearRateList.indices) {
            hearRateList[k].value = -1f
            bloodOxygenList[k].min = -1f
            bloodOxygenList[k].max = -1f
            activityList[k].status = -1
        }
        for (basePeriodEntity in dataList) {
            val currentTime =
                DateUtil.getJodaFormatTime(basePeriodEntity.serverTimestamp, "HH:mm")
            // The record's time becomes an "HH:mm" label whose position is hour*60+minute, for
            // example 08:30 gives index 510.
            val index: Int = minuteList.indexOf(currentTime)
            hearRateList[index].value = basePeriodEntity.rateAverage
            bloodOxygenList[index].min = basePeriodEntity.bloodMin?.toFloat() ?: -1f
            bloodOxygenList[index].max = basePeriodEntity.bloodMax?.toFloat() ?: -1f
            //状态 1=躁动，2=活跃，0正常（无）
            activityList[index].status = basePeriodEntity.activity ?: -1
        }

        //每30分钟汇总一次血氧最小/最大值，写入该时段的中点
        var i = 0
        // Splits the 1440 minutes into 48 half-hour windows; for i = 0 the window is indices 0 to
        // 29, and for i = 47 it is 1410 to 1439.
        while (i < 48) {
            val start: Int = i * 30;
            i++;
            val end: Int = i * 30;
            var currentMax = -1f
            // 1000 marks that no valid minimum was found yet, and -1 matches the no-data value, so
            // a window with no readings keeps -1 as its maximum.
            var currentMin = 1000f
            for (j in start until end) {
                if (j < bloodOxygenList.size) {
                    if (bloodOxygenList[j].min != -1f) {
                        currentMin = Math.min(currentMin, bloodOxygenList[j].min);
                    }
                    currentMax = Math.max(currentMax, bloodOxygenList[j].max);
                }
                if (j == end - 1 || j == bloodOxygenList.size - 1) {
                    if (currentMin != 1000f) {
                        // end - 15 is the window midpoint, minute 15 or 45 of each hour (for
                        // example index 15 for the first window), which are the only blood-oxygen
                        // points initCharViewList leaves unskipped.
                        bloodOxygenList[end - 15].min = currentMin;
                    }
                    bloodOxygenList[end - 15].max = currentMax;
                }
            }
        }
        val duration = 5
        for (idx in 1 until 289) {
            for (i in -duration until -1) {
                if ((idx * duration + i < activityList.size) &&
                    (idx * duration - 1 < activityList.size) &&
                    (activityList[idx * duration + i].status == 1)
                ) {
                    activityList[idx * duration - 1]
                    break
                }
            }
        }
    }

    private fun initCharViewList() {
        // Labels come from today's Calendar with hour and minute set, giving "00:00" through
        // "23:59"; only the hour and minute affect the label.
        val f = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MILLISECOND, 0)

        for (i in 0 until 24) {
            calendar.set(Calendar.HOUR_OF_DAY, i)
            for (j in 0 until 60) {
                calendar.set(Calendar.MINUTE, j)
                val xpos = f.format(calendar.time)

                minuteList.add(xpos)

                val heart = BaseDataPointEntry(-1f, xpos)
                // Only the first minute of each hour carries an x-axis label on each chart.
                if (j == 0) {
                    heart.isXLabelDrawOnChart = true
                }
                hearRateList.add(heart)

                val blood = RangeDataPointEntry(-1f, -1f, xpos)
                // Keeps only minutes 15 and 45 of each hour, the half-hour midpoints where
                // handlerData writes each window's summary.
                if (j % 15 != 0 || j % 30 == 0) {
                    blood.isSkip = true
                }
                if (j == 0) {
                    blood.isXLabelDrawOnChart = true
                }
                bloodOxygenList.add(blood)

                val activity = ActivityDataPointEntry(-1, xpos)
                // Activity is drawn every five minutes; the other minutes stay in the list so
                // indices still line up with minuteList.
                if (j % 5 != 0) {
                    activity.isSkip = true
                }
                if (j == 0) {
                    activity.isXLabelDrawOnChart = true
                }
                activityList.add(activity)
            }
        }

        binding.chartHeartRate.setData(hearRateList)
        binding.chartBloodOxygen.setData(bloodOxygenList)
        binding.chartActivity.setData(activityList)
    }

    private fun setNextDayEnable() {
        // Compares the date strings lexically, which orders them by date when both use the same
        // fixed-width year-first pattern; from today onward the next-day button is dimmed and
        // disabled.
        if (selectedDate.compareTo(dataFormatYyyyMmDd.format(Date())) >= 0) {
            binding.ivNextDay.alpha = 0.5f
            binding.ivNextDay.isEnabled = false
        } else {
            binding.ivNextDay.alpha = 1f
            binding.ivNextDay.isEnabled = true
        }
    }
}
